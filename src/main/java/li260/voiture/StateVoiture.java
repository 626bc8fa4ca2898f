/*
 * Records a car's position, direction and speed at one moment, keeping cloneAsVecteur results
 * rather than the car's own vectors. A list of snapshots is written as text, one toString per
 * line.
 */
package li260.voiture;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import li260.geometry.Vecteur;

public class StateVoiture {

    public Vecteur position, direction;
    public double vitesse;

    public StateVoiture(Voiture v) {
        position = v.getPosition().cloneAsVecteur();
        direction = v.getDirection().cloneAsVecteur();
        vitesse = v.getVitesse();
    }

    @Override
    public String toString() {
        return position + " " + direction + " " + vitesse;
    }

    public static void writeStateLog(ArrayList<StateVoiture> list, String fn) throws IOException {
        // Replaces any existing file; close at the end writes out the buffered lines.
        PrintWriter os = new PrintWriter(new FileOutputStream(fn));

        for (StateVoiture s : list) {
            os.println(s);
        }
        os.close();
    }

}
