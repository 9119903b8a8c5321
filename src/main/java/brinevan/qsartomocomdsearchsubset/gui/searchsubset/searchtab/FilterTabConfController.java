/*
 * Edits the data filters applied to each descriptor family and moves them between a GAConf and the
 * form. The constructor loads the FXML with this object as root and controller, fills the
 * imputation combos and wires the check boxes so that each one enables its own threshold field or
 * combos. initObjects(conf) reads the first family's filters into the controls, and
 * updateConf(conf) writes the checked filters back as a fresh list for every family. Each filter
 * is a FilterType with a String array of options: thresholds follow "-t", and the missing-value
 * settings follow "-t" and "-v".
 */
package brinevan.qsartomocomdsearchsubset.gui.searchsubset.searchtab;

import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXTextField;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

import lornevex.configuration.filters.FilterConfig;
import lornevex.configuration.filters.FilterType;
import lornevex.configuration.filters.ImputationMissingValuesType;
import lornevex.configuration.filters.ImputationReplaceValue;
import lornevex.configuration.lornevex.geneticalgorithm.GAConf;
import lornevex.configuration.lornevex.geneticalgorithm.GAGeneMDPobConfig;

import brinevan.qsartomocomdsearchsubset.gui.utils.QsarBrinevanGuiException;
import brinevan.qsartomocomdsearchsubset.gui.utils.ShowAlerts;

import utils.ParseOptions;

public class FilterTabConfController extends VBox {

    @FXML
    private JFXCheckBox kurCheck;
    @FXML
    private JFXComboBox<ImputationMissingValuesType> impTypeCombo;
    @FXML
    private JFXCheckBox seCheck;
    @FXML
    private JFXComboBox<ImputationReplaceValue> impValueCombo;
    @FXML
    private JFXCheckBox missingCheck;
    @FXML
    private JFXTextField corThre;
    @FXML
    private JFXTextField seThre;
    @FXML
    private JFXCheckBox coCheck;
    @FXML
    private JFXTextField kurThre;

    public FilterTabConfController() throws QsarBrinevanGuiException {

        try {
            FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/gui/fxml/searchsubset/searchtab/FilterTabConf.fxml"));

            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);

            fxmlLoader.load();

            // This must run before setAllDisableState. Setting the type combo in initObjects fires
            // its action handler, which enables the value combo, and setAllDisableState then
            // disables it again.
            initObjects();
            setAllDisableState();
        } catch (Exception exception) {
            throw new QsarBrinevanGuiException(exception);
        }

    }

    /**
     * Unchecks all four filters and disables their inputs. setSelected does not fire a check box's
     * action handler, so the inputs are disabled here directly rather than through the handlers.
     */
    private void setAllDisableState() {
        kurCheck.setSelected(false);
        kurThre.setDisable(true);

        coCheck.setSelected(false);
        corThre.setDisable(true);

        seCheck.setSelected(false);
        seThre.setDisable(true);

        missingCheck.setSelected(false);
        impValueCombo.setDisable(true);
        impTypeCombo.setDisable(true);
    }

    private void initObjects() {

        ObservableList<ImputationMissingValuesType> listTypeData = FXCollections.observableArrayList();
        listTypeData.addAll(Arrays.asList(ImputationMissingValuesType.values()));
        impTypeCombo.setItems(listTypeData);

        ObservableList<ImputationReplaceValue> listValueData = FXCollections.observableArrayList();
        listValueData.addAll(Arrays.asList(ImputationReplaceValue.values()));
        impValueCombo.setItems(listValueData);

        // Both imputation combos follow the missing-value box, so unchecking it disables them
        // whatever type is chosen.
        missingCheck.setOnAction(event
                -> {
            impTypeCombo.setDisable(!missingCheck.isSelected());
            impValueCombo.setDisable(!missingCheck.isSelected());
        });

        // DELETE needs no replacement value, so the value combo is disabled for it and any other
        // type enables it. A ComboBox fires this handler on every value change, including setValue
        // calls made in code.
        impTypeCombo.setOnAction(event
                -> {
            impValueCombo.setDisable(impTypeCombo.getValue() == ImputationMissingValuesType.DELETE);
        });

        seCheck.setOnAction(event
                -> {
            seThre.setDisable(!seCheck.isSelected());
        });

        coCheck.setOnAction(event
                -> {
            corThre.setDisable(!coCheck.isSelected());
        });

        kurCheck.setOnAction(event
                -> {
            kurThre.setDisable(!kurCheck.isSelected());
        });

        // These defaults are shown before any configuration is loaded. The threshold fields get no
        // formatter in this class, so their text is later stored as typed.
        impTypeCombo.setValue(ImputationMissingValuesType.IMPUTATION);
        impValueCombo.setValue(ImputationReplaceValue.ZERO);

        seThre.setText("0.1");
        kurThre.setText("0.1");
        corThre.setText("0.1");
    }

    /**
     * This reads the filters of the first family. It starts
     * from all filters off, so a filter missing from the list stays unchecked. A threshold is
     * always the second option element.
     */
    public void initObjects(GAConf conf) {

        // A type listed twice ends with the values of its last entry, because each entry
        // overwrites the same controls.
        setAllDisableState();

        try {
            List<FilterConfig> filters
                    = conf.getFamConf().get(0).getFiltersConfig();

            for (FilterConfig filter : filters) {
                if (filter.getType() == FilterType.SE) {
                    seCheck.setDisable(false);
                    seCheck.setSelected(true);
                    seThre.setDisable(false);
                    // Example: options {"-t", "0.25"} put "0.25" in the field, which matches the
                    // pair that updateConf writes.
                    seThre.setText(filter.getOptions()[1]);
                } else if (filter.getType() == FilterType.CORR) {
                    coCheck.setDisable(false);
                    coCheck.setSelected(true);
                    corThre.setDisable(false);
                    corThre.setText(filter.getOptions()[1]);
                } else if (filter.getType() == FilterType.KUR) {
                    kurCheck.setDisable(false);
                    kurCheck.setSelected(true);
                    kurThre.setDisable(false);
                    kurThre.setText(filter.getOptions()[1]);
                } else if (filter.getType() == FilterType.NAN) {

                    missingCheck.setDisable(false);
                    impValueCombo.setDisable(false);
                    impTypeCombo.setDisable(false);
                    missingCheck.setSelected(true);

                    // The options are read by key, so "-t" and "-v" may come in either order. The
                    // replacement value is read only for IMPUTATION, so a DELETE entry keeps the
                    // value combo's current value.
                    Map<String, String> opts = ParseOptions.getOption(filter.getOptions());
                    ImputationMissingValuesType type = ImputationMissingValuesType.valueOf(opts.get("-t"));
                    // This fires the type handler, which disables the value combo again when the
                    // type is DELETE.
                    impTypeCombo.setValue(type);
                    if (type == ImputationMissingValuesType.IMPUTATION) {
                        impValueCombo.setValue(ImputationReplaceValue.valueOf(opts.get("-v")));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure lands here, such as an empty family list, an options array shorter than
            // two, or a name unknown to valueOf. After the reset, no filter stays checked from the
            // partial read.
            setAllDisableState();
            new ShowAlerts().showError("Error setting filter configuration");
        }
    }

    /**
     * Puts the checked filters into the configuration, the reverse of initObjects(conf), for every
     * family: NAN, SE, CORR, KUR, in that order.
     */
    public void updateConf(GAConf conf) {
        // The list is created inside the loop, so every family gets its own list with the same
        // content. Example: missing values with IMPUTATION plus SE checked gives NAN with {"-t",
        // "IMPUTATION", "-v", value} followed by SE with {"-t", threshold}.
        for (GAGeneMDPobConfig fam : conf.getFamConf()) {
            List<FilterConfig> filters = new LinkedList<>();
            if (missingCheck.isSelected()) {
                // With DELETE only the type pair is written. Otherwise "-v" carries the value
                // combo's toString, which initObjects(conf) reads back through valueOf.
                filters.add(new FilterConfig(FilterType.NAN, impTypeCombo.getValue() == ImputationMissingValuesType.DELETE
                        ? new String[]{"-t", "DELETE"}
                        : new String[]{"-t", "IMPUTATION", "-v", impValueCombo.getValue().toString()}));
            }
            if (seCheck.isSelected()) {
                filters.add(new FilterConfig(FilterType.SE, new String[]{"-t", seThre.getText()}));
            }
            if (coCheck.isSelected()) {
                filters.add(new FilterConfig(FilterType.CORR, new String[]{"-t", corThre.getText()}));
            }
            if (kurCheck.isSelected()) {
                filters.add(new FilterConfig(FilterType.KUR, new String[]{"-t", kurThre.getText()}));
            }
            fam.setFiltersConfig(filters);
        }
    }

}
