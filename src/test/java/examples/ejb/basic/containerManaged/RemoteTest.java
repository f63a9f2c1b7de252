/*
 * Tests the remote plumbing around the home and its accounts: the client stub, the skeletons that
 * run a request chosen by a method index, serialized stubs and handles, and the home's metadata.
 * Skeleton tests write the arguments into one InVMMessage and pass it as both input and output, so
 * the result is read back from the same message. copy serializes an object and reads it back, as
 * if it had crossed the wire.
 */
package examples.ejb.basic.containerManaged;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;

import javax.ejb.EJBMetaData;
import javax.ejb.ObjectNotFoundException;

import org.junit.Test;

import weblogic.ejb.internal.BaseEJBContext;
import weblogic.rmi.ConnectException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.InVMMessage;
import weblogic.rmi.extensions.ServerObjectReference;

public class RemoteTest extends DeployedAccounts {
	/**
	 * Serializes the object and reads it back, as a receiver would; the cast is unchecked because
	 * readObject returns Object.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T copy(T o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(o);
		}
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void theStubRoutesEachCallToTheHome() throws Exception {
		Account a1 = home.create("A1", 100, null);
		home.create("A2", 200, "Savings");
		assertEquals(Client.JNDI_NAME, ((AccountBeanHomeImpl_ServiceStub) home).getJNDINameAsString());
		// The stub returns the same EJB objects the home holds, so identity checks work through
		// it.
		assertSame(a1, home.findByPrimaryKey("A1"));
		assertSame(a1, home.findAccount(100));
		assertEquals("A2", ((Account) home.findBigAccounts(150).nextElement()).getPrimaryKey());
		assertSame(a1, home.findNullAccounts().nextElement());
		// Both the metadata and the home handle lead to the home implementation itself, not to the
		// stub.
		assertSame(homeImpl, home.getEJBMetaData().getEJBHome());
		assertSame(homeImpl, home.getHomeHandle().getEJBHome());
		assertEquals(Client.JNDI_NAME, ((AccountBeanHomeImpl_ServiceStub) home).getManagedObject().getName());
		assertSame(a1, ((AccountBeanHomeImpl_ServiceStub) home).findSessionByPrimaryKey("A1"));
		home.remove("A1");
		home.remove(home.findByPrimaryKey("A2").getHandle());
		assertNull(storedBalance("A1"));
		assertNull(storedBalance("A2"));
	}

	@Test
	public void withNoDelegateTheStubCannotReachAServer() throws Exception {
		// A stub built with no delegate has nowhere to send the call. The RemoteException carries
		// a ConnectException, and no row is written.
		AccountBeanHomeImpl_ServiceStub stub = new AccountBeanHomeImpl_ServiceStub();
		try {
			stub.create("A1", 100, "Savings");
			fail("a stub with no delegate created an account");
		} catch (RemoteException e) {
			assertTrue(e.detail instanceof ConnectException);
			assertEquals("No server can be reached", e.detail.getMessage());
		}
		assertNull(storedBalance("A1"));
	}

	@Test
	public void aSerializedStubReachesTheSameHome() throws Exception {
		home.create("A1", 100, "Savings");
		AccountBeanHomeImpl_ServiceStub read = copy((AccountBeanHomeImpl_ServiceStub) home);
		// Read back in the same JVM, the stub still points at the same live home.
		assertSame(homeImpl, read._wl_getCurrentDelegate());
		assertEquals(100.0, read.findByPrimaryKey("A1").balance(), 0);
	}

	@Test
	public void theHomeSkeletonRunsARequestByIndex() throws Throwable {
		// Index 1 reads a key, a balance and a type and creates the account. Index 3 reads a key
		// and returns the account already held. Index 12 is refused with UnmarshalException.
		InVMMessage message = new InVMMessage();
		message.writeString("A1");
		message.writeDouble(100.0);
		message.writeString("Savings");
		new AccountBeanHomeImpl_WLSkel().invoke(new ServerObjectReference(homeImpl), 1, message, message);
		Account created = (Account) message.readObject(Account.class);
		assertEquals("A1", created.getPrimaryKey());
		assertEquals(100.0, storedBalance("A1"), 0);

		message.writeString("A1");
		new AccountBeanHomeImpl_WLSkel().invoke(new ServerObjectReference(homeImpl), 3, message, message);
		assertSame(created, message.readObject(Account.class));
		try {
			new AccountBeanHomeImpl_WLSkel().invoke(new ServerObjectReference(homeImpl), 12, message, message);
			fail("index 12 ran");
		} catch (UnmarshalException expected) {
		}
	}

	@Test
	public void theAccountSkeletonRunsARequestByIndex() throws Throwable {
		ServerObjectReference account = new ServerObjectReference(home.create("A1", 100, "Savings"));
		InVMMessage message = new InVMMessage();
		message.writeDouble(25.0);
		// Index 4 deposits 25: 100 + 25 = 125, which is both returned and stored.
		new AccountBeanEOImpl_WLSkel().invoke(account, 4, message, message);
		assertEquals(125.0, message.readDouble(), 0);
		assertEquals(125.0, storedBalance("A1"), 0);

		message.writeDouble(500.0);
		try {
			// Index 5 withdraws 500 from 125. The ProcessingErrorException reaches the caller as
			// it is, and the row keeps 125.
			new AccountBeanEOImpl_WLSkel().invoke(account, 5, message, message);
			fail("withdrew more than the balance");
		} catch (ProcessingErrorException expected) {
		}
		assertEquals(125.0, storedBalance("A1"), 0);
		try {
			new AccountBeanEOImpl_WLSkel().invoke(account, -1, message, message);
			fail("index -1 ran");
		} catch (UnmarshalException expected) {
		}
	}

	@Test
	public void handlesAndMetadataLeadBackToTheHomeAndTheAccount() throws Exception {
		EJBMetaData metaData = home.getEJBMetaData();
		assertSame(AccountHome.class, metaData.getHomeInterfaceClass());
		assertSame(Account.class, metaData.getRemoteInterfaceClass());
		assertSame(String.class, metaData.getPrimaryKeyClass());
		assertFalse(metaData.isSession());
		// A serialized home handle still resolves to the live home.
		assertSame(homeImpl, copy(home.getHomeHandle()).getEJBHome());

		AccountBeanEOImpl a1 = (AccountBeanEOImpl) home.create("A1", 100, "Savings");
		Account a2 = home.create("A2", 200, "Savings");
		assertEquals("A1", a1.getPrimaryKey());
		assertSame(homeImpl, a1.getEJBHome());
		// Identity goes by primary key: a second lookup of A1 is identical, and A2 is not.
		assertTrue(a1.isIdentical(home.findByPrimaryKey("A1")));
		assertFalse(a1.isIdentical(a2));
		AccountBeanEOImpl detached = new AccountBeanEOImpl();
		detached.setEJBHome(homeImpl);
		assertSame(homeImpl, detached.getEJBHome());

		assertEquals("A1", a1.getEJBContext().getPrimaryKey());
		// A fresh context from the home, flagged for refresh, replaces A1's. The next call loads
		// the row into the fresh bean, so both the answer and the bean's field are 100.
		BaseEJBContext fresh = (BaseEJBContext) homeImpl.allocateEJBContext();
		fresh.setNeedsRefresh(true);
		a1.setEJBContext(fresh);
		assertSame(fresh, a1.getEJBContext());
		assertEquals(100.0, a1.balance(), 0);
		assertEquals(100.0, ((AccountBean) fresh.getBean()).balance, 0);

		// The handle survives serialization and leads to the same object; removing by it deletes
		// the account, so the finder no longer sees A1.
		assertSame(a1, copy(a1.getHandle()).getEJBObject());
		home.remove(a1.getHandle());
		try {
			home.findByPrimaryKey("A1");
			fail("found a removed account");
		} catch (ObjectNotFoundException expected) {
		}
	}
}
