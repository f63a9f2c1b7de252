// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class StackTraceUtils {
	private StackTraceUtils() {
	}

	/** The stack trace that printStackTrace would print, as text. */
	public static String throwable2StackTrace(Throwable t) {
		StringWriter text = new StringWriter();
		t.printStackTrace(new PrintWriter(text, true));
		return text.toString();
	}
}
