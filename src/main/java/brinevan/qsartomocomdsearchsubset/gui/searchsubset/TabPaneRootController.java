/*
 * Root of the configuration tabs, loaded from TabPaneRoot.fxml. It passes both directions of the
 * data flow to SearchConfController: initObjects shows a GAConf in the tabs, and updateConf writes
 * the tab values back into it.
 */
package brinevan.qsartomocomdsearchsubset.gui.searchsubset;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

import lornevex.configuration.lornevex.geneticalgorithm.GAConf;

import brinevan.qsartomocomdsearchsubset.gui.searchsubset.searchtab.SearchConfController;
import brinevan.qsartomocomdsearchsubset.gui.utils.QsarBrinevanGuiException;

public class TabPaneRootController extends VBox{

    @FXML
    SearchConfController searchConfController;
    @FXML
    ExecutionBarController executionBarController;

    public TabPaneRootController() throws QsarBrinevanGuiException {
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(this.getClass().getResource("/gui/fxml/searchsubset/TabPaneRoot.fxml"));
            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);
            fxmlLoader.load();

        }catch (Exception exception){
            throw new QsarBrinevanGuiException("Error loading root tab panel",exception);
        }
    }

    /**
     * Called when the main scene is built and again after a project is loaded, so the tabs always
     * show the current conf.
     */
    public void initObjects(GAConf conf){
        searchConfController.initObjects(conf);
    }

    /**
     * Puts the values of the search configuration tabs into conf.
     */
    public void updateConf(GAConf conf){
        searchConfController.updateConf(conf);
    }
}
