/*
 * Holds a population in a sorted set and runs generations over it: init fills the set from a task,
 * subclasses supply step(), and start or step(int) repeat it until the first individual in sort
 * order reaches the task's required weight. Selection removes what it returns, so a step must put
 * its picks back.
 */
package drm.genetics;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeSet;

public abstract class AbstractRunner implements Runner{
    protected TreeSet individuals = new TreeSet();
    /**
     * Walks to position nr in sort order, then removes that individual from the set before
     * returning it; nr 0 yields the first, and nr at or past the size throws.
     */
    public Individual getIndividual(int nr) throws IndexOutOfBoundsException{
        Iterator it = individuals.iterator();
        Object ob  = null;
        int i = -1;
        for(;it.hasNext() && i < nr;++i)
            ob = it.next();
        if(i == nr){
            it.remove();
            return (Individual)ob;
        }
        throw new IndexOutOfBoundsException("index = "+nr);
    }
    public void addIndividual(Individual individual){
        individuals.add(individual);
    }

    protected Random random = new Random();
    protected double getRandomFunction(){
        // The product of two uniform draws leans toward 0, so lower positions in sort order are
        // picked more often.
        return random.nextDouble()*random.nextDouble();
    }

    public Individual getRandomIndividual(){
        // Example: a draw of 0.2 with 10 individuals gives position 2; an empty set still throws
        // from getIndividual(0).
        int nr = (int)(getRandomFunction()*individuals.size());
        nr = Math.max(0,Math.min(individuals.size()-1,nr));
        return getIndividual(nr);
    }
    protected int stepCount = 0;
    protected Task task = null;
    public void init(Task task){
        this.task = task;
        Individual[] ind = task.createIndividuals();
        individuals.clear();
        for(int i = 0; i<ind.length;i++)
            addIndividual(ind[i]);
    }
    protected volatile boolean interupted = false;
    public synchronized void start(){
        // Ends on stop(), on a failed step (the age stays) or when the first individual reaches the
        // required weight; the flag is then reset for the next run.
        for(int age = -1;age < stepCount && !interupted && ((Individual)individuals.first()).getWeight()< task.getRequeredWeight(); step())
            age = stepCount;
        interupted = false;
    }
    public void stop(){
        interupted = true;
    }
    public void step(int numberOfSteps){
        for(int i =0 ;i< numberOfSteps && ((Individual)individuals.first()).getWeight() < task.getRequeredWeight(); ++i)
            step();
    }
    public Collection accessIndivids(){
        return individuals;
    }
    public int getAge(){
        return stepCount;
    }
}
