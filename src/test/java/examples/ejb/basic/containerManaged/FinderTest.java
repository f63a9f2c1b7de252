/*
 * Tests the home's finders and the helpers that turn keys and result rows into accounts. Finders
 * hand back the same EJB objects the home already holds. A cached bean flagged for refresh is
 * filled from the row the finder reads, not from its old state; staleWithRowBalance sets up that
 * case and assertFilledFromTheRow checks it. A failing finder must close its connection, and a
 * finder inside the caller's transaction must leave that transaction open.
 */
package examples.ejb.basic.containerManaged;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

import org.junit.Test;

import weblogic.ejb.internal.BaseEJBContext;
import weblogic.transaction.utils.TxUtils;

public class FinderTest extends DeployedAccounts {

	private List<Object> keys(Enumeration accounts) throws Exception {
		List<Object> keys = new ArrayList<>();
		while (accounts.hasMoreElements()) {
			keys.add(((Account) accounts.nextElement()).getPrimaryKey());
		}
		// Keys are sorted so the comparison does not depend on the order in which a finder returns
		// rows; the raw cast lets the String keys, held as Object, be sorted.
		Collections.sort((List) keys);
		return keys;
	}

	/** Makes the account's cached bean stale, with other state in its row. */
	private BaseEJBContext staleWithRowBalance(Account account, double balance) throws Exception {
		// The refused withdrawal is what leaves the context flagged for refresh, as the assertion
		// below checks. The row is changed only afterwards, so the bean's field and the row
		// disagree.
		try {
			account.withdraw(1e9);
			fail("withdrew more than the balance");
		} catch (ProcessingErrorException expected) {
		}
		update("update ejbAccounts set bal = ? where id = ?", balance, account.getPrimaryKey());
		BaseEJBContext context = (BaseEJBContext) ((AccountBeanEOImpl) account).getEJBContext();
		assertTrue(context.getNeedsRefresh());
		return context;
	}

	private void assertFilledFromTheRow(BaseEJBContext context, double balance) {
		assertFalse(context.getNeedsRefresh());
		// Reads the bean's field directly, so the check sees the bean's state instead of making a
		// fresh call through the EJB object.
		assertEquals(balance, ((AccountBean) context.getBean()).balance, 0);
	}

	@Test
	public void findAccountReturnsTheAccountWithThatBalance() throws Exception {
		Account created = home.create("A1", 100, "Savings");
		home.create("A2", 200, "Savings");
		Account found = home.findAccount(100);
		// The finder returns the very object that create gave, so a deposit through one shows on
		// the other: 100 + 5 = 105.
		assertSame(created, found);
		found.deposit(5);
		assertEquals(105.0, created.balance(), 0);
	}

	@Test(expected = ObjectNotFoundException.class)
	public void findAccountWithNoSuchBalanceIsRefused() throws Exception {
		home.create("A1", 100, "Savings");
		home.findAccount(99);
	}

	@Test
	public void findBigAccountsReturnsTheBalancesStrictlyOverTheMinimum() throws Exception {
		home.create("A1", 100, "Savings");
		Account a2 = home.create("A2", 200, "Savings");
		home.create("A3", 300, null);
		// A2's row now says 250 while its bean is stale. Strictly over 100, A1 at 100 drops out
		// while A2 (250) and A3 (300) remain, and the finder fills A2's bean with 250.
		BaseEJBContext stale = staleWithRowBalance(a2, 250);
		assertEquals(List.of("A2", "A3"), keys(home.findBigAccounts(100)));
		assertFilledFromTheRow(stale, 250);
		// 300 is not over 300, so nothing is found.
		assertFalse(home.findBigAccounts(300).hasMoreElements());
	}

	@Test
	public void findNullAccountsReturnsTheAccountsWithNoType() throws Exception {
		home.create("A1", 100, null);
		home.create("A2", 200, "Savings");
		home.create("A3", 300, null);
		assertEquals(List.of("A1", "A3"), keys(home.findNullAccounts()));
	}

	@Test
	public void aFinderThatFailsInTheDatabaseReleasesItsConnection() throws Exception {
		update("drop table ejbAccounts");
		// The count includes openSessions' own connection every time, so equal counts before and
		// after mean the failed finder released its connection.
		int sessions = openSessions();
		try {
			home.findNullAccounts();
			fail("found accounts with no table");
		} catch (FinderException expected) {
		}
		assertEquals(sessions, openSessions());
		try {
			home.findBigAccounts(0);
			fail("found accounts with no table");
		} catch (FinderException expected) {
		}
		assertEquals(sessions, openSessions());
	}

	private int openSessions() throws Exception {
		try (Connection con = DriverManager.getConnection(url);
				ResultSet rs = con.createStatement().executeQuery("select count(*) from information_schema.sessions")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void aFinderInTheCallersTransactionLeavesItOpen() throws Exception {
		home.create("A1", 100, null);
		TxUtils.getTransactionManager().begin();
		try {
			assertEquals(List.of("A1"), keys(home.findNullAccounts()));
			assertNotNull(TxUtils.getTransaction());
		} finally {
			// Committed in finally, so the transaction does not stay with the thread.
			TxUtils.getTransactionManager().commit();
		}
	}

	@Test
	public void theHomeTurnsKeysAndRowsIntoAccounts() throws Exception {
		AccountPSWebLogic_CMP_RDBMS store = (AccountPSWebLogic_CMP_RDBMS) homeImpl.getEJBStore();
		Account a1 = home.create("A1", 100, "Savings");
		home.create("A2", 200, "Savings");
		assertTrue(store.exists("A1"));
		assertFalse(store.exists("nobody"));

		// Keys become accounts, A1 through the object the home already holds; a null enumeration
		// gives an empty one.
		Enumeration byKey = homeImpl.pkEnumToEnum(new Vector<>(List.of("A1", "A2")).elements());
		assertSame(a1, byKey.nextElement());
		assertEquals("A2", ((Account) byKey.nextElement()).getPrimaryKey());
		assertFalse(homeImpl.pkEnumToEnum(null).hasMoreElements());

		BaseEJBContext stale = staleWithRowBalance(a1, 60);
		Connection con = DriverManager.getConnection(url);
		PreparedStatement stmt = con.prepareStatement("select id, bal, type from ejbAccounts order by id");
		Enumeration byRow = homeImpl.finderEnumToEnum(
				new AccountPSWebLogic_CMP_RDBMS.FindEnumerator(store, stmt, stmt.executeQuery(), con));
		assertSame(a1, byRow.nextElement());
		assertEquals("A2", ((Account) byRow.nextElement()).getPrimaryKey());
		assertFalse(byRow.hasMoreElements());
		assertFilledFromTheRow(stale, 60);
		assertTrue(con.isClosed());
	}
}
