package brinevan.cardd.qubils.exceptions;

/*
 * STAND-IN for brinevan.cardd.qubils.exceptions.BrinevanException of the brinevan.cardd.qubils
 * descriptor library, which no package registry serves (see the README). The library throws it
 * when a heading cannot be read or computed.
 */

/**
 * Checked exception of the descriptor library; callers must catch or declare it. Constructors only
 * forward to Exception.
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
