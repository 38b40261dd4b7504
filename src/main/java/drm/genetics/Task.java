package drm.genetics;

/**
 * What a runner evolves: the first population, the target weight and the operators.
 */
public interface Task{
    Individual[] createIndividuals();
    /**
     * Once an individual reaches this weight, further steps do nothing.
     */
    double getRequeredWeight();
    Mutation getMutation();
    Crossover getCrossover();
}
