/*
 * Root view of the search GUI, loaded from MainScene.fxml with this VBox as both root and
 * controller. It holds the one GAConf shared with the configuration tabs. Loading replaces that
 * config, while saving and running first copy the tab values into it. The execution-bar buttons
 * and the menu items are wired to the same four actions. A run starts a background thread that
 * calls LaunchExec, and the best subset is added, on the JavaFX thread, as a child of the
 * "Results" tree item shown by the subsets table.
 */
package brinevan.qsartomocomdsearchsubset.gui;

import data.BrinevanInstances;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;

import lornevex.configuration.lornevex.ExecutionArch;
import lornevex.configuration.lornevex.geneticalgorithm.GAConf;
import lornevex.search.geneticalgorithm.LaunchExec;

import brinevan.qsartomocomdsearchsubset.gui.searchsubset.ExecutionBarController;
import brinevan.qsartomocomdsearchsubset.gui.searchsubset.InputOutputController;
import brinevan.qsartomocomdsearchsubset.gui.searchsubset.MenuController;
import brinevan.qsartomocomdsearchsubset.gui.searchsubset.TabPaneRootController;
import brinevan.qsartomocomdsearchsubset.gui.searchsubset.TableSubsetsController;
import brinevan.qsartomocomdsearchsubset.gui.utils.ExecutionInfo;
import brinevan.qsartomocomdsearchsubset.gui.utils.ShowAlerts;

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

    /**
     * The current search configuration. loadConf swaps in a new object, and every later save or
     * run uses the swapped-in one.
     */
    private GAConf conf = new GAConf();

    /**
     * Root of the results table. Each finished run adds one child item.
     */
    private TreeItem<ExecutionInfo> treeItemExecutionInfo;

    /** The running search, interrupted by cancel. */
    private Thread searchThread;

    public MainSceneController(){
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(this.getClass().getResource("/gui/fxml/MainScene.fxml"));
            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);
            // The @FXML child controllers are injected during load(), so every line below depends
            // on it coming first.
            fxmlLoader.load();

            treeItemExecutionInfo = new TreeItem<>(new ExecutionInfo("Results","",""));
            treeItemExecutionInfo.setExpanded(true);
            tableSubsetsController.setListTree(treeItemExecutionInfo);

            initObjects();
        }catch (Exception ex){
            ex.printStackTrace();
            // Any construction failure, including an FXML load error, ends the whole process with
            // status -1.
            System.exit(-1);
        }
    }

    private void initObjects() {
        tabPaneRootController.initObjects(conf);

        executionBarController.initObjects(conf);
        // Handlers fire on mouse clicks on the buttons, while the menu items call the same methods
        // through setActions.
        executionBarController.getLoadButton().setOnMouseClicked(event -> loadConf());
        executionBarController.getSaveButton().setOnMouseClicked(event -> saveConf());
        executionBarController.getCancelButton().setOnMouseClicked(event -> cancelExecution());
        executionBarController.getRunButton().setOnMouseClicked(event -> runExecution());
        menuController.setActions(this::loadConf, this::saveConf, this::runExecution, this::cancelExecution);
    }

    private void loadConf() {
        File file = projectChooser().showOpenDialog(getScene().getWindow());
        // A cancelled dialog returns null, and the current conf is kept.
        if (file != null)
            loadConf(file);
    }

    /**
     * Reads a project file (a serialised GAConf) and shows it in the tabs.
     */
    void loadConf(File file) {
        try (ObjectInputStream ois = new ObjectInputStream(Files.newInputStream(file.toPath()))) {
            // conf is reassigned only after the cast succeeds. If the file holds something else,
            // the error is shown and the old conf stays.
            conf = (GAConf) ois.readObject();
            tabPaneRootController.initObjects(conf);
        } catch (Exception ex) {
            new ShowAlerts().showError("Error loading project " + file + ": " + ex);
        }
    }

    private void saveConf() {
        File file = projectChooser().showSaveDialog(getScene().getWindow());
        if (file != null)
            saveConf(file);
    }

    /**
     * Puts the tabs' values into the conf and writes it, serialised, to the file.
     */
    void saveConf(File file) {
        try (ObjectOutputStream oos = new ObjectOutputStream(Files.newOutputStream(file.toPath()))) {
            // The tab values are copied into conf after the output stream is open, so the target
            // file is already created or truncated if this step fails.
            tabPaneRootController.updateConf(conf);
            oos.writeObject(conf);
        } catch (Exception ex) {
            new ShowAlerts().showError("Error saving project " + file + ": " + ex);
        }
    }

    private FileChooser projectChooser() {
        FileChooser fileChooser = new FileChooser();
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("Project files", "*.qtproj"));
        return fileChooser;
    }

    private void cancelExecution() {
        // Does nothing before the first run. Afterwards it interrupts the most recently started
        // search thread.
        if (searchThread != null)
            searchThread.interrupt();
    }

    /**
     * Runs the search on its own thread with the tabs' values; its best subset becomes a row
     * under "Results".
     */
    private void runExecution() {
        String sdf = inputOutputController.getSdfPath();
        String target = inputOutputController.getTarget();
        String out = inputOutputController.getOutPath();
        // An empty target string passes this check; only a null target is rejected.
        if (sdf == null || sdf.isEmpty() || target == null || out == null || out.isEmpty()) {
            new ShowAlerts().showError("Choose the SDF file, the target property and the output CSV file");
            return;
        }
        // Tab values are copied into conf on the FX thread before the worker starts. The worker
        // then reads that same conf object.
        tabPaneRootController.updateConf(conf);
        ExecutionArch arch = executionBarController.getExecutionArch();
        searchThread = new Thread(() -> {
            try {
                // The worker count passed to the search is the number of processors the JVM
                // reports.
                BrinevanInstances best = LaunchExec.launchExec(arch, conf, out, target, sdf, Runtime.getRuntime().availableProcessors());
                // A search cancelled before its first iteration ended has no best subset.
                if (best != null) {
                    // The descriptor count is one less than the instances' attribute count, so 11
                    // attributes show as "10".
                    ExecutionInfo info = new ExecutionInfo(out, Integer.toString(best.numAttributes() - 1), Double.toString(best.getEvaSub()));
                    // Tree items may only be changed on the JavaFX thread, so the row is added
                    // through runLater.
                    Platform.runLater(() -> treeItemExecutionInfo.getChildren().add(new TreeItem<>(info)));
                }
            } catch (Exception ex) {
                // The alert text is the exception message, followed by its cause when there is
                // one.
                Platform.runLater(() -> new ShowAlerts().showError(ex.getMessage() + (ex.getCause() != null ? ": " + ex.getCause() : "")));
            }
        });
        searchThread.start();
    }
}
