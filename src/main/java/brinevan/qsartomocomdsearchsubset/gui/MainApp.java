package brinevan.qsartomocomdsearchsubset.gui;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Starts the window: a MainSceneController in a stage.
 */
public class MainApp extends Application {

    @Override
    public void start(Stage stage) {
        stage.setTitle("QSAR search subset");
        stage.setScene(new Scene(new MainSceneController()));
        stage.show();
    }

    /**
     * Launches the window.
     *
     * @param args JavaFX arguments.
     */
    public static void main(String[] args) {
        launch(args);
    }
}
