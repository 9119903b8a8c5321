/*
 * Maps an evaluation type to its settings pane; only CHOQUET gets one, and every other type yields
 * null.
 */
package brinevan.qsartomocomdsearchsubset.gui.searchsubset.searchtab.fitnessattbox;

import lornevex.configuration.evaluation.mdevaluation.MDEvaluationType;

import brinevan.qsartomocomdsearchsubset.gui.utils.QsarBrinevanGuiException;

public class AttFitBoxFactory {

    public static AattFitBoxChildren getChildren(MDEvaluationType type) throws QsarBrinevanGuiException {
        if (type == MDEvaluationType.CHOQUET)
            return new ChoquetPaneController();

        // Callers must handle null for every type other than CHOQUET.
        return null;
    }
}
