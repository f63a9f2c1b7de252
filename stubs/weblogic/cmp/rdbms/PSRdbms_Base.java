// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.cmp.rdbms;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.extensions.EJBHome;
import weblogic.ejb.extensions.EJBStore;
import weblogic.ejb.internal.BaseEJBContext;
import weblogic.ejb.internal.EJBHomeImpl;
import weblogic.ejb.internal.StatefulEJBCache;

/**
 * The base of a generated JDBC store: connections to the deployment's database, SQL NULL for
 * null fields, and the home's cache of bean contexts.
 */
public abstract class PSRdbms_Base {
	private EJBHome home;
	private BeanDescriptor descriptor;
	private String url;
	private final Map<String, Integer> fieldSQLTypes = new HashMap<>();

	/** Becomes the store of the home. */
	public void setup(EJBHome home, BeanDescriptor descriptor, boolean verbose) throws Exception {
		this.home = home;
		this.descriptor = descriptor;
		((EJBHomeImpl) home).setEJBStore((EJBStore) this);
	}

	/** Takes the database that the deployment names. */
	protected void baseSetup() {
		url = descriptor.getDatabaseURL();
	}

	/** The SQL type of each of the bean's fields, for the NULLs that setFieldNull binds. */
	protected void populateFieldSQLTypeMap() {
		for (Field f : descriptor.getBeanClass().getFields()) {
			Class<?> type = f.getType();
			fieldSQLTypes.put(f.getName(), type == String.class ? Types.VARCHAR : type == double.class ? Types.DOUBLE : Types.OTHER);
		}
	}

	public EJBHome getEJBHome() {
		return home;
	}

	protected Connection getConnection() throws SQLException {
		return DriverManager.getConnection(url);
	}

	/** Binds SQL NULL at the index when the value is null, and says whether it did. */
	protected boolean setFieldNull(Object value, String fieldName, int index, PreparedStatement stmt) throws SQLException {
		if (value != null) {
			return false;
		}
		stmt.setNull(index, fieldSQLTypes.get(fieldName));
		return true;
	}

	protected void releaseConnection(Connection con) throws SQLException {
		if (con != null) {
			con.close();
		}
	}

	/** Closes what is not null; a failure to close does not hide the outcome of the work. */
	protected void releaseResources(Connection con, Statement stmt, ResultSet rs) {
		for (AutoCloseable resource : new AutoCloseable[] { rs, stmt, con }) {
			try {
				if (resource != null) {
					resource.close();
				}
			} catch (Exception ignored) {
			}
		}
	}

	protected BaseEJBContext getEJBContext(Object primaryKey, Thread thread) throws Exception {
		return cache().getEJBContext(primaryKey, thread);
	}

	protected void releaseEJBContext(BaseEJBContext context, Thread thread) {
		cache().releaseEJBContext(context, thread);
	}

	protected BaseEJBContext getFinderContext(Object primaryKey, Thread thread) {
		return cache().getFinderContext(primaryKey, thread);
	}

	protected BaseEJBContext createNewCtx(Object primaryKey) throws Exception {
		return cache().createNewCtx(primaryKey);
	}

	protected BaseEJBContext attemptFinderCtxCacheInsertion(BaseEJBContext context, Thread thread, Object primaryKey) {
		return cache().attemptFinderCtxCacheInsertion(context, thread, primaryKey);
	}

	private StatefulEJBCache cache() {
		return ((EJBHomeImpl) home).getEJBCache();
	}
}
