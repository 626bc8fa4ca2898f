/*
 * Course tab with a Start button. Each click gathers the circuit, car and strategy from the other
 * tabs, wires their observers into a new display window, and runs a new Simulation on its own
 * thread.
 */
package li260.ihm.adv;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;

import li260.circuit.Circuit;
import li260.ihm.ihmSWING.IHMSwing;
import li260.ihm.obs.Observeur;
import li260.simulation.Simulation;
import li260.strategy.Strategy;
import li260.voiture.Voiture;
import li260.voiture.VoitureException;

public class CoursePanel extends AbstractPanel implements ActionListener {

	/**
	 * Holds only the most recent window; earlier ones stay open.
	 */
	private JFrame fen;
	private JButton startbutton = new JButton("Start");
	private Simulation simu;
	
	public CoursePanel(TabPanel parent) {
		super(parent);
		this.setLayout(new BorderLayout());
		Box b = Box.createVerticalBox();
		b.add(startbutton);
		this.add(b, BorderLayout.EAST);
		startbutton.addActionListener(this);
	}

	/**
	 * Every click builds a new car on the current track, reads the track, car and strategy, and
	 * creates a new Simulation, display, window and thread.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		((CarPanel) parent.get("Car")).stateChanged(null);
		// The car is rebuilt just before this line, so it matches the current track.
		final Simulation simu = new Simulation((Circuit) parent.get("Track").getCurrentObject(), (Voiture) parent.get("Car").getCurrentObject(),
				(Strategy) parent.get("Strategy").getCurrentObject());
		IHMSwing ihm = new IHMSwing();
		// Observers are added in Track, Car, Strategy order; the Strategy tab supplies an empty
		// list.
		for (Observeur o:parent.get("Track").getAObserver()) {
			ihm.add(o);
		}
		for (Observeur o:parent.get("Car").getAObserver()) {
			ihm.add(o);
		}
		for (Observeur o:parent.get("Strategy").getAObserver()) {
			ihm.add(o);
		}
		simu.add(ihm);
		fen = new JFrame();
		// Closing the window disposes only that frame.
		fen.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		fen.add(ihm);
		fen.setSize(new Dimension(1024, 768));
		fen.setVisible(true);
		// pack resizes the window to its contents' preferred size, replacing the 1024x768 set
		// above.
		fen.pack();
		
		// play runs off the Swing event thread so the interface stays responsive; clicks are not
		// guarded, so several races can run at once.
		Thread t = new Thread(){
		    public void run() {
				// Jouer
				try {
					simu.play();
				} catch (VoitureException e1) {
					e1.printStackTrace();
				}
			}};
		t.start();
		
	}
	
	@Override
	public ArrayList<Observeur> getAObserver() {
		// Returns null, not an empty list; the click handler queries only Track, Car and Strategy.
		return null;
	}
	
	public Object getCurrentObject() {
		return null;
	}
}
