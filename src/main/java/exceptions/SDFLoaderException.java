package exceptions;

/**
 * Excepción que encapsula el error cuando se carga un elemento SDF.
 *
 */
public class SDFLoaderException extends Exception {

    /**
     * Construye una instancia sin mensaje y sin causa
     */
    public SDFLoaderException() {
    }


    /**
     * Construye una instancia con el mensaje especificado.
     *
     * @param message El mensaje que lee el programador.
     */
    public SDFLoaderException(String message) {
        // Checked exception, so callers of the loader must catch or declare it.
        super(message);
    }

    /**
     * Construye una instancia con el mensaje y la causa inicial especificados.
     *
     * @param message El mensaje que lee el programador.
     * @param cause   La causa.
     */
    public SDFLoaderException(String message, Throwable cause) {
        super(message, cause);
    }


    /**
     * Construye una instancia con la causa inicial especificada.
     *
     * @param cause La causa.
     */
    public SDFLoaderException(Throwable cause) {
        // Throwable sets the message to cause.toString() when cause is not null.
        super(cause);
    }


    /**
     * Construye una instancia con un mensaje específica por el programador y la posibilidad de habilitar o no la supresión/traza de la pila.
     *
     * @param message            El mensaje.
     * @param cause              La causa.
     * @param enableSuppression  <code>true</code> para habilitar la supresión.
     *                           <code>false</code> para deshabilitarla.
     * @param writableStackTrace <code>true</code> para que se registre la traza.
     *                           <code>false</code> para desactivarlo.
     */
    protected SDFLoaderException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        // Protected, so only subclasses and classes in this package can disable suppression or the
        // stack trace. With writableStackTrace=false no stack trace is recorded.
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
