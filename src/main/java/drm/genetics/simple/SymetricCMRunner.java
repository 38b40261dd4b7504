/*
 * Replaces the population each step: the best share is copied, then random picks are crossed or
 * mutated in place until the new generation is as large as the old one. A failed step restores the
 * snapshot and leaves the age unchanged.
 */
package drm.genetics.simple;

import drm.genetics.AbstractRunner;
import drm.genetics.Individual;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

/**
 * Этот класс раннона осуществляет сразу оба типа мутаций
 */
public class SymetricCMRunner extends AbstractRunner{
    protected double mutationProbability = 0.1;
    protected double crossoverProbability = 0.9;
    public void setMutationProbability(double probabilit){
        mutationProbability = probabilit;
        // Keeps both probabilities summing to 1, so 0.2 here leaves crossover at 0.8.
        crossoverProbability = 1.0-probabilit;
    }
    public void setCrossoverProbability(double probabilit){
        setMutationProbability(1.0-probabilit);
    }
    public double getCrossoverProbability(){
        return crossoverProbability;
    }
    public double getMutationProbability(){
        return mutationProbability;
    }
    protected double bestPassPercentage = 0.1;
    public void setBestPassPercentage(double percent){
        bestPassPercentage = percent;
    }
    public double getBestPassPercentage(){
        return bestPassPercentage;
    }
    public void step(){
        Object[] pool = individuals.toArray();
        try{
        int size = individuals.size();
        Vector newRase = new Vector(size);
        // Example: 0.1 of 25 individuals is 2.5, rounded up to 3 elite copies.
        int howMuchBest =  (int)Math.ceil(bestPassPercentage*size);
        Iterator it = individuals.iterator();
        for(;(it.hasNext()) && (newRase.size()<howMuchBest);){
            Individual ind = (Individual)it.next();
            // Copies come from a reflective no-argument constructor, so the originals stay in the
            // set and can still be selected below; a failed construction ends in the catch.
            Individual ind2 = ind.getClass().newInstance();
            ind2.accessGenome(ind.getGenome());
            newRase.add(ind2);
        }
        for(;newRase.size()<size;){
            // Crossover needs two individuals left because each pick removes one; with one left
            // the step falls back to mutation.
            if( (individuals.size()>1) && !(random.nextDouble()<mutationProbability)){
                // кроссовер
                Individual ind1 = getRandomIndividual();
                // The first pick is already out of the set, so the two parents are distinct
                // individuals.
                Individual ind2 = getRandomIndividual();
                task.getCrossover().crossSame(ind1,ind2);
                newRase.add(ind1);
                if(newRase.size()<size)
                    newRase.add(ind2);
            }
            else{//мутация
                Individual ind = getRandomIndividual();
                task.getMutation().mutateSame(ind);
                newRase.add(ind);
            }
        }
        individuals.clear();
        individuals.addAll(newRase);

        stepCount ++;
        }catch(Exception ex){
            // A failure abandons the step without advancing stepCount; the picks go back to the pool.
            ex.printStackTrace();
            individuals.addAll(Arrays.asList(pool));
        }
    }
}
