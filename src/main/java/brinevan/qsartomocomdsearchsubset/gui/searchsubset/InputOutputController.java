/*
 * Input and output panel loaded from InputOutput.fxml. Through file choosers it picks the SDF
 * dataset and the output CSV file, stores their absolute paths, and fills the target combo with
 * the property names that SDFLoader reads from the SDF. MainSceneController reads the two paths
 * and the selected target through the getters when a run starts, and refuses to run while any of
 * them is unset.
 */
package brinevan.qsartomocomdsearchsubset.gui.searchsubset;

import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXTextField;

import io.SDFLoader;

import java.io.File;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import brinevan.qsartomocomdsearchsubset.gui.utils.QsarBrinevanGuiException;
import brinevan.qsartomocomdsearchsubset.gui.utils.ShowAlerts;

public class InputOutputController extends VBox {
    @FXML
    VBox boxInOut;

    @FXML
    private JFXTextField sdfFileTextFiled;

    @FXML
    private JFXComboBox<String> targetComboBox;

    @FXML
    private JFXTextField csvFileTextFiled;

    /**
     * Owner window for the file dialogs. It stays null unless setStage is called, and the dialogs
     * are then shown without an owner.
     */
    private Stage stage;

    /**
     * Null until an SDF is chosen, and "" after a file whose properties could not be read.
     */
    private String sdfPath;

    /**
     * Null until the save dialog is first used. A cancelled dialog sets it to "".
     */
    private String outPath;

    public InputOutputController() throws QsarBrinevanGuiException {
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(this.getClass().getResource("/gui/fxml/searchsubset/InputOutput.fxml"));
            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);
            fxmlLoader.load();
        } catch (Exception exception) {
            throw new QsarBrinevanGuiException(exception);
        }
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    @FXML
    private void findSDFFileOnActionMouse(MouseEvent event) {
        FileChooser fileChooser = new FileChooser();
        // Both extension cases are in one filter so .sdf and .SDF files are both shown.
        fileChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("SDF Files", "*.sdf", "*.SDF")
        );
        // If a path is already shown, the dialog opens in that file's folder, but only when the
        // folder still exists.
        if (sdfFileTextFiled.getText() != null && !sdfFileTextFiled.getText().isEmpty()) {
            File file = new File(sdfFileTextFiled.getText());
            if (file.getParentFile().exists()) {
                fileChooser.setInitialDirectory(file.getParentFile());
            }
        }
        // A cancelled dialog passes null, which leaves the previous SDF, its path and its targets
        // unchanged.
        setSdfFile(fileChooser.showOpenDialog(stage));
    }

    /**
     * Takes the chosen SDF file (none when null) and offers its properties as targets.
     */
    public void setSdfFile(File file) {
        if (file != null) {
            sdfFileTextFiled.setText(file.getAbsolutePath());
            sdfPath = file.getAbsolutePath();
            try {
                // The property names found in the SDF become the choices for the target combo.
                Set<String> targets = SDFLoader.getProperties(file.getAbsolutePath());
                ObservableList<String> listTargetData = FXCollections.observableArrayList();
                listTargetData.addAll(targets);
                targetComboBox.getItems().clear();
                targetComboBox.setItems(listTargetData);
                // The first property is preselected. An empty set makes get(0) throw, which goes
                // through the catch below and clears the path.
                targetComboBox.setValue(targetComboBox.getItems().get(0));
            }catch (Exception ex){
                new ShowAlerts().showError(ex.getMessage());
                // After a failed read, the field and sdfPath are both emptied, so a run is refused
                // until another SDF is chosen.
                sdfFileTextFiled.setText("");
                sdfPath="";
            }

        }
    }

    @FXML
    private void saveCSVFileOnAction(MouseEvent event) {
        FileChooser fileChooser = new FileChooser();
        fileChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("CSV Files", "*.csv", "*.CSV")
        );
        if (csvFileTextFiled.getText() != null && !csvFileTextFiled.getText().isEmpty()) {
            File file = new File(csvFileTextFiled.getText());
            if (file.getParentFile().exists()) {
                fileChooser.setInitialDirectory(file.getParentFile());
            }
        }
        // Unlike the SDF chooser, a cancelled dialog here clears the current output path.
        setCsvFile(fileChooser.showSaveDialog(stage));
    }

    /**
     * Takes the chosen output file; null clears it.
     */
    public void setCsvFile(File file) {
        if (file != null) {
            csvFileTextFiled.setText(file.getAbsolutePath());
            outPath = file.getAbsolutePath();
        } else {
            csvFileTextFiled.setText("");
            outPath = "";
        }
    }

    public VBox getBoxInOut() {
        return boxInOut;
    }

    public String getSdfPath() {
        return sdfPath;
    }

    public String getOutPath(){
        return outPath;
    }

    public String getTarget(){
        // Null until an SDF with readable properties has been chosen.
        return targetComboBox.getValue();
    }
}
