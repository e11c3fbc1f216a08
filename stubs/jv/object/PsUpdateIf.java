package jv.object;

/**
 * Stand-in for the JavaView interface of this name: an object that is told when another one
 * has changed.
 */
public interface PsUpdateIf {

	/**
	 * Tells this object that <I>event</I> has changed.
	 * @return true if the event was handled, else false.
	 */
	boolean update(Object event);
}
