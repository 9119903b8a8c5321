/*
 * Checks configuration pieces without running a search. A default GAConf must print the same
 * before and after a Java serialisation round trip, and MAS heading strings must read back through
 * a fresh head of the same family. ParseOptions must pair flags with values, and parameter
 * validators must change the faulty setting and throw MDParamException.
 */
package lornevex.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exceptions.MDParamException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;

import lornevex.configuration.descriptors.mas.AMasHead;
import lornevex.configuration.descriptors.mas.BilinealMasHead;
import lornevex.configuration.descriptors.mas.LinearMasHead;
import lornevex.configuration.descriptors.mas.QuadraticMasHead;
import lornevex.configuration.descriptors.mas.params.MasMatrixFormParam;
import lornevex.configuration.descriptors.params.GroupsParam;
import lornevex.configuration.descriptors.params.aggregations.AggregationsParam;
import lornevex.configuration.descriptors.params.aggregations.ClassAggParam;
import lornevex.configuration.descriptors.params.aggregations.MeansAggParam;
import lornevex.configuration.descriptors.params.aggregations.NormsAggParam;
import lornevex.configuration.descriptors.params.aggregations.StatisticsAggParam;
import lornevex.configuration.lornevex.geneticalgorithm.GAConf;

import org.junit.jupiter.api.Test;

import utils.ParseOptions;

class ConfigurationTest {

    @Test
    void projectSurvivesSerialisationAndPrintsItsParts() throws Exception {
        GAConf conf = new GAConf();
        // The printed text serves both as the check on which families and settings appear and as
        // the reference for the deserialised copy.
        String printed = conf.toString();
        assertTrue(printed.contains("Family MASL") && printed.contains("Family MASB") && printed.contains("Family MASQ"), printed);
        assertTrue(printed.contains("molecular descriptors)") && printed.contains("type=NAN") && printed.contains("TOURNAMENT"), printed);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(conf);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // Equal toString output is the measure of the round trip, so fields left out of the
            // text are not compared.
            assertEquals(printed, in.readObject().toString());
        }
    }

    @Test
    void headingsOfEachFamilyReadBackAsWritten() throws MDParamException {
        for (AMasHead head : List.of(new LinearMasHead(), new BilinealMasHead(), new QuadraticMasHead())) {
            // Fifty random headings for each family widen the range of settings tried.
            for (int i = 0; i < 50; i++) {
                String heading = head.randomHeading();
                // The reader is built from the same head through its family's copy constructor,
                // then overwritten by parsing the heading.
                AMasHead reader = head instanceof LinearMasHead ? new LinearMasHead(head)
                        : head instanceof BilinealMasHead ? new BilinealMasHead(head) : new QuadraticMasHead(head);
                reader.setFromString(heading);
                assertEquals(heading, reader.toString());
            }
        }
        // a head built from its holders alone gets its heading, algebraic form included, from the string
        LinearMasHead h = new LinearMasHead();
        AMasHead bare = new LinearMasHead(h.getmBaseParam(), h.getChiralParam(), h.getmFormParam(), h.getDiagsParam(),
                h.getCutoffParam(), false, h.getGroups(), h.getProp(), h.getAgg(), h.getIsH());
        bare.setFromString(h.toString());
        assertEquals(h, bare);
    }

    @Test
    void optionsAreReadInPairsEvenWhenAValueStartsWithADash() {
        // Read as the pairs (-m, Q), (-i, CHOQUET) and (-mo, -l/...), the third value is kept as a
        // value even though it starts with a dash.
        Map<String, String> opts = ParseOptions.getOption(new String[]{"-m", "Q", "-i", "CHOQUET", "-mo", "-l/0.5/-d/[0.75;0.75;0.5;0.3]"});
        assertEquals("Q", opts.get("-m"));
        assertEquals("-l/0.5/-d/[0.75;0.75;0.5;0.3]", opts.get("-mo"));
        // Of three tokens, -s takes in.sdf and the trailing -d gets an empty value.
        assertEquals("", ParseOptions.getOption(new String[]{"-s", "in.sdf", "-d"}).get("-d"));
    }

    @Test
    void wrongSettingsAreRepairedBeforeTheyAreRefused() {
        // With all eight groups off, validate throws, but first turns on the group read by isT.
        GroupsParam groups = new GroupsParam(false, false, false, false, false, false, false, false);
        assertThrows(MDParamException.class, groups::validate);
        assertTrue(groups.isT());

        AggregationsParam agg = new AggregationsParam(new NormsAggParam(), new MeansAggParam(), new StatisticsAggParam(),
                new ClassAggParam(false, false, false, false, false, false, false, false, false, false));
        assertThrows(MDParamException.class, agg::validate);
        assertEquals(List.of("MIC", "SIC", "TIC"), List.of(agg.getClas().getTics()));

        // An order of 20 is refused by validate, and getOrden gives 15 afterwards.
        MasMatrixFormParam form = new MasMatrixFormParam(true, true, true, 20);
        assertThrows(MDParamException.class, form::validate);
        assertEquals(15, form.getOrden());
    }
}
