package jv.object;

/**
 * Stand-in for the JavaView class of this name: names the program the applets report.
 */
public class PsConfig {

	/** Returns the name of the program: the stand-in. */
	public static String getProgram() {
		return "JavaView stand-in";
	}

	/** Returns the version of the stand-in. */
	public static String getVersion() {
		return "1.0 (stand-in)";
	}

	/** Returns who wrote the stand-in. */
	public static String getAuthors() {
		return "authors of this project's stand-in";
	}
}
