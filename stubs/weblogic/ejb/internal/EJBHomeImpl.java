// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.internal;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ejb.EJBMetaData;
import javax.ejb.EntityBean;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.extensions.EJBFactory;
import weblogic.ejb.extensions.EJBHome;
import weblogic.ejb.extensions.EJBStore;

/**
 * The home of one deployed entity bean: its descriptor, key class and store, a pool of bean
 * instances, a cache of bean contexts by primary key, and one EJB object per key. It is known by
 * its JNDI name while deployed, and it is serialized as a reference by that name.
 */
public abstract class EJBHomeImpl implements EJBHome, EJBFactory, JavaRemoteManageable, Serializable {
	private static final Map<String, EJBHomeImpl> deployed = new ConcurrentHashMap<>();
	private static final ThreadLocal<Deque<ClassLoader>> environments = ThreadLocal.withInitial(ArrayDeque::new);

	protected Class pkClass;
	private BeanDescriptor descriptor;
	private EJBStore store;
	private final StatefulEJBCache cache = new StatefulEJBCache(this);
	private final Map<Object, StatefulEJBObject> ejbObjects = new HashMap<>();
	private final Deque<BaseEJBContext> pool = new ArrayDeque<>();
	private final Map<String, MethodInfo> methodInfos = new HashMap<>();
	private volatile boolean active;

	/** Deploys the bean that the descriptor names under its JNDI name. */
	public void deploy(BeanDescriptor descriptor) {
		this.descriptor = descriptor;
		for (Method m : descriptor.getBeanClass().getMethods()) {
			MethodInfo info = new MethodInfo(m);
			methodInfos.put(info.getSignature(), info);
		}
		active = true;
		deployed.put(descriptor.getJNDIName(), this);
	}

	/** Ends the deployment: cached beans are passivated, and every instance loses its context. */
	public void undeploy() throws Exception {
		active = false;
		deployed.remove(getJNDINameAsString(), this);
		for (BaseEJBContext context : cache.clear()) {
			((EntityBean) context.getBean()).ejbPassivate();
			((EntityBean) context.getBean()).unsetEntityContext();
		}
		synchronized (pool) {
			for (BaseEJBContext context : pool) {
				((EntityBean) context.getBean()).unsetEntityContext();
			}
			pool.clear();
		}
		store.close();
	}

	public void checkIfActive() throws RemoteException {
		if (!active) {
			throw new RemoteException("The home '" + getJNDINameAsString() + "' is not deployed");
		}
	}

	public void setEJBStore(EJBStore store) {
		this.store = store;
	}

	public EJBStore getEJBStore() {
		return store;
	}

	public StatefulEJBCache getEJBCache() {
		return cache;
	}

	/** Sets the bean's class loader as the thread's, until popEnvironment. */
	protected void pushEnvironment() {
		Thread thread = Thread.currentThread();
		environments.get().push(thread.getContextClassLoader());
		thread.setContextClassLoader(descriptor.getBeanClass().getClassLoader());
	}

	protected void popEnvironment() {
		Thread.currentThread().setContextClassLoader(environments.get().pop());
	}

	MethodInfo getMethodInfo(String signature) {
		return methodInfos.get(signature);
	}

	/** A new EJB object of the deployment's class, bound to this home. */
	protected StatefulEJBObject allocateEJBObject() throws RemoteException {
		try {
			return (StatefulEJBObject) descriptor.getEJBObjectClass().getConstructor(EJBHomeImpl.class).newInstance(this);
		} catch (Exception e) {
			throw new RemoteException("Cannot make an EJB object", e);
		}
	}

	/** The EJB object of the key: the one this home handed out before, or a new one. */
	public StatefulEJBObject findOrCreateEJBObject(Object primaryKey) throws RemoteException {
		synchronized (ejbObjects) {
			StatefulEJBObject ejbObject = ejbObjects.get(primaryKey);
			if (ejbObject == null) {
				ejbObject = allocateEJBObject();
				ejbObject.primaryKey = primaryKey;
				ejbObjects.put(primaryKey, ejbObject);
			}
			return ejbObject;
		}
	}

	/** The key is created: its context is cached, and the EJB object is the key's. */
	void register(StatefulEJBObject ejbObject, BaseEJBContext context) {
		cache.insert(ejbObject.primaryKey, context);
		synchronized (ejbObjects) {
			ejbObjects.put(ejbObject.primaryKey, ejbObject);
		}
	}

	/** The key is gone: it leaves the cache, and its EJB object is removed. */
	void forget(StatefulEJBObject ejbObject) {
		cache.evict(ejbObject.primaryKey);
		synchronized (ejbObjects) {
			ejbObjects.remove(ejbObject.primaryKey, ejbObject);
		}
		ejbObject.removed = true;
	}

	/** A bean instance from the pool, or a new one that has been given its context. */
	public EJBContext allocateEJBContext() throws Exception {
		synchronized (pool) {
			if (!pool.isEmpty()) {
				return pool.pop();
			}
		}
		EntityBean bean = (EntityBean) descriptor.getBeanClass().getDeclaredConstructor().newInstance();
		BaseEJBContext context = new BaseEJBContext(this, bean);
		bean.setEntityContext(context);
		return context;
	}

	/** A context that is not cached gives up its key and goes back to the pool. */
	public void releaseEJBContext(EJBContext context) {
		BaseEJBContext c = (BaseEJBContext) context;
		if (c.isCached()) {
			return;
		}
		c.setPrimaryKey(null);
		c.setEJBObject(null);
		c.setNeedsRefresh(false);
		synchronized (pool) {
			pool.push(c);
		}
	}

	public String getJNDINameAsString() {
		return descriptor.getJNDIName();
	}

	public StatefulEJBObject findSessionByPrimaryKey(Object primaryKey) throws RemoteException {
		return findOrCreateEJBObject(primaryKey);
	}

	public BaseManagedObjectDef getManagedObject() {
		return new BaseManagedObjectDef(getJNDINameAsString());
	}

	public EJBMetaData getEJBMetaData() {
		return new MetaData(this);
	}

	public HomeHandle getHomeHandle() {
		return new HomeHandleImpl(this);
	}

	public void remove(Object primaryKey) throws RemoteException, RemoveException {
		findOrCreateEJBObject(primaryKey).remove();
	}

	public void remove(Handle handle) throws RemoteException, RemoveException {
		handle.getEJBObject().remove();
	}

	protected Object writeReplace() {
		return new Reference(getJNDINameAsString());
	}

	/** A home in a stream: its JNDI name, read back as the home deployed under it. */
	private static final class Reference implements Serializable {
		private final String jndiName;

		Reference(String jndiName) {
			this.jndiName = jndiName;
		}

		private Object readResolve() throws ObjectStreamException {
			EJBHomeImpl home = deployed.get(jndiName);
			if (home == null) {
				throw new InvalidObjectException("No home is deployed as '" + jndiName + "'");
			}
			return home;
		}
	}

	private static final class HomeHandleImpl implements HomeHandle {
		private final EJBHomeImpl home;

		HomeHandleImpl(EJBHomeImpl home) {
			this.home = home;
		}

		public javax.ejb.EJBHome getEJBHome() {
			return home;
		}
	}

	private static final class MetaData implements EJBMetaData {
		private final EJBHomeImpl home;

		MetaData(EJBHomeImpl home) {
			this.home = home;
		}

		public javax.ejb.EJBHome getEJBHome() {
			return home;
		}

		public Class getHomeInterfaceClass() {
			return home.descriptor.getHomeInterface();
		}

		public Class getRemoteInterfaceClass() {
			return home.descriptor.getRemoteInterface();
		}

		public Class getPrimaryKeyClass() {
			return home.pkClass;
		}

		public boolean isSession() {
			return false;
		}

		public boolean isStatelessSession() {
			return false;
		}
	}
}
