/*
 * Tests SymetricCMRunner on a OneMax task of length 20. The helper bits sets a genome from a
 * string of 0s and 1s, and the helper runner builds a runner with a given required weight. Since a
 * OneMax weight is at most 1, a target of 2.0 is never met, so those runs end only through step
 * counts, stop or a failure. The tests cover reaching the target, counting steps, stopping and
 * restarting from another thread, the operator probabilities and copying of the best, in-place
 * mutation, ranked and biased picks, and failed steps.
 */
package drm.genetics;

import drm.genetics.example.OneMax;
import drm.genetics.simple.SingleGeneMutation;
import drm.genetics.simple.SymetricCMRunner;
import org.junit.Test;

import java.io.*;
import java.util.*;

import static org.junit.Assert.*;

public class RunnerTest{
    /**
     * Any character other than '1' becomes a 0 bit; the same individual is returned so calls can
     * be nested.
     */
    static Individual bits(Individual ind, String s){
        Gene[] genome = new Gene[s.length()];
        for(int i = 0; i<genome.length; i++)
            genome[i] = new OneMax.Bit(s.charAt(i) == '1');
        ind.accessGenome(genome);
        return ind;
    }
    static SymetricCMRunner runner(double requered){
        OneMax task = new OneMax(20);
        task.setRequeredWeight(requered);
        SymetricCMRunner runner = new SymetricCMRunner();
        runner.init(task);
        return runner;
    }
    static double weight(Object ind){
        return ((Individual)ind).getWeight();
    }

    @Test(timeout = 20000)
    public void startEvolvesToTheTarget(){
        // OneMax(1) only supplies the task's default required weight.
        SymetricCMRunner runner = runner(new OneMax(1).getRequeredWeight());
        runner.start();
        assertTrue(runner.getAge() > 0);
        assertEquals(30, runner.accessIndivids().size());
        assertEquals(1.0, weight(runner.accessIndivids().iterator().next()), 0);
    }

    @Test
    public void stepRunsAtMostNStepsAndNoneOnceTheTargetIsReached(){
        SymetricCMRunner runner = runner(2.0);
        runner.step(5);
        // Age counts the steps taken. Once the target is lowered to 0.0, every population meets
        // it, so the second step(5) adds none.
        assertEquals(5, runner.getAge());
        ((AbstractTask)runner.task).setRequeredWeight(0.0);
        runner.step(5);
        assertEquals(5, runner.getAge());
    }

    @Test(timeout = 20000)
    public void stopEndsARunAndTheNextStartRunsAgain() throws Exception{
        SymetricCMRunner runner = runner(2.0);
        for(int run = 0; run<2; run++){
            int age = runner.getAge();
            // start blocks until the run ends, so it runs on its own thread. The wait loop makes
            // sure at least one new step has happened before stop is called. The second pass shows
            // that a stopped runner can start again.
            Thread thread = new Thread(runner::start);
            thread.start();
            for(;runner.getAge() <= age;)
                Thread.sleep(10);
            runner.stop();
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void probabilitiesChooseTheOperatorAndTheHeaviestShareIsCopied(){
        SymetricCMRunner runner = runner(2.0);
        AbstractTask task = (AbstractTask)runner.task;
        Crossover crossover = task.crossover;
        // The crossover is swapped for one that fails the test if it is called; with crossover
        // probability 0, a step may only mutate.
        task.crossover = (a, b) -> fail("crossover");
        runner.setCrossoverProbability(0.0);
        runner.setBestPassPercentage(0.05);
        // Individuals are matched by identity, so the new ones can be picked out however they
        // compare by weight.
        Set old = Collections.newSetFromMap(new IdentityHashMap());
        old.addAll(runner.accessIndivids());
        List best = new ArrayList();
        // Records the weights of the two heaviest individuals, in order, before the step.
        for(Iterator it = runner.accessIndivids().iterator(); best.size()<2;)
            best.add(weight(it.next()));
        runner.step();
        // 0.05 of 30 rounds up to 2 new copies of the two heaviest.
        List copies = new ArrayList();
        for(Object ind : runner.accessIndivids())
            if(!old.contains(ind))
                copies.add(weight(ind));
        assertEquals(best, copies);

        task.crossover = crossover;
        // This is the reverse check: mutation is forbidden and its probability is 0, so the second
        // step may only cross, and an age of 2 shows that it completed.
        task.mutation = ind -> fail("mutation");
        runner.setMutationProbability(0.0);
        runner.step();
        assertEquals(2, runner.getAge());
    }

    @Test
    public void singleGeneMutationFlipsOneGeneInPlace(){
        Individual ind = bits(new OneMax.Bits(), "0000000000");
        Gene[] genome = ind.accessGenome();
        new SingleGeneMutation().mutateSame(ind);
        assertSame(genome, ind.accessGenome());
        // Ten zero bits with one bit flipped weigh 1/10 = 0.1; assertSame shows the operator kept
        // the same genome array.
        assertEquals(0.1, ind.getWeight(), 1e-9);
    }

    @Test
    public void picksTakeTheNthHeaviestAndFavourTheHeaviest(){
        SymetricCMRunner runner = new SymetricCMRunner();
        // "0001" weighs 0.25, while "0111" and "1011" weigh 0.75 each, so the light one ranks
        // third, at index 2.
        Individual light = bits(new OneMax.Bits(), "0001");
        runner.addIndividual(light);
        runner.addIndividual(bits(new OneMax.Bits(), "0111"));
        runner.addIndividual(bits(new OneMax.Bits(), "1011"));
        // Distinct individuals of equal weight both stay.
        assertSame(light, runner.getIndividual(2));
        // getIndividual removes the individual it returns, so two remain and index 2 is now out of
        // range.
        assertEquals(2, runner.accessIndivids().size());
        try{
            runner.getIndividual(2);
            fail();
        }catch(IndexOutOfBoundsException ex){
            assertEquals("index = 2", ex.getMessage());
        }
        runner = runner(1.0);
        double rank = 0;
        for(int i = 0; i<1000; i++){
            Individual ind = runner.getRandomIndividual();
            // The rank is the number of individuals ordered before the pick, with 0 the heaviest.
            // Adding the pick back keeps the population at 30.
            rank += runner.individuals.headSet(ind).size();
            runner.addIndividual(ind);
        }
        // A uniform pick of 30 would average rank 14.5.
        assertTrue(rank/1000 < 10);
    }

    @Test(timeout = 20000)
    public void failedStepIsAbandonedAndEndsTheRun(){
        SymetricCMRunner runner = runner(2.0);
        ((AbstractTask)runner.task).crossover = (a, b) -> {throw new IllegalStateException();};
        // Every step now goes through the throwing crossover. step must not pass the exception on,
        // and the age stays 0. System.err is captured to check what gets printed.
        runner.setMutationProbability(0.0);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(printed));
        runner.step();
        // This anonymous class has no no-arg constructor.
        runner.addIndividual(bits(new OneMax.Bits(){}, "11111111111111111111"));
        // Adding the unconstructible individual makes start hit an InstantiationException and
        // return instead of looping. The count of 31 (30 plus the one added) shows that failed
        // steps leave the population intact.
        runner.start();
        System.setErr(err);
        assertTrue(printed.toString().contains("InstantiationException"));
        assertEquals(0, runner.getAge());
        assertEquals(31, runner.accessIndivids().size());
    }
}
