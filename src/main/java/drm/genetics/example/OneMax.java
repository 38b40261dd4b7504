/*
 * A OneMax example task whose individuals are arrays of Bit genes, each weighed by its share of 1
 * bits. createIndividuals builds the first population of 30 random bit strings of the chosen
 * length. The task's operators are SingleGeneMutation and a one-point crossover, and both change
 * genomes in place. main hands the task to a SymetricCMRunner and runs it until start returns,
 * then prints the runner's age and the first individual of its collection.
 */
package drm.genetics.example;

import drm.genetics.AbstractTask;
import drm.genetics.Crossover;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.Inversible;
import drm.genetics.simple.SingleGeneMutation;
import drm.genetics.simple.SymetricCMRunner;

import java.util.Random;

/**
 * Example: evolves bit strings until one is all ones.
 * java -cp target/classes drm.genetics.example.OneMax 40
 */
public class OneMax extends AbstractTask{
    /**
     * A single source that both the crossover point and the initial bits draw from.
     */
    protected static Random random = new Random();
    public static class Bit implements Gene, Inversible{
        public boolean value;
        public Bit(boolean value){
            this.value = value;
        }
        public void inverse(){
            value = !value;
        }
        public Object clone(){
            return new Bit(value);
        }
    }
    /**
     * Weighs the share of 1 bits.
     */
    public static class Bits extends Individual{
        public double getWeight(){
            int ones = 0;
            for(int i = 0; i<genome.length; i++)
                if(((Bit)genome[i]).value)
                    ones++;
            // The result is between 0 and 1; for example, "0111" gives 3/4 = 0.75.
            return (double)ones/genome.length;
        }
        public String toString(){
            String s = "";
            for(int i = 0; i<genome.length; i++)
                s += ((Bit)genome[i]).value ? "1" : "0";
            return s;
        }
    }
    /**
     * Swaps the two genomes' tails from a random point.
     */
    public static class OnePointCrossover implements Crossover{
        public void crossSame(Individual individ1, Individual individ2){
            Gene[] genome1 = individ1.accessGenome();
            Gene[] genome2 = individ2.accessGenome();
            // The start point lies in 0..length-1, so at least the last gene is swapped. For
            // example, "0011" and "1100" crossed at 2 become "0000" and "1111". Genes are moved
            // rather than cloned, so each Bit stays in exactly one genome.
            for(int i = random.nextInt(genome1.length); i<genome1.length; i++){
                Gene gene = genome1[i];
                genome1[i] = genome2[i];
                genome2[i] = gene;
            }
        }
    }
    protected int length;
    public OneMax(int length){
        this.length = length;
        // These fields are the operators the runner is given: flipping one gene, and swapping
        // tails.
        mutation = new SingleGeneMutation();
        crossover = new OnePointCrossover();
    }
    public Individual[] createIndividuals(){
        // The population size is fixed at 30 whatever the length, which the tests rely on.
        Individual[] individs = new Individual[30];
        for(int i = 0; i<individs.length; i++){
            Gene[] genome = new Gene[length];
            for(int j = 0; j<length; j++)
                genome[j] = new Bit(random.nextBoolean());
            individs[i] = new Bits();
            individs[i].accessGenome(genome);
        }
        return individs;
    }
    public static void main(String[] args){
        SymetricCMRunner runner = new SymetricCMRunner();
        // The length is 20 when no argument is given, and an argument that is not a number makes
        // parseInt throw.
        runner.init(new OneMax(args.length > 0 ? Integer.parseInt(args[0]) : 20));
        runner.start();
        // The tests expect this first individual to be the heaviest.
        Individual best = (Individual)runner.accessIndivids().iterator().next();
        System.out.println("steps: "+runner.getAge()+", weight: "+best.getWeight()+", bits: "+best);
    }
}
