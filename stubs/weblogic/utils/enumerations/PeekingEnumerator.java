// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.utils.enumerations;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * An Enumeration over nextObject(), which returns END after the last element. It looks one
 * element ahead only when hasMoreElements is asked.
 */
public abstract class PeekingEnumerator implements Enumeration {
	public static final Object END = new Object();

	private Object next;
	private boolean peeked;

	protected abstract Object nextObject();

	public boolean hasMoreElements() {
		if (!peeked) {
			next = nextObject();
			peeked = true;
		}
		return next != END;
	}

	public Object nextElement() {
		if (!hasMoreElements()) {
			throw new NoSuchElementException();
		}
		peeked = false;
		return next;
	}
}
