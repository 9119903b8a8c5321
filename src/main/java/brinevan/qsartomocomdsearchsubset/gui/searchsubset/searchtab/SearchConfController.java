/*
 * Hosts the search, fitness and filter tabs, whose controllers are injected by the FXML loader,
 * and passes every configuration load or save on to all three. initObjects copies a GAConf into
 * the tabs, and updateConf writes the tabs back into a GAConf.
 */
package brinevan.qsartomocomdsearchsubset.gui.searchsubset.searchtab;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

import lornevex.configuration.lornevex.geneticalgorithm.GAConf;

import brinevan.qsartomocomdsearchsubset.gui.utils.QsarBrinevanGuiException;

public class SearchConfController extends VBox {

    @FXML
    SearchTabConfController searchTabConfController;
    @FXML
    FitnessTabConfController fitnessTabConfController;
    @FXML
    FilterTabConfController filterTabConfController;

    public SearchConfController() throws QsarBrinevanGuiException {
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/gui/fxml/searchsubset/searchtab/SearchConf.fxml"));

            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);

            fxmlLoader.load();

        } catch (Exception exception) {
            throw new QsarBrinevanGuiException(exception);
        }
    }

    /**
     * Each tab reads its settings from the first family. With an empty family list, the search tab
     * throws at get(0) before the filter tab's own error handling is reached.
     */
    public void initObjects(GAConf conf) {
        searchTabConfController.initObjects(conf);
        fitnessTabConfController.initObjects(conf);
        filterTabConfController.initObjects(conf);
    }

    /**
     * Puts the values of every tab into conf, the reverse of initObjects.
     */
    public void updateConf(GAConf conf) {
        // The three tabs set different parts of conf, so this order does not change the result.
        searchTabConfController.updateConf(conf);
        fitnessTabConfController.updateConf(conf);
        filterTabConfController.updateConf(conf);
    }

}
