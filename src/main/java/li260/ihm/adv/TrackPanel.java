/*
 * Track tab: lists the .trk files in a folder, loads the selected one through
 * CircuitFactoryFromFile, and shows its image. The loaded circuit is what the other tabs and the
 * race read through getCurrentObject.
 */
package li260.ihm.adv;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import li260.circuit.Circuit;
import li260.circuit.ToolsTerrain;
import li260.circuit.factory.CircuitFactoryFromFile;
import li260.ihm.obs.CircuitObserveur;
import li260.ihm.obs.Observeur;

public class TrackPanel extends AbstractPanel implements ActionListener {
	private Circuit c;
	private JComboBox tracks;
	private JLabel imCircuit;
	private String path2tracks;
	
	public TrackPanel(TabPanel parent, String path2tracks) {
		super(parent);
		this.path2tracks = path2tracks;
		File f = new File(path2tracks);
		// Keeps names ending in "trk"; a missing folder gives null.
		String[] liste = f.list(new FilenameFilter() {
		    public boolean accept(File dir, String name) {
		        return name.endsWith("trk");
		    }
		});
		tracks = new JComboBox<String>(liste);
		// The listener is added before the first load, so filling the combo does not fire it.
		tracks.addActionListener(this);
		// Loads the first listed file; with no entries the path ends in "null", and the factory
		// prints the error and returns null.
		c = CircuitFactoryFromFile.build(path2tracks + "/" +tracks.getSelectedItem());
		this.setLayout(new BorderLayout());
		imCircuit = new JLabel(new ImageIcon(ToolsTerrain.imageFromCircuitGen(c, false)));
		this.add(imCircuit, BorderLayout.CENTER);
		Box b = Box.createVerticalBox();
		b.add(Box.createVerticalGlue());
		b.add(tracks);
		b.add(Box.createVerticalGlue());
		this.add(b, BorderLayout.EAST);
		
	}
	
	public ArrayList<Observeur> getAObserver() {
		ArrayList<Observeur> obj = new ArrayList<Observeur>();
		// Each call wraps the circuit loaded at that moment in a new observer.
		obj.add(new CircuitObserveur(c));
		return obj;
	}
	
	public Object getCurrentObject() {
		return c;
	}

	/**
	 * Rebuilds the circuit and its image on selection. The car in CarPanel keeps the previous
	 * track until its slider moves or a race starts.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// Update circuit
		c = CircuitFactoryFromFile.build(path2tracks + "/" +tracks.getSelectedItem());
		// Update affichage
		imCircuit.setIcon(new ImageIcon(ToolsTerrain.imageFromCircuitGen(c, false)));
		// Repaints the panel so the new icon appears.
		this.repaint();
	}
}
