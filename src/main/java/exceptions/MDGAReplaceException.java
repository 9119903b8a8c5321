/*
 * Checked exception with no fields; each public constructor hands the given message, cause or
 * suppression and stack-trace flags straight to Exception and does nothing else.
 */
package exceptions;

public class MDGAReplaceException extends Exception {
    public MDGAReplaceException() {
    }

    public MDGAReplaceException(String message) {
        super(message);
    }

    public MDGAReplaceException(String message, Throwable cause) {
        super(message, cause);
    }

    public MDGAReplaceException(Throwable cause) {
        super(cause);
    }

    public MDGAReplaceException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
