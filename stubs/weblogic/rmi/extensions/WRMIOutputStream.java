// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.rmi.extensions;

import java.io.IOException;

public interface WRMIOutputStream {
	void writeString(String s) throws IOException;

	void writeDouble(double d) throws IOException;

	void writeBoolean(boolean b) throws IOException;

	void writeObject(Object o, Class declaredType) throws IOException;
}
