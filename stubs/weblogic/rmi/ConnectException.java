// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.rmi;

/** No server could be reached for a call. */
public class ConnectException extends RemoteException {
	public ConnectException(String message) {
		super(message);
	}
}
