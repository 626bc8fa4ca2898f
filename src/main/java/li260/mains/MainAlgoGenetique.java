/*
 * Tunes the numeric parameters of a radar-driven driving strategy with a genetic algorithm on one
 * track file. A generator builds genomes of doubles, and mutation, crossover and fitness operators
 * are handed to the algorithm. Fitness is computed against the loaded circuit using the same
 * generator. After the run, the best genome's fitness is printed, followed by its genes on one
 * comma-separated line.
 */
package li260.mains;

import li260.circuit.Circuit;
import li260.circuit.factory.CircuitFactoryFromFile;
import li260.optimisation.Genome;
import li260.optimisation.algo.GeneticAlgorithm;
import li260.optimisation.operators.CrossingOperator;
import li260.optimisation.operators.FitnessOperator;
import li260.optimisation.operators.MutationOperator;
import li260.optimisation.operators.implementation.CrossingOperatorImpl;
import li260.optimisation.operators.implementation.FitnessOperatorImpl;
import li260.optimisation.operators.implementation.MutationOperatorImplDouble;
import li260.strategy.StrategyRadar;
import li260.strategy.generator.StrategyGenerator;
import li260.strategy.generator.StrategyGeneratorBasicRadarParameter;

public class MainAlgoGenetique {
	public static void main(String[] args) {
		String filename = "track/3_safe.trk";
		Circuit c = CircuitFactoryFromFile.build(filename);
		StrategyGenerator<Double> strGen = new StrategyGeneratorBasicRadarParameter();
		int populationSize = 200;
		double rate = 0.1;
		// The rate of 0.1 is passed together with the radar strategy's default sigma values from
		// StrategyRadar.defaultparamSig().
		MutationOperator<Double> muteOp = new MutationOperatorImplDouble(rate, StrategyRadar.defaultparamSig());
		CrossingOperator<Double> crossOp = new CrossingOperatorImpl<Double>();
		FitnessOperator<Double> fitnessOp = new FitnessOperatorImpl<Double>(c, strGen);
		
		GeneticAlgorithm<Double> ga = new GeneticAlgorithm<Double>(populationSize, strGen, muteOp, crossOp, fitnessOp);
		
		Genome<Double> res = ga.optimize(10);
		System.out.println("Best : "+res.getFitness());
		// A trailing comma follows every gene, including the last one.
		for(int i = 0 ; i<res.size() ; i++)
			System.out.print(res.get(i) + ", ");
		System.out.println();
	}
	
}
