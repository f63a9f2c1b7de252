// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.extensions;

/** Hands out bean instances, each with its context, and takes them back. */
public interface EJBFactory {
	EJBContext allocateEJBContext() throws Exception;

	void releaseEJBContext(EJBContext context);
}
