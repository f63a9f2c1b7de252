// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.rmi.extensions;

import java.io.EOFException;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.LinkedList;

/**
 * A message between two ends in the same VM: at once the request and the response, and their
 * streams. Values are read back in the order that they were written; objects pass by reference.
 */
public class InVMMessage implements IncomingRequest, OutgoingResponse, WRMIInputStream, WRMIOutputStream {
	private final LinkedList<Object> values = new LinkedList<>();

	public void writeString(String s) {
		values.add(s);
	}

	public void writeDouble(double d) {
		values.add(d);
	}

	public void writeBoolean(boolean b) {
		values.add(b);
	}

	public void writeObject(Object o, Class declaredType) {
		values.add(o);
	}

	public String readString() throws IOException {
		return read(String.class);
	}

	public double readDouble() throws IOException {
		return read(Double.class);
	}

	public Object readObject(Class type) throws IOException {
		return read(type);
	}

	private <T> T read(Class<T> type) throws IOException {
		if (values.isEmpty()) {
			throw new EOFException("No value left in the message");
		}
		Object value = values.removeFirst();
		if (value != null && !type.isInstance(value)) {
			throw new StreamCorruptedException("Read " + type.getName() + " where " + value.getClass().getName() + " was written");
		}
		return type.cast(value);
	}
}
