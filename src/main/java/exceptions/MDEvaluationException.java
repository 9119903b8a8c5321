/*
 * Checked exception adding no state; its five public constructors forward the message, cause and
 * suppression and stack-trace flags unchanged to Exception, which callers must catch or declare.
 */
package exceptions;

public class MDEvaluationException extends Exception {
    public MDEvaluationException() {
    }

    public MDEvaluationException(String message) {
        super(message);
    }

    public MDEvaluationException(String message, Throwable cause) {
        super(message, cause);
    }

    public MDEvaluationException(Throwable cause) {
        super(cause);
    }

    public MDEvaluationException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
