package lornevex.evaluation.attributeevaluation;

import data.BrinevanInstances;

import exceptions.FuzzyException;
import exceptions.MDEvaluationException;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.IntStream;

import lornevex.configuration.evaluation.fuzzylogic.FuzzyIntegralType;
import lornevex.configuration.evaluation.fuzzylogic.FuzzyMeasureType;

import utils.ParseOptions;

/**
 * MD quality as the discrete Choquet integral, over a Q-measure, of four criteria: ReliefF,
 * relative entropy, Shannon entropy and correlation, each min-max scaled over the MDs (the
 * attributes other than the class; a criterion equal for all MDs scales to 0). Options:
 * {@code -m Q -i CHOQUET -mo -l/λ/-d/[g1;g2;g3;g4]}, the densities of the four criteria in that
 * order, separated by ';' or ','.
 */
public class ChoquetMDEvaluation extends AMDEvaluationFunction {

    private final QMeasure measure;

    private double[] values;

    /**
     * @param options Choquet options, as flag/value tokens (or one string of them).
     * @throws FuzzyException when the options are malformed or out of range.
     */
    public ChoquetMDEvaluation(String[] options) throws FuzzyException {
        try {
            Map<String, String> opts = ParseOptions.getOption(String.join(" ", options).trim().split("\\s+"));
            FuzzyMeasureType.getEnum(opts.get("-m"));
            FuzzyIntegralType.valueOf(opts.get("-i"));
            Map<String, String> mo = ParseOptions.getOption(opts.get("-mo").split("/"));
            String d = mo.get("-d");
            if (!d.startsWith("[") || !d.endsWith("]"))
                throw new FuzzyException("Choquet densities must be in brackets: " + d);
            String[] g = d.substring(1, d.length() - 1).split("[,;]", -1);
            if (g.length != 4)
                throw new FuzzyException("Choquet needs four densities: " + d);
            measure = new QMeasure(Double.parseDouble(mo.get("-l")), Arrays.stream(g).mapToDouble(Double::parseDouble).toArray());
        } catch (NullPointerException | IllegalArgumentException | IllegalStateException ex) {
            throw new FuzzyException("Malformed Choquet options: " + Arrays.toString(options), ex);
        }
    }

    /**
     * Discrete Choquet integral of values (one per criterion, in [0, 1]) with respect to mu:
     * Σ (h_(i) − h_(i−1)) μ({criteria with value ≥ h_(i)}), values taken in ascending order.
     *
     * @param values value of each criterion.
     * @param mu fuzzy measure over the criteria.
     * @return the integral.
     */
    public static double integral(double[] values, QMeasure mu) {
        int[] order = IntStream.range(0, values.length).boxed()
                .sorted(Comparator.comparingDouble(i -> values[i])).mapToInt(i -> i).toArray();
        double sum = 0;
        double previous = 0;
        for (int k = 0; k < order.length; k++) {
            sum += (values[order[k]] - previous) * mu.measure(Arrays.copyOfRange(order, k, order.length));
            previous = values[order[k]];
        }
        return sum;
    }

    @Override
    public void buildEvaluator(BrinevanInstances data) throws MDEvaluationException {
        super.buildEvaluator(data);
        AMDEvaluationFunction[] criteria = {new ReliefFMDEvaluation(), new RelativeEntropyMDEvaluation(),
            new ShannonEntropyMDEvaluation(), new CorrelationMDEvaluation()};
        int n = data.numAttributes();
        int cls = data.classIndex();
        double[][] scaled = new double[n][criteria.length];
        for (int c = 0; c < criteria.length; c++) {
            criteria[c].buildEvaluator(data);
            double[] v = new double[n];
            double min = Double.POSITIVE_INFINITY;
            double max = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < n; i++) {
                if (i != cls) {
                    v[i] = criteria[c].evaluate(i);
                    min = Math.min(min, v[i]);
                    max = Math.max(max, v[i]);
                }
            }
            for (int i = 0; i < n; i++)
                scaled[i][c] = i != cls && max > min ? (v[i] - min) / (max - min) : 0;
        }
        values = new double[n];
        for (int i = 0; i < n; i++)
            values[i] = i == cls ? 0 : integral(scaled[i], measure);
    }

    @Override
    public double evaluate(int attIndex) throws MDEvaluationException {
        checkIndex(attIndex);
        return values[attIndex];
    }
}
