// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.rmi;

/** A failure of the remote runtime itself, as opposed to one of the called object. */
public class RemoteException extends Exception {
	public RemoteException(String message) {
		super(message);
	}

	public RemoteException(String message, Throwable cause) {
		super(message, cause);
	}
}
