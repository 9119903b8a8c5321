/*
 * Entry point for the command-line search. main passes the arguments to CliApp, and with no
 * arguments it prints a message instead. createConf builds a cooperative GAConf in which every
 * family keeps 100 descriptors and uses NaN and SE filters. It then serialises that config to
 * proj_2D_100MD_coop.qtproj in the working directory and prints it.
 */
package brinevan.qsartomocomdsearchsubset;

import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import lornevex.configuration.filters.FilterConfig;
import lornevex.configuration.filters.FilterType;
import lornevex.configuration.lornevex.geneticalgorithm.GAConf;

public class Main {
    private static final String opt = "-p C:\\Users\\sampleuser\\Doctorado\\Workspace\\Java\\qsar-brinevan-project2.0\\qsar-brinevan-search-subset-gui\\projects\\proj_2D_100MD.qtproj -s C:\\Users\\sampleuser\\Doctorado\\Workspace\\Java\\qsar-brinevan-project2.0\\qsar-brinevan-search-subset-gui\\data\\ace_COR3D_training.sdf -c C:\\Users\\sampleuser\\Doctorado\\Workspace\\Java\\qsar-brinevan-project2.0\\qsar-brinevan-search-subset-gui\\salida.csv -e Activity -d";

    public static void main(String[] args) {
        parseOptions(args);
    }

    private static void createConf() {
        GAConf conf = new GAConf();
        conf.setCoop(true);
        conf.getFamConf().forEach(gaGeneMDPobConfig -> {
            gaGeneMDPobConfig.setNumDesc(100);
            // Removes the filter at index 0 before appending NAN (with "-t DELETE") and SE (with
            // "-t 0.1"), so each family's filter list must start with at least one entry.
            gaGeneMDPobConfig.getFiltersConfig().remove(0);
            gaGeneMDPobConfig.getFiltersConfig().add(new FilterConfig(FilterType.NAN, new String[]{"-t", "DELETE"}));
            gaGeneMDPobConfig.getFiltersConfig().add(new FilterConfig(FilterType.SE, new String[]{"-t", "0.1"}));
        });
        try {
            // The file is written through Java serialisation, which is the same format
            // MainSceneController.loadConf reads back as a project.
            ObjectOutputStream oos = new ObjectOutputStream(Files.newOutputStream(Paths.get("proj_2D_100MD_coop.qtproj")));
            oos.writeObject(conf);
            oos.close();
        } catch (Exception e) {
            // A write failure is only printed, and the config is still echoed to standard output.
            e.printStackTrace();
        }
        System.out.println(conf);
    }


    private static void parseOptions(String[] args) {
        // An empty argument array never reaches CliApp.
        if (args.length == 0)
            System.err.println("Please provide input arguments");
        else {
            CliApp cliApp = new CliApp(args);
            cliApp.execLunchCli();
        }
    }
}
