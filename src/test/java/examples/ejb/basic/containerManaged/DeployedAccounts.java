package examples.ejb.basic.containerManaged;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;

/**
 * Deploys the bean as the example does, on a database of its own for each test, and reads and
 * writes the table behind the container's back.
 */
public abstract class DeployedAccounts {
	private static int deployments;
	protected String url;
	protected AccountHome home;
	/** The home behind the client's stub. */
	protected AccountBeanHomeImpl homeImpl;

	@Before
	public void deploy() throws Exception {
		url = "jdbc:h2:mem:test" + ++deployments + ";DB_CLOSE_DELAY=-1";
		System.setProperty("account.db.url", url);
		home = Client.deploy();
		homeImpl = (AccountBeanHomeImpl) ((AccountBeanHomeImpl_ServiceStub) home)._wl_getCurrentDelegate();
	}

	@After
	public void undeploy() throws Exception {
		Client.undeploy(home);
	}

	/** The row's balance, or null when there is no row. */
	protected Double storedBalance(String id) throws Exception {
		try (Connection con = DriverManager.getConnection(url);
				PreparedStatement stmt = con.prepareStatement("select bal from ejbAccounts where id = ?")) {
			stmt.setString(1, id);
			try (ResultSet rs = stmt.executeQuery()) {
				return rs.next() ? rs.getDouble(1) : null;
			}
		}
	}

	/** Runs an update on the table, with the given parameters. */
	protected void update(String sql, Object... params) throws Exception {
		try (Connection con = DriverManager.getConnection(url); PreparedStatement stmt = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				stmt.setObject(i + 1, params[i]);
			}
			stmt.executeUpdate();
		}
	}
}
