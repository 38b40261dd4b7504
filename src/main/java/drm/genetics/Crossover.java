package drm.genetics;

/**
 * Both arguments are changed; callers who need the originals must copy them first.
 */
public interface Crossover{
    /**
     * Changes both individuals in place.
     */
    void crossSame(Individual individ1, Individual individ2);
}
