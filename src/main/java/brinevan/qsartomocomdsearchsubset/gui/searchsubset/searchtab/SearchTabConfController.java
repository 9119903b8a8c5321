/*
 * Edits the genetic algorithm settings: iteration and population counts, selection, crossover,
 * mutation, child replacement, population reset, and the cooperation and incest flags. The
 * constructor loads the FXML with this object as root and controller. It then installs input
 * formatters that keep count fields to digits and probability fields between 0 and 1, and fills
 * the operator combos from their enums. initObjects(conf) copies the global settings and the first
 * family's settings into the controls. updateConf(conf) parses the fields and writes them to the
 * global settings and to every family. The tournament size field is enabled only while TOURNAMENT
 * is selected.
 */
package brinevan.qsartomocomdsearchsubset.gui.searchsubset.searchtab;

import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXTextField;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.function.UnaryOperator;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.VBox;

import lornevex.configuration.lornevex.geneticalgorithm.GAConf;
import lornevex.configuration.lornevex.geneticalgorithm.GAGeneMDPobConfig;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GACrossoverType;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GAMDReplaceType;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GAMutationType;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GASelectionConfig;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GASelectionType;

import brinevan.qsartomocomdsearchsubset.gui.utils.QsarBrinevanGuiException;

public class SearchTabConfController extends VBox {

    @FXML
    private JFXTextField iterNbrText;
    @FXML
    private JFXTextField popSizeText;
    @FXML
    private JFXComboBox<GASelectionType> selOpeBox;
    @FXML
    private JFXTextField parNbrText;
    @FXML
    private JFXTextField tourSizeText;
    @FXML
    private JFXComboBox<GACrossoverType> crossOpeBox;
    @FXML
    private JFXTextField crossProbText;
    @FXML
    private JFXTextField mutProbText;
    @FXML
    private JFXComboBox<GAMutationType> mutOpeBox;
    @FXML
    private JFXComboBox<GAMDReplaceType> childrenOpeBox;
    @FXML
    private JFXTextField resetText;
    @FXML
    private JFXCheckBox coopAppCheck;
    @FXML
    private JFXCheckBox incestCheck;

    @FXML
    private void abrir(MouseEvent event) {
        Alert alerta = new Alert(Alert.AlertType.INFORMATION, "hola");
        alerta.showAndWait();
    }

    public SearchTabConfController() throws QsarBrinevanGuiException {
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/gui/fxml/searchsubset/searchtab/SearchTabConf.fxml"));

            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);

            fxmlLoader.load();

            initObjects();

        } catch (Exception exception) {
            throw new QsarBrinevanGuiException(exception);
        }
    }

    private void initObjects() {

        // Accepts digits only; rejects an empty field and a "0" typed into an empty field
        UnaryOperator<TextFormatter.Change> integerFilter = change -> {
            String text = change.getText();
            // A change that would leave the field empty is refused, so selecting all and deleting
            // keeps the old text. Replacing a selection by typing digits still works.
            if (change.getControlNewText().length() == 0) {
                return null;
            }
            // getText holds only the inserted text, so a pure deletion gives "", which matches and
            // is accepted. Example: typing "3" into "12" gives "123", while a typed "-" or "." is
            // rejected.
            if (text.matches("\\d*")) {
                // Only a lone "0" typed into an empty field is refused. A "0" after existing
                // digits, as in "10", passes.
                if (text.equals("0") && change.getControlText().length() == 0) {
                    return null;
                }
                return change;
            }
            return null;
        };

        // Accepts only numbers between 0 and 1
        UnaryOperator<TextFormatter.Change> floatFilter = c -> {
            // Caret and selection moves carry no content change and pass unchecked.
            if (c.isContentChange()) {
                if (c.getControlNewText().length() == 0) {
                    return null;
                }
                try {
                    // The whole new text is parsed, not only the inserted part. Example: "0."
                    // parses as 0.0 and is kept, "1.5" is out of range, and "." alone throws and
                    // is refused, so a value must be typed starting from its leading digit.
                    Double c1 = Double.parseDouble(c.getControlNewText());
                    if (c1 >= 0 && c1 <= 1) {
                        return c;
                    } else {
                        return null;
                    }
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return c;
        };

        popSizeText.setTextFormatter(new TextFormatter<>(integerFilter));
        iterNbrText.setTextFormatter(new TextFormatter<>(integerFilter));
        parNbrText.setTextFormatter(new TextFormatter<>(integerFilter));
        tourSizeText.setTextFormatter(new TextFormatter<>(integerFilter));
        // Stays disabled until the selection combo or a loaded configuration picks TOURNAMENT.
        tourSizeText.setDisable(true);
        resetText.setTextFormatter(new TextFormatter<>(integerFilter));

        crossProbText.setTextFormatter(new TextFormatter<>(floatFilter));
        mutProbText.setTextFormatter(new TextFormatter<>(floatFilter));

        ObservableList<GASelectionType> listSeleData = FXCollections.observableArrayList();
        listSeleData.addAll(Arrays.asList(GASelectionType.values()));
        selOpeBox.setItems(listSeleData);

        // Runs on every value change of the combo, including the setValue call in
        // setSelectionOperator.
        selOpeBox.setOnAction((event) -> {
            tourSizeText.setDisable(selOpeBox.getValue() != GASelectionType.TOURNAMENT);
        });

        ObservableList<GACrossoverType> listCroData = FXCollections.observableArrayList();
        listCroData.addAll(Arrays.asList(GACrossoverType.values()));
        crossOpeBox.setItems(listCroData);

        ObservableList<GAMutationType> listMutData = FXCollections.observableArrayList();
        listMutData.addAll(Arrays.asList(GAMutationType.values()));
        mutOpeBox.setItems(listMutData);

        ObservableList<GAMDReplaceType> listMDRepData = FXCollections.observableArrayList();
        listMDRepData.addAll(Arrays.asList(GAMDReplaceType.values()));
        childrenOpeBox.setItems(listMDRepData);

    }

    /**
     * Fills the tab from the configuration. All operator settings come from the first family.
     * setText passes through the formatters above, so a
     * negative count or a probability outside 0..1 leaves the previous text.
     */
    public void initObjects(GAConf conf) {

        coopAppCheck.setSelected(conf.isCoop());
        incestCheck.setSelected(conf.getFamConf().get(0).isIncest());
        popSizeText.setText(Integer.toString(conf.getFamConf().get(0).getNumDesc()));
        iterNbrText.setText(Integer.toString(conf.getNumIter()));
        setSelectionOperator(conf.getFamConf().get(0).getSelConf());
        crossOpeBox.setValue(conf.getFamConf().get(0).getCrossConf().getType());
        // Double.toString can give forms such as "1.0E-4". parseDouble accepts these, and they
        // fall inside 0..1, so the formatter lets them through.
        crossProbText.setText(Double.toString(conf.getFamConf().get(0).getCrossConf().getProb()));
        mutOpeBox.setValue(conf.getFamConf().get(0).getMutConf().getGaMutationType());
        mutProbText.setText(Double.toString(conf.getFamConf().get(0).getMutConf().getProb()));
        childrenOpeBox.setValue(conf.getFamConf().get(0).getReplaceSubConf().getType());
        // The reset count comes from the global reset settings, not from a family.
        resetText.setText(Integer.toString(conf.getRepPopConf().getNumIter()));
    }

    /**
     * Puts the tab's values into the configuration, the reverse of initObjects(conf), for every
     * family.
     */
    public void updateConf(GAConf conf) {
        conf.setCoop(coopAppCheck.isSelected());
        // The integer formatter keeps these fields to digits and never lets them become empty once
        // they hold text. parseInt still throws NumberFormatException for a field that starts
        // empty or holds a number beyond the int range.
        conf.setNumIter(Integer.parseInt(iterNbrText.getText()));
        conf.getRepPopConf().setNumIter(Integer.parseInt(resetText.getText()));
        for (GAGeneMDPobConfig fam : conf.getFamConf()) {
            fam.setIncest(incestCheck.isSelected());
            fam.setNumDesc(Integer.parseInt(popSizeText.getText()));
            fam.getSelConf().setType(selOpeBox.getValue());
            fam.getSelConf().setCant(Integer.parseInt(parNbrText.getText()));
            // Other selection types leave the family's existing selection options as they were.
            // The size is written after "-s", as the second element that setSelectionOperator
            // reads back.
            if (selOpeBox.getValue() == GASelectionType.TOURNAMENT) {
                fam.getSelConf().setOptions(new String[]{"-s", tourSizeText.getText()});
            }
            fam.getCrossConf().setType(crossOpeBox.getValue());
            fam.getCrossConf().setProb(Double.parseDouble(crossProbText.getText()));
            fam.getMutConf().setProb(Double.parseDouble(mutProbText.getText()));
            fam.getReplaceSubConf().setType(childrenOpeBox.getValue());
        }
    }

    /**
     * Setting the combo first fires its handler, which sets the tournament field's disabled state.
     * For TOURNAMENT, the branch below also enables the field and fills it from options[1], the
     * value after "-s". For other types the field keeps whatever text it had.
     */
    private void setSelectionOperator(GASelectionConfig conf) {
        selOpeBox.setValue(conf.getType());
        parNbrText.setText(Integer.toString(conf.getCant()));
        if (conf.getType() == GASelectionType.TOURNAMENT) {
            tourSizeText.setDisable(false);
            tourSizeText.setText(conf.getOptions()[1]);
        }
    }

}
