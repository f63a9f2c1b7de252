// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.internal;

import java.security.Identity;
import java.security.Principal;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EntityContext;
import javax.ejb.TimerService;
import javax.transaction.UserTransaction;

import weblogic.ejb.extensions.EJBContext;

/**
 * The context of one bean instance: the bean, the primary key and EJB object it stands for, whether
 * the home's cache holds it, and whether its state must be read again before use.
 */
public class BaseEJBContext implements EntityContext, EJBContext {
	private final EJBHomeImpl home;
	private final Object bean;
	private Object primaryKey;
	private StatefulEJBObject ejbObject;
	private boolean cached;
	private boolean needsRefresh;

	BaseEJBContext(EJBHomeImpl home, Object bean) {
		this.home = home;
		this.bean = bean;
	}

	public Object getBean() {
		return bean;
	}

	public Object getPrimaryKey() {
		return primaryKey;
	}

	void setPrimaryKey(Object primaryKey) {
		this.primaryKey = primaryKey;
	}

	public javax.ejb.EJBObject getEJBObject() {
		return ejbObject;
	}

	void setEJBObject(StatefulEJBObject ejbObject) {
		this.ejbObject = ejbObject;
	}

	public boolean isCached() {
		return cached;
	}

	void setCached(boolean cached) {
		this.cached = cached;
	}

	public boolean getNeedsRefresh() {
		return needsRefresh;
	}

	public void setNeedsRefresh(boolean needsRefresh) {
		this.needsRefresh = needsRefresh;
	}

	public EJBHome getEJBHome() {
		return home;
	}

	// What follows is not offered by this stand-in.

	public EJBLocalHome getEJBLocalHome() { throw unsupported(); }
	public EJBLocalObject getEJBLocalObject() { throw unsupported(); }
	public Properties getEnvironment() { throw unsupported(); }
	public Identity getCallerIdentity() { throw unsupported(); }
	public Principal getCallerPrincipal() { throw unsupported(); }
	public boolean isCallerInRole(Identity role) { throw unsupported(); }
	public boolean isCallerInRole(String role) { throw unsupported(); }
	public UserTransaction getUserTransaction() { throw unsupported(); }
	public void setRollbackOnly() { throw unsupported(); }
	public boolean getRollbackOnly() { throw unsupported(); }
	public TimerService getTimerService() { throw unsupported(); }
	public Object lookup(String name) { throw unsupported(); }
	public Map<String, Object> getContextData() { throw unsupported(); }

	private static IllegalStateException unsupported() {
		return new IllegalStateException("Not offered by the container stand-in");
	}
}
