/*
 * Records a car's path as truncated positions and redraws the whole trail as small yellow squares
 * on each paint.
 */
package li260.ihm.obs;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

import li260.geometry.Vecteur;
import li260.voiture.Voiture;

public class TrajectoireObserveur implements Observeur {
	
	private Voiture voiture;
	private Vecteur oPos;
	ArrayList<Vecteur> traj;

	public TrajectoireObserveur(Voiture voiture) {
		this.voiture=voiture;
		this.oPos = voiture.getPosition().cloneInvInt();
		this.traj = new ArrayList<Vecteur>();
	}

	public void print(Graphics g) {
		// The check is crosswise because the stored point has swapped axes. A point is added only
		// when the truncated position changes, so a car standing still adds nothing, and the
		// starting spot is never stored.
		if((int) this.voiture.getPosition().getX()!=oPos.getY() || (int)this.voiture.getPosition().getY()!=oPos.getX()){
			this.oPos = this.voiture.getPosition().cloneInvInt();
			this.traj.add(oPos);
		}
		g.setColor(Color.yellow);
		for(Vecteur v : this.traj){
			g.drawRect((int)v.getX(), (int)v.getY(), 2, 2);
		}
		
	}

	@Override
	public void printGL() {
		
	}

}
