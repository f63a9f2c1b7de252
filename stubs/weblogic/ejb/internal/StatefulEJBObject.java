// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.internal;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;

import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.extensions.EJBObject;
import weblogic.ejb.pstore.KeyNotFoundException;
import weblogic.transaction.utils.TxUtils;

/**
 * The EJB object of one primary key. Each call runs between preInvoke and postInvoke, inside a
 * transaction: the caller's, or one that preInvoke begins and postInvoke ends.
 */
public abstract class StatefulEJBObject implements EJBObject, MethodConstants {
	private EJBHomeImpl homeImpl;
	Object primaryKey;
	boolean removed;

	protected StatefulEJBObject() {
	}

	protected StatefulEJBObject(EJBHomeImpl homeImpl) {
		this.homeImpl = homeImpl;
	}

	public javax.ejb.EJBHome getEJBHome() {
		return homeImpl;
	}

	public void setEJBHome(javax.ejb.EJBHome home) {
		homeImpl = (EJBHomeImpl) home;
	}

	public Object getPrimaryKey() {
		return primaryKey;
	}

	public Handle getHandle() {
		return new HandleImpl(homeImpl, primaryKey);
	}

	/** True for an EJB object of the same home and key. */
	public boolean isIdentical(javax.ejb.EJBObject other) throws RemoteException {
		return other != null && other.getEJBHome() == homeImpl && primaryKey.equals(other.getPrimaryKey());
	}

	/** The cached context that calls on this object run on, or null. */
	public EJBContext getEJBContext() {
		return homeImpl.getEJBCache().getFinderContext(primaryKey, Thread.currentThread());
	}

	/** Makes the context the one that calls on this object run on. */
	public void setEJBContext(javax.ejb.EJBContext context) {
		BaseEJBContext c = (BaseEJBContext) context;
		c.setPrimaryKey(primaryKey);
		c.setEJBObject(this);
		homeImpl.getEJBCache().insert(primaryKey, c);
	}

	/** The bean method of that signature, written name(type,...); a signature that names none fails. */
	protected MethodInfo findMethodInfo(String signature) throws RemoteException {
		MethodInfo info = homeImpl.getMethodInfo(signature);
		if (info == null) {
			throw new RemoteException("The bean has no method '" + signature + "'");
		}
		return info;
	}

	/**
	 * Begins a transaction when the caller has none. For a create, returns a new bean instance;
	 * otherwise the context of this key, whose state is read first when it needs it.
	 */
	protected EJBContext preInvoke(MethodInfo info, int kind) throws Exception {
		homeImpl.checkIfActive();
		if (removed) {
			throw new NoSuchObjectException("The entity '" + primaryKey + "' has been removed");
		}
		if (TxUtils.getTransaction() == null) {
			TxUtils.getTransactionManager().begin();
		}
		if (kind == CREATE) {
			return homeImpl.allocateEJBContext();
		}
		BaseEJBContext context = homeImpl.getEJBCache().getEJBContext(primaryKey, Thread.currentThread());
		if (context.getNeedsRefresh()) {
			try {
				homeImpl.getEJBStore().load(context);
			} catch (KeyNotFoundException e) {
				homeImpl.forget(this);
				homeImpl.releaseEJBContext(context);
				throw new NoSuchObjectException(e.getMessage());
			}
			((EntityBean) context.getBean()).ejbLoad();
			context.setNeedsRefresh(false);
		}
		return context;
	}

	/**
	 * On failure, rolls back a transaction that preInvoke began, marks the context stale and
	 * throws what the bean threw. On success, the bean's state is written when the transaction
	 * commits, if isModified() says so; a transaction that preInvoke began is committed now.
	 */
	protected void postInvoke(EJBContext context, Transaction callerTransaction, Transaction oldTransaction,
			MethodInfo info, Throwable th) throws Exception {
		BaseEJBContext c = (BaseEJBContext) context;
		Transaction tx = TxUtils.getTransaction();
		try {
			if (th == null) {
				if (c.isCached()) {
					tx.registerSynchronization(new StoreAtCommit(c));
				}
				if (callerTransaction == null) {
					tx.commit();
				}
				return;
			}
			if (callerTransaction == null && tx != null) {
				tx.rollback();
			}
			if (c != null) {
				c.setNeedsRefresh(true);
			}
			Throwable thrown = th instanceof PreInvokeException ? th.getCause() : th;
			if (thrown instanceof Error) {
				throw (Error) thrown;
			}
			throw (Exception) thrown;
		} finally {
			if (c != null && !c.isCached()) {
				homeImpl.releaseEJBContext(c);
			}
		}
	}

	/** Inserts the new key through the store; only then is the context cached as the key's. */
	public void postCreate(EJBContext context, Object pk, MethodInfo info) throws Exception {
		BaseEJBContext c = (BaseEJBContext) context;
		c.setPrimaryKey(pk);
		c.setEJBObject(this);
		homeImpl.getEJBStore().create(c);
		primaryKey = pk;
		homeImpl.register(this, c);
	}

	/** ejbRemove, then the store's remove; the key leaves the cache and this object is removed. */
	protected void remove(MethodInfo info) throws RemoteException, RemoveException {
		Transaction callerTransaction = TxUtils.getTransaction();
		EJBContext context = null;
		Throwable th = null;
		try {
			context = preInvoke(info, 0);
			((EntityBean) context.getBean()).ejbRemove();
			homeImpl.getEJBStore().remove(context);
			homeImpl.forget(this);
		} catch (Throwable t) {
			th = t;
		}
		try {
			postInvoke(context, callerTransaction, null, info, th);
		} catch (RemoteException | RemoveException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Removing '" + primaryKey + "' failed", e);
		}
	}

	/** Writes the bean's state before the transaction commits, and marks it stale if it rolls back. */
	private final class StoreAtCommit implements Synchronization {
		private final BaseEJBContext context;

		StoreAtCommit(BaseEJBContext context) {
			this.context = context;
		}

		public void beforeCompletion() {
			Object bean = context.getBean();
			try {
				if (context.isCached() && (Boolean) bean.getClass().getMethod("isModified").invoke(bean)) {
					homeImpl.getEJBStore().store(context);
					((EntityBean) bean).ejbStore();
				}
			} catch (Exception e) {
				throw new EJBException(e);
			}
		}

		public void afterCompletion(int status) {
			if (status != Status.STATUS_COMMITTED) {
				context.setNeedsRefresh(true);
			}
		}
	}

	private static final class HandleImpl implements Handle {
		private final EJBHomeImpl home;
		private final Object primaryKey;

		HandleImpl(EJBHomeImpl home, Object primaryKey) {
			this.home = home;
			this.primaryKey = primaryKey;
		}

		public javax.ejb.EJBObject getEJBObject() throws RemoteException {
			return home.findOrCreateEJBObject(primaryKey);
		}
	}
}
