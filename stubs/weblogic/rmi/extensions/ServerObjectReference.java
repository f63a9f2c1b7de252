// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.rmi.extensions;

/** The server side of a remote reference: the object that calls reach. */
public class ServerObjectReference {
	private final Object implementation;

	public ServerObjectReference(Object implementation) {
		this.implementation = implementation;
	}

	public Object getImplementation() {
		return implementation;
	}
}
