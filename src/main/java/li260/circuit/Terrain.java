/*
 * Kinds of circuit cell, with parallel tables giving each kind a character code and a display
 * colour.
 */
package li260.circuit;

import java.awt.Color;
import java.io.Serializable;

/**
 * An enumeration of every terrain type available
 * 
 *
 */
public enum Terrain implements Serializable {
	Route, Herbe, Eau, Obstacle, BandeRouge, BandeBlanche, StartPoint, EndLine, Boue;
	
	/**
	 * Indexed by ordinal, so the entries must stay in the order of the constants; convColor
	 * follows the same rule.
	 */
	public static char[] conversion = new char[]{
		'.', 'g', 'b', 'o', 'r', 'w', '*', '!', 'm'
	};
	public static Color[] convColor = new Color[]{
		Color.gray, Color.green, Color.blue, new Color(0,0,128), Color.red, Color.white,
		Color.black, Color.cyan, new Color(200, 150,128)
	};
}
