/*
 * Menu bar loaded from Menu.fxml whose load, save, run and cancel items just call Runnables
 * supplied by setActions. MainSceneController passes the same methods its execution-bar buttons
 * use, so both routes behave the same. Close hides the window holding the menu, and About shows a
 * short info alert.
 */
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

    /**
     * These stay null until setActions is called, so it must run before any of these menu items is
     * used.
     */
    private Runnable load;
    private Runnable save;
    private Runnable run;
    private Runnable cancel;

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

    /**
     * The actions of the execution bar's buttons, which the menu items repeat.
     */
    public void setActions(Runnable load, Runnable save, Runnable run, Runnable cancel) {
        this.load = load;
        this.save = save;
        this.run = run;
        this.cancel = cancel;
    }

    @FXML
    private void loadProjectAction(ActionEvent event) {
        // Runs whatever action was registered for load, which here is MainSceneController.loadConf
        // with its open dialog.
        load.run();
    }

    @FXML
    private void saveProjectAction(ActionEvent event) {
        save.run();
    }

    @FXML
    private void cancelProjectAction(ActionEvent event) {
        cancel.run();
    }

    @FXML
    private void runProjectAction(ActionEvent event) {
        run.run();
    }

    @FXML
    private void closeAction(ActionEvent event) {
        // Hides the window that contains this menu bar.
        getScene().getWindow().hide();
    }

    @FXML
    private void aboutAction(ActionEvent event) {
        // Shows a fixed info text through the shared alert helper.
        new ShowAlerts().showInfo("QSAR search subset");
    }
}
