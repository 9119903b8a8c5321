/*
 * Execution bar loaded from ExecutionBar.fxml, with a combo box of ExecutionArch values and the
 * load, save, cancel and run buttons. It attaches no handlers itself. MainSceneController gets the
 * buttons through the getters and wires their clicks, and reads the chosen architecture when a run
 * starts.
 */
package brinevan.qsartomocomdsearchsubset.gui.searchsubset;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXComboBox;

import java.util.Arrays;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

import lornevex.configuration.lornevex.ExecutionArch;
import lornevex.configuration.lornevex.geneticalgorithm.GAConf;

import brinevan.qsartomocomdsearchsubset.gui.utils.QsarBrinevanGuiException;

public class ExecutionBarController extends VBox {

    @FXML
    private JFXComboBox parSchCombo;

    @FXML
    private JFXButton loadButton;

    @FXML
    private JFXButton saveButton;

    @FXML
    private JFXButton cancelButton;

    @FXML
    private JFXButton runButton;

    public ExecutionBarController() throws QsarBrinevanGuiException {
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(this.getClass().getResource("/gui/fxml/searchsubset/ExecutionBar.fxml"));
            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);
            fxmlLoader.load();
        }catch (Exception exception){
            // Any FXML load failure is wrapped in QsarBrinevanGuiException.
            throw new QsarBrinevanGuiException(exception);
        }
    }

    public void initObjects(GAConf conf) {
        ObservableList<ExecutionArch> listExecData = FXCollections.observableArrayList();
        // The combo lists every ExecutionArch constant in declaration order.
        listExecData.addAll(Arrays.asList(ExecutionArch.values()));
        parSchCombo.setItems(listExecData);
        // The last constant is the default choice until the user picks another.
        parSchCombo.getSelectionModel().selectLast();
    }

    /**
     * The architecture chosen to run the search.
     */
    public ExecutionArch getExecutionArch() {
        // The combo is a raw type, so its value needs a cast. The result is null if nothing is
        // selected.
        return (ExecutionArch) parSchCombo.getValue();
    }

    /**
     * The buttons are exposed so the owner can set their click handlers.
     */
    public JFXButton getLoadButton() {
        return loadButton;
    }

    public JFXButton getSaveButton() {
        return saveButton;
    }

    public JFXButton getCancelButton() {
        return cancelButton;
    }

    public JFXButton getRunButton() {
        return runButton;
    }
}
