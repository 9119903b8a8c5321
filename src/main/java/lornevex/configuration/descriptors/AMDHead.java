package lornevex.configuration.descriptors;

import exceptions.MDParamException;

import java.io.Serializable;
import java.util.Map;

/**
 * A molecular descriptor heading: the universe of descriptors of one family and the one heading
 * last drawn or read.
 */
public abstract class AMDHead implements Serializable {

    /**
     * @return the descriptor family.
     */
    public abstract MDType getType();

    /**
     * @return the algebraic form letter of the family.
     */
    public abstract String getAlgForm();

    /**
     * @param param parameter name.
     * @return every value the parameter may take.
     * @throws MDParamException if the name is unknown.
     */
    public abstract String[] getValues4Param(String param) throws MDParamException;

    /**
     * @return the value of each parameter of the current heading.
     */
    public abstract Map<String, String> parseHead2Map();

    /**
     * @param head value of each parameter.
     * @return the heading built from the values.
     * @throws MDParamException if a value is not allowed.
     */
    public abstract String parseMap2Head(Map<String, String> head) throws MDParamException;

    /**
     * @param cad heading to read.
     * @throws MDParamException if the heading cannot be read.
     */
    public abstract void setFromString(String cad) throws MDParamException;

    /**
     * @param param parameter name.
     * @param value new value.
     * @return false when the value clashes with another parameter.
     * @throws MDParamException if the name is unknown.
     */
    public abstract boolean setParamValue(String param, String value) throws MDParamException;

    /**
     * @return a new random heading, which becomes the current one.
     */
    public abstract String randomHeading();

    /**
     * @return the number of descriptors the configuration can give.
     */
    public abstract long getSetDim();

    /**
     * @return the configuration as printed on the command line.
     */
    public abstract String string4Print();

    /**
     * @return one property drawn for the algebraic form.
     */
    protected abstract String getPropFromAlgForm();

    /**
     * @return every property of the algebraic form.
     */
    protected abstract String[] getAllPropFromAlgForm();
}
