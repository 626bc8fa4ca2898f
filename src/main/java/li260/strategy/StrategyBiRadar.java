package li260.strategy;

import java.util.ArrayList;

import li260.algo.Dijkstra;
import li260.algo.RadarClassique;
import li260.algo.RadarDijkstra;
import li260.circuit.Circuit;
import li260.voiture.Commande;
import li260.voiture.Voiture;

public class StrategyBiRadar implements Strategy {

    private int nbFaisceau;
    private Circuit track;
    private Voiture voiture;

    private RadarDijkstra rdijk;
    private RadarClassique rclassique;
    private Dijkstra dijk;

    private ArrayList<Commande> coms;

    public double seuil;

    // Constructeur
    public StrategyBiRadar(int nbFaisceau, Circuit track, Voiture voiture, Dijkstra dijk, ArrayList<Commande> genome, double seuil) {
        this.nbFaisceau = nbFaisceau;
        this.track = track;
        this.voiture = voiture;
        this.dijk = dijk;
        this.coms = genome;
        this.seuil = seuil;
        // Runs after the fields are set, since the radars need voiture and track.
        init();
    }

    public void init(Voiture v, Circuit c) {
        voiture = v;
        track = c;
        // The radars are rebuilt for the new car and circuit.
        init();
    }

    // Retourne dans un tableau de double les thetas du Radar
    public static double[] buildThetas(int n) {

        // For n = 2 this gives 0, π/4, -π/4, π/2, -π/2, so 2n+1 angles in all.
        double[] thetas = new double[2*n+1];
        thetas[0] = 0;
        for (int i = 0; i < n; i++) {
            thetas[2 * i + 1] = (Math.PI / 2) * (i + 1) / n;
            thetas[2 * i + 2] = -(Math.PI / 2) * (i + 1) / n;
        }
        return thetas;
    }

    public void init() {
        rdijk = new RadarDijkstra(buildThetas(nbFaisceau), voiture, track);
        rclassique= new RadarClassique(buildThetas(nbFaisceau), voiture, track);
    }

    // Fonction retournant la commande à utiliser en fonction du genome
    // Utilise le Radar classique tant que les scores hors circuit sont au dessous d'un seuil
    // Passe sur le Radar Dijkstra sinon
    public Commande getCommande() {
        double[] scoresC = rclassique.scores();
        Commande c = null;
        // The classic radar is kept while its best score stays below seuil.
        if (scoresC[rclassique.getBestIndex()] < seuil) {
            // The classic radar uses odd genome entries and Dijkstra uses even ones, so coms needs
            // 4n+2 commands (10 for n = 2).
            c = coms.get(rclassique.getBestIndex() * 2 + 1);
        } else {
            rdijk.scores();
            c = coms.get(rdijk.getBestIndex() * 2);
        }

        // The turn is clamped to the car's maximum and its sign is kept.
        double turnAbs = Math.min(Math.abs(c.getTurn()), voiture.getMaxTurn());

        double acc = c.getAcc();
        // Cas particulier du démarage
        if (voiture.getVitesse() == 0)
            acc = 1;

        return new Commande(acc, turnAbs * Math.signum(c.getTurn()));
    }

    public String toString() {
        String str = "";
        int cpt = 0;
        for (double d : rdijk.thetas()) {
            str += d + " : " + coms.get(cpt * 2 ) + "\n";
            cpt++;
        }
        return str;
    }

}
