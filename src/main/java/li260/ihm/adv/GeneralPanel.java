/*
 * Panel showing a given display in the centre, with a track list and a Start button on the right.
 * Start plays the single Simulation passed in at construction on a background thread.
 */
package li260.ihm.adv;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import li260.ihm.events.UpdateEventListener;
import li260.simulation.Simulation;
import li260.voiture.VoitureException;

public class GeneralPanel extends JPanel implements ActionListener {

	private UpdateEventListener ihm;
	private JComboBox tracks;
	private JButton startbutton;
	private Simulation simu;
	/**
	 * Last thread started; checked so that two threads never play the same Simulation at once.
	 */
	private Thread t;
	
	public GeneralPanel(Simulation simu, UpdateEventListener ihm, String path2tracks) {
		this.simu = simu;
		this.ihm = ihm;
		File f = new File(path2tracks);
		// Keeps names ending in "trk".
		String[] liste = f.list(new FilenameFilter() {
		    public boolean accept(File dir, String name) {
		        return name.endsWith("trk");
		    }
		});
		tracks = new JComboBox<String>(liste);
		startbutton = new JButton("Start");
		this.setLayout(new BorderLayout());
		// ihm must also be a Component, or this cast throws ClassCastException.
		this.add((Component) ihm, BorderLayout.CENTER);
		
		Box b = Box.createVerticalBox();
		b.add(tracks);
		b.add(startbutton);
		this.add(b, BorderLayout.EAST);
		startbutton.addActionListener(this);
	}

	/**
	 * A click starts a thread playing the Simulation, unless the previous one is still playing it.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// A finished thread is replaced; one still playing makes the click do nothing.
		if (t != null && t.isAlive())
			return;
		t = new Thread(){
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
	
	
}
