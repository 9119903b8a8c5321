/*
 * Checked exception that adds no state; its five constructors forward message, cause and the
 * suppression and stack-trace flags unchanged to Exception, all of them public.
 */
package exceptions;

public class GAExecutionException extends Exception {
    public GAExecutionException() {
    }

    public GAExecutionException(String message) {
        super(message);
    }

    public GAExecutionException(String message, Throwable cause) {
        super(message, cause);
    }

    public GAExecutionException(Throwable cause) {
        super(cause);
    }

    public GAExecutionException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
