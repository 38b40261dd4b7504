package drm.genetics;

/**
 * A part of a genome; clone() lets a genome be copied gene by gene.
 */
public interface Gene extends Cloneable{
    /**
     * Must return a Gene, since getGenome casts each clone to Gene.
     */
    Object clone();
}
