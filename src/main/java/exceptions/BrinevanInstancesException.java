/*
 * Checked exception with no state of its own: each constructor hands its message, cause or
 * suppression and stack-trace flags unchanged to Exception, and the four-flag form is protected.
 */
package exceptions;

public class BrinevanInstancesException extends Exception {
    public BrinevanInstancesException() {
    }

    public BrinevanInstancesException(String message) {
        super(message);
    }

    public BrinevanInstancesException(String message, Throwable cause) {
        super(message, cause);
    }

    public BrinevanInstancesException(Throwable cause) {
        super(cause);
    }

    protected BrinevanInstancesException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
