package jv.object;

/**
 * Stand-in for the JavaView class of this name: reports problems on standard error.
 */
public class PsDebug {

	/**
	 * Prints a warning to standard error.
	 * @param message text of the warning.
	 */
	public static void warning(String message) {
		System.err.println("Warning: " + message);
	}
}
