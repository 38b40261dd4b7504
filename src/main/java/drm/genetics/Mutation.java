package drm.genetics;

/**
 * Works on the individual itself; callers keep a copy if the original is needed.
 */
public interface Mutation{
    /**
     * Changes the individual in place.
     */
    void mutateSame(Individual individ);
}
