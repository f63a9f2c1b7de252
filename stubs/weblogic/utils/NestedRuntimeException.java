// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.utils;

/** Carries a checked exception through a method that may not throw one. */
public class NestedRuntimeException extends RuntimeException {
	public NestedRuntimeException(Throwable cause) {
		super(cause);
	}
}
