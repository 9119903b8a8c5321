/*
 * Checked exception that adds nothing to Exception; each of its five public constructors forwards
 * message, cause or the suppression and stack-trace flags unchanged.
 */
package exceptions;

public class ParseExceptions extends Exception {
    public ParseExceptions() {
    }

    public ParseExceptions(String message) {
        super(message);
    }

    public ParseExceptions(String message, Throwable cause) {
        super(message, cause);
    }

    public ParseExceptions(Throwable cause) {
        super(cause);
    }

    public ParseExceptions(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
