package brinevan.qsartomocomdsearchsubset.gui.utils;

/**
 * One row of the results table: the output prefix, the descriptors of the best subset and its
 * fitness. The getters are read by the table columns.
 */
public class ExecutionInfo {

    private final String path;
    private final String numDesc;
    private final String eva;

    public ExecutionInfo(String path, String numDesc, String eva) {
        this.path = path;
        this.numDesc = numDesc;
        this.eva = eva;
    }

    public String getPath() {
        return path;
    }

    public String getNumDesc() {
        return numDesc;
    }

    public String getEva() {
        return eva;
    }
}
