/*
 * Holds the mutation and crossover operators, null until a subclass sets them, and the weight
 * threshold runners stop at, 1.0 by default.
 */
package drm.genetics;

public abstract class AbstractTask implements Task {
    protected Mutation mutation = null;
    protected Crossover crossover = null;
    public Mutation getMutation(){
        return mutation;
    }
    public Crossover getCrossover(){
        return crossover;
    }
    protected double minWeight = 1.0;
    public void setRequeredWeight(double weight){
        minWeight = weight;
    }
    public double getRequeredWeight(){
        return minWeight;
    }
}
