/*
 * Strategy tab: builds a radar strategy from the Car and Track tabs each time it is asked, and
 * adds no observers.
 */
package li260.ihm.adv;

import java.util.ArrayList;

import li260.algo.RadarDijkstra;
import li260.circuit.Circuit;
import li260.ihm.obs.Observeur;
import li260.strategy.Strategy;
import li260.strategy.StrategyRadar;
import li260.voiture.Voiture;

public class StrategyPanel extends AbstractPanel {

	private String path2strategies;
	private Strategy s;
	/**
	 * Seven radar angles in radians: straight ahead plus ±60°, ±30° and ±15°.
	 */
	private double[] thetas = {0,-Math.PI/3,-Math.PI/6,-Math.PI/12,Math.PI/3,Math.PI/6,Math.PI/12};
	
	public StrategyPanel(TabPanel parent, String path2strategies) {
		super(parent);
		this.path2strategies = path2strategies;
	}

	public ArrayList<Observeur> getAObserver() {
		return new ArrayList<Observeur>();
	}
	
	public Object getCurrentObject() {
		Voiture car = (Voiture) parent.get("Car").getCurrentObject();
		Circuit track = (Circuit) parent.get("Track").getCurrentObject();
		// A new strategy and radar are built on each call, from whichever car and track the other
		// tabs hold at that moment.
		return new StrategyRadar(car, track, new RadarDijkstra(thetas, car, track));
	}

}
