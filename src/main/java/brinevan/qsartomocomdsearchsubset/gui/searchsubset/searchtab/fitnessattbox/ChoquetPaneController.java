/*
 * Builds the JavaFX pane for Choquet evaluation settings. It loads its layout from an FXML file,
 * fills the measure combo box and puts defaults into five numeric text fields. getOptions turns
 * the chosen measure and the field texts into one option string, and setOptions reads such a
 * string back into the controls. The two methods must agree on flag names and on the weight order
 * rf, re, se, co. The @FXML fields are only filled once the constructor's load has run.
 */
package brinevan.qsartomocomdsearchsubset.gui.searchsubset.searchtab.fitnessattbox;

import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXTextField;

import java.util.Arrays;
import java.util.Map;
import java.util.function.UnaryOperator;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.TextFormatter;

import lornevex.configuration.evaluation.fuzzylogic.FuzzyIntegralType;
import lornevex.configuration.evaluation.fuzzylogic.FuzzyMeasureType;

import brinevan.qsartomocomdsearchsubset.gui.utils.QsarBrinevanGuiException;

import utils.ParseOptions;

public class ChoquetPaneController extends AattFitBoxChildren {

    @FXML
    private JFXTextField seTextField;
    @FXML
    private JFXComboBox<FuzzyMeasureType> fuzzyMeasureTypeJFXComboBox;
    @FXML
    private JFXTextField rfTextField;
    @FXML
    private JFXTextField laTextField;
    @FXML
    private JFXTextField coTextField;
    @FXML
    private JFXTextField reTextField;

    public ChoquetPaneController() throws QsarBrinevanGuiException {
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/gui/fxml/searchsubset/searchtab/ChoquetPane.fxml"));
            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);
            fxmlLoader.load();
            initObjects();
        } catch (Exception exception) {
            throw new QsarBrinevanGuiException(exception);
        }
    }

    /**
     * Init all the ComboBox and configure the TextFields
     */
    public void initObjects() {
        UnaryOperator<TextFormatter.Change> filter = c -> {
            if (c.isContentChange()) {
                if (c.getControlNewText().length() == 0)
                    return null;

                try {
                    final double c1 = Double.parseDouble(c.getControlNewText());
                    if (!(c1 >= 0 && c1 <= 1))
                        return null;

                    if (!c.getControlNewText().equals("01"))
                        return c;
                    else
                        return null;
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return c;
        };

        // Offers every FuzzyMeasureType constant and leaves none selected, so getOptions prints
        // "null" for the measure until one is picked.
        ObservableList<FuzzyMeasureType> listFitData = FXCollections.observableArrayList();
        listFitData.addAll(Arrays.asList(FuzzyMeasureType.values()));
        fuzzyMeasureTypeJFXComboBox.setItems(listFitData);
        // Defaults match the weight order getOptions writes: rf 0.75, re 0.75, se 0.5, co 0.3, and
        // la 0.5 for -l.
        rfTextField.setText("0.75");
        reTextField.setText("0.75");
        seTextField.setText("0.5");
        coTextField.setText("0.3");
        laTextField.setText("0.5");
    }

    @Override
    public String getOptions() {
        // With the defaults and measure M this gives "-m M -i <integral> -mo
        // -l/0.5/-d/[0.75,0.75,0.5,0.3]". The -mo value uses "/" between its parts so it stays one
        // token.
        return String.format("-m %s -i %s -mo -l/%s/-d/[%s,%s,%s,%s]",
                fuzzyMeasureTypeJFXComboBox.getValue(),
                FuzzyIntegralType.CHOQUET.toString(),
                laTextField.getText(),
                rfTextField.getText(),
                reTextField.getText(),
                seTextField.getText(),
                coTextField.getText());
    }

    @Override
    public boolean setOptions(String[] opts) {
        try {
            // The -mo value is split on "/" and parsed a second time as its own option list,
            // giving the -l and -d entries.
            Map<String, String> optsValues = ParseOptions.getOption(opts);

            String mType = optsValues.get("-m");
            String[] omOptions = optsValues.get("-mo").split("/");

            fuzzyMeasureTypeJFXComboBox.setValue(FuzzyMeasureType.getEnum(mType));

            Map<String, String> optsValuesMeasure = ParseOptions.getOption(omOptions);

            laTextField.setText(optsValuesMeasure.get("-l"));

            // getOptions writes the weights comma-separated
            String[] w = optsValuesMeasure.get("-d").substring(1, omOptions[3].length() - 1).split("[,;]");

            // Weights go back in the same order getOptions wrote them.
            rfTextField.setText(w[0]);
            reTextField.setText(w[1]);
            seTextField.setText(w[2]);
            coTextField.setText(w[3]);

            return true;

        } catch (Exception ex) {
            // Any parse or index failure returns false. Controls set before the failure keep their
            // new values.
            return false;
        }

    }

}
