/*
 * Checked exception with no fields of its own; every constructor forwards its message, cause or
 * suppression and stack-trace flags unchanged to Exception, so callers must declare it.
 */
package exceptions;

public class GAReplaceException extends Exception {
    public GAReplaceException() {
    }

    public GAReplaceException(String message) {
        super(message);
    }

    public GAReplaceException(String message, Throwable cause) {
        super(message, cause);
    }

    public GAReplaceException(Throwable cause) {
        super(cause);
    }

    public GAReplaceException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
