package brinevan.qsartomocomdsearchsubset.gui;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.VBox;

import lornevex.configuration.lornevex.geneticalgorithm.GAConf;

import brinevan.qsartomocomdsearchsubset.gui.searchsubset.ExecutionBarController;
import brinevan.qsartomocomdsearchsubset.gui.searchsubset.InputOutputController;
import brinevan.qsartomocomdsearchsubset.gui.searchsubset.MenuController;
import brinevan.qsartomocomdsearchsubset.gui.searchsubset.TabPaneRootController;
import brinevan.qsartomocomdsearchsubset.gui.searchsubset.TableSubsetsController;
import brinevan.qsartomocomdsearchsubset.gui.utils.ExecutionInfo;

public class MainSceneController extends VBox{

    @FXML
    private SplitPane splitPanel;

    @FXML
    MenuController menuController;

    @FXML
    InputOutputController inputOutputController;

    @FXML
    TableSubsetsController tableSubsetsController;

    @FXML
    ExecutionBarController executionBarController;

    @FXML
    TabPaneRootController tabPaneRootController;

    private GAConf conf = new GAConf();

    private TreeItem<ExecutionInfo> treeItemExecutionInfo;

    public MainSceneController(){
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(this.getClass().getResource("/gui/fxml/MainScene.fxml"));
            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);
            fxmlLoader.load();

            // The results tree root must be set after load(), because tableSubsetsController is
            // injected by it.
            treeItemExecutionInfo = new TreeItem<>(new ExecutionInfo("Results","",""));
            tableSubsetsController.setListTree(treeItemExecutionInfo);

            initObjects();
        }catch (Exception ex){
            ex.printStackTrace();
            // Any failure while building the window ends the JVM with status -1.
            System.exit(-1);
        }
    }

    /**
     * The same conf instance is shared by the tab pane and the execution bar.
     */
    private void initObjects() {
        tabPaneRootController.initObjects(conf);

        executionBarController.initObjects(conf);
        // These handlers fire on mouse clicks only, and each call replaces any earlier click
        // handler on that button.
        executionBarController.getLoadButton().setOnMouseClicked(event -> loadConf());
        executionBarController.getSaveButton().setOnMouseClicked(event -> saveConf());
        executionBarController.getCancelButton().setOnMouseClicked(event -> cancelExecution());
        executionBarController.getRunButton().setOnMouseClicked(event -> runExecution());
    }

    private void loadConf() {
        new Alert(Alert.AlertType.INFORMATION,"load",ButtonType.OK).showAndWait();
    }

    private void saveConf() {
        new Alert(Alert.AlertType.INFORMATION,"save",ButtonType.OK).showAndWait();
    }

    private void cancelExecution() {
        new Alert(Alert.AlertType.INFORMATION,"cancel",ButtonType.OK).showAndWait();
    }

    private void runExecution() {
        new Alert(Alert.AlertType.INFORMATION,"run",ButtonType.OK).showAndWait();
    }
}
