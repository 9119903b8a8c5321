/*
 * Checks BrinevanInstances.merge on datasets built by rows, each with one named attribute and one
 * IndexedDenseInstance per given real index. Equal index lists merge column-wise and keep their
 * real indexes, while differing ones are refused.
 */
package data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import weka.core.Attribute;

class IndexedDenseInstanceTest {

    static BrinevanInstances rows(String att, int... realIndexes) {
        BrinevanInstances d = new BrinevanInstances("d", new ArrayList<>(List.of(new Attribute(att))), 2);
        // Each row also stores its real index as its only value.
        for (int r : realIndexes)
            d.add(new IndexedDenseInstance(r, 1, new double[]{r}));
        return d;
    }

    @Test
    void mergeKeepsRealIndexesAndRefusesRowsWhoseIndexesDiffer() {
        // The two one-attribute sets give 2 attributes after the merge.
        BrinevanInstances merged = BrinevanInstances.merge(rows("a", 4, 7), rows("b", 4, 7));
        assertEquals(2, merged.numAttributes());
        assertEquals(7, ((IndexedDenseInstance) merged.instance(1)).getRealIndex());

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> BrinevanInstances.merge(rows("a", 4, 7), rows("b", 4, 8)));
        // The message names the first pair that differs, 7 and 8 in the second row.
        assertEquals("Instances index do not match(7!=8)", e.getMessage());
    }
}
