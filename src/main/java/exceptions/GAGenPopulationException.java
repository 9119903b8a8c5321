/*
 * Checked exception carrying only what Exception carries; each public constructor passes the given
 * message, cause or suppression and stack-trace flags straight to the superclass.
 */
package exceptions;

public class GAGenPopulationException extends Exception {
    public GAGenPopulationException() {
    }

    public GAGenPopulationException(String message) {
        super(message);
    }

    public GAGenPopulationException(String message, Throwable cause) {
        super(message, cause);
    }

    public GAGenPopulationException(Throwable cause) {
        super(cause);
    }

    public GAGenPopulationException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
