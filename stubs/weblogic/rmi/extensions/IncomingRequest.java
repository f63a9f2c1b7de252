// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.rmi.extensions;

/** A request that a skeleton reads its arguments from. */
public interface IncomingRequest {
}
