package lornevex.filters;

import exceptions.FilterException;

import java.util.Map;

import lornevex.configuration.filters.FilterConfig;
import lornevex.configuration.filters.ImputationMissingValuesType;
import lornevex.configuration.filters.ImputationReplaceValue;

import utils.ParseOptions;

/**
 * Gives the filter of a {@link FilterConfig}. A threshold is the option "-t"; the NAN filter reads
 * "-t DELETE" or "-t IMPUTATION -v ZERO|MEAN|MEDIAN".
 */
public class MDFilterFactory {

    /**
     * Don't permit construct.
     */
    private MDFilterFactory() {
        throw new IllegalStateException();
    }

    /**
     * @param conf Filter type and options
     * @return A new filter
     * @throws FilterException When the options do not fit the type
     */
    public static AMDFilter getFilter(FilterConfig conf) throws FilterException {
        Map<String, String> opts = ParseOptions.getOption(conf.getOptions());
        try {
            switch (conf.getType()) {
                case NAN:
                    ImputationMissingValuesType type = ImputationMissingValuesType.valueOf(opts.get("-t"));
                    return new NanFilter(type, type == ImputationMissingValuesType.DELETE ? null : ImputationReplaceValue.valueOf(opts.get("-v")));
                case SE:
                    return new ShannonEntropyFilter(Double.parseDouble(opts.get("-t")));
                case R2:
                    return new R2Filter(Double.parseDouble(opts.get("-t")));
                case CORR:
                    return new CorrelationFilter(Double.parseDouble(opts.get("-t")));
                default:
                    return new KurtosisFilter(Double.parseDouble(opts.get("-t")));
            }
        } catch (NullPointerException | IllegalArgumentException e) {
            throw new FilterException(String.format("Wrong filter options %s", conf), e);
        }
    }
}
