/*
 * Base for panes that turn their inputs into an option string and read one back.
 */
package brinevan.qsartomocomdsearchsubset.gui.searchsubset.searchtab.fitnessattbox;

import javafx.scene.layout.AnchorPane;

public abstract class AattFitBoxChildren extends AnchorPane {

    public abstract String getOptions();
    public abstract boolean setOptions(String[] opts);
}
