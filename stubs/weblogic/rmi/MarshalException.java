// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.rmi;

/** A value could not be written to a message. */
public class MarshalException extends RemoteException {
	public MarshalException(String message, Throwable cause) {
		super(message, cause);
	}
}
