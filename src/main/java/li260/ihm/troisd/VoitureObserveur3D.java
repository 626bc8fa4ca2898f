package li260.ihm.troisd;

import li260.voiture.Voiture;

/**
 * The car drawn by VoitureObserveur3DOld, with the heading that IHM3D's camera follows.
 */
public class VoitureObserveur3D extends VoitureObserveur3DOld {

	public VoitureObserveur3D(Voiture voiture) {
		super(voiture);
	}

	public float getDX() {
		return (float) voiture.getDirection().getX();
	}

	public float getDY() {
		return (float) voiture.getDirection().getY();
	}
}
