// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.deployment.dd;

/** The deployment of one entity bean. */
public class BeanDescriptor {
	private final String jndiName;
	private final Class beanClass;
	private final Class homeInterface;
	private final Class remoteInterface;
	private final Class ejbObjectClass;
	private final String databaseURL;

	/**
	 * @param ejbObjectClass the generated EJB object class, built with the home as its argument
	 * @param databaseURL    the JDBC URL of the database that keeps the beans' state
	 */
	public BeanDescriptor(String jndiName, Class beanClass, Class homeInterface, Class remoteInterface,
			Class ejbObjectClass, String databaseURL) {
		this.jndiName = jndiName;
		this.beanClass = beanClass;
		this.homeInterface = homeInterface;
		this.remoteInterface = remoteInterface;
		this.ejbObjectClass = ejbObjectClass;
		this.databaseURL = databaseURL;
	}

	public String getJNDIName() {
		return jndiName;
	}

	public Class getBeanClass() {
		return beanClass;
	}

	public Class getHomeInterface() {
		return homeInterface;
	}

	public Class getRemoteInterface() {
		return remoteInterface;
	}

	public Class getEJBObjectClass() {
		return ejbObjectClass;
	}

	public String getDatabaseURL() {
		return databaseURL;
	}
}
