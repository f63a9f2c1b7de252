// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.service;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;

import weblogic.rmi.RemoteException;

/**
 * The client side of a service: routes each call to a delegate, and moves to another delegate
 * that it knows of when one fails. It knows of each delegate that it has routed a call to.
 */
public abstract class BasicServiceStub implements Externalizable {
	private ArrayList<Object> delegates = new ArrayList<>();

	public abstract Object _wl_getCurrentDelegate();

	protected abstract void _wl_setCurrentDelegate(Object delegate);

	/** Keeps the current delegate, and knows of it from now on. */
	protected void _wl_autoLoadBalance(Method method, Object[] args) throws RemoteException {
		Object current = _wl_getCurrentDelegate();
		if (current != null && !delegates.contains(current)) {
			delegates.add(current);
		}
	}

	/** Drops the delegate that failed and moves to another; with none left, throws the failure. */
	protected void _wl_autoFailOver(Method method, Object[] args, RemoteException failure, int attemptNumber)
			throws RemoteException {
		delegates.remove(_wl_getCurrentDelegate());
		if (delegates.isEmpty()) {
			throw failure;
		}
		_wl_setCurrentDelegate(delegates.get(0));
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(delegates);
	}

	@SuppressWarnings("unchecked")
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		delegates = (ArrayList<Object>) in.readObject();
	}
}
