package li260.strategy;

import java.util.ArrayList;

import li260.algo.Dijkstra;
import li260.circuit.Circuit;
import li260.circuit.ToolsTerrain;
import li260.geometry.Vecteur;
import li260.voiture.Commande;
import li260.voiture.Voiture;

public class StrategyListePoints implements Strategy
{
	private ArrayList<Vecteur> liste;

	private Voiture voiture;

	private Circuit track;

	private Vecteur courant;
	private int indexCourant;

	private double epsilon;

	private boolean finish;

	public  StrategyListePoints(ArrayList<Vecteur> liste, Voiture voiture, Circuit track, Dijkstra dijk)
	{
		this.epsilon = 0.1;
		this.finish = false;
		this.liste = liste;
		this.voiture = voiture;
		this.track = track;
		// The list must not be empty.
		this.courant = liste.get(0);
		this.indexCourant = 0;
	}

	public void init(Voiture v, Circuit c) {
		this.voiture = v;
		track = c;
	}

	@Override
	public Commande getCommande()
	{

		if(finish) return null ;
		//Utilisation de la formule Actuelle - cible
		Vecteur p = voiture.getPosition();
		Vecteur d = voiture.getDirection();
		Vecteur pA = new Vecteur(p,courant);

		// Steering is the angle to the target scaled by getBraquage, then clamped to getMaxTurn
		// with its sign kept.
		double angle = Vecteur.angle(d,pA)*voiture.getBraquage();
		double turn = angle ;
		if (Math.abs(turn) > voiture.getMaxTurn())turn = Math.signum(angle)*voiture.getMaxTurn();

		double acc = 1;
		if( (Math.abs(angle)- Math.abs(turn)) >0.3 )acc = 0.0;
		else if((Math.abs(angle)- Math.abs(turn)) >0.2 )acc = 0.5;
		// Below speed 0.1 the car always gets full acceleration.
		if(voiture.getVitesse() < 0.1) acc = 1;

		// Runs after the command is built, so a new target only applies from the next call.
		updateCourant();
		return new Commande(acc,turn);
	}

	// Passe au point suivant de la liste tant qu'il est atteignable en ligne droite sur le circuit
	private void updateCourant()
	{
		// Once the last point is reached, finish is set and getCommande returns null from then on.
		if(liste.size() <= indexCourant+1)
		{
			if(voiture.getPosition().sqDist(courant) < 1)
			{
				finish = true ;
				System.out.println("Passage FINISH !!! ");
			}
			return;
		}
		Vecteur p = voiture.getPosition().cloneAsVecteur();
		//Point suivant de la liste
		Vecteur cp1 = liste.get(indexCourant+1);

		Vecteur pA = new Vecteur(p,cp1);

		pA = pA.fact(1/pA.norm());

		// Samples the straight line to the next point; the target stays unchanged at the first
		// sample off the runnable terrain.
		do
		{
			if(ToolsTerrain.isRunnable(track.getTerrain(p)))
			{
				p.autoAdd(pA.fact(epsilon));
			}
			else return;
		}while(p.sqDist(cp1) >= 1) ;
		indexCourant++;

		//Remise à jour du courant
		courant = liste.get(indexCourant);
		// Recurses to skip every further point that can also be reached in a straight line.
		updateCourant();
	}
}
