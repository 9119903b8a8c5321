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
 * This class represents all the definitions that should be in the Molecular Descriptor of type BILINEAL.
 * The MAS Bilineal descriptors are considered as a descriptors filled with the following information:
 *
 *  <ul>
 *     <li>Inherit from the MAS information</li>
 *     <li>Bilineal form (BILINEAL): In this case it is always used the Bilineal form</li>
 *     <li>Physiochemical Property: (Physico-Chemical Property): Set of properties used in the MAS descriptors computation</li>
 *     <li>Aggregation operator: Operator type used to aggregate the resulting descriptor vector to a scalar value</li>
 *     <li> Atom-Based (AB): Where the Linear/Quadratic operator should be applied</li>
 *     <li> Chiral (chiral): Whether the local chirality information should be included in the matrix representation</li>
 *     <li> Matrix Form (mtxform): Different types of matrix forms that can be applied </li>
 *     <li> Diagonal: Whether the lone pair or heat bath matrices should be computed. Not applied on Bond-Based (BB) matrix</li>
 *  </ul>
 */
public final class BilinealMasHead extends AMasHead {

    /**
     * Indicate the supported type
     */
    private static final MDType TYPE = MDType.MASB;

    /**
     * Algebraic form replicated for every bilineal descriptor
     */
    private static final String ALGFORMVALUE = "B";


    /**
     * Constructor by default
     */
    public BilinealMasHead() {
        // algform is set before randomHeading. randomHeading then overwrites the heading using
        // this class's pair property draw.
        super();
        this.algform = ALGFORMVALUE;
        randomHeading();
    }

    /**
     * Constructor
     * @param conf The object to copy
     */
    public BilinealMasHead(AMasHead conf) {
        // The param holders are shared with conf, but a new random heading is drawn instead of
        // keeping conf's.
        super(conf);
        this.algform = ALGFORMVALUE;
        randomHeading();
    }

    /**
     * Returns the descriptor algebraic form
     * @return Algebraic form
     */
    @Override
    public String getAlgForm(){
        return ALGFORMVALUE;
    }

    /**
     * Return a single property based on the current algebraic form
     * @return property based on the current algebraic form
     */
    @Override
    protected String getPropFromAlgForm(){
        // At least two distinct property values are required. With only one, this loop never ends.
        // The pair is joined with "-" so setFromString's "_" split keeps it as one token.
        var p1 = getProp().getValues()[rand.nextInt(getProp().getValues().length)];
        var p2 = getProp().getValues()[rand.nextInt(getProp().getValues().length)];
        while (p1.equals(p2))
            p2 = getProp().getValues()[rand.nextInt(getProp().getValues().length)];
        return String.format("%s-%s", p1, p2);
    }

    /**
     * Return all the property based on the current algebraic form
     * @return all the property based on the current algebraic form
     */
    @Override
    protected String[] getAllPropFromAlgForm(){
        // This lists the ordered pairs of distinct properties, n*n - n of them, so both directions
        // count. With three properties a, b, c it gives six: a-b, a-c, b-a, b-c, c-a, c-b. One
        // property gives an empty array.
        var values = new String[prop.getValues().length*prop.getValues().length - prop.getValues().length];
        int cont = 0;
        for (int i = 0; i < prop.getValues().length; i++)  {
            for (int j = 0; j < prop.getValues().length; j++){
                if(i != j) {
                    var p1 = getProp().getValues()[i];
                    var p2 = getProp().getValues()[j];
                    values[cont++] = String.format("%s-%s", p1, p2);
                }
            }
        }
        return values;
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
    public BilinealMasHead(MasMatrixBaseParam mBase, MasChiralParam chiral, MasMatrixFormParam mForm, MasDiagElemParam diag, MasCutoffsParam cutoff,
                           boolean isSelected, GroupsParam groups, PropertiesParam prop, AggregationsParam agg, HFilledParam isH) {
        // No heading is drawn here. The heading strings, including algform, stay null until a
        // parse method or randomHeading sets them.
        super(mBase, chiral, mForm,diag, cutoff, isSelected, groups, prop, agg, isH);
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
