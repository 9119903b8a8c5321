/*
 * Checked exception with no state of its own; Base.evaluateModelOnExtSets throws it around any
 * failure while creating an evaluator, training or scoring an external set.
 */
package exceptions;

public class ModelSearchException extends Exception {
    public ModelSearchException() {
    }

    public ModelSearchException(String message) {
        super(message);
    }

    public ModelSearchException(String message, Throwable cause) {
        super(message, cause);
    }

    public ModelSearchException(Throwable cause) {
        super(cause);
    }

    public ModelSearchException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
