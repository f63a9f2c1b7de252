// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.utils;

public interface PlatformConstants {
	/** This platform's line separator. */
	String EOL = System.lineSeparator();
}
