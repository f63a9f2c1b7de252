// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.internal;

public interface MethodConstants {
	/** preInvoke's kind for a create: the call gets a new bean instance. */
	int CREATE = 1;
}
