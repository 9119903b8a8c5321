package lornevex.configuration.descriptors.mas;

import lornevex.configuration.descriptors.MDType;
import lornevex.configuration.descriptors.mas.params.MasChiralParam;
import lornevex.configuration.descriptors.mas.params.MasCutoffsParam;
import lornevex.configuration.descriptors.mas.params.MasDiagElemParam;
import lornevex.configuration.descriptors.mas.params.MasMatrixBaseParam;
import lornevex.configuration.descriptors.mas.params.MasMatrixFormParam;
import lornevex.configuration.descriptors.params.GroupsParam;
import lornevex.configuration.descriptors.params.HFilledParam;
import lornevex.configuration.descriptors.params.aggregations.AggregationsParam;
import lornevex.configuration.descriptors.params.properties.PropertiesParam;

/**
 * This class represents all the definitions that should be in the Molecular Descriptor of type LINEAR.
 * The MAS LINEAR descriptors are considered as a descriptors filled with the following information:
 *
 *  <ul>
 *     <li>Inherit from the MAS information</li>
 *     <li>Filter Form (LINEAR): In this case it is always used the LINEAR form</li>
 *     <li>Physiochemical Property: (Physico-Chemical Property): Set of properties used in the MAS descriptors computation</li>
 *     <li>Aggregation operator: Operator type used to aggregate the resulting descriptor vector to a scalar value</li>
 *     <li> Atom-Based (AB): Where the Linear/Quadratic operator should be applied</li>
 *     <li> Chiral (chiral): Whether the local chirality information should be included in the matrix representation</li>
 *     <li> Matrix Form (mtxform): Different types of matrix forms that can be applied </li>
 *     <li> Diagonal: Whether the lone pair or heat bath matrices should be computed. Not applied on Bond-Based (BB) matrix</li>
 *  </ul>
 */
public final class LinearMasHead extends AMasHead {

    /**
     * Indicate the supported type
     */
    private static final MDType TYPE = MDType.MASL;

    /**
     * Algebraic form replicated for every linear descriptor
     */
    private static final String ALGFORMVALUE = "F";

    /**
     * Constructor by default
     */
    public LinearMasHead() {
        // algform is fixed first. randomHeading then fills every heading field, with "F" as the
        // third token.
        super();
        this.algform = ALGFORMVALUE;
        this.randomHeading();
    }

    /**
     * Constructor
     * @param conf The object to copy
     */
    public LinearMasHead(AMasHead conf) {
        // The param holders are shared with conf. The heading is drawn anew rather than taken from
        // conf.
        super(conf);
        this.algform = ALGFORMVALUE;
        this.randomHeading();
    }

    /**
     * Returns the descriptor algebraic form
     * @return Algebraic form
     */
    @Override
    public String getAlgForm(){
        // parseMap2Head accepts only this letter for the algebraic form, and randomHeading writes
        // it into the heading.
        return ALGFORMVALUE;
    }

    /**
     * Constructor
     * @param mBase Contains all the params related to the MAS Matrix Base to be analyzed (Bond-Based (BB) or Atom-Based (AB))
     * @param chiral Contains all the params related to the Chiral parameter in the MAS matrix computation
     * @param mForm Contains all the params related to the MAS matrix form parameter used in the MAS computation
     * @param diag Contains all the params related to the different diagonal values to compute
     * @param groups Contains all the params related to the atom group to make the computation
     * @param cutoff Contains all the params related to the different Cutoff values used in the (Pseudo)3-D computation
     * @param prop Contains all the params related to the selected properties
     * @param agg Contains all the params related to the aggregation parameters
     * @param isSelected Indicate whether the descriptor belongs to the selected subset
     * @param isH Set if hydrogen atoms should be considered
     */
    public LinearMasHead(MasMatrixBaseParam mBase, MasChiralParam chiral, MasMatrixFormParam mForm, MasDiagElemParam diag, MasCutoffsParam cutoff,
                         boolean isSelected, GroupsParam groups, PropertiesParam prop, AggregationsParam agg, HFilledParam isH) {
        // No heading is drawn here, so the heading strings stay null until setFromString,
        // parseMap2Head or randomHeading sets them.
        super(mBase, chiral, mForm, diag, cutoff, isSelected, groups, prop, agg, isH);
    }

    /**
     * Return the information related to the subset type
     * @return Subset type
     */
    @Override
    public MDType getType(){
        return TYPE;
    }

}
