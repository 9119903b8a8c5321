/*
 * Runs the application's entry point with no arguments and checks what it leaves behind: a
 * best-subset CSV at salida/salida.csv_best1.csv with activity first, then a column ending in
 * _MAS, 23 lines in all, and 10 on the first line of the iterations file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class AppTest {

    @Test
    void batchSearchWritesTheBestSubsetOfTheExampleInput() throws Exception {
        Path best = Path.of("salida/salida.csv_best1.csv");
        // Deleting the file first makes the later read fail unless this very run wrote it again.
        Files.deleteIfExists(best);

        App.main(new String[0]);

        List<String> rows = Files.readAllLines(best);
        String[] header = rows.get(0).split(",");
        assertEquals("activity", header[0]);
        assertTrue(header.length > 1 && header[1].endsWith("_MAS"), rows.get(0));
        assertEquals(23, rows.size());
        assertEquals("10", Files.readAllLines(Path.of("iterations")).get(0));
    }
}
