package li260.ihm.ihmSWING;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JPanel;

import li260.ihm.events.UpdateEventListener;
import li260.ihm.obs.Observeur;

/**
 * Paints its observers in the order they were added, and again after each simulation step.
 */
public class IHMSwing extends JPanel implements UpdateEventListener {

	private static final long serialVersionUID = 1L;
	private ArrayList<Observeur> observeurs = new ArrayList<Observeur>();

	public IHMSwing() {
		setPreferredSize(new Dimension(800, 600));
	}

	public void add(Observeur o) {
		observeurs.add(o);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		for (Observeur o : observeurs)
			o.print(g);
	}

	@Override
	public void manageUpdate() {
		repaint();
	}
}
