/*
 * Adds an orden bound to the shared matrix-form switches, defaulting to 15 and kept within 0..15
 * by validate.
 */
package lornevex.configuration.descriptors.mas.params;

import exceptions.MDParamException;

import lornevex.configuration.descriptors.params.AMatrixFormParam;

public class MasMatrixFormParam extends AMatrixFormParam {

    public MasMatrixFormParam() {
        super();
        // The base constructor leaves orden null, so it must be set here before getOrdenList can
        // unbox it.
        this.orden = 15;
    }

    public MasMatrixFormParam(boolean ns, boolean ss, boolean mp, int orden) {
        super(ns, ss, mp);
        this.orden = orden;
    }

    @Override
    public void setDefault() {
        super.setDefault();
        this.orden = 15;
    }

    public void setOrden(Integer orden) {
        this.orden = orden;
    }

    @Override
    public void validate() throws MDParamException {

        // The form-flag check runs first, and if it throws, orden is left unchecked.
        super.validate();
        if (orden <= 15 && orden >= 0) {
            return;
        }
        if (orden < 0) {
            // Clamping happens before the throw: -2 becomes 0 and 20 becomes 15, so the value
            // stays in range after a caught exception.
            this.orden = 0;
        } else {
            this.orden = 15;
        }

        throw new MDParamException("Orden option for Matrix form has to be greater or equals to 0 and less and equal to 15");
    }

}
