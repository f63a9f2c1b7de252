// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.common;

import java.io.IOException;

/** An object stream of the container's own wire format. */
public interface WLObjectOutput {
	void writeObjectWL(Object o) throws IOException;
}
