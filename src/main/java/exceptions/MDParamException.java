/*
 * Checked exception carrying only what Exception carries; every public constructor passes its
 * message, cause or suppression and stack-trace flags unchanged to the superclass.
 */
package exceptions;

public class MDParamException extends Exception {
    public MDParamException() {
    }

    public MDParamException(String message) {
        super(message);
    }

    public MDParamException(String message, Throwable cause) {
        super(message, cause);
    }

    public MDParamException(Throwable cause) {
        super(cause);
    }

    public MDParamException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
