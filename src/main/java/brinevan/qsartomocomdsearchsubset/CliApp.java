package brinevan.qsartomocomdsearchsubset;

/** SKELETON: to be written by the command-line area. */
public class CliApp {
    public CliApp(String[] args) {
    }

    public void execLunchCli() {
        throw new UnsupportedOperationException("skeleton");
    }
}
