/*
 * Base class for the tabs: each keeps its TabPanel so it can find sibling tabs by name.
 */
package li260.ihm.adv;

import java.util.ArrayList;

import javax.swing.JPanel;

import li260.ihm.obs.Observeur;

public abstract class AbstractPanel extends JPanel {
	protected TabPanel parent;
	
	public AbstractPanel(TabPanel parent) {
		this.parent = parent;
	}
	
	/**
	 * Returns the stored TabPanel instead of Swing's container parent.
	 */
	@Override
	public TabPanel getParent() {
		return this.parent;
	}

	public abstract ArrayList<Observeur> getAObserver();
	public abstract Object getCurrentObject();
}
