// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.internal;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;

/** An Enumeration of the EJB objects that a finder found, in the order that they were added. */
public class EJBObjectCollection implements Enumeration {
	private final List<Object> elements = new ArrayList<>();
	private int next;

	public void addElement(Object ejbObject) {
		elements.add(ejbObject);
	}

	public boolean hasMoreElements() {
		return next < elements.size();
	}

	public Object nextElement() {
		if (!hasMoreElements()) {
			throw new NoSuchElementException();
		}
		return elements.get(next++);
	}
}
