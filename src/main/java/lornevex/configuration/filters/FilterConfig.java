package lornevex.configuration.filters;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A filter and its options, as flag/value pairs (a threshold t is "-t t").
 *
 */
public class FilterConfig implements Serializable {

	/** Filter type */
	private final FilterType type;

	/** Filter options */
	private final String[] options;

	/**
	 * @param type filter type.
	 * @param options filter options.
	 */
	public FilterConfig(FilterType type, String[] options) {
		this.type = type;
		this.options = options;
	}

	public FilterType getType() {
		return type;
	}

	public String[] getOptions() {
		return options;
	}

	@Override
	public String toString() {
		return "{" + "type=" + type + ", options=" + Arrays.toString(options) + '}';
	}
}
