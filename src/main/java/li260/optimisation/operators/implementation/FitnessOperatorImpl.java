/*
 * Scores a genome by building a fresh car, turning the genome into a strategy and running a full
 * simulation; results are negated so fewer iterations give a larger value.
 */
package li260.optimisation.operators.implementation;

import li260.circuit.Circuit;
import li260.circuit.ToolsTerrain;
import li260.optimisation.Genome;
import li260.optimisation.operators.FitnessOperator;
import li260.simulation.EtatSimulation;
import li260.simulation.Simulation;
import li260.strategy.Strategy;
import li260.strategy.generator.StrategyGenerator;
import li260.voiture.Voiture;
import li260.voiture.VoitureException;
import li260.voiture.factory.FerrariFactory;

public class FitnessOperatorImpl<Gene> implements FitnessOperator<Gene> {


	private Circuit track ;
	private StrategyGenerator<Gene> strGen ;

	public FitnessOperatorImpl (Circuit track, StrategyGenerator<Gene> strGen) {
		this.strGen=strGen ;
		this.track=track ;
	}

	@Override
	public double fit(Genome<Gene> genome) {

		Voiture v = FerrariFactory.build(track) ;
		Strategy str = strGen.generate(genome , v , track );
		Simulation simu = new Simulation(track, v, str) ;
		// A VoitureException is only printed; the score is still computed from the state the
		// simulation stopped in.
		try {
			simu.play();
		} catch (VoitureException e) {
			e.printStackTrace() ;
		}

		EtatSimulation state = simu.getState() ;
		double score = simu.getIteration() ;

		if (state != EtatSimulation.Succes) {

			// Failures get -9.9999e9 minus the value ToolsTerrain.lookForBestDijkAround gives at
			// the car's last position.
			return -9.9999e9 - ToolsTerrain.lookForBestDijkAround(track, v.getPosition()) ;
		}
		else {
			// Success scores minus the iteration count, e.g. finishing in 120 iterations gives
			// -120.
			return -score ;
		}
	}
}
