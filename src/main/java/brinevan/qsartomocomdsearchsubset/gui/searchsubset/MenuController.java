package brinevan.qsartomocomdsearchsubset.gui.searchsubset;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.stage.Stage;

import brinevan.qsartomocomdsearchsubset.gui.utils.QsarBrinevanGuiException;
import brinevan.qsartomocomdsearchsubset.gui.utils.ShowAlerts;

public class MenuController extends MenuBar {

    @FXML
    private MenuItem loadProjectItemMenu;

    @FXML
    private MenuItem saveProjectItemMenu;

    @FXML
    private MenuItem closeItemMenu;

    @FXML
    private MenuItem runProjectItemMenu;

    @FXML
    private MenuItem aboutItemMenu;

    @FXML
    private MenuBar menuBar;

    private Stage stage;

    public MenuController() throws QsarBrinevanGuiException {
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(this.getClass().getResource("/gui/fxml/searchsubset/Menu.fxml"));
            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);
            fxmlLoader.load();
        }catch (Exception exception){
            throw new QsarBrinevanGuiException("Error loading menu",exception);
        }
    }

    @FXML
    private void loadProjectAction(ActionEvent event) {
        new ShowAlerts().showInfo("a ver");
    }

    @FXML
    private void saveProjectAction(ActionEvent event) {
    }

    @FXML
    private void cancelProjectAction(ActionEvent event) {
    }

    @FXML
    private void runProjectAction(ActionEvent event) {
    }

    @FXML
    private void closeAction(ActionEvent event) {
    }

    @FXML
    private void aboutAction(ActionEvent event) {
    }
}
