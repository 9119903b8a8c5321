package lornevex.configuration.descriptors;

import exceptions.MDParamException;

import java.io.Serializable;

/**
 * Holder of the allowed values of one heading parameter.
 */
public interface IParamsHead extends Serializable {

    /**
     * @return the values this parameter may take, in heading form.
     */
    String[] getValues();

    /**
     * Restores the default values.
     */
    void setDefault();

    /**
     * Checks the setting, repairing it before throwing when it is invalid.
     *
     * @throws MDParamException when the setting was invalid.
     */
    void validate() throws MDParamException;
}
