package drm.genetics;

/**
 * An individual of the population; the subclass gives its weight (fitness) and needs a public
 * no-arg constructor.
 */
public abstract class Individual implements Comparable{
    private static long count = 0;
    // Tells apart individuals of equal weight.
    private final long nr = count++;
    protected Gene[] genome = null;
    /**
     * The genome itself: operators change it in place.
     */
    public Gene[] accessGenome(){
        return genome;
    }
    public void accessGenome(Gene[] genome){
        this.genome = genome;
    }
    /**
     * A new array of cloned genes.
     */
    public Gene[] getGenome(){
        // Throws NullPointerException while no genome has been set.
        Gene[] copy = new Gene[genome.length];
        for(int i = 0; i<genome.length; i++)
            copy[i] = (Gene)genome[i].clone();
        return copy;
    }
    /**
     * Greater is better.
     */
    public abstract double getWeight();
    /**
     * Heaviest first; an individual compares equal only to itself.
     */
    public int compareTo(Object o){
        Individual other = (Individual)o;
        // The arguments are swapped so that the heavier individual sorts first.
        int c = Double.compare(other.getWeight(), getWeight());
        if(c != 0)
            return c;
        // On equal weight the earlier-created individual comes first, so sorted sets keep distinct
        // individuals of equal weight.
        return Long.compare(nr, other.nr);
    }
}
