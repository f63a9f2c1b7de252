package examples.ejb.basic.containerManaged;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.ejb.extensions.EJBHome;
import weblogic.ejb.extensions.EJBObject;
import weblogic.rmi.ConnectException;
import weblogic.rmi.Remote;
import weblogic.service.BasicServiceStub;

public class AccountBeanHomeImpl_ServiceStub extends BasicServiceStub implements AccountHome, EJBHome, JavaRemoteManageable, Remote, Externalizable {

	private static final boolean verbose = false;
	private volatile static boolean initialized;
	
	/** The delegate that calls are currently sent to */
	private Object delegateObj;
	
	/*
	 * Members to store the Method objects for the remote interface
	 */
	private static Method getJNDINameAsStringMethod;
	/**
	 * Shared by all instances and set once by ensureInitialized. Each is passed to
	 * _wl_autoLoadBalance and _wl_autoFailOver to identify the call being routed.
	 */
	private static Method createMethod;
	private static Method findAccountMethod;
	private static Method findByPrimaryKeyMethod;
	private static Method findBigAccountsMethod;
	private static Method findNullAccountsMethod;
	private static Method getEJBMetaDataMethod;
	private static Method getHomeHandleMethod;
	private static Method getManagedObjectMethod;
	private static Method findSessionByPrimaryKeyMethod;
	private static Method removeObjectMethod;
	private static Method removeHandleMethod;
	/** Object whose monitor guards the one-time lookup of the
	 *  Method objects above.
	*/ 
	private volatile static Object lock = new Object();
	
	/*
	 * Cached Class objects for the types used when looking up the
	 * Method objects during initialisation.
	 */
	static Class accountStubClass;
	/**
	 * Each is loaded on first use inside ensureInitialized, while the monitor of lock is held.
	 */
	static Class stringClass;
	static Class objectClass;
	static Class handleClass;
	
	/**
	 * Creates a stub with no delegate set yet.
	 */
	public AccountBeanHomeImpl_ServiceStub() {
		// Externalizable deserialisation builds the stub through this public no-argument
		// constructor before readExternal sets the delegate, so initialisation runs on that path
		// too. Until a delegate is set, calls fail with ConnectException unless routing supplies
		// one.
		ensureInitialized();
	}
	
	/**
	 * Creates a stub bound to the given delegate.
	 *
	 * @param delegateObj the delegate that calls are sent to
	 */
	public AccountBeanHomeImpl_ServiceStub(Object delegateObj) {
		ensureInitialized();
		this.delegateObj = delegateObj;
	}

	
    /**
     * Returns the delegate currently associated with this stub.
     *
     * @return the current delegate
     */
    public Object _wl_getCurrentDelegate() {
        return delegateObj;
    }
    
    /**
     * Sets the delegate associated with this stub.
     *
     * @param delegate the new delegate
     */
    protected void _wl_setCurrentDelegate(Object delegate) {
       this.delegateObj = delegate;
    }	
	
	
	
	
	
	/**
	 * Casts to the imported weblogic.ejb.extensions.EJBHome. The javax.ejb methods below spell out
	 * javax.ejb.EJBHome because the simple name refers to the WebLogic type here.
	 */
	public String getJNDINameAsString() throws 
		RemoteException
	{
		// Assemble the arguments passed in
		Object[] args = new Object[]{};

		// WebLogic remote exceptions are wrapped in java.rmi.RemoteException
		try { 
		    // call into the parent class, which will figure out where to
			// route the call.
			_wl_autoLoadBalance(getJNDINameAsStringMethod, args);

			// Checked after _wl_autoLoadBalance, so this tests whatever delegate is current once
			// that call returns. A stub whose delegate is still null at this point fails here
			// without any attempt.
			if ( delegateObj == null ) {
				throw new ConnectException("No server can be reached");
			}

			// With maxIters at 0 the loop test attemptNumber==(attemptNumber+0) holds for every
			// value, so the loop ends only by return or throw. attemptNumber counts 0, 1, 2 and so
			// on, and tells _wl_autoFailOver how many tries came before. Any nonzero maxIters
			// makes the test false at once, so the delegate is never called. The same holds in
			// every method below.
			int maxIters = 0;
			// keeps retrying for as long as failover returns normally
			for (int attemptNumber=0; attemptNumber==(attemptNumber+maxIters); attemptNumber++) {
				// A delegate that does not implement the cast interface raises ClassCastException,
				// which this catch does not handle, so it reaches the caller without failover.
				try { 
					// Invoke the method on the delegate
					return ((EJBHome) delegateObj).getJNDINameAsString();

				// a WebLogic remote failure makes the stub fail over to another delegate
				} catch ( RemoteException rex ) { 
					// Only a failure whose detail is a WebLogic remote exception leads to
					// failover. If _wl_autoFailOver returns normally, the loop calls the delegate
					// again, reading delegateObj afresh on each pass. Other RemoteExceptions go
					// straight to the caller, and so do application exceptions such as
					// FinderException, since this catch does not take them.
					if ( rex.detail instanceof weblogic.rmi.RemoteException ) { 
						// pick another delegate and try again
						_wl_autoFailOver(getJNDINameAsStringMethod, args, (weblogic.rmi.RemoteException)rex.detail, attemptNumber );

					// all other exceptions are not wl specific
					} else {
						throw rex;			
					}
				}
			}
			// The loop test is not a constant expression, so the compiler treats the loop as able
			// to finish and needs this throw for the method to compile. At run time it is reached
			// only if the loop test fails.
			throw new Error("Inconceivable!");
		} catch ( weblogic.rmi.RemoteException e) {
			// A weblogic.rmi.RemoteException thrown anywhere in the try block, including from the
			// load-balance or failover call, ends the retrying. The caller gets a
			// java.rmi.RemoteException with an empty message and the original as its detail.
			throw new RemoteException("",e);
		}
		

	}



	/**
	 * The double is boxed into a Double only for the args array handed to the routing calls. The
	 * delegate itself receives the primitive value.
	 */
	public Account create(String param0, double param1, String param2) throws 
		CreateException, 
		RemoteException
	{
		// Assemble the arguments passed in
		Object[] args = new Object[]{param0, new Double(param1), param2};

		// WebLogic remote exceptions are wrapped in java.rmi.RemoteException
		try { 
		    // call into the parent class, which will figure out where to
			// route the call.
			_wl_autoLoadBalance(createMethod, args);

			if ( delegateObj == null ) {
				throw new ConnectException("No server can be reached");
			}

			int maxIters = 0;
			// keeps retrying for as long as failover returns normally
			for (int attemptNumber=0; attemptNumber==(attemptNumber+maxIters); attemptNumber++) {
				try { 
					// Invoke the method on the delegate
					return ((AccountHome) delegateObj).create(param0, param1, param2);

				// a WebLogic remote failure makes the stub fail over to another delegate
				} catch ( RemoteException rex ) { 
					if ( rex.detail instanceof weblogic.rmi.RemoteException ) { 
						// pick another delegate and try again
						_wl_autoFailOver(createMethod, args, (weblogic.rmi.RemoteException)rex.detail, attemptNumber );

					// all other exceptions are not wl specific
					} else {
						throw rex;			
					}
				}
			}
			throw new Error("Inconceivable!");
		} catch ( weblogic.rmi.RemoteException e) {
			throw new RemoteException("",e);
		}
		

	}



	public Account findAccount(double param0) throws 
		FinderException, 
		RemoteException
	{
		// Assemble the arguments passed in
		Object[] args = new Object[]{new Double(param0)};

		// WebLogic remote exceptions are wrapped in java.rmi.RemoteException
		try { 
		    // call into the parent class, which will figure out where to
			// route the call.
			_wl_autoLoadBalance(findAccountMethod, args);

			if ( delegateObj == null ) {
				throw new ConnectException("No server can be reached");
			}

			int maxIters = 0;
			// keeps retrying for as long as failover returns normally
			for (int attemptNumber=0; attemptNumber==(attemptNumber+maxIters); attemptNumber++) {
				try { 
					// Invoke the method on the delegate
					return ((AccountHome) delegateObj).findAccount(param0);

				// a WebLogic remote failure makes the stub fail over to another delegate
				} catch ( RemoteException rex ) { 
					if ( rex.detail instanceof weblogic.rmi.RemoteException ) { 
						// pick another delegate and try again
						_wl_autoFailOver(findAccountMethod, args, (weblogic.rmi.RemoteException)rex.detail, attemptNumber );

					// all other exceptions are not wl specific
					} else {
						throw rex;			
					}
				}
			}
			throw new Error("Inconceivable!");
		} catch ( weblogic.rmi.RemoteException e) {
			throw new RemoteException("",e);
		}
		

	}



	public Account findByPrimaryKey(String param0) throws 
		FinderException, 
		RemoteException
	{
		// Assemble the arguments passed in
		Object[] args = new Object[]{param0};

		// WebLogic remote exceptions are wrapped in java.rmi.RemoteException
		try { 
		    // call into the parent class, which will figure out where to
			// route the call.
			_wl_autoLoadBalance(findByPrimaryKeyMethod, args);

			if ( delegateObj == null ) {
				throw new ConnectException("No server can be reached");
			}

			int maxIters = 0;
			// keeps retrying for as long as failover returns normally
			for (int attemptNumber=0; attemptNumber==(attemptNumber+maxIters); attemptNumber++) {
				try { 
					// Invoke the method on the delegate
					return ((AccountHome) delegateObj).findByPrimaryKey(param0);

				// a WebLogic remote failure makes the stub fail over to another delegate
				} catch ( RemoteException rex ) { 
					if ( rex.detail instanceof weblogic.rmi.RemoteException ) { 
						// pick another delegate and try again
						_wl_autoFailOver(findByPrimaryKeyMethod, args, (weblogic.rmi.RemoteException)rex.detail, attemptNumber );

					// all other exceptions are not wl specific
					} else {
						throw rex;			
					}
				}
			}
			throw new Error("Inconceivable!");
		} catch ( weblogic.rmi.RemoteException e) {
			throw new RemoteException("",e);
		}
		

	}



	public Enumeration findBigAccounts(double param0) throws 
		FinderException, 
		RemoteException
	{
		// Assemble the arguments passed in
		Object[] args = new Object[]{new Double(param0)};

		// WebLogic remote exceptions are wrapped in java.rmi.RemoteException
		try { 
		    // call into the parent class, which will figure out where to
			// route the call.
			_wl_autoLoadBalance(findBigAccountsMethod, args);

			if ( delegateObj == null ) {
				throw new ConnectException("No server can be reached");
			}

			int maxIters = 0;
			// keeps retrying for as long as failover returns normally
			for (int attemptNumber=0; attemptNumber==(attemptNumber+maxIters); attemptNumber++) {
				try { 
					// Invoke the method on the delegate
					return ((AccountHome) delegateObj).findBigAccounts(param0);

				// a WebLogic remote failure makes the stub fail over to another delegate
				} catch ( RemoteException rex ) { 
					if ( rex.detail instanceof weblogic.rmi.RemoteException ) { 
						// pick another delegate and try again
						_wl_autoFailOver(findBigAccountsMethod, args, (weblogic.rmi.RemoteException)rex.detail, attemptNumber );

					// all other exceptions are not wl specific
					} else {
						throw rex;			
					}
				}
			}
			throw new Error("Inconceivable!");
		} catch ( weblogic.rmi.RemoteException e) {
			throw new RemoteException("",e);
		}
		

	}



	public Enumeration findNullAccounts() throws 
		FinderException, 
		RemoteException
	{
		// Assemble the arguments passed in
		Object[] args = new Object[]{};

		// WebLogic remote exceptions are wrapped in java.rmi.RemoteException
		try { 
		    // call into the parent class, which will figure out where to
			// route the call.
			_wl_autoLoadBalance(findNullAccountsMethod, args);

			if ( delegateObj == null ) {
				throw new ConnectException("No server can be reached");
			}

			int maxIters = 0;
			// keeps retrying for as long as failover returns normally
			for (int attemptNumber=0; attemptNumber==(attemptNumber+maxIters); attemptNumber++) {
				try { 
					// Invoke the method on the delegate
					return ((AccountHome) delegateObj).findNullAccounts();

				// a WebLogic remote failure makes the stub fail over to another delegate
				} catch ( RemoteException rex ) { 
					if ( rex.detail instanceof weblogic.rmi.RemoteException ) { 
						// pick another delegate and try again
						_wl_autoFailOver(findNullAccountsMethod, args, (weblogic.rmi.RemoteException)rex.detail, attemptNumber );

					// all other exceptions are not wl specific
					} else {
						throw rex;			
					}
				}
			}
			throw new Error("Inconceivable!");
		} catch ( weblogic.rmi.RemoteException e) {
			throw new RemoteException("",e);
		}
		

	}



	public EJBMetaData getEJBMetaData() throws 
		RemoteException
	{
		// Assemble the arguments passed in
		Object[] args = new Object[]{};

		// WebLogic remote exceptions are wrapped in java.rmi.RemoteException
		try { 
		    // call into the parent class, which will figure out where to
			// route the call.
			_wl_autoLoadBalance(getEJBMetaDataMethod, args);

			if ( delegateObj == null ) {
				throw new ConnectException("No server can be reached");
			}

			int maxIters = 0;
			// keeps retrying for as long as failover returns normally
			for (int attemptNumber=0; attemptNumber==(attemptNumber+maxIters); attemptNumber++) {
				try { 
					// Invoke the method on the delegate
					return ((javax.ejb.EJBHome) delegateObj).getEJBMetaData();

				// a WebLogic remote failure makes the stub fail over to another delegate
				} catch ( RemoteException rex ) { 
					if ( rex.detail instanceof weblogic.rmi.RemoteException ) { 
						// pick another delegate and try again
						_wl_autoFailOver(getEJBMetaDataMethod, args, (weblogic.rmi.RemoteException)rex.detail, attemptNumber );

					// all other exceptions are not wl specific
					} else {
						throw rex;			
					}
				}
			}
			throw new Error("Inconceivable!");
		} catch ( weblogic.rmi.RemoteException e) {
			throw new RemoteException("",e);
		}
		

	}



	public HomeHandle getHomeHandle() throws 
		RemoteException
	{
		// Assemble the arguments passed in
		Object[] args = new Object[]{};

		// WebLogic remote exceptions are wrapped in java.rmi.RemoteException
		try { 
		    // call into the parent class, which will figure out where to
			// route the call.
			_wl_autoLoadBalance(getHomeHandleMethod, args);

			if ( delegateObj == null ) {
				throw new ConnectException("No server can be reached");
			}

			int maxIters = 0;
			// keeps retrying for as long as failover returns normally
			for (int attemptNumber=0; attemptNumber==(attemptNumber+maxIters); attemptNumber++) {
				try { 
					// Invoke the method on the delegate
					return ((javax.ejb.EJBHome) delegateObj).getHomeHandle();

				// a WebLogic remote failure makes the stub fail over to another delegate
				} catch ( RemoteException rex ) { 
					if ( rex.detail instanceof weblogic.rmi.RemoteException ) { 
						// pick another delegate and try again
						_wl_autoFailOver(getHomeHandleMethod, args, (weblogic.rmi.RemoteException)rex.detail, attemptNumber );

					// all other exceptions are not wl specific
					} else {
						throw rex;			
					}
				}
			}
			throw new Error("Inconceivable!");
		} catch ( weblogic.rmi.RemoteException e) {
			throw new RemoteException("",e);
		}
		

	}



	public BaseManagedObjectDef getManagedObject() throws 
		RemoteException
	{
		// Assemble the arguments passed in
		Object[] args = new Object[]{};

		// WebLogic remote exceptions are wrapped in java.rmi.RemoteException
		try { 
		    // call into the parent class, which will figure out where to
			// route the call.
			_wl_autoLoadBalance(getManagedObjectMethod, args);

			if ( delegateObj == null ) {
				throw new ConnectException("No server can be reached");
			}

			int maxIters = 0;
			// keeps retrying for as long as failover returns normally
			for (int attemptNumber=0; attemptNumber==(attemptNumber+maxIters); attemptNumber++) {
				try { 
					// Invoke the method on the delegate
					return ((JavaRemoteManageable) delegateObj).getManagedObject();

				// a WebLogic remote failure makes the stub fail over to another delegate
				} catch ( RemoteException rex ) { 
					if ( rex.detail instanceof weblogic.rmi.RemoteException ) { 
						// pick another delegate and try again
						_wl_autoFailOver(getManagedObjectMethod, args, (weblogic.rmi.RemoteException)rex.detail, attemptNumber );

					// all other exceptions are not wl specific
					} else {
						throw rex;			
					}
				}
			}
			throw new Error("Inconceivable!");
		} catch ( weblogic.rmi.RemoteException e) {
			throw new RemoteException("",e);
		}
		

	}



	public EJBObject findSessionByPrimaryKey(Object param0) throws 
		FinderException, 
		RemoteException
	{
		// Assemble the arguments passed in
		Object[] args = new Object[]{param0};

		// WebLogic remote exceptions are wrapped in java.rmi.RemoteException
		try { 
		    // call into the parent class, which will figure out where to
			// route the call.
			_wl_autoLoadBalance(findSessionByPrimaryKeyMethod, args);

			if ( delegateObj == null ) {
				throw new ConnectException("No server can be reached");
			}

			int maxIters = 0;
			// keeps retrying for as long as failover returns normally
			for (int attemptNumber=0; attemptNumber==(attemptNumber+maxIters); attemptNumber++) {
				try { 
					// Invoke the method on the delegate
					return ((EJBHome) delegateObj).findSessionByPrimaryKey(param0);

				// a WebLogic remote failure makes the stub fail over to another delegate
				} catch ( RemoteException rex ) { 
					if ( rex.detail instanceof weblogic.rmi.RemoteException ) { 
						// pick another delegate and try again
						_wl_autoFailOver(findSessionByPrimaryKeyMethod, args, (weblogic.rmi.RemoteException)rex.detail, attemptNumber );

					// all other exceptions are not wl specific
					} else {
						throw rex;			
					}
				}
			}
			throw new Error("Inconceivable!");
		} catch ( weblogic.rmi.RemoteException e) {
			throw new RemoteException("",e);
		}
		

	}



	/**
	 * The static type Object of param0 binds the call to remove(Object), matching
	 * removeObjectMethod passed to the routing calls.
	 */
	public void remove(Object param0) throws 
		RemoteException, 
		RemoveException
	{
		// Assemble the arguments passed in
		Object[] args = new Object[]{param0};

		// WebLogic remote exceptions are wrapped in java.rmi.RemoteException
		try { 
		    // call into the parent class, which will figure out where to
			// route the call.
			_wl_autoLoadBalance(removeObjectMethod, args);

			if ( delegateObj == null ) {
				throw new ConnectException("No server can be reached");
			}

			int maxIters = 0;
			// keeps retrying for as long as failover returns normally
			for (int attemptNumber=0; attemptNumber==(attemptNumber+maxIters); attemptNumber++) {
				try { 
					// Invoke the method on the delegate
					((javax.ejb.EJBHome) delegateObj).remove(param0);
					// The explicit return is required: falling through would send the remove to
					// the delegate again on the next loop pass.
					return;

				// a WebLogic remote failure makes the stub fail over to another delegate
				} catch ( RemoteException rex ) { 
					if ( rex.detail instanceof weblogic.rmi.RemoteException ) { 
						// pick another delegate and try again
						_wl_autoFailOver(removeObjectMethod, args, (weblogic.rmi.RemoteException)rex.detail, attemptNumber );

					// all other exceptions are not wl specific
					} else {
						throw rex;			
					}
				}
			}
			throw new Error("Inconceivable!");
		} catch ( weblogic.rmi.RemoteException e) {
			throw new RemoteException("",e);
		}
		

	}



	/**
	 * param0 is declared as Handle, so the call binds to remove(Handle). Declaring it as Object
	 * would call the other overload while still passing removeHandleMethod to the routing calls.
	 */
	public void remove(Handle param0) throws 
		RemoteException, 
		RemoveException
	{
		// Assemble the arguments passed in
		Object[] args = new Object[]{param0};

		// WebLogic remote exceptions are wrapped in java.rmi.RemoteException
		try { 
		    // call into the parent class, which will figure out where to
			// route the call.
			_wl_autoLoadBalance(removeHandleMethod, args);

			if ( delegateObj == null ) {
				throw new ConnectException("No server can be reached");
			}

			int maxIters = 0;
			// keeps retrying for as long as failover returns normally
			for (int attemptNumber=0; attemptNumber==(attemptNumber+maxIters); attemptNumber++) {
				try { 
					// Invoke the method on the delegate
					((javax.ejb.EJBHome) delegateObj).remove(param0);
					// As in remove(Object), this return stops the loop from calling remove a
					// second time.
					return;

				// a WebLogic remote failure makes the stub fail over to another delegate
				} catch ( RemoteException rex ) { 
					if ( rex.detail instanceof weblogic.rmi.RemoteException ) { 
						// pick another delegate and try again
						_wl_autoFailOver(removeHandleMethod, args, (weblogic.rmi.RemoteException)rex.detail, attemptNumber );

					// all other exceptions are not wl specific
					} else {
						throw rex;			
					}
				}
			}
			throw new Error("Inconceivable!");
		} catch ( weblogic.rmi.RemoteException e) {
			throw new RemoteException("",e);
		}
		

	}


	/**
	 * Looks up the Method objects of this stub. Only the first call
	 * does the work; the flag is set only once every lookup has succeeded.
	 */ 
	private static void ensureInitialized() {

		// Quick check without taking the lock; the flag is never
		// reset to false.
		if ( initialized ) {
			return;
		}
		
		// Only one thread at a time should do this initialisation.
		try { 
		synchronized ( lock ) {
			// another thread may have initialised meanwhile
			if ( initialized ) {
				return;
			}
			
			try {
				// Assemble the parameters passed in
				Class[] params = new Class[] {};

				// getMethod finds public methods on this stub class itself, inherited ones
				// included. accountStubClass is loaded by name on first use and reused by every
				// later lookup. stringClass, objectClass and handleClass follow the same pattern.
				getJNDINameAsStringMethod = (accountStubClass != null ? accountStubClass : (accountStubClass = loadClass("examples.ejb.basic.containerManaged.AccountBeanHomeImpl_ServiceStub"))).getMethod("getJNDINameAsString", 
				params);
			} catch (Exception e) {
				// Wraps NoSuchMethodException or SecurityException from getMethod. If a stub
				// method is renamed or retyped without updating its lookup, the first constructor
				// call fails here.
				throw new ExceptionInInitializerError(e);
			}
			
			try {
				// Assemble the parameters passed in
				Class[] params = new Class[] {(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))), double.class, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))};

				// Parameter types must match the declared signature exactly, so the middle one is
				// double.class, not Double.
				createMethod = (accountStubClass != null ? accountStubClass : (accountStubClass = loadClass("examples.ejb.basic.containerManaged.AccountBeanHomeImpl_ServiceStub"))).getMethod("create", 
				params);
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
			
			try {
				// Assemble the parameters passed in
				Class[] params = new Class[] {double.class};

				findAccountMethod = (accountStubClass != null ? accountStubClass : (accountStubClass = loadClass("examples.ejb.basic.containerManaged.AccountBeanHomeImpl_ServiceStub"))).getMethod("findAccount", 
				params);
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
			
			try {
				// Assemble the parameters passed in
				Class[] params = new Class[] {(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))};

				findByPrimaryKeyMethod = (accountStubClass != null ? accountStubClass : (accountStubClass = loadClass("examples.ejb.basic.containerManaged.AccountBeanHomeImpl_ServiceStub"))).getMethod("findByPrimaryKey", 
				params);
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
			
			try {
				// Assemble the parameters passed in
				Class[] params = new Class[] {double.class};

				findBigAccountsMethod = (accountStubClass != null ? accountStubClass : (accountStubClass = loadClass("examples.ejb.basic.containerManaged.AccountBeanHomeImpl_ServiceStub"))).getMethod("findBigAccounts", 
				params);
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
			
			try {
				// Assemble the parameters passed in
				Class[] params = new Class[] {};

				findNullAccountsMethod = (accountStubClass != null ? accountStubClass : (accountStubClass = loadClass("examples.ejb.basic.containerManaged.AccountBeanHomeImpl_ServiceStub"))).getMethod("findNullAccounts", 
				params);
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
			
			try {
				// Assemble the parameters passed in
				Class[] params = new Class[] {};

				getEJBMetaDataMethod = (accountStubClass != null ? accountStubClass : (accountStubClass = loadClass("examples.ejb.basic.containerManaged.AccountBeanHomeImpl_ServiceStub"))).getMethod("getEJBMetaData", 
				params);
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
			
			try {
				// Assemble the parameters passed in
				Class[] params = new Class[] {};

				getHomeHandleMethod = (accountStubClass != null ? accountStubClass : (accountStubClass = loadClass("examples.ejb.basic.containerManaged.AccountBeanHomeImpl_ServiceStub"))).getMethod("getHomeHandle", 
				params);
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
			
			try {
				// Assemble the parameters passed in
				Class[] params = new Class[] {};

				getManagedObjectMethod = (accountStubClass != null ? accountStubClass : (accountStubClass = loadClass("examples.ejb.basic.containerManaged.AccountBeanHomeImpl_ServiceStub"))).getMethod("getManagedObject", 
				params);
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
			
			try {
				// Assemble the parameters passed in
				Class[] params = new Class[] {(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")))};

				findSessionByPrimaryKeyMethod = (accountStubClass != null ? accountStubClass : (accountStubClass = loadClass("examples.ejb.basic.containerManaged.AccountBeanHomeImpl_ServiceStub"))).getMethod("findSessionByPrimaryKey", 
				params);
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
			
			try {
				// Assemble the parameters passed in
				Class[] params = new Class[] {(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")))};

				// The two lookups of remove differ only by parameter type: Object here and Handle
				// in the next block.
				removeObjectMethod = (accountStubClass != null ? accountStubClass : (accountStubClass = loadClass("examples.ejb.basic.containerManaged.AccountBeanHomeImpl_ServiceStub"))).getMethod("remove", 
				params);
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
			
			try {
				// Assemble the parameters passed in
				Class[] params = new Class[] {(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")))};

				removeHandleMethod = (accountStubClass != null ? accountStubClass : (accountStubClass = loadClass("examples.ejb.basic.containerManaged.AccountBeanHomeImpl_ServiceStub"))).getMethod("remove", 
				params);
			} catch (Exception e) {
				throw new ExceptionInInitializerError(e);
			}
			initialized = true;
			
		}
		} catch ( Exception x ) {
			// Only Exceptions reach this catch. The ExceptionInInitializerError and
			// NoClassDefFoundError raised inside are Errors, so they reach the caller unwrapped.
			throw new ExceptionInInitializerError(x);		
		}

	}

	// loads the given class, turning ClassNotFoundException into NoClassDefFoundError
	static Class loadClass(String className) { 
		try { 
			// Class.forName resolves the name through the class loader of this class.
			return Class.forName(className);
		} catch ( ClassNotFoundException cnfe ) {
			// Only the message is carried over. The ClassNotFoundException is not attached as a
			// cause.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}


	/**
	 * Writes the state of the parent class followed by the delegate.
	 *
	 * @param oo stream to write the serialised data to.
	 */
	public void writeExternal(ObjectOutput oo) throws IOException {
		// write the state of the parent class first
		super.writeExternal( oo );
		
		// Uses the WebLogic write method only when the stream is a WLObjectOutput, and
		// readExternal makes the same choice when reading.
		if (oo instanceof WLObjectOutput)
		    // use the WebLogic stream's own write method
		    ((WLObjectOutput) oo).writeObjectWL(this.delegateObj);
		else
		    oo.writeObject(this.delegateObj);
	}


	/**
	 * Reads the state of the parent class followed by the delegate.
	 *
	 * @param oi stream to read the serialised data from.
	 */
	public void readExternal(ObjectInput oi)
		throws IOException, ClassNotFoundException {
		// Must mirror writeExternal: parent state first, then the delegate. Changing the order in
		// one method requires changing it in the other.
		super.readExternal(oi);
		if (oi instanceof WLObjectInput)
		        this.delegateObj = ((WLObjectInput) oi).readObjectWL();
		else
	        this.delegateObj = oi.readObject();

	}

	



}
