/*
 * Mutates an individual in place by inverting one gene at a random index; every gene must be
 * Inversible.
 */
package drm.genetics.simple;

import drm.genetics.AbstractMutation;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.Inversible;

public class SingleGeneMutation extends AbstractMutation{

    public void mutateSame(Individual individ){
        Gene[] genome = individ.accessGenome();
        int nr = (int)(genome.length*random.nextDouble());
        // Guards the index against rounding that reaches the length.
        if(nr >= genome.length)
            nr = 0;
        ((Inversible)genome[nr]).inverse();
    }
}
