/*
 * FXMLLoader is given this HBox as both root and controller, so the progress bar and label fields
 * are filled during construction and nothing else is set up afterwards.
 */
package brinevan.qsartomocomdsearchsubset.gui.searchsubset;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.HBox;

import brinevan.qsartomocomdsearchsubset.gui.utils.QsarBrinevanGuiException;

/**
 * Footer with a progress bar and a time label, loaded from Footer.fxml. A load failure surfaces as
 * QsarBrinevanGuiException.
 */
public class FooterController extends HBox{

    @FXML
    private ProgressBar executingProgress;

    @FXML
    private Label indTimeLabel;

    public FooterController() throws QsarBrinevanGuiException {
        try{
            FXMLLoader fxmlLoader = new FXMLLoader(this.getClass().getResource("/gui/fxml/searchsubset/Footer.fxml"));
            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);
            fxmlLoader.load();
        }catch (Exception ex){
            // Unlike ExecutionBarController, the wrapped exception here carries its own message.
            throw new QsarBrinevanGuiException("Error loading footer bar",ex);
        }
    }
}
