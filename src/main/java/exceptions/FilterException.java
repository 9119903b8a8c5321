/*
 * Checked exception whose five constructors pass their arguments unchanged to the matching
 * constructors of Exception.
 */
package exceptions;

public class FilterException extends Exception {
    public FilterException() {
    }

    public FilterException(String message) {
        super(message);
    }

    public FilterException(String message, Throwable cause) {
        super(message, cause);
    }

    public FilterException(Throwable cause) {
        super(cause);
    }

    /**
     * When writableStackTrace is false no stack trace is recorded, and when enableSuppression is
     * false any suppressed exceptions are dropped.
     */
    public FilterException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
