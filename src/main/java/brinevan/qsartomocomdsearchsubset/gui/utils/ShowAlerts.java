/*
 * Shows modal error and information alerts with one OK button, each call blocking its caller until
 * the user dismisses it.
 */
package brinevan.qsartomocomdsearchsubset.gui.utils;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;

/**
 * Modal alerts shown to the user.
 */
public class ShowAlerts {

    public void showError(String message) {
        // Must run on the JavaFX application thread, as showAndWait requires.
        new Alert(Alert.AlertType.ERROR, message, ButtonType.OK).showAndWait();
    }

    public void showInfo(String message) {
        new Alert(Alert.AlertType.INFORMATION, message, ButtonType.OK).showAndWait();
    }
}
