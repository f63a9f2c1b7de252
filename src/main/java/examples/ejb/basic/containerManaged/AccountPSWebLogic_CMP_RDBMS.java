package examples.ejb.basic.containerManaged;

import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.ejb.DuplicateKeyException;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

import weblogic.cmp.rdbms.PSRdbms_Base;
import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.extensions.EJBFactory;
import weblogic.ejb.extensions.EJBHome;
import weblogic.ejb.extensions.EJBObject;
import weblogic.ejb.internal.BaseEJBContext;
import weblogic.ejb.internal.EJBHomeImpl;
import weblogic.ejb.internal.EJBObjectCollection;
import weblogic.ejb.pstore.FindEnumeration;
import weblogic.ejb.pstore.KeyNotFoundException;
import weblogic.ejb.pstore.KeyValuePair;
import weblogic.ejb.pstore.KeyValuePairImpl;
import weblogic.utils.NestedRuntimeException;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;
import weblogic.utils.enumerations.PeekingEnumerator;

public class AccountPSWebLogic_CMP_RDBMS
	extends PSRdbms_Base
	implements AccountPS {

	private static final boolean verbose = false;
	private static final boolean updateable = true;

	/**
	 * Streams the rows of a finder query as key/value pairs. It owns the statement, result set and
	 * connection handed to it and releases all three in close. A single bean instance is reused
	 * for every row, so a value must be copied before the enumeration advances.
	 */
	static class FindEnumerator
		extends PeekingEnumerator
		implements FindEnumeration, KeyValuePair {
		AccountPSWebLogic_CMP_RDBMS __WL_PersSink;
		ResultSet __WL_rs;
		AccountBean __WL_bean;
		String __WL_pk;
		KeyValuePair __WL_kv;
		Connection __WL_con;
		PreparedStatement __WL_stmt;
		/**
		 * Constructs a FindEnumerator object from the RDBMS PS on the EJB home, a
		 * PreparedStatement object, a result set, and a connection
		 * @param ps the RDBMS persistence store being used, can be any store class that
		 * extends RDBMS
		 */
		public FindEnumerator(AccountPSWebLogic_CMP_RDBMS ps,
			PreparedStatement stmt,
			ResultSet rs,
			Connection con)
			throws FinderException {
			super();
			__WL_PersSink = ps;
			__WL_stmt = stmt;
			__WL_rs = rs;
			__WL_con = con;
			try {
				__WL_bean = new AccountBean();
			} catch (Exception e) {
				throw new FinderException(
					"Exception in bean constructor: "
						+ StackTraceUtils.throwable2StackTrace(e));
			}
		}

		/**
		 * This method returns the key for the current element pointed to by
		 * the enumeration
		 * @return The key of the current element
		 */
		public Object getKey() throws Exception {
			__WL_pk = __WL_rs.getString(1);
			if (__WL_rs.wasNull()) {
				__WL_pk = null;
			}
			return __WL_pk;
		}

		/**
		 * This method returns the value for the current element pointed to by
		 * the enumeration
		 * @return The value of the current element
		 */
		public Object getValue() throws Exception {
			// The key comes from the last getKey call, so getKey must run first for each row;
			// finderEnumToEnum keeps that order.
			__WL_bean.accountId = __WL_pk;
			// A NULL balance column reads as 0.0, because getDouble returns zero for SQL NULL.
			__WL_bean.balance = __WL_rs.getDouble(2);
			__WL_bean.accountType = __WL_rs.getString(3);
			// wasNull refers to the last column read, so this check must stay directly after
			// getString(3).
			if (__WL_rs.wasNull()) {
				__WL_bean.accountType = null;
			}
			return __WL_bean;
		}

		/**
		 * This method returns this getKey/getValue object when there are more
		 * elements, otherwise it calls <code>close</code> and returns
		 * PeekingEnumerator.END
		 * @return A KeyValuePair object having the results of calls to
		 * <code>getKey</code> and <code>getValue</code>
		 */
		public Object nextObject() {
			try {
				// The enumerator itself is the pair for the current row. A null result set yields
				// an empty enumeration.
				if ((__WL_rs == null) || (__WL_rs.next() == false)) {
					close();
					return PeekingEnumerator.END;
				} else {
					return this;
				}
			} catch (Exception e) {
				// Resources are closed before rethrowing, so a failed fetch does not keep the
				// connection.
				close();
				throw new NestedRuntimeException(e);
			}
		}

		/**
		 * Closes the ResultSet, the Statement and the connections passed in to
		 * the enumeration
		 */
		public void close() {
			// Each close has its own try so that one failure does not skip the rest. This may run
			// twice: once at END and again from finderEnumToEnum.
			try {
				if (__WL_rs != null)
					__WL_rs.close();
			} catch (SQLException se) {
			}
			try {
				if (__WL_stmt != null)
					__WL_stmt.close();
			} catch (SQLException se) {
			}
			try {
				if (__WL_con != null)
					__WL_con.close();
			} catch (SQLException se) {
			}
			__WL_con = null;
		}
	}

	/**
	 * Order matches the id, bal, type columns used in every statement below.
	 */
	String[] __WL_FIELD_NAMES =
		{ "accountId", // pk field 'accountId'
	"balance", // cmp field 'balance'
 "accountType" // cmp field 'accountType'
	};

	static {
		// Loading the driver class lets it register with JDBC's DriverManager. A failure here is
		// ignored and would only show when a connection is requested.
		try {
			Class.forName("weblogic.jdbc.jts.Driver").newInstance();
		} catch (Exception e) {
		}
	}

	/**
	 * This method converts a FindEnumeration to an Enumeration of
	 * EJBObjects.  The getKey call is always evaluated first; when a
	 * cached bean needs a refresh, it is filled from the row's value and
	 * ejbLoad is called
	 * @param fe  The FindEnumeration to be converted
	 * @return The Enumeration of EJBObjects as specified above
	 */
	public Enumeration finderEnumToEnum(FindEnumeration fe) throws Exception {
		BaseEJBContext __WL_ctx = null;
		Thread thr = Thread.currentThread();
		KeyValuePair kv;
		EJBObjectCollection __WL_retVals = new EJBObjectCollection();

		try {
			// No enumeration yields an empty collection rather than null.
			if (fe == null) {
				return __WL_retVals;
			}
			while (((Enumeration) fe).hasMoreElements()) {
				kv = (KeyValuePair) ((Enumeration) fe).nextElement();
				// The key is read before the value, as FindEnumerator.getValue requires.
				String pk = (String) kv.getKey();
				__WL_ctx = null;
				try {
					__WL_ctx = getEJBContext(pk, thr);
					// Row data is copied only into a cached bean flagged for refresh; otherwise
					// the row value is never read. ejbLoad then runs on the filled bean, and the
					// flag is cleared so the next lookup does not reload it.
					if (__WL_ctx.isCached() && __WL_ctx.getNeedsRefresh()) {
						assignBean((AccountBean) kv.getValue(),
							(AccountBean) __WL_ctx.getBean());
						((EntityBean) __WL_ctx.getBean()).ejbLoad();
						__WL_ctx.setNeedsRefresh(false);
					}
					__WL_retVals.addElement(__WL_ctx.getEJBObject());
				} finally {
					// Each context is released per row, even if assignBean or ejbLoad fails.
					if (__WL_ctx != null)
						releaseEJBContext(__WL_ctx, thr);
				}
			}
			return __WL_retVals;
		} finally {
			// Closing here frees the statement, result set and connection owned by the enumeration
			// on every exit path.
			try {
				if (fe != null)
					fe.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Copies all three persistent fields; a new CMP field must be added here too.
	 */
	private void assignBean(AccountBean from, AccountBean to) {

		to.balance = from.balance;
		to.accountId = from.accountId;
		to.accountType = from.accountType;

	}

	public void setup(
		EJBHome home,
		Class clz,
		BeanDescriptor ddBean,
		Hashtable fieldRuntimeInfoHash)
		throws Exception {

		super.setup(home, ddBean, false);

		setup(clz, null, fieldRuntimeInfoHash);
	}

	public void setup(Class clz, Field[] pkFields, Hashtable fieldRuntimeInfoHash)
		throws Exception {

		baseSetup();
		populateFieldSQLTypeMap();
	}

	public EJBContext create(EJBContext ctx) throws Exception {

		create(ctx.getPrimaryKey(), ctx.getBean());
		return ctx;
	}

	public void create(Object _key, Object _bean) throws Exception {
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			String key = (String) _key;
			AccountBean bean = (AccountBean) _bean;

			// Get a connection
			con = getConnection();

			// Prepare the create statement
			StringBuffer sqlSB = new StringBuffer();
			// Column order fixes the parameter indices: id is 1, bal 2, type 3.
			sqlSB.append("insert into ");
			sqlSB.append("ejbAccounts");
			sqlSB.append(" (");
			sqlSB.append("id");
			sqlSB.append(", ");
			sqlSB.append("bal");
			sqlSB.append(", ");
			sqlSB.append("type");
			sqlSB.append(") values (?, ?, ?)");
			String sql = sqlSB.toString();

			stmt = con.prepareStatement(sql);

			// Set the PK field in the prepared statement
			if (!setFieldNull(key, "accountId", 1, stmt)) {
				stmt.setString(1, key);
			}

			// Set the fields in the prepared statement
			stmt.setDouble(2, bean.balance); // cmp field 'balance'

			if (!setFieldNull(bean.accountType, "accountType", 3, stmt)) {
				stmt.setString(3, bean.accountType); // cmp-field 'accountType'
			}
			// Execute the statement
			if (stmt.executeUpdate() != 1) {
				// An update count other than one throws a plain Exception, not SQLException, so it
				// skips the duplicate-key probe below.
				throw new Exception(
					"Bean with primary key: '"
						+ key
						+ "' not found in home: '"
						+ getEJBHome()
						+ "' and therefore wasn't updated");
			}

		} catch (SQLException se) {
			String key = (String) _key;
			// An insert failure is checked by reading the key back. If a row exists, the failure
			// is reported as DuplicateKeyException; otherwise the original SQLException is
			// rethrown. A successful read also overwrites the bean's fields with the stored row.
			try {
				refresh(_key, _bean);
			} catch (KeyNotFoundException knf) {
				// Nope, didn't find a bean there either, throw the original exception
				throw se;

			} catch (Exception e) {
				throw se;
			}

			// pk is found in the database, therefore this bean already exists
			throw new DuplicateKeyException(
				"Bean with primary key: '"
					+ key
					+ "' already exists in home '"
					+ getEJBHome()
					+ "'");
		} finally {
			releaseResources(con, stmt, null);
		}
	}

	public EJBContext load(EJBContext ctx) throws Exception {

		// refresh fills the context's bean in place, so the same context is returned.
		refresh(ctx.getPrimaryKey(), ctx.getBean());
		return ctx;
	}

	public void refresh(Object _key, Object _bean) throws Exception {
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {

			String key = (String) _key;
			AccountBean bean = (AccountBean) _bean;

			// Get a connection
			con = getConnection();

			// Prepare the select statement
			StringBuffer sqlSB = new StringBuffer();
			sqlSB.append("select ");
			sqlSB.append("id");
			sqlSB.append(", ");
			sqlSB.append("bal");
			sqlSB.append(", ");
			sqlSB.append("type");
			sqlSB.append(" from ");
			sqlSB.append(" ");
			sqlSB.append("ejbAccounts");
			sqlSB.append(" ");
			sqlSB.append("where ");
			sqlSB.append("id");
			sqlSB.append(" = ?");

			String sql = sqlSB.toString();

			stmt = con.prepareStatement(sql);

			// Set the PK field in the prepared statement
			if (!setFieldNull(key, "accountId", 1, stmt)) {
				stmt.setString(1, key);
			}

			// Execute the query
			rs = stmt.executeQuery();

			// A missing row is signalled with KeyNotFoundException, which create and
			// findByPrimaryKey rely on.
			if (rs.next() == false) {
				// PK field (findByPrimaryKey) was not found
				throw new KeyNotFoundException(
					"Bean with primary key: '"
						+ key
						+ "' not found in home: '"
						+ getEJBHome()
						+ "'");
			} else {
				// fill in 'accountId' field
				bean.accountId = rs.getString(1);
				if (rs.wasNull()) {
					bean.accountId = null;
				}

				// fill in 'balance' field
				bean.balance = rs.getDouble(2);

				// fill in 'accountType' field
				bean.accountType = rs.getString(3);
				if (rs.wasNull()) {
					bean.accountType = null;
				}
			}
		} finally {
			releaseResources(con, stmt, rs);
		}
	}

	public EJBContext store(EJBContext ctx) throws Exception {
		update(ctx.getPrimaryKey(), ctx.getBean());
		return ctx;
	}

	public void update(Object _key, Object _bean) throws Exception {
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			String key = (String) _key;
			AccountBean bean = (AccountBean) _bean;

			// Get a connection
			con = getConnection();

			// Prepare the update statement
			StringBuffer sqlSB = new StringBuffer();
			sqlSB.append("update ");
			sqlSB.append("ejbAccounts");
			sqlSB.append(" ");
			sqlSB.append("set");
			sqlSB.append(" ");
			sqlSB.append("bal");
			sqlSB.append(" = ?, ");
			sqlSB.append("type");
			sqlSB.append(" = ? ");
			// The key is bound last, as parameter 3, because the where clause follows the set
			// list.
			sqlSB.append("where ");
			sqlSB.append("id");
			sqlSB.append(" = ?");

			String sql = sqlSB.toString();

			stmt = con.prepareStatement(sql);

			// Set the fields in the prepared statement
			stmt.setDouble(1, bean.balance); // cmp field 'balance'

			if (!setFieldNull(bean.accountType, "accountType", 2, stmt)) {
				stmt.setString(2, bean.accountType); // cmp-field 'accountType'
			}
			// Set the PK field in the prepared statement
			if (!setFieldNull(key, "accountId", 3, stmt)) {
				stmt.setString(3, key);
			}

			// Execute the statement
			int res = stmt.executeUpdate();

			// Make sure that the bean has been stored
			if (res == 0) {
				// Zero rows updated means no row has this key; the caller gets
				// KeyNotFoundException rather than a silent no-op.
				throw new KeyNotFoundException(
					"Bean with primary key: '"
						+ key
						+ "' not found in home: '"
						+ getEJBHome()
						+ "'");
			}

		} finally {
			try {
				if (stmt != null)
					stmt.close();
				releaseConnection(con);
			} catch (Exception e) {
			}
		}
	}

	public void remove(EJBContext ctx) throws Exception {
		remove(ctx.getPrimaryKey());
	}

	public void remove(Object _key) throws Exception {
		Connection con = null;
		PreparedStatement stmt = null;

		try {

			String key = (String) _key;

			// Get a connection
			con = getConnection();

			// Prepare the delete statement
			StringBuffer sqlSB = new StringBuffer();
			sqlSB.append("delete from ");
			sqlSB.append("ejbAccounts");
			sqlSB.append(" where ");
			sqlSB.append("id");
			sqlSB.append(" = ?");

			String sql = sqlSB.toString();

			stmt = con.prepareStatement(sql);

			// Set the PK field in the prepared statement
			if (!setFieldNull(key, "accountId", 1, stmt)) {
				stmt.setString(1, key);
			}

			// Execute the statement
			int res = stmt.executeUpdate();

			// Make sure that the bean has been removed
			if (res == 0) {
				// Zero rows deleted is reported the same way as a failed update.
				throw new KeyNotFoundException(
					"Bean with primary key: '"
						+ key
						+ "' not found in home: '"
						+ getEJBHome()
						+ "'");
			}
		} finally {
			releaseResources(con, stmt, null);
		}
	}

	public boolean exists(Object _key) throws Exception {
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean retval;

		try {
			String key = (String) _key;

			// Get a connection
			con = getConnection();

			// Prepare the select statement
			StringBuffer sqlSB = new StringBuffer();
			sqlSB.append("select ");
			sqlSB.append("id");
			sqlSB.append(" from ");
			sqlSB.append("ejbAccounts");
			sqlSB.append(" where ");
			sqlSB.append("id");
			sqlSB.append(" = ?");

			String sql = sqlSB.toString();

			stmt = con.prepareStatement(sql);

			// Set the PK field in the prepared statement
			if (!setFieldNull(key, "accountId", 1, stmt)) {
				stmt.setString(1, key);
			}

			// Execute the query
			rs = stmt.executeQuery();

			if (rs.next() == false) {
				// PK field was not found
				retval = false;
			} else {
				// PK value found so the bean exists
				retval = true;
			}
		} finally {
			releaseResources(con, stmt, rs);
		}
		return retval;
	}

	public void close() throws Exception {
	}

	/**
	 * Method findAccount
	 * finderString is the WHERE clause: (bal = ?)
	 * @param balance the balance to match
	 */
	public Account findAccount(double balance)
		throws FinderException, RemoteException {
		BaseEJBContext ctx = null;
		AccountBean localBean;
		String pk = null;
		Object retVal = null;
		Thread thr = Thread.currentThread();
		EJBFactory factory = null;
		String sql;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection con = null;
		try {
			con = getConnection();
		} catch (Exception e) {
			throw new FinderException(
				"Couldn't get connection: "
					+ StackTraceUtils.throwable2StackTrace(e));
		}
		sql = "SELECT id, bal, type FROM ejbAccounts";

		// Because finderString is fixed and non-empty, the WHERE clause is always appended, giving
		// SELECT id, bal, type FROM ejbAccounts WHERE (bal = ?).
		String finderString = "(bal = ?)";
		/**
		 * The finderString is in the format of (whereClause) and if there is
		 * no where clause, will be an empty string
		 */
		if (finderString != null && finderString.length() > 0)
			sql += " WHERE " + finderString;

		try {
			factory = (EJBFactory) getEJBHome();
			ctx = (BaseEJBContext) factory.allocateEJBContext();
			localBean = (AccountBean) ctx.getBean();
			KeyValuePair kvpair;
			try {
				stmt = con.prepareStatement(sql);
				stmt.setDouble(1, balance);
				rs = stmt.executeQuery();
				if (rs.next() == false) { // No row matches the finder
					throw new ObjectNotFoundException(
						"Bean with primary key: '"
							+ pk
							+ "' not found in home: '"
							+ getEJBHome()
							+ "'");
				} else {
					// Only the first matching row is used; any further rows with the same balance
					// are ignored.
					try {
						localBean = new AccountBean();
					} catch (Exception e) {
						throw new FinderException(
							"Exception in bean constructor: "
								+ StackTraceUtils.throwable2StackTrace(e));
					}
					String rowPk = rs.getString(1);
					if (rs.wasNull()) {
						rowPk = null;
					}
					localBean.accountId = rowPk;
					localBean.balance = rs.getDouble(2);
					localBean.accountType = rs.getString(3);
					if (rs.wasNull()) {
						localBean.accountType = null;
					}
					kvpair = new KeyValuePairImpl(rowPk, localBean);
				}
			} catch (SQLException se) {
				throw new FinderException(
					"Problem preparing or executing statement: '"
						+ sql
						+ "': "
						+ PlatformConstants.EOL
						+ StackTraceUtils.throwable2StackTrace(se));
			} finally {
				// The connection is released before the cache lookup, so none is held while
				// ejbLoad runs.
				releaseResources(con, stmt, rs);
			}
			BaseEJBContext c = null;
			pk = (String) kvpair.getKey();
			try {
				c = getEJBContext(pk, thr);
				if (c.isCached() && c.getNeedsRefresh()) {
					assignBean(
						(AccountBean) kvpair.getValue(),
						(AccountBean) c.getBean());
					((EntityBean) c.getBean()).ejbLoad();
					c.setNeedsRefresh(false);
				}
				retVal = c.getEJBObject();
			} finally {
				if (c != null)
					releaseEJBContext(c, thr);
			}
			return (Account) retVal;
		} catch (RemoteException re) {
			// ObjectNotFoundException is a FinderException, so it passes through unwrapped; other
			// failures are wrapped with the key in the message.
			throw re;
		} catch (FinderException fe) {
			throw fe;
		} catch (Exception e) {
			throw new FinderException(
				"Exception raised while finding bean with primary key: '"
					+ pk
					+ "' in home: '"
					+ getEJBHome()
					+ "'"
					+ PlatformConstants.EOL
					+ StackTraceUtils.throwable2StackTrace(e));
		} finally {
			// factory is assigned before ctx, so it is non-null whenever a context has to be
			// handed back.
			if (ctx != null) {
				factory.releaseEJBContext(ctx);
			}
		}
	}

	/**
	 * Method findNullAccounts
	 * finderString is: (type IS NULL)
	 */
	public Enumeration findNullAccounts()
		throws FinderException, RemoteException {
		FindEnumerator fe = null;
		String sql;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection con = null;

		try {
			con = getConnection();
		} catch (Exception e) {
			throw new FinderException(
				"Couldn't get connection: "
					+ StackTraceUtils.throwable2StackTrace(e));
		}
		// IS NULL is required, since a comparison with = NULL matches no rows in SQL.
		sql = "select id, bal, type from ejbAccounts where type IS NULL";

		try {
			stmt = con.prepareStatement(sql);

			rs = stmt.executeQuery();
			// The enumerator takes over the connection, statement and result set; finderEnumToEnum
			// closes them.
			fe = new FindEnumerator(this, stmt, rs, con);
		} catch (SQLException se) {
			releaseResources(con, stmt, rs);
			throw new FinderException(
				"Exception preparing or executing statement: '"
					+ sql
					+ "'"
					+ PlatformConstants.EOL
					+ StackTraceUtils.throwable2StackTrace(se));
		}

		try {
			return finderEnumToEnum(fe);
		} catch (RemoteException re) {
			throw re;
		} catch (FinderException fe1) {
			throw fe1;
		} catch (Exception e) {
			throw new FinderException(
				"Exception excuting finder: "
					+ StackTraceUtils.throwable2StackTrace(e));
		}
	}

	/**
	 * Method findBigAccounts
	 * finderString is: (bal > ?)
	 */
	public Enumeration findBigAccounts(double threshold)
		throws FinderException, RemoteException {
		FindEnumerator fe = null;
		String sql;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection con = null;

		try {
			con = getConnection();
		} catch (Exception e) {
			throw new FinderException(
				"Couldn't get connection: "
					+ StackTraceUtils.throwable2StackTrace(e));
		}
		sql = "select id, bal, type from ejbAccounts where (bal > ?)";

		try {
			stmt = con.prepareStatement(sql);
			stmt.setDouble(1, threshold);
			rs = stmt.executeQuery();
			fe = new FindEnumerator(this, stmt, rs, con);
		} catch (SQLException se) {
			releaseResources(con, stmt, rs);
			throw new FinderException(
				"Exception preparing or executing statement: '"
					+ sql
					+ "'"
					+ PlatformConstants.EOL
					+ StackTraceUtils.throwable2StackTrace(se));
		}

		try {
			return finderEnumToEnum(fe);
		} catch (RemoteException re) {
			throw re;
		} catch (FinderException fe1) {
			throw fe1;
		} catch (Exception e) {
			throw new FinderException(
				"Exception excuting finder: "
					+ StackTraceUtils.throwable2StackTrace(e));
		}
	}

	public EJBObject findByPrimaryKey(Object pk)
		throws FinderException, RemoteException {
		return (EJBObject) findByPrimaryKey((String) pk);
	}

	public Account findByPrimaryKey(String pk)
		throws FinderException, RemoteException {
		Account eo = null;
		BaseEJBContext ctx = null;
		Thread thr = Thread.currentThread();
		((EJBHomeImpl) getEJBHome()).checkIfActive();
		// A null key is refused before any cache or database access.
		if (pk == null) {
			throw new FinderException("Primary key cannot be null");
		}
		try {
			ctx = getFinderContext(pk, thr);
			// With no cached context, a new one is loaded from the database, ejbLoad runs and it
			// is marked fresh before insertion. The insertion may return a different context,
			// which is then used instead.
			if (ctx == null) {
				ctx = createNewCtx(pk);
				load(ctx);
				((EntityBean) ctx.getBean()).ejbLoad();
				ctx.setNeedsRefresh(false);
				ctx =
					attemptFinderCtxCacheInsertion(
						ctx,
						Thread.currentThread(),
						pk);
			}
			eo = (Account) ctx.getEJBObject();
		} catch (FinderException fe) {
			// Every failure, including a missing row, surfaces as ObjectNotFoundException.
			throw new ObjectNotFoundException(
				"Could not find EJB with primary key " + pk);
		} catch (KeyNotFoundException nfe) {
			throw new ObjectNotFoundException(
				"Could not find EJB with primary key " + pk);
		} catch (Exception e) {
			throw new ObjectNotFoundException(
				"Exception raised while finding bean with primary key: '"
					+ pk
					+ "' in home: '"
					+ getEJBHome()
					+ "'"
					+ PlatformConstants.EOL
					+ StackTraceUtils.throwable2StackTrace(e));
		} finally {
			// The context is released whether it came from the cache or was just created.
			if (ctx != null)
				releaseEJBContext(ctx, thr);
		}
		return eo;
	}
}
