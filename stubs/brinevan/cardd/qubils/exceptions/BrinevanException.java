package brinevan.cardd.qubils.exceptions;

/**
 * Checked exception; callers must catch or declare it. Constructors only forward to Exception.
 */
public class BrinevanException extends Exception {
    public BrinevanException() {
    }

    public BrinevanException(String message) {
        super(message);
    }

    public BrinevanException(String message, Throwable cause) {
        super(message, cause);
    }

    public BrinevanException(Throwable cause) {
        super(cause);
    }

    public BrinevanException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
