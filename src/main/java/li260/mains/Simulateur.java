package li260.mains;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import li260.circuit.Circuit;
import li260.circuit.ToolsTerrain;
import li260.circuit.factory.CircuitFactoryFromFile;
import li260.simulation.Simulation;
import li260.strategy.StrategyListeCommande;
import li260.tools.ToolsFile;
import li260.voiture.Commande;
import li260.voiture.StateVoiture;
import li260.voiture.Voiture;
import li260.voiture.VoitureException;
import li260.voiture.factory.FerrariFactory;

/**
 * The fields are filled by the constructor and read by main and writeLogs.
 */
public class Simulateur
{
    Simulation sim;
    Circuit track;
    Voiture voit;
    
    boolean logimg;
    boolean logvoit;
    /**
     * Passed to the car factory; it must lie strictly between -1 and 1, which is checked only by
     * assert and so only when the JVM runs with -ea.
     */
    double balance;
    StrategyListeCommande strat;
    
    String outimg;
    String outvoit;
    
    
    public Simulateur(String intrack,String incmd,String outimg,String outvoit,double balance)
    {
	assert(balance>-1&&balance<1);
	track = CircuitFactoryFromFile.build(intrack);
	voit = FerrariFactory.build(track,balance);
	
	// Each output is enabled exactly when its path is non-null, so leaving out -oimg or -olog
	// skips that output.
	logimg=outimg!=null;
	logvoit=outvoit!=null;
	this.outimg=outimg;
	this.outvoit=outvoit;
	
	ArrayList<Commande> lcmd = null;
	// A missing or unreadable command file ends the process with status 1, so the strategy is
	// never built with a null list.
	try{
	    lcmd = ToolsFile.loadListeCommande(incmd);
	}
	catch(IOException e)
	{
	    System.err.println("Erreur : chargement du fichier de commande : " + incmd);
	    e.printStackTrace();
	    System.exit(1);
	}
	strat = new StrategyListeCommande(lcmd);
	
	sim = new Simulation(track,voit,strat);
	
    }
    
    public void writeLogs() throws IOException
    {
	// These states are recorded by play, so writeLogs gives meaningful output only after the
	// simulation has run.
	ArrayList<StateVoiture> states = sim.getRecordState();
	
	if(logvoit)
	    StateVoiture.writeStateLog(states,outvoit);
	if(logimg)
	{
	    // A fresh image of the circuit is drawn, then one pixel per recorded state is overwritten.
	    BufferedImage img = ToolsTerrain.imageFromCircuit(track);
	    // trajectory drawn on the track, red component proportional to speed
	    for(StateVoiture s : states)
	    {
		// Red is 256 times the speed, truncated to int; a speed of 0.5 gives red 128, so faster
		// points look redder.
		img.setRGB(
			(int)s.position.getX(),
			(int)s.position.getY(),
			new Color((int)(256*s.vitesse),100,100).getRGB());
	    }
	    ImageIO.write(img, "png", new File(outimg));
	}
	
    }
    
    
    static void help()
    {
	String res = "Utilisation : \n java simulateur.jar -t track.trk -c liste_commandes.txt [-b valueBalance -oimg output_image.png -olog output.log]\n";
	res+="\t -t : nom du fichier track\n";
	res+="\t -c : nom du fichier commande\n";
	res+="\t -b : balance accélération/rotation (opt, defaut = 0 par defaut, dans ]-1 1[)\n";
	res+="\t -oimg : nom du fichier sauvegarde image (non obligatoire)\n";
	res+="\t -olog : nom du fichier log (non obligatoire)\n";
	System.out.println(res);
    }

    
    public static void main(String[] args)
    {
	int i;
	String val;
	
	String arg;
	
	String incmd=null;
	
	String intrack=null;
	
	String outimg=null;
	
	String outlog=null;
	double balance=0;
	
	i=0;
	
	Simulateur s=null;

	
	// Fewer than two arguments cannot hold even one option pair, so help is shown and the process
	// exits with status 1.
	if(args.length<=1)
	{
	    help();
	    System.exit(1);
	}
	
	// options are read as "-name value" pairs
	while(i<args.length&&args[i].startsWith("-"))
	{
	    // Parsing stops at the first argument not starting with '-', and later arguments are
	    // ignored. An unrecognised name still consumes its value, and a repeated option keeps its
	    // last value; for example "-t a.trk -c b.com" sets the track and the command file.
	    arg= args[i++];
	    
	    // An option given as the last argument has no value, so it is reported and the process
	    // ends.
	    if(i>=args.length)
	    {
		System.err.println("Erreur : arg "+arg+" sans option");
		System.exit(1);
	    }
	    val=args[i++];
	    if(arg.equals("-oimg"))
	    {
		outimg = val;
	    }
	    if(arg.equals("-olog"))
	    {
		outlog = val;
	    }
	    if(arg.equals("-t"))
	    {
		intrack = val;
	    }
	    if(arg.equals("-c"))
	    {
		incmd = val;
	    }
	    if(arg.equals("-b"))
	    {
		// A non-numeric value throws NumberFormatException, which ends main.
		balance = Double.parseDouble(val);
		assert(balance>-1&&balance<1);
	    }
	}
	
	
	// The command file is checked before the track, so when both are missing only the command-file
	// error is shown.
	if(incmd==null)
	{
	    System.err.println("Erreur : fichier commande non defini");
	    help();
	    System.exit(1);
	}
	
	if(intrack == null)
	{
	    System.err.println("Erreur : fichier circuit non defini");
	    help();
	    System.exit(1);
	}
	
	
	System.out.println(outlog);
	
	
	System.out.println("Début de la simulation...");
	
	s = new Simulateur(intrack,incmd,outimg,outlog,balance);
	
	System.out.println(s.strat.size()+" commandes chargees.");
	try {
	    // If a VoitureException stops the run, its iteration is printed and writeLogs still runs
	    // below.
	    s.sim.play();
	} catch (VoitureException e) {
	    
	    System.out.print("Erreur à la "+s.sim.getIteration()+" commande : ");
	    System.out.println(e.getMessage());
	}
	
	try {
	    s.writeLogs();
	} catch (IOException e) {
	    System.err.println("Erreur : ecriture des logs "+e.getMessage());
	}
	// Prints the iterations reached over the number of commands loaded; for example, 120/300 means
	// the run ended before the last command.
	System.out.println("Course finie en " + s.sim.getIteration() + "/" + s.strat.size());
	System.out.println("Etat : " + s.sim.getState());
	
    }
}
