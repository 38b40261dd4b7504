package drm.genetics;

/**
 * A gene that can be turned into its opposite.
 */
public interface Inversible{
    /**
     * Changes the gene in place; Bit flips its value.
     */
    void inverse();
}
