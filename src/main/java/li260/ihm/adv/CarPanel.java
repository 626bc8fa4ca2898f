/*
 * Car tab: offers car images in a combo box and a balance slider, and keeps a car built on the
 * Track tab's current circuit. The slider drives the build, while the chosen image only affects
 * the PNG observer. It reads the Track tab in its constructor, so that tab must already be
 * registered.
 */
package li260.ihm.adv;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import li260.circuit.Circuit;
import li260.ihm.obs.Observeur;
import li260.ihm.obs.VoitureObserveur;
import li260.ihm.obs.VoitureObserveurPNG;
import li260.tools.PngTools;
import li260.voiture.Voiture;
import li260.voiture.factory.FerrariFactory;

public class CarPanel extends AbstractPanel implements ChangeListener {
	/**
	 * Slider values are divided by 100, so the balance passed to the factory ranges from -1.0 to
	 * 1.0.
	 */
	final static int BAL_MIN = -100;
	final static int BAL_MAX = 100;
	final static int BAL_INIT = 0;
	private Voiture c;
	private JComboBox cars;
	/**
	 * Same order as the combo entries, so a selected index names its image file.
	 */
	private String[] listeName;
	private String path2cars;
	private String path2carsIm;
	private JSlider balance;

	public CarPanel(TabPanel parent, String path2carsIm, String path2cars) {
		super(parent);
		this.path2cars = path2cars;
		this.path2carsIm = path2carsIm;
		this.setLayout(new BorderLayout());
		File f = new File(path2carsIm);
		// Keeps names whose last three characters are exactly "png". File.list gives null when the
		// folder is missing.
		listeName = f.list(new FilenameFilter() {
		    public boolean accept(File dir, String name) {
		        return name.endsWith("png");
		    }
		});
		// A missing folder leaves listeName null, and this line then throws.
		ImageIcon[] listeIm = new ImageIcon[listeName.length];
		int cpt = 0;
		// cpt fills listeIm in listeName order, keeping both arrays aligned.
		for(String name:listeName)
			listeIm[cpt++] = new ImageIcon(PngTools.loadPng(path2carsIm+"/"+name));
		cars = new JComboBox<ImageIcon>(listeIm);
		Box b = Box.createVerticalBox();
		b.add(Box.createVerticalGlue());
		b.add(cars);
		balance = new JSlider(JSlider.HORIZONTAL, BAL_MIN, BAL_MAX, BAL_INIT);
		// Labels every 20, small ticks every 5, across -100 to 100.
		balance.setMajorTickSpacing(20);
		balance.setMinorTickSpacing(5);
		balance.setPaintTicks(true);
		balance.setPaintLabels(true);
		b.add(Box.createVerticalGlue());
		
		b.add(balance);
		b.add(Box.createVerticalGlue());
		this.add(b, BorderLayout.CENTER);
		// Registered after the car is built, so setting up the slider does not trigger a rebuild.
		balance.addChangeListener(this);

		// Slider 0 gives balance 0.0; requires the "Track" entry already in the parent's table.
		c = FerrariFactory.build((Circuit) parent.get("Track").getCurrentObject(), balance.getValue() / 100.0);
	}

	/**
	 * Each call makes fresh observers wrapping the current car; the PNG path comes from the
	 * selected combo index.
	 */
	public ArrayList<Observeur> getAObserver() {
		ArrayList<Observeur> liste = new ArrayList<Observeur>();
		liste.add(new VoitureObserveur(c));
		liste.add(new VoitureObserveurPNG(c, this.path2carsIm + "/" +listeName[cars.getSelectedIndex()]));
		return liste;
	}
	
	public Object getCurrentObject() {
		return this.c;
	}

	/**
	 * Every slider move, and every Start in the Course tab, rebuilds the car on the track selected
	 * at that moment. Changing the image does not rebuild it.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		// Slider at 30 gives balance 0.3.
		c = FerrariFactory.build((Circuit) parent.get("Track").getCurrentObject(), balance.getValue() / 100.0);
	}
}
