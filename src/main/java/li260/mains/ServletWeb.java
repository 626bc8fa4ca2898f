/*
 * Replays an uploaded list of commands on an uploaded track and records the outcome. process
 * builds the circuit and a car from the task stream, reads the commands from the other stream, and
 * runs them through a simulation. Before any call, or after a VoitureException, success is false
 * and score is -1. Otherwise score is the iteration count, and success holds when the state is
 * Succes; message stays empty.
 */
package li260.mains;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import li260.circuit.Circuit;
import li260.circuit.factory.CircuitFactoryFromFile;
import li260.simulation.EtatSimulation;
import li260.simulation.Simulation;
import li260.strategy.Strategy;
import li260.strategy.StrategyListeCommande;
import li260.tools.ToolsFile;
import li260.voiture.Commande;
import li260.voiture.Voiture;
import li260.voiture.VoitureException;
import li260.voiture.factory.FerrariFactory;


public class ServletWeb {

	private boolean success = false;
	private double score = -1;
	private String message = "";

	public ServletWeb() {

	}


	/**
	 * f holds the commands and task holds the track. An IOException from reading passes to the
	 * caller, and the fields keep their previous values.
	 */
	public void process(InputStream f, InputStream task) throws IOException {
				CircuitFactoryFromFile cfac = new CircuitFactoryFromFile(task);
				Circuit track = cfac.build();

				Voiture v = FerrariFactory.build(track);


				ArrayList<Commande> listeCom = ToolsFile.loadListeCommande(f);
				System.out.println("commandes read: "+listeCom.size());

				Strategy strategy = new StrategyListeCommande(listeCom);

				Simulation simu = new Simulation(track, v, strategy);

				try {
					simu.play();
				} catch (VoitureException e) {
					this.score = -1;
					this.success = false;
					e.printStackTrace();
					return;
				}


				this.score = simu.getIteration();
				success = simu.getState() == EtatSimulation.Succes;
				System.out.println("End of external simulator process...");

			}



	public boolean isSuccess() {
		return success;
	}

	public double getScore() {
		return score;
	}

	public String getMessage() {
		return message;
	}

}
