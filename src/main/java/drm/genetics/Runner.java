package drm.genetics;

import java.util.Collection;

/**
 * A runner keeps a population of individuals and evolves it step by step.
 */
public interface Runner{
    void init(Task task);
    void start();
    void stop();
    void step();
    void step(int numberOfSteps);
    void addIndividual(Individual individual);
    /**
     * nr counts from the heaviest individual; an index out of range throws
     * IndexOutOfBoundsException.
     */
    Individual getIndividual(int nr) throws IndexOutOfBoundsException;
    Individual getRandomIndividual();
    Collection accessIndivids();
    int getAge();
}
