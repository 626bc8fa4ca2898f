/*
 * Steers toward the radar's best beam and picks acceleration from distances and turn clamping,
 * driven by an eight-entry parameter array whose defaults, spreads and bounds the static methods
 * supply.
 */
package li260.strategy;

import li260.algo.Radar;
import li260.algo.RadarClassique;
import li260.circuit.Circuit;
import li260.voiture.Commande;
import li260.voiture.Voiture;

//implementation de strategy PAR RADAR
public class StrategyRadar implements Strategy {


	// radar à utiliser pour la stratégie
	private Radar radar ;

	// tableau de paramètres déterminant les actions
	private double[] param ;


	private transient Voiture car ;
	private transient Circuit track ;

	public StrategyRadar(Voiture car,Circuit track, Radar radar) {
		this(car,track,radar,StrategyRadar.defaultparam());
	}



	public StrategyRadar(Voiture car,Circuit track, Radar radar, double[] param) {
		this.car= car ;
		this.track=track ;
		this.radar=radar;
		this.param=param ; 

	}

	public static double[] defaultparam (){
		return new double[] {60,-1,5,-0.5,10,-1,0.2,0.1} ;


	}
	public static double[] defaultparamSig (){
		return new double[] {5,0.5,3,0.5,3,0.5,0.2,0.2} ;


	}

	public static double[] paramMin () {
		return  new double[] {0,-1,1,-1,1,-1,0.1,0.1} ;
	}
	public static double[] paramMax () {
		return  new double[] {100,1,10,1,10,1,0.6,0.6} ;

	}


	@Override
	public Commande getCommande() {

		double acc = 1 ;

		radar.scores();

		// Beam angle divided by braquage gives the wanted turn; turnAbs clamps its size to the
		// car's max turn, and the sign is reapplied at return.
		double com = radar.thetas()[radar.getBestIndex()] / car.getBraquage() ;
		double turnAbs = Math.min(Math.abs(com),car.getMaxTurn());

		// Checks run in order: distance straight ahead under param[0] (60) or along the best beam
		// under 1.5 times that (90) brakes with param[1]; otherwise a wanted turn over param[2]
		// times the clamped one gives param[3].
		if (RadarClassique.distInPixels(0 , car, track)<param[0]) {
			acc= param[1] ;
		}

		else if (RadarClassique.distInPixels(radar.thetas()[radar.getBestIndex()],car,track)<param[0]*1.5) {
			acc=param[1] ;

		}

		else if (param[2]*turnAbs < Math.abs(com)) {
			acc = param[3];
		} else if (param[4]*turnAbs < Math.abs(com)) {
			acc = param[5];
		}

		// The speed checks come last and override, the lower one last: e.g. speed 0.05 passes both
		// and yields 1.
		if (car.getVitesse()<param[6]) {
			acc = 0.5 ;
		}

		if (car.getVitesse()< param[7] ) {
			acc = 1 ;
		}

		return new Commande(acc,turnAbs * Math.signum(com)) ;
	}

	public void init(Voiture v, Circuit c)
	{
		car = v;
		track = c;
		// The radar is rebound too.
		radar.init(v, c) ;
	}

}
