/*
 * Deploys the Account entity bean in-process and then drives a short session against it. deploy
 * builds a descriptor around the database URL, deploys and sets up the home, attaches the
 * generated JDBC store, creates the table from the ejbAccounts.sql script and returns a client
 * stub that forwards to the home. undeploy casts that stub back to reach the home. main opens
 * three accounts, moves money, runs each finder and removes the accounts in three ways.
 */
package examples.ejb.basic.containerManaged;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

import weblogic.ejb.deployment.dd.BeanDescriptor;
import weblogic.ejb.internal.EJBHomeImpl;

/**
 * Example client. It first does the container's part: it deploys the Account bean on the container
 * stand-in, against the database that the system property account.db.url names (by default an
 * in-memory H2 database). Then it runs a short session through the home's client stub.
 */
public class Client {

	static final String JNDI_NAME = "containerManaged.AccountHome";

	/**
	 * Deploys the bean and returns the client's AccountHome, the home's client stub.
	 */
	public static AccountHome deploy() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps an H2 in-memory database alive after its last connection closes,
		// so the table made below outlives the connection that creates it.
		String url = System.getProperty("account.db.url", "jdbc:h2:mem:accounts;DB_CLOSE_DELAY=-1");
		BeanDescriptor dd = new BeanDescriptor(JNDI_NAME, AccountBean.class, AccountHome.class,
				Account.class, AccountBeanEOImpl.class, url);
		AccountBeanHomeImpl home = new AccountBeanHomeImpl();
		home.deploy(dd);
		home.setup();
		new AccountPSWebLogic_CMP_RDBMS().setup(home, AccountBean.class, dd, new Hashtable());
		String schema = new String(Client.class.getResourceAsStream("/ejbAccounts.sql").readAllBytes(),
				StandardCharsets.UTF_8);
		try (Connection con = DriverManager.getConnection(url); Statement stmt = con.createStatement()) {
			// The script is split at every semicolon, so no statement may hold one inside it; the
			// blank check drops the empty piece after the last semicolon.
			for (String sql : schema.split(";")) {
				if (!sql.isBlank()) {
					stmt.execute(sql);
				}
			}
		}
		// Callers only ever get the stub; undeploy depends on this when it casts back to the stub
		// to find the home.
		return new AccountBeanHomeImpl_ServiceStub(home);
	}

	/**
	 * Undeploys the bean that deploy deployed.
	 */
	public static void undeploy(AccountHome home) throws Exception {
		((EJBHomeImpl) ((AccountBeanHomeImpl_ServiceStub) home)._wl_getCurrentDelegate()).undeploy();
	}

	public static void main(String[] args) throws Exception {
		AccountHome home = deploy();

		Account savings = home.create("10020", 3000, "Savings");
		Account checking = home.create("10021", 500, "Checking");
		Account untyped = home.create("10022", 120, null);
		say("opened 10020, 10021 and 10022 (no type)");

		say("deposited 250 into 10020: balance " + savings.deposit(250));
		say("withdrew 200 from 10021: balance " + checking.withdraw(200));
		try {
			// 120 is less than 1000, so the withdrawal is refused.
			untyped.withdraw(1000);
		} catch (ProcessingErrorException e) {
			say("refused: " + e.getMessage());
		}

		Account[] all = { savings, checking, untyped };
		for (Account a : all) {
			say(describe(a));
		}

		say("findByPrimaryKey(10021): " + describe(home.findByPrimaryKey("10021")));
		// findAccount matches a balance exactly: 10021 holds 500 - 200 = 300 at this point.
		say("findAccount(300): " + describe(home.findAccount(300)));
		// Strictly over 200: 10020 (3250) and 10021 (300) qualify, and 10022 (120) does not.
		for (Enumeration e = home.findBigAccounts(200); e.hasMoreElements();) {
			say("findBigAccounts(200): " + describe((Account) e.nextElement()));
		}
		for (Enumeration e = home.findNullAccounts(); e.hasMoreElements();) {
			say("findNullAccounts(): " + describe((Account) e.nextElement()));
		}

		// The accounts are removed through the account itself, then by primary key, then by
		// handle.
		savings.remove();
		home.remove("10021");
		home.remove(untyped.getHandle());
		say("removed 10020, 10021 and 10022");

		undeploy(home);
		say("undeployed");
	}

	private static String describe(Account a) throws Exception {
		return "account " + a.getPrimaryKey() + ", balance " + a.balance() + ", type " + a.accountType();
	}

	private static void say(String line) {
		System.out.println("Client: " + line);
	}
}
