/*
 * Checked exception that holds nothing beyond Exception; each of its public constructors passes
 * message, cause or the suppression and stack-trace flags directly to the superclass.
 */
package exceptions;

public class MDComputerException extends Exception {
    public MDComputerException() {
    }

    public MDComputerException(String message) {
        super(message);
    }

    public MDComputerException(String message, Throwable cause) {
        super(message, cause);
    }

    public MDComputerException(Throwable cause) {
        super(cause);
    }

    public MDComputerException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
