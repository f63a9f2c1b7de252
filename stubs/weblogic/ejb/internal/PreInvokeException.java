// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.internal;

/** Carries what a bean method threw to postInvoke, which throws it in turn. */
public class PreInvokeException extends Exception {
	public PreInvokeException(Throwable cause) {
		super(cause);
	}
}
