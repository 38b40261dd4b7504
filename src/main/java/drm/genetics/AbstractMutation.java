/*
 * Gives each mutation instance its own random source for subclasses to draw from.
 */
package drm.genetics;

import java.util.Random;

public abstract class AbstractMutation implements Mutation{
    protected Random random = new Random();
}
