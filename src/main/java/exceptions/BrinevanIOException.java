/*
 * Checked exception that only forwards its message, cause and flags to Exception; SDFLoader raises
 * it with the file path when opening or reading an SDF file fails.
 */
package exceptions;

public class BrinevanIOException extends Exception {
    public BrinevanIOException() {
    }

    public BrinevanIOException(String message) {
        super(message);
    }

    public BrinevanIOException(String message, Throwable cause) {
        super(message, cause);
    }

    public BrinevanIOException(Throwable cause) {
        super(cause);
    }

    protected BrinevanIOException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
