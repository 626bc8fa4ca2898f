/*
 * Stores data in files in two formats: Java serialization for any Serializable, such as a
 * StrategyRadar, and a raw binary stream of Commande pairs. The save methods print I/O errors
 * instead of throwing. readObject returns null on failure, while the Commande loaders let any
 * IOException other than end of stream reach the caller. saveListeCommande and loadListeCommande
 * agree on the order acceleration then turn, so a saved list reads back in the same order.
 */
package li260.tools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import li260.strategy.StrategyRadar;
import li260.voiture.Commande;

public class ToolsFile {

    /*
     * Sauvegarde l'objet donne en parametre dans le fichier de nom
     * filename
     */

    public static void saveObject(String filename, Serializable o) {

        // try-with-resources closes the file on every path; an existing file of that name is
        // replaced.
        try (ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(filename))) {
            os.writeObject(o);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*
     * Lis un objet se trouvant dans un fichier de nom filename
     *
     * @return
     *
     * l'objet charge ou null si FileNotFound ou corrompu
     */


    public static Object readObject(String filename) {

        Object o = null;
        try (FileInputStream fin = new FileInputStream(filename)) {
            // Only fin is a resource; closing it releases the file beneath this wrapper.
            ObjectInputStream ois = new ObjectInputStream(fin);
            o = ois.readObject();
        } catch (FileNotFoundException e) {
            // This catch precedes the IOException one because FileNotFoundException is its
            // subclass; the reverse order would not compile.
            System.out.println("file " + filename + " not found... Returning null.");
        } catch (IOException e) {
            System.out.println("file " + filename + " corrupted... Returning null.");
        } catch (ClassNotFoundException e) {
            // An unknown class also ends with o still null.
            e.printStackTrace();
        }
        return o;
    }


    public static void saveListeCommande(ArrayList<Commande> liste, String filename) {
        // Each Commande takes 16 bytes, two doubles, so three commands make a 48-byte file.
        try (DataOutputStream os = new DataOutputStream(new FileOutputStream(filename))) {
            for (Commande c : liste) {
                os.writeDouble(c.getAcc());
                os.writeDouble(c.getTurn());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<Commande> loadListeCommande(String filename) throws IOException {
        try (FileInputStream f = new FileInputStream(filename)) {
            // The stream overload does the reading; the enclosing try then closes the file.
            return loadListeCommande(f);
        }
    }

    // Lit des paires (acceleration, rotation) jusqu'a la fin du flux
    public static ArrayList<Commande> loadListeCommande(InputStream f) throws IOException {
        ArrayList<Commande> liste = null;
        try {
            DataInputStream is = new DataInputStream(f);
            liste = new ArrayList<Commande>();
            // Only EOFException ends the loop. A 40-byte stream yields two commands, and the last
            // 8 bytes are dropped when the turn read hits the end. An empty stream gives an empty
            // list.
            while (true) {
                double a = is.readDouble();
                double t = is.readDouble();
                liste.add(new Commande(a, t));
            }
        } catch (EOFException e) {}
        return liste;
    }

    public static void saveStrategyCommande(StrategyRadar strategy, String filenameStrat) {
        // Uses plain serialization, so readObject loads it back and the caller casts to
        // StrategyRadar.
        saveObject(filenameStrat, strategy);
    }


}
