/*
 * Edits how descriptor subsets and single descriptors are scored, and moves those settings between
 * a GAConf and the form. Three combos pick the subset fitness, the search type and the MD
 * evaluation function. For CHOQUET, a child box from AttFitBoxFactory is shown inside
 * boxMDFunction and edits that function's options. The field opts holds the options handed to that
 * box: it starts from DEFAULT_OPTS and is replaced by the first family's options on load.
 * updateConf takes the options from the child box when one exists, otherwise from opts, and writes
 * the same settings to every family.
 */
package brinevan.qsartomocomdsearchsubset.gui.searchsubset.searchtab;

import com.jfoenix.controls.JFXComboBox;

import java.util.Arrays;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

import lornevex.configuration.evaluation.fuzzylogic.FuzzyIntegralType;
import lornevex.configuration.evaluation.fuzzylogic.FuzzyMeasureType;
import lornevex.configuration.evaluation.mdevaluation.MDEvaluationConf;
import lornevex.configuration.evaluation.mdevaluation.MDEvaluationType;
import lornevex.configuration.evaluation.subsetevaluation.SubsetEvaluationConfig;
import lornevex.configuration.evaluation.subsetevaluation.lornevex.LorneVexConf;
import lornevex.configuration.evaluation.subsetevaluation.subsetfitness.SubsetFitnessConf;
import lornevex.configuration.evaluation.subsetevaluation.subsetfitness.SubsetFitnessType;
import lornevex.configuration.evaluation.subsetevaluation.lornevex.LorneVexType;
import lornevex.configuration.lornevex.geneticalgorithm.GAConf;
import lornevex.configuration.lornevex.geneticalgorithm.GAGeneMDPobConfig;

import brinevan.qsartomocomdsearchsubset.gui.searchsubset.searchtab.fitnessattbox.AattFitBoxChildren;
import brinevan.qsartomocomdsearchsubset.gui.searchsubset.searchtab.fitnessattbox.AttFitBoxFactory;
import brinevan.qsartomocomdsearchsubset.gui.utils.QsarBrinevanGuiException;
import brinevan.qsartomocomdsearchsubset.gui.utils.ShowAlerts;

public class FitnessTabConfController extends VBox {

    /**
     * Flag and value pairs used until a configuration is loaded. opts receives a copy, so changes
     * to opts never touch this array.
     */
    private final String[] DEFAULT_OPTS = {"-m", FuzzyMeasureType.Q.toString(),
        "-i", FuzzyIntegralType.CHOQUET.toString(),
        "-mo", "-l/0.5/-d/[0.75;0.75;0.5;0.3]"};

    String[] opts;

    @FXML
    private JFXComboBox<SubsetFitnessType> subsetMeritCombo;
    @FXML
    private JFXComboBox<MDEvaluationType> mdQualityBox;
    @FXML
    private JFXComboBox<LorneVexType> lorneVexCombo;
    @FXML
    private VBox boxMDFunction;

    private AattFitBoxChildren aattFitBoxChildren;

    public FitnessTabConfController() throws QsarBrinevanGuiException {

        try {
            FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/gui/fxml/searchsubset/searchtab/FitnessTabConf.fxml"));

            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);

            fxmlLoader.load();

            initObjects();
        } catch (Exception exception) {
            throw new QsarBrinevanGuiException(exception);
        }

    }

    private void initObjects() {

        ObservableList<SubsetFitnessType> listMeritFitData = FXCollections.observableArrayList();
        listMeritFitData.addAll(Arrays.asList(SubsetFitnessType.values()));
        subsetMeritCombo.setItems(listMeritFitData);

        ObservableList<LorneVexType> listFitSearchData = FXCollections.observableArrayList();
        listFitSearchData.addAll(Arrays.asList(LorneVexType.values()));
        lorneVexCombo.setItems(listFitSearchData);

        ObservableList<MDEvaluationType> listMDData = FXCollections.observableArrayList();
        listMDData.addAll(Arrays.asList(MDEvaluationType.values()));
        mdQualityBox.setItems(listMDData);
        // The default is set before the handler below is registered. As a result, no child box is
        // built at construction, and aattFitBoxChildren stays null until initObjects(conf) runs or
        // the user makes a choice.
        mdQualityBox.setValue(MDEvaluationType.CHOQUET);

        opts = Arrays.copyOf(DEFAULT_OPTS, DEFAULT_OPTS.length);

        mdQualityBox.setOnAction(event
                -> {
            setMDQQualityFunctionConf();
        });
    }

    public void initObjects(GAConf conf) {
        subsetMeritCombo.setValue(conf.getSubsetEva().getSubSetFitnessConf().getType());
        lorneVexCombo.setValue(conf.getSubsetEva().getLorneVexConf().getLorneVexType());
        // A copy, so later changes to opts leave the family's own option array alone.
        opts = Arrays.copyOf(conf.getFamConf().get(0).getAttConf().getOption(), conf.getFamConf().get(0).getAttConf().getOption().length);
        // The loaded options are in place first, so if this changes the value, the handler builds
        // the box with them. The box is built below in any case.
        mdQualityBox.setValue(conf.getFamConf().get(0).getAttConf().getType());
        setMDQQualityFunctionConf();
    }

    /**
     * Puts the tab's values into the configuration, the reverse of initObjects(conf), for every
     * family. A function without a box keeps the options last loaded.
     */
    public void updateConf(GAConf conf) {
        // The subset evaluation is rebuilt as new objects from the two combo values alone.
        conf.setSubsetEva(new SubsetEvaluationConfig(new LorneVexConf(lorneVexCombo.getValue()),
                new SubsetFitnessConf(subsetMeritCombo.getValue())));
        // getOptions returns one string, which is split on single spaces; for example "-m A -i B"
        // becomes four elements. Each family gets its own new MDEvaluationConf, but all of them
        // share this one options array.
        String[] options = aattFitBoxChildren != null ? aattFitBoxChildren.getOptions().split(" ") : opts;
        for (GAGeneMDPobConfig fam : conf.getFamConf()) {
            fam.setAttConf(new MDEvaluationConf(mdQualityBox.getValue(), options));
        }
    }

    /**
     * Rebuilds the function box for the current combo value, and only CHOQUET shows a box, fed
     * with opts. If the factory throws or the box rejects opts, the combo is set to RELIEFF. That
     * change fires this method again for RELIEFF through the combo's handler.
     */
    private void setMDQQualityFunctionConf() {

        // Cleared first so that a box from the previous function never stays on screen next to the
        // new one.
        boxMDFunction.getChildren().clear();
        try {
            aattFitBoxChildren = AttFitBoxFactory.getChildren(mdQualityBox.getValue());
        } catch (Exception e) {
            boxMDFunction.setStyle("");
            mdQualityBox.setValue(MDEvaluationType.RELIEFF);
            new ShowAlerts().showError("Error setting MD quality function, set to ReliefF");
        }
        // After a factory failure the combo already reads RELIEFF, so this check skips the CHOQUET
        // branch.
        if (mdQualityBox.getValue() == MDEvaluationType.CHOQUET) {
            // setOptions reports whether the box accepted opts, and only an accepted box is added.
            if (aattFitBoxChildren.setOptions(opts)) {
                boxMDFunction.getChildren().add(aattFitBoxChildren);
            } else {
                boxMDFunction.setStyle("");
                mdQualityBox.setValue(MDEvaluationType.RELIEFF);
                new ShowAlerts().showError("Error setting MD quality function, set to ReliefF");
            }
        } else {
            boxMDFunction.setStyle("");
        }
    }

}
