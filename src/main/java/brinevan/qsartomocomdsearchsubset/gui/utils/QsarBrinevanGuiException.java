package brinevan.qsartomocomdsearchsubset.gui.utils;

/**
 * Checked exception for GUI failures, such as wrapping an FXML load error in the Choquet pane
 * constructor. Its constructors just pass through to Exception's matching ones.
 */
public class QsarBrinevanGuiException extends Exception {

    public QsarBrinevanGuiException() { }
    public QsarBrinevanGuiException(String message) { super(message); }
    public QsarBrinevanGuiException(String message, Throwable cause) { super(message, cause); }
    public QsarBrinevanGuiException(Throwable cause) { super(cause); }
    public QsarBrinevanGuiException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) { super(message, cause, enableSuppression, writableStackTrace); }
}
