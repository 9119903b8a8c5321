/*
 * Exercises the JavaFX main scene through TestFX: start shows a new MainSceneController for each
 * test, and controls are found by their fx id through node and the text, value and checked
 * readers. Tests change controls through robot.interact and clicks, or call the controller's
 * methods directly. Runs are judged by the rows under the execution tree table's root or by an
 * alert's dialog pane, with waitUntil polling for up to 240 seconds. Project files are written
 * with Java serialisation into a temporary folder.
 */
package brinevan.qsartomocomdsearchsubset.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableView;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.framework.junit5.ApplicationExtension;
import org.testfx.framework.junit5.Start;
import org.testfx.util.WaitForAsyncUtils;

import lornevex.configuration.evaluation.fuzzylogic.FuzzyMeasureType;
import lornevex.configuration.evaluation.mdevaluation.MDEvaluationConf;
import lornevex.configuration.evaluation.mdevaluation.MDEvaluationType;
import lornevex.configuration.filters.FilterType;
import lornevex.configuration.filters.ImputationMissingValuesType;
import lornevex.configuration.filters.ImputationReplaceValue;
import lornevex.configuration.lornevex.geneticalgorithm.GAConf;
import lornevex.configuration.lornevex.geneticalgorithm.operators.GASelectionType;

import brinevan.qsartomocomdsearchsubset.gui.utils.ExecutionInfo;

@ExtendWith(ApplicationExtension.class)
class MainSceneControllerTest {

    @TempDir
    Path tmp;

    /**
     * interact runs its action on the JavaFX thread and waits for it, which is how every control
     * is changed here.
     */
    private final FxRobot robot = new FxRobot();

    private MainSceneController main;

    @Start
    void start(Stage stage) {
        main = new MainSceneController();
        stage.setScene(new Scene(main));
        stage.show();
    }

    /**
     * The cast is unchecked, so asking for the wrong node type fails only where the caller uses
     * the result.
     */
    @SuppressWarnings("unchecked")
    private <T extends Node> T node(String id) {
        return (T) robot.lookup("#" + id).query();
    }

    private String text(String id) {
        return this.<TextInputControl>node(id).getText();
    }

    private Object value(String id) {
        return this.<ComboBox<?>>node(id).getValue();
    }

    private boolean checked(String id) {
        return this.<CheckBox>node(id).isSelected();
    }

    /**
     * The tests read a non-empty child list under this root as a finished run.
     */
    private TreeItem<ExecutionInfo> results() {
        return this.<TreeTableView<ExecutionInfo>>node("treeTableExecution").getRoot();
    }

    /**
     * The seven fields are compared as one list in a fixed order, so a mismatch shows every
     * default at once.
     */
    @Test
    void opensWithTheDefaultConfiguration() {
        assertEquals(List.of("10000", "100", "10", "3", "1.0", "0.1", "2000"),
                Stream.of("iterNbrText", "popSizeText", "parNbrText", "tourSizeText", "crossProbText", "mutProbText", "resetText").map(this::text).toList());
        assertEquals(GASelectionType.TOURNAMENT, value("selOpeBox"));
        assertEquals(FuzzyMeasureType.Q, value("fuzzyMeasureTypeJFXComboBox"));
        assertEquals(List.of("0.5", "0.75", "0.75", "0.5", "0.3"),
                Stream.of("laTextField", "rfTextField", "reTextField", "seTextField", "coTextField").map(this::text).toList());
        assertTrue(checked("missingCheck"));
        assertEquals(ImputationMissingValuesType.IMPUTATION, value("impTypeCombo"));
        assertEquals(ImputationReplaceValue.ZERO, value("impValueCombo"));
        // None of these three boxes may start checked.
        assertFalse(checked("seCheck") || checked("coCheck") || checked("kurCheck"));
    }

    /** Chooses in/classSdf.sdf, its target activity and the output, with 6 MDs a family. */
    private void chooseInputs(String out) {
        // The target is set right after the SDF file; the run test later checks that activity is
        // among the target box's items.
        robot.interact(() -> {
            main.inputOutputController.setSdfFile(new File("in/classSdf.sdf"));
            main.inputOutputController.setCsvFile(new File(out));
            this.<ComboBox<String>>node("targetComboBox").setValue("activity");
            this.<TextInputControl>node("popSizeText").setText("6");
        });
    }

    /**
     * Any dialog pane counts, whatever kind of alert it belongs to.
     */
    private boolean alertShown() {
        return robot.lookup(".dialog-pane").tryQuery().isPresent();
    }

    /**
     * waitFor polls the condition until it holds and throws on timeout or error; that is turned
     * into false so the caller's assertTrue reports it.
     */
    private boolean waitUntil(Callable<Boolean> condition) {
        try {
            WaitForAsyncUtils.waitFor(240, TimeUnit.SECONDS, condition);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    void runThroughTheButtonWritesTheBestSubsetAndAddsARow() {
        String out = tmp.resolve("out.csv").toString();
        chooseInputs(out);
        // Two iterations instead of the default 10000 let the run end within the wait.
        robot.interact(() -> this.<TextInputControl>node("iterNbrText").setText("2"));
        assertTrue(this.<ComboBox<String>>node("targetComboBox").getItems().contains("activity"));
        robot.clickOn("#runButton");
        // Waiting for either a row or an alert lets an error end the wait early instead of running
        // out the 240 seconds.
        assertTrue(waitUntil(() -> !results().getChildren().isEmpty() || alertShown()));
        assertFalse(alertShown(), "the run ended with an error alert");
        ExecutionInfo row = results().getChildren().get(0).getValue();
        assertEquals(out, row.getPath());
        assertTrue(Integer.parseInt(row.getNumDesc()) > 0);
        // parseDouble throws when the evaluation column does not hold a number, which fails the
        // test.
        Double.parseDouble(row.getEva());
        assertTrue(new File(out + "_best1.csv").isFile());
    }

    @Test
    void cancelStopsTheRunningSearch() {
        String out = tmp.resolve("c.csv").toString();
        chooseInputs(out);
        robot.clickOn("#runButton");
        // The best-subset file appearing shows the search is under way before it is cancelled.
        assertTrue(waitUntil(() -> new File(out + "_best1.csv").isFile()));
        robot.clickOn("#cancelButton");
        // 10000 iterations were asked for: only the cancel ends the search this soon, with the row
        // of the best subset so far, or an error alert when it stopped a descriptor computation
        assertTrue(waitUntil(() -> !results().getChildren().isEmpty() || alertShown()), "the search goes on");
        // The alert is dismissed so it does not stay open after the test.
        if (alertShown())
            robot.clickOn("OK");
    }

    @Test
    void saveThenLoadGivesBackTheTabValues() throws Exception {
        File file = tmp.resolve("p.qtproj").toFile();
        robot.interact(() -> {
            this.<TextInputControl>node("iterNbrText").setText("7");
            this.<TextInputControl>node("laTextField").setText("0.2");
            this.<CheckBox>node("seCheck").setSelected(true);
            this.<ComboBox<GASelectionType>>node("selOpeBox").setValue(GASelectionType.RANDOM);
            this.<ComboBox<ImputationMissingValuesType>>node("impTypeCombo").setValue(ImputationMissingValuesType.DELETE);
            main.saveConf(file);
            // Every saved value is changed before loading, so the values asserted below can only
            // have come from the file.
            this.<TextInputControl>node("iterNbrText").setText("9");
            this.<TextInputControl>node("laTextField").setText("0.9");
            this.<CheckBox>node("seCheck").setSelected(false);
            this.<ComboBox<GASelectionType>>node("selOpeBox").setValue(GASelectionType.TOURNAMENT);
            this.<ComboBox<ImputationMissingValuesType>>node("impTypeCombo").setValue(ImputationMissingValuesType.IMPUTATION);
            main.loadConf(file);
        });
        assertEquals("7", text("iterNbrText"));
        assertEquals("0.2", text("laTextField"));
        assertTrue(checked("seCheck"));
        assertEquals(GASelectionType.RANDOM, value("selOpeBox"));
        assertEquals(ImputationMissingValuesType.DELETE, value("impTypeCombo"));
        // The file is read back directly to check what each family holds, not only what the
        // controls show.
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file.toPath()))) {
            // every family gets the tabs' values
            ((GAConf) in.readObject()).getFamConf().forEach(fam -> {
                // NAN is expected first and SE second, matching the checked seCheck.
                assertEquals(List.of(FilterType.NAN, FilterType.SE), fam.getFiltersConfig().stream().map(f -> f.getType()).toList());
                assertEquals(GASelectionType.RANDOM, fam.getSelConf().getType());
            });
        }
    }

    private File write(String name, GAConf conf) throws Exception {
        File file = tmp.resolve(name).toFile();
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file.toPath()))) {
            out.writeObject(conf);
        }
        return file;
    }

    @Test
    void aChoquetProjectLoadedAfterAReliefFOneKeepsChoquet() throws Exception {
        // Every family of this project is set to RELIEFF evaluation, while the second project
        // keeps GAConf's default, which is expected to show as CHOQUET.
        GAConf relief = new GAConf();
        relief.getFamConf().forEach(fam -> fam.setAttConf(new MDEvaluationConf(MDEvaluationType.RELIEFF, new String[0])));
        File reliefFile = write("r.qtproj", relief), choquetFile = write("c.qtproj", new GAConf());
        // Both loads run back to back in one task on the JavaFX thread; waitForFxEvents lets it
        // and any events it queues finish before the checks.
        Platform.runLater(() -> {
            main.loadConf(reliefFile);
            main.loadConf(choquetFile);
        });
        WaitForAsyncUtils.waitForFxEvents();
        assertFalse(alertShown(), "an error alert");
        assertEquals(MDEvaluationType.CHOQUET, value("mdQualityBox"));
    }

    @Test
    void checkBoxesAndTournamentEnableTheirFields() {
        // Clicking the tab labelled Filters brings its controls on screen so the robot can click
        // them.
        robot.clickOn("Filters");
        assertTrue(node("seThre").isDisabled());
        robot.clickOn("#seCheck");
        assertFalse(node("seThre").isDisabled());
        // missingCheck starts checked, so this click unchecks it and both imputation boxes become
        // disabled.
        robot.clickOn("#missingCheck");
        assertTrue(node("impTypeCombo").isDisabled() && node("impValueCombo").isDisabled());
        robot.interact(() -> this.<ComboBox<GASelectionType>>node("selOpeBox").setValue(GASelectionType.RANDOM));
        assertTrue(node("tourSizeText").isDisabled());
        robot.interact(() -> this.<ComboBox<GASelectionType>>node("selOpeBox").setValue(GASelectionType.TOURNAMENT));
        assertFalse(node("tourSizeText").isDisabled());
    }

    @Test
    void closeClosesTheWindow() {
        // Opens the Project menu, then clicks its close item.
        robot.clickOn("Project").clickOn("#closeItemMenu");
        assertFalse(main.getScene().getWindow().isShowing());
    }

    @Test
    void unreadableSdfIsClearedAndTheMenuRunRefused() throws Exception {
        // The file holds one line of plain text and no molecule.
        File bad = Files.writeString(tmp.resolve("bad.sdf"), "not a molecule\n").toFile();
        Platform.runLater(() -> main.inputOutputController.setSdfFile(bad));
        WaitForAsyncUtils.waitForFxEvents();
        // Setting the unreadable file shows an alert that is dismissed here; its path is then
        // expected gone from the field.
        robot.clickOn("OK");
        assertEquals("", text("sdfFileTextFiled"));
        // With no SDF chosen, the menu's run item must show an alert and add no result row.
        robot.clickOn("Search").clickOn("#runProjectItemMenu");
        assertTrue(alertShown(), "an error alert");
        robot.clickOn("OK");
        assertTrue(results().getChildren().isEmpty());
    }
}
