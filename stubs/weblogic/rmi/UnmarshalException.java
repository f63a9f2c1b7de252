// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.rmi;

/** A message could not be read, or named no method. */
public class UnmarshalException extends RemoteException {
	public UnmarshalException(String message) {
		super(message);
	}

	public UnmarshalException(String message, Throwable cause) {
		super(message, cause);
	}
}
