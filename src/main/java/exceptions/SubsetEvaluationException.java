/*
 * Checked exception holding no fields of its own; every public constructor passes its message,
 * cause or suppression and stack-trace flags straight to Exception, so callers must declare or
 * catch it.
 */
package exceptions;

public class SubsetEvaluationException extends Exception {
    public SubsetEvaluationException() {
    }

    public SubsetEvaluationException(String message) {
        super(message);
    }

    public SubsetEvaluationException(String message, Throwable cause) {
        super(message, cause);
    }

    public SubsetEvaluationException(Throwable cause) {
        super(cause);
    }

    public SubsetEvaluationException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
