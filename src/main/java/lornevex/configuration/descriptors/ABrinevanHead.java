package lornevex.configuration.descriptors;

import lornevex.configuration.descriptors.params.GroupsParam;
import lornevex.configuration.descriptors.params.HFilledParam;
import lornevex.configuration.descriptors.params.aggregations.AggregationsParam;
import lornevex.configuration.descriptors.params.properties.PropertiesParam;

/**
 * Parameters shared by the algebraic descriptor families: groups, properties, aggregation and
 * hydrogens.
 */
public abstract class ABrinevanHead extends AMDHead {

    /** Whether the descriptor belongs to the selected subset */
    protected boolean isSelected;

    /** Atom groups */
    protected GroupsParam groups;

    /** Properties */
    protected PropertiesParam prop;

    /** Aggregation operators */
    protected AggregationsParam agg;

    /** Hydrogen atoms */
    protected HFilledParam isH;

    /**
     * Constructor with the default holders.
     */
    protected ABrinevanHead() {
        this(false, new GroupsParam(), new PropertiesParam(), new AggregationsParam(), new HFilledParam());
    }

    /**
     * Constructor sharing the holders of conf.
     * @param conf The object to copy
     */
    protected ABrinevanHead(ABrinevanHead conf) {
        this(conf.isSelected, conf.getGroups(), conf.getProp(), conf.getAgg(), conf.getIsH());
    }

    /**
     * Constructor
     * @param isSelected Indicate whether the descriptor belongs to the selected subset
     * @param groups Contains all the params related to the atom group to make the computation
     * @param prop Contains all the params related to the selected properties
     * @param agg Contains all the params related to the aggregation parameters
     * @param isH Contains all the params related to the hydrogens parameters
     */
    protected ABrinevanHead(boolean isSelected, GroupsParam groups, PropertiesParam prop, AggregationsParam agg, HFilledParam isH) {
        this.isSelected = isSelected;
        this.groups = groups;
        this.prop = prop;
        this.agg = agg;
        this.isH = isH;
    }

    public GroupsParam getGroups() {
        return groups;
    }

    public PropertiesParam getProp() {
        return prop;
    }

    public AggregationsParam getAgg() {
        return agg;
    }

    public HFilledParam getIsH() {
        return isH;
    }
}
