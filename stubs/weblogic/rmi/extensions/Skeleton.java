// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.rmi.extensions;

/** Runs a remote call on the server by its method index. */
public abstract class Skeleton {
	public abstract OutgoingResponse invoke(ServerObjectReference impl, int methodId, IncomingRequest in,
			OutgoingResponse out) throws Throwable;

	/** Describes a method index in messages. */
	protected String methodInfo(int methodId) {
		return getClass().getName() + "#" + methodId;
	}
}
