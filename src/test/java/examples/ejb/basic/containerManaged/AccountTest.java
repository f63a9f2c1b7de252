/*
 * Checks the account bean from create to remove against the table itself: each test gets a freshly
 * deployed home on a database of its own and reads or writes rows by JDBC behind the container.
 * Beyond the basic calls, it pins down when state is written. A write happens only after a change,
 * and inside a caller's transaction only at commit. A rollback leaves both the bean and the row at
 * the committed value.
 */
package examples.ejb.basic.containerManaged;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.rmi.NoSuchObjectException;

import javax.ejb.DuplicateKeyException;
import javax.ejb.ObjectNotFoundException;

import org.junit.Test;

import weblogic.transaction.utils.TxUtils;

public class AccountTest extends DeployedAccounts {

	@Test
	public void createInsertsTheRowAndASecondCreateOfTheIdIsRefused() throws Exception {
		home.create("A1", 100, "Savings");
		assertEquals(100.0, storedBalance("A1"), 0);
		try {
			// A duplicate key must be refused without touching the first row or its type, as the
			// next two checks show.
			home.create("A1", 5, "Checking");
			fail("a second create of A1 went through");
		} catch (DuplicateKeyException expected) {
		}
		assertEquals(100.0, storedBalance("A1"), 0);
		assertEquals("Savings", home.findByPrimaryKey("A1").accountType());
	}

	@Test
	public void depositReturnsTheNewBalanceAndStoresIt() throws Exception {
		Account account = home.create("A1", 100, "Savings");
		assertEquals(125.0, account.deposit(25), 0);
		assertEquals(125.0, storedBalance("A1"), 0);
		assertEquals(125.0, home.findByPrimaryKey("A1").balance(), 0);
	}

	@Test
	public void withdrawStoresTheNewBalanceAndRefusesMoreThanTheBalance() throws Exception {
		Account account = home.create("A1", 100, "Savings");
		assertEquals(60.0, account.withdraw(40), 0);
		assertEquals(60.0, storedBalance("A1"), 0);
		try {
			// This is only a cent over the balance of 60; the refusal must leave both the bean and
			// the row at 60.
			account.withdraw(60.01);
			fail("withdrew more than the balance");
		} catch (ProcessingErrorException expected) {
		}
		assertEquals(60.0, account.balance(), 0);
		assertEquals(60.0, storedBalance("A1"), 0);
	}

	@Test
	public void balanceAndAccountTypeReturnTheStoredValues() throws Exception {
		Account account = home.create("A1", 100, null);
		assertEquals(100.0, account.balance(), 0);
		// A null type is bound as SQL NULL and read back as null.
		assertNull(account.accountType());
	}

	@Test
	public void findByPrimaryKeyReadsTheRowAndRefusesAnUnknownId() throws Exception {
		// The row is made directly, so the finder has to read it from the table rather than from
		// anything the home created.
		update("insert into ejbAccounts (id, bal, type) values (?, ?, ?)", "B1", 42.5, "Checking");
		Account account = home.findByPrimaryKey("B1");
		assertEquals(42.5, account.balance(), 0);
		assertEquals("Checking", account.accountType());
		try {
			home.findByPrimaryKey("nobody");
			fail("found an unknown id");
		} catch (ObjectNotFoundException expected) {
		}
	}

	@Test
	public void removeDeletesTheRowAndEndsTheObject() throws Exception {
		Account account = home.create("A1", 100, "Savings");
		account.remove();
		assertNull(storedBalance("A1"));
		try {
			home.findByPrimaryKey("A1");
			fail("found a removed account");
		} catch (ObjectNotFoundException expected) {
		}
		try {
			account.balance();
			fail("a removed account answered");
		} catch (NoSuchObjectException expected) {
		}
	}

	@Test
	public void theStateIsWrittenOnlyWhenTheBeanIsModified() throws Exception {
		Account account = home.create("A1", 100, "Savings");
		// The row is changed to 555 behind the bean. balance() still answers 100 and, since it
		// changes nothing, does not overwrite the row. The deposit then writes 100 + 10 = 110 from
		// the bean's own state.
		update("update ejbAccounts set bal = ? where id = ?", 555.0, "A1");
		assertEquals(100.0, account.balance(), 0);
		assertEquals(555.0, storedBalance("A1"), 0);
		account.deposit(10);
		assertEquals(110.0, storedBalance("A1"), 0);
	}

	@Test
	public void insideTheCallersTransactionTheWriteWaitsForItsCommit() throws Exception {
		Account account = home.create("A1", 100, "Savings");
		TxUtils.getTransactionManager().begin();
		account.deposit(50);
		assertEquals(100.0, storedBalance("A1"), 0);
		TxUtils.getTransactionManager().commit();
		assertEquals(150.0, storedBalance("A1"), 0);

		TxUtils.getTransactionManager().begin();
		account.deposit(50);
		// After the rollback, both the bean and the row are back at the committed 150, not 200.
		TxUtils.getTransactionManager().rollback();
		assertEquals(150.0, account.balance(), 0);
		assertEquals(150.0, storedBalance("A1"), 0);
	}

	@Test
	public void theContainerCallsEachLifecycleMethod() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Each lifecycle call is found by its name in what is printed to System.out, so output is
		// captured with autoflush until after the undeploy.
		System.setOut(new PrintStream(log, true));
		try {
			update("insert into ejbAccounts (id, bal, type) values (?, ?, ?)", "B1", 10.0, "Checking");
			Account kept = home.findByPrimaryKey("B1");
			kept.deposit(1);
			home.create("A1", 100, "Savings").remove();
			// Undeploy runs while output is still captured, so anything printed during it reaches
			// the log.
			undeploy();
		} finally {
			// Restored in finally, so later tests print normally even when a step above fails.
			System.setOut(out);
		}
		for (String call : new String[] { "setEntityContext", "ejbActivate", "ejbLoad", "ejbStore", "ejbRemove",
				"ejbPassivate", "unsetEntityContext" }) {
			assertTrue(call + " was not called", log.toString().contains(call));
		}
	}
}
