// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.rmi.extensions;

import java.io.IOException;

public interface WRMIInputStream {
	String readString() throws IOException;

	double readDouble() throws IOException;

	Object readObject(Class type) throws IOException, ClassNotFoundException;
}
