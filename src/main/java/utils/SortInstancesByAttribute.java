package utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Orders attribute positions by the value each one holds.
 */
public class SortInstancesByAttribute {

    private SortInstancesByAttribute() {
        throw new IllegalStateException();
    }

    /**
     * Returns the positions of values ordered by value; ties keep their position order.
     *
     * @param values one value per position.
     * @param descending true to put the highest value first.
     * @return mutable list of positions.
     */
    public static List<Integer> sortAndGetPos(double[] values, boolean descending) {
        Comparator<Integer> byValue = (a, b) -> Double.compare(values[a], values[b]);
        return IntStream.range(0, values.length).boxed()
                .sorted(descending ? byValue.reversed() : byValue)
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
