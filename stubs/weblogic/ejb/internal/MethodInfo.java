// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.internal;

import java.lang.reflect.Method;

/** A method of the bean, known by its signature: name(type,...), with types as Class.getName gives them. */
public final class MethodInfo {
	private final String signature;

	MethodInfo(Method method) {
		StringBuilder s = new StringBuilder(method.getName()).append('(');
		Class<?>[] types = method.getParameterTypes();
		for (int i = 0; i < types.length; i++) {
			s.append(i == 0 ? "" : ",").append(types[i].getName());
		}
		signature = s.append(')').toString();
	}

	public String getSignature() {
		return signature;
	}
}
