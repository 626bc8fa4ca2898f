/*
 * Builds the four tabs and registers each one under its name, so the panels can look each other up
 * through get.
 */
package li260.ihm.adv;

import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TabPanel extends JPanel {
	private AbstractPanel trackPan;
	private AbstractPanel carPan;
	private AbstractPanel stratPan;
	private AbstractPanel coursePan;
	
	/**
	 * Maps tab names to panels for get; the keys are "Track", "Car", "Strategy" and "Course".
	 */
	private Hashtable<String, AbstractPanel> table = new Hashtable<String, AbstractPanel>();
	
	public TabPanel(String path2tracks, String path2carsIm, String path2cars, String path2strategies) {
		JTabbedPane mainPan = new JTabbedPane();
		this.trackPan = new TrackPanel(this, path2tracks);
		mainPan.addTab("Track", this.trackPan);
		// Track must be registered before CarPanel is constructed, because its constructor reads
		// the "Track" entry.
		this.table.put("Track", trackPan);
		this.carPan = new CarPanel(this, path2carsIm, path2cars);
		mainPan.addTab("Car", this.carPan);
		this.table.put("Car", carPan);
		this.stratPan = new StrategyPanel(this, path2strategies);
		mainPan.addTab("Strategy", this.stratPan);
		this.table.put("Strategy", stratPan);
		this.coursePan = new CoursePanel(this);
		mainPan.addTab("Course", this.coursePan);
		this.table.put("Course", coursePan);
		this.add(mainPan);
	}

	public AbstractPanel get(String key) {
		// Returns null for a name that was never registered.
		return this.table.get(key);
	}
}
