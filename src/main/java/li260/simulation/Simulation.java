package li260.simulation;

import java.util.ArrayList;

import li260.circuit.Circuit;
import li260.circuit.Terrain;
import li260.circuit.ToolsTerrain;
import li260.ihm.events.UpdateEventListener;
import li260.ihm.events.UpdateEventSender;
import li260.strategy.Strategy;
import li260.voiture.Commande;
import li260.voiture.StateVoiture;
import li260.voiture.Voiture;
import li260.voiture.VoitureException;

/**
 * Cette classe simule l'aspect dynamique du jeu : une voiture se déplace sur un circuit
 * Elle est assez passive : elle ne fait que déplacer la voiture à l'aide des commandes qui lui sont envoyées
 * On peut :
 *  - définir une stratégie associée à la voiture
 *  - demander à simuler une seule frame ou plusieurs
 */
public class Simulation implements UpdateEventSender,Runnable
{
	private ArrayList<UpdateEventListener> listeners ; // contient tous les listeners qui écoutent la simulation
	
	/**
	 * Iteration cap checked in updateState; the default leaves runs unbounded.
	 */
	private int nmax = Integer.MAX_VALUE;
	/**
	 * Le circuit
	 */
	private Circuit track ;
	/**
	 * La voiture
	 */
	private Voiture voiture ;

	/**
	 * La stratégie associée à la voiture
	 */
	private Strategy strategy ;

	/**
	 * Tableau gardant en mémoire les positions précédentes
	 */
	private ArrayList<StateVoiture> recordState = new ArrayList<StateVoiture>() ;

	/**
	 * Tableau gardant en mémoire les commandes déjà envoyées
	 */
	private ArrayList<Commande> record ;

	/**
	 * Compteur du nombre d'itérations
	 */
	private int iteration ;

	/**
	 * Temps d'attente entre deux simulation d'une nouvelle commande
	 */
	private int sleepingTime ;


	private EtatSimulation state ;

	// Constructeur
	public Simulation(Circuit track, Voiture voiture, Strategy strategy)
	{
		this.track = track ;
		this.voiture = voiture ;
		this.strategy = strategy ;
		this.record = new ArrayList<Commande>() ;
		this.listeners = new ArrayList<UpdateEventListener>() ;
		this.iteration = 0 ;
		this.sleepingTime = 0 ;
		this.state = EtatSimulation.Run ;
	}
	public ArrayList<StateVoiture> getRecordState (){
		return recordState ;
	}

	public void setNMax(int n) {
		nmax = n;
	}

	public void setSleepingTime(int s)
	{
		sleepingTime = s ;
	}

	/**
	 * Fonction principale : permet d'effectuer une simulation entière
	 * @throws VoitureException
	 */
	public void play() throws VoitureException
	{
		// Only the counter is reset; once state has left Run, a new call plays no step.
		iteration = 0;
		while(isPlaying()) // On tourne tant que la simulation se déroule
		{
			playOneShot();
			++iteration;
			// A sleepingTime of zero or less runs steps back to back.
			if(sleepingTime>0)
			{
				try {
					Thread.sleep(sleepingTime);
				} catch (InterruptedException e) {
					// An interrupted sleep is printed and the loop goes on.
					e.printStackTrace();
				}
			}
		}
		System.out.println("Course finie en "+iteration+" iterations (" + state + ")");
	}

	public int getIteration()
	{
		return iteration ;
	}

	public ArrayList<Commande> getRecord()
	{
		return record ;
	}

	/**
	 * Renvoie vrai tant que on est dans le champ, et qu'on a pas la ligne d'arrivée dans le bon sens
	 * @return
	 */
	public boolean isPlaying()
	{
		if (state == EtatSimulation.Run) return true ;
		else return false ;
	}

	/**
	 * Fonction effectuant une seule itération
	 * @throws VoitureException
	 */
	public void playOneShot() throws VoitureException
	{
		Commande c = strategy.getCommande();
		// A strategy that has run out of commands (or points) returns null: the car did not finish.
		if (c == null) {
			state = EtatSimulation.Echec ;
			return ;
		}
		// A copy is stored before driving, so later changes to c do not alter the record.
		record.add(c.cloneAsCommande()) ;
		voiture.drive(c);
		// The state is updated before the snapshot and the listeners, so both see this step's
		// outcome.
		state = updateState() ;
		recordState.add(new StateVoiture(voiture));
		update() ;
	}

	private EtatSimulation updateState()
	{
		// Order matters: leaving the track fails first, then the end line, then the iteration cap.
		Terrain t = track.getTerrain(voiture.getPosition());
		if (!ToolsTerrain.isRunnable(t)) return EtatSimulation.Echec ;  //la voiture n'est pas sur le bon terrain
		if (t == Terrain.EndLine)
		{
			// A positive scalar product means the car crosses the line in the arrival direction.
			if (voiture.getDirection().scal(track.getDirectionArrivee()) > 0) return EtatSimulation.Succes ;
			else return EtatSimulation.Echec ; //la voiture est à l'arrivé dans le mauvais sens
		}
			//Test si le nombre max d'itération est déjà passé, si ce est le cas on peut arrêter la simulation
			if(iteration > nmax)  return EtatSimulation.Echec;
		// The check sees the count before this step: with nmax 10, the twelfth step is the first
		// that can fail.
		return EtatSimulation.Run ; //tout va bien la course continue
	}

	//Ajout le listener listener à la liste des listener déjà existante
	@Override
	public void add(UpdateEventListener listener)
	{
		this.listeners.add(listener);
	}
	//Permmet de faire une update sur tous les listeners présents dans la liste de la classe courrante
	@Override
	public void update()
	{
		// Called once per step from the thread running play.
		for (UpdateEventListener listener : listeners)
			listener.manageUpdate();
	}

	//Lance la simulation entière (utilisé lorsque la simulation tourne dans un thread)
	@Override
	public void run()
	{
		try {
			// Entry point when the simulation runs in its own thread; an exception is printed and
			// ends the run.
			play() ;
		} catch (VoitureException e) {
			e.printStackTrace() ;
		}
	}

	public EtatSimulation getState() {
		return state ;
	}
}
