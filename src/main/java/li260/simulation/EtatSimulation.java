/*
 * A simulation's state: Run while it goes, then Echec or Succes.
 */
package li260.simulation;

public enum EtatSimulation {
	Run, Echec, Succes
}
