/*
 * Produces Double genomes for StrategyRadar. build draws each parameter from a Gaussian around its
 * default, and proto copies the defaults unchanged. generate clamps a genome into StrategyRadar's
 * min/max ranges and wraps it with a RadarDijkstra over the fixed angles. All three methods index
 * StrategyRadar's parameter arrays by the same position.
 */
package li260.strategy.generator;

import java.util.Random;

import li260.algo.RadarDijkstra;
import li260.circuit.Circuit;
import li260.optimisation.Genome;
import li260.strategy.Strategy;
import li260.strategy.StrategyRadar;
import li260.voiture.Voiture;

public class StrategyGeneratorBasicRadarParameter implements StrategyGenerator<Double> {

    

    /**
     * Eleven ray angles in radians, symmetric from -π/2 to π/2, given to each RadarDijkstra that
     * generate builds.
     */
    public static double angles[]= {
    		-Math.PI/2,//-90°
    		-Math.PI/3,//-60°
    		-Math.PI/6,//-30°
    		-Math.PI/12,
    		-Math.PI/24,//-7,5°
    		0,
    		Math.PI/24,//7,5°
    		Math.PI/12,
    		Math.PI/6,//30°
    		Math.PI/3,//60°
    		Math.PI/2//90°
    };


    /**
     * Index of the zero angle in angles; it must follow any edit to that table.
     */
    public static int index0=5;
    
    /**
     * Shared unseeded generator, so build gives different genomes on each run.
     */
    public static Random r = new Random();

    /*
     * Transforme un genotype en strategie : chaque parametre du genotype est borne
     * par StrategyRadar.paramMin() et paramMax() avant de construire la strategie.
     */


    @Override
    public Strategy generate(Genome<Double> g, Voiture v, Circuit c) {
        // Precondition: the genome is no longer than StrategyRadar's bound arrays, which are
        // indexed by the same i.
        double[] param = new double[g.size()];

        for (int i = 0; i < g.size(); i++) {
            param[i] = g.get(i);
            // Upper bound first, then lower: with bounds [0,1], 1.4 becomes 1 and -0.2 becomes 0.
            param[i] = Math.min(param[i], StrategyRadar.paramMax()[i]);
            param[i] = Math.max(param[i], StrategyRadar.paramMin()[i]);
        }
        return new StrategyRadar(v, c, new RadarDijkstra(angles, v, c), param);
    }

    @Override
    public Genome<Double> build() {

        Genome<Double> gen = new Genome<Double>();
        for (int i = 0; i < StrategyRadar.defaultparam().length; i++) {
            // The default is the mean and defaultparamSig the standard deviation; default 0.5,
            // sigma 0.1 and a draw of 1.2 give 0.62 before clamping.
            double d = r.nextGaussian() * StrategyRadar.defaultparamSig()[i] + StrategyRadar.defaultparam()[i];
            d = Math.min(d, StrategyRadar.paramMax()[i]);
            d = Math.max(d, StrategyRadar.paramMin()[i]);

            gen.add(d);


        }
        return gen;

    }

    @Override
    public Genome<Double> proto() {
        Genome<Double> gen = new Genome<Double>();
        for (double d : StrategyRadar.defaultparam()) {
            gen.add(d);
        }
        return gen;
    }
    
    

}
