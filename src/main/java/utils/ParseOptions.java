package utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads option arrays written as flag/value pairs, such as {"-t", "0.1"}.
 */
public class ParseOptions {

    private ParseOptions() {
        throw new IllegalStateException();
    }

    /**
     * Maps each flag to the token that follows it. Tokens are read strictly in pairs, so a value
     * may itself start with '-' (as in "-mo -l/0.5/..."). A last flag with no value maps to "".
     *
     * @param options flag/value tokens.
     * @return the value of each flag, in the order given.
     */
    public static Map<String, String> getOption(String[] options) {
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < options.length; i += 2) {
            values.put(options[i], i + 1 < options.length ? options[i + 1] : "");
        }
        return values;
    }
}
