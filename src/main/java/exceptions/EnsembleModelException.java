package exceptions;

/**
 * Excepción que encapsula cualquier error en el proceso de búsqueda del modelo de ensamblaje.
 *
 */
public class EnsembleModelException extends Exception {
    /**
     * Construye una excepción vacía.
     */
    public EnsembleModelException() {
    }

    /**
     * Construye una excepción con el mensaje especificado.
     *
     * @param message El mensaje que lee el programador.
     */
    public EnsembleModelException(String message) {
        super(message);
    }

    /**
     * Construye una excepción con el mensaje y la causa especificados.
     *
     * @param message Mensaje que lee el programador.
     * @param cause   Causa de esta excepción.
     */
    public EnsembleModelException(String message, Throwable cause) {
        // Checked exception; every constructor only forwards to Exception.
        super(message, cause);
    }

    /**
     * Construye una excepción con la causa especificada.
     *
     * @param cause Causa de la excepción.
     */
    public EnsembleModelException(Throwable cause) {
        // Throwable sets the message to cause.toString() when cause is not null.
        super(cause);
    }

    /**
     * Construye una excepción con los parámetros especificados.
     *
     * @param message            El mensaje que lee el programador.
     * @param cause              Causa de la excepción.
     * @param enableSuppression  <code>true</code> si se habilita la supresión.
     * @param writableStackTrace <code>true</code> si escribir la traza.
     */
    public EnsembleModelException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        // writableStackTrace=false skips filling the stack trace. enableSuppression=false makes
        // addSuppressed ignore suppressed exceptions.
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
