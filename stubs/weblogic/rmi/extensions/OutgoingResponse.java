// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.rmi.extensions;

/** A response that a skeleton writes its result to. */
public interface OutgoingResponse {
}
