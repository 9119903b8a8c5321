/*
 * Checked exception with no fields; every constructor passes its message, cause or suppression and
 * stack-trace flags unchanged to Exception, so callers must declare or catch it.
 */
package exceptions;

public class FuzzyException extends Exception {
    public FuzzyException() {
    }

    public FuzzyException(String message) {
        super(message);
    }

    public FuzzyException(String message, Throwable cause) {
        super(message, cause);
    }

    public FuzzyException(Throwable cause) {
        super(cause);
    }

    public FuzzyException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
