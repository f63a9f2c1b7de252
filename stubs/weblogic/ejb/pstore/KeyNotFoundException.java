// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.pstore;

/** No row has the primary key. */
public class KeyNotFoundException extends Exception {
	public KeyNotFoundException(String message) {
		super(message);
	}
}
