/*
 * Opens a window holding a tabbed panel that is given folder paths for tracks, car images, cars
 * and strategies.
 */
package li260.mains;

import javax.swing.JFrame;
import javax.swing.JPanel;

import li260.ihm.adv.TabPanel;

public class MainIHMSwAdv {
	public static void main(String[] args) {
		String path2tracks = "track";
		String path2carsIm = "cars";
		String path2cars = "cars";
		String path2strategies = "strategy";

		JPanel generalPan = new TabPanel(path2tracks, path2carsIm, path2cars, path2strategies);
		
		JFrame fen = new JFrame("li260");
		fen.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fen.add(generalPan);
		fen.setVisible(true);
		fen.pack();
	}

}
