/*
 * Tree table of finished searches, loaded from TableSubsets.fxml. Each row is an ExecutionInfo
 * whose path, descriptor count and evaluation fill the three columns. The table shows no rows of
 * its own: it displays whatever root item setListTree gives it, so rows appear when the owner adds
 * children to that item.
 */
package brinevan.qsartomocomdsearchsubset.gui.searchsubset;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;
import javafx.scene.control.cell.TreeItemPropertyValueFactory;
import javafx.scene.layout.AnchorPane;

import brinevan.qsartomocomdsearchsubset.gui.utils.ExecutionInfo;
import brinevan.qsartomocomdsearchsubset.gui.utils.QsarBrinevanGuiException;

public class TableSubsetsController extends AnchorPane {

    @FXML
    private TreeTableView<ExecutionInfo> treeTableExecution;

    @FXML
    private TreeTableColumn<ExecutionInfo,String> nameTreeColumn;

    @FXML
    private TreeTableColumn<ExecutionInfo,Integer> numDescTreeColumn;

    @FXML
    private TreeTableColumn<ExecutionInfo,Double> evaTreeColumn;

    @FXML
    private ContextMenu tableCM;

    @FXML
    private MenuItem seGraphItem;

    @FXML
    private MenuItem builModelContextItem;

    public TableSubsetsController() throws QsarBrinevanGuiException {

        try {
            FXMLLoader fxmlLoader = new FXMLLoader(this.getClass().getResource("/gui/fxml/searchsubset/TableSubsets.fxml"));
            fxmlLoader.setRoot(this);
            fxmlLoader.setController(this);
            fxmlLoader.load();

            // TreeItemPropertyValueFactory looks up the named property on each row's ExecutionInfo
            // by name. Renaming "path", "numDesc" or "eva" there leaves the matching column blank,
            // with no error.
            this.nameTreeColumn.setCellValueFactory(new TreeItemPropertyValueFactory<>("path"));
            this.numDescTreeColumn.setCellValueFactory(new TreeItemPropertyValueFactory<>("numDesc"));
            this.evaTreeColumn.setCellValueFactory(new TreeItemPropertyValueFactory<>("eva"));

            // With the constrained policy, the columns share the table's width instead of
            // scrolling horizontally.
            treeTableExecution.setColumnResizePolicy(TreeTableView.CONSTRAINED_RESIZE_POLICY);
            // An empty label replaces the default placeholder text, so an empty table shows
            // nothing.
            treeTableExecution.setPlaceholder(new Label(""));
            // Several rows can be selected at once.
            treeTableExecution.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);


        }catch (Exception ex){
            throw new QsarBrinevanGuiException("Error loading information table",ex);
        }
    }

    @FXML
    private void seGraphShowAction(ActionEvent event) {
    }

    @FXML
    private void builModelAction(ActionEvent event) {
    }

    public void setListTree(TreeItem<ExecutionInfo> listTree){
        // MainSceneController passes its "Results" item here, so each child it adds later becomes
        // a row under that root.
        treeTableExecution.setRoot(listTree);
    }
}
