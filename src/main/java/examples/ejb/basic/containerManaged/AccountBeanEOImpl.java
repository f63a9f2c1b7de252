/*
 * Stands between remote callers and an AccountBean instance. Each business method records the
 * caller's transaction, looks up the method descriptor by its signature text, calls preInvoke to
 * get an EJBContext holding the bean, and calls the matching bean method. It then hands any
 * Throwable it caught to postInvoke. Exceptions out of postInvoke pass through when they are
 * RemoteException or a checked exception the method declares; anything else is wrapped in
 * UnexpectedException with its stack trace.
 */
package examples.ejb.basic.containerManaged;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.transaction.Transaction;

import weblogic.ejb.extensions.EJBContext;
import weblogic.ejb.internal.EJBHomeImpl;
import weblogic.ejb.internal.EntityEJBObject;
import weblogic.ejb.internal.MethodConstants;
import weblogic.ejb.internal.MethodInfo;
import weblogic.ejb.internal.PreInvokeException;
import weblogic.transaction.utils.TxUtils;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public class AccountBeanEOImpl extends EntityEJBObject
	implements Account, MethodConstants
{

	/**
	 * Holds the home as the concrete AccountBeanHomeImpl. The constructor and setEJBHome assign it
	 * from the same argument they pass to the superclass, so any other home type causes a
	 * ClassCastException.
	 */
	private AccountBeanHomeImpl home;

	/* Default constructor */
	public AccountBeanEOImpl() {}

	public AccountBeanEOImpl(EJBHomeImpl homeImpl)
										throws Exception {
		super (homeImpl);
		home = (AccountBeanHomeImpl) homeImpl;
	}

	public void setup() {}

	public void setEJBHome(EJBHome h) {
		super.setEJBHome(h);
		home = (AccountBeanHomeImpl) h;
	}

	
	/**
	 * The bean's ejbCreate fills its fields and returns null, so the primary key is read from
	 * accountId instead. postCreate gets that key before ejbPostCreate runs on the bean.
	 */
	public void create(String id, double initialBalance, String type)
			throws CreateException, java.rmi.RemoteException 
	{
		 Object pk = null;
		Transaction callerTransaction = null;
		Transaction oldTransaction = null;
		try {
			// Read before preInvoke, while oldTransaction is read after it, so postInvoke sees the
			// transaction on both sides of preInvoke.
			callerTransaction = TxUtils.getTransaction();
		} 
		catch (Exception e) 
		{
	   	throw new java.rmi.RemoteException(
			"Unable to obtain current transaction: " + 
												e.getMessage()
			);
		}
		Throwable th = null;
		EJBContext context = null;
		// The lookup key must match the bean method's signature text exactly, including fully
		// qualified parameter types; the business methods below use the same format.
		MethodInfo info= super.findMethodInfo(
			"ejbCreate(java.lang.String,double,java.lang.String)"
		);
		try {
			// CREATE marks a create call for preInvoke; the business methods below pass 0.
			context = preInvoke(info, CREATE);
			oldTransaction = TxUtils.getTransaction();
			
			AccountBean bean = ((AccountBean) context.getBean());
			
			try {
				// Call the method in the bean
				bean.ejbCreate(id, initialBalance, type);
				pk = bean.accountId;
			}
			catch (Throwable t) {
				// Wrapping the failure skips postCreate and ejbPostCreate and lets the outer catch
				// pass it to postInvoke as th.
				throw new PreInvokeException(t);
			}

			postCreate(context, pk, info);
			((AccountBean) context.getBean()).ejbPostCreate(id,initialBalance,type);
   	}
   	catch (Throwable t) {
			// The failure is held rather than thrown so postInvoke still runs; context stays null
			// if preInvoke itself failed.
			th = t;
   	}
   	try {
      	postInvoke(context, callerTransaction, oldTransaction, info, th);
   	}
   	catch (Exception e) {
			// Only RemoteException and CreateException pass through unchanged; anything else, such
			// as a runtime exception, is wrapped with its full stack trace.
			if (e instanceof java.rmi.RemoteException)
	   		throw (java.rmi.RemoteException) e;
      	if (e instanceof javax.ejb.CreateException)
        		throw (javax.ejb.CreateException) e;
      	throw new java.rmi.UnexpectedException(
        		"Unexpected exception in " +
        		"examples.ejb.basic.containerManaged.AccountBean" +
        		".create():" + 
				PlatformConstants.EOL +
        		StackTraceUtils.throwable2StackTrace(e),
        		e
        	);
   	}
	}

	public double balance()
        	throws java.rmi.RemoteException
	{
        	javax.transaction.Transaction callerTransaction = null;
        	javax.transaction.Transaction oldTransaction = null;
        	try {
               	callerTransaction = TxUtils.getTransaction();
        	} 
			catch (Exception e) {
        			throw new java.rmi.RemoteException(
										"Unable to obtain current transaction: " +
											e.getMessage()
										);
        	  }
        	Throwable th = null;
        	EJBContext context = null;
        	MethodInfo info = super.findMethodInfo("balance()");
        	// Stays 0 when the bean call fails, and is returned only if postInvoke then completes
        	// without throwing.
        	double retVal =0;
        	try {
					context = preInvoke(info, 0);
					oldTransaction = TxUtils.getTransaction();
          			retVal = ((AccountBean)context.getBean()).balance();
        	}
        	catch (Throwable t) {
        			th = t;
        	}
    		try {
          		postInvoke(context, callerTransaction,
                            oldTransaction, info, th);
        	}
        	catch (Exception e){
            	if (e instanceof java.rmi.RemoteException)
              		throw (java.rmi.RemoteException) e;
            	throw new java.rmi.UnexpectedException(
                	    "Unexpected exception in " +
                    	"examples.ejb.basic.containerManaged.AccountBean" +
	                    ".balance():" + 
						PlatformConstants.EOL +
    	                StackTraceUtils.throwable2StackTrace(e),
        	            e
            	    );
        	}
			return retVal;
	}



	public double deposit(double amount)
        	throws java.rmi.RemoteException
	{
        	javax.transaction.Transaction callerTransaction = null;
        	javax.transaction.Transaction oldTransaction = null;
        	try {
               	callerTransaction = TxUtils.getTransaction();
        	} catch (Exception e) {
        		throw new java.rmi.RemoteException(
					"Unable to obtain current transaction: " +
					e.getMessage()
				);
        	}
        	Throwable th = null;
        	EJBContext context = null;
    		MethodInfo info =
        		super.findMethodInfo("deposit(double)");
        	
        	double retVal =0;
        	
        	try {
            	context = preInvoke(info, 0);
            	oldTransaction = TxUtils.getTransaction();
          		// The bean adds the amount and sets its dirty flag with no sign check, so a
          		// balance of 100 with a deposit of -30 gives 70.
          		retVal =((AccountBean)context.getBean()).deposit(amount);
        	}
        	catch (Throwable t) {
        		th = t;
        	}
    		try {
          		postInvoke(context, callerTransaction,
                       		oldTransaction, info, th);
        	}
        	catch (Exception e) 
			{
          		if (e instanceof java.rmi.RemoteException)
              		throw (java.rmi.RemoteException) e;
          		throw new java.rmi.UnexpectedException(
                	        "Unexpected exception in " +
						    "examples.ejb.basic.containerManaged.AccountBean" +
                    	    ".deposit():" + 
							PlatformConstants.EOL +
	                        StackTraceUtils.throwable2StackTrace(e),
    	                    e
        	            );
        	}
        	return retVal;
	}
	
	public String accountType()
        	throws java.rmi.RemoteException
	{
        	javax.transaction.Transaction callerTransaction = null;
        	javax.transaction.Transaction oldTransaction = null;
        	try {
               	callerTransaction = TxUtils.getTransaction();
        	} 
			catch (Exception e) {
        			throw new java.rmi.RemoteException(
										"Unable to obtain current transaction: " +
											e.getMessage()
										);
        	  }
        	Throwable th = null;
        	EJBContext context = null;
        	MethodInfo info = super.findMethodInfo("accountType()");
        	String retVal = null;
        	try {
					context = preInvoke(info, 0);
					oldTransaction = TxUtils.getTransaction();
          			retVal = ((AccountBean)context.getBean()).accountType();
        	}
        	catch (Throwable t) {
        			th = t;
        	}
    		try {
          		postInvoke(context, callerTransaction,
                            oldTransaction, info, th);
        	}
        	catch (Exception e){
            	if (e instanceof java.rmi.RemoteException)
              		throw (java.rmi.RemoteException) e;
            	throw new java.rmi.UnexpectedException(
                	    "Unexpected exception in " +
                    	"examples.ejb.basic.containerManaged.AccountBean" +
	                    ".accountType():" + 
						PlatformConstants.EOL +
    	                StackTraceUtils.throwable2StackTrace(e),
        	            e
            	    );
        	}
			return retVal;
	}

	public double withdraw(double amount)
		   throws ProcessingErrorException, java.rmi.RemoteException 
	{
     	javax.transaction.Transaction callerTransaction = null;
        javax.transaction.Transaction oldTransaction = null;
        try {
           	callerTransaction = TxUtils.getTransaction();
        } catch (Exception e) {
    		throw new java.rmi.RemoteException(
				"Unable to obtain current transaction: " +
					e.getMessage()
				);
        }
		Throwable th = null;
		EJBContext context = null;
		MethodInfo info = 
			super.findMethodInfo("withdraw(double)");
			
		double retVal = 0;
			
		try {
			context = preInvoke(info, 0);
			oldTransaction = TxUtils.getTransaction();
				
			// The bean throws ProcessingErrorException when the amount exceeds the balance, for
			// example withdrawing 50 from 40. That exception is caught here and reaches the caller
			// only through postInvoke.
			retVal = ((AccountBean)context.getBean()).withdraw(amount);				
		} catch (Throwable t) {
				th = t;
		}
		try {
      		postInvoke(
				context,
				callerTransaction, 
				oldTransaction, 
				info, 
				th
				);
		} catch (Exception e){
        	if (e instanceof java.rmi.RemoteException) 
	           	throw (java.rmi.RemoteException) e;
    	    // withdraw declares ProcessingErrorException, so that type also passes through
    	    // unwrapped.
    	    if (e instanceof examples.ejb.basic.containerManaged.ProcessingErrorException)
	           	throw (examples.ejb.basic.containerManaged.ProcessingErrorException) e;
        	throw new java.rmi.UnexpectedException(
            	    "Unexpected exception in " +
                	"examples.ejb.basic.containerManaged.AccountBean" +
	                ".withdraw():" + 
					PlatformConstants.EOL +
    	            StackTraceUtils.throwable2StackTrace(e),
        	        e
            	);
    	}
		return retVal;
	}

	public void remove()
        	throws java.rmi.RemoteException, javax.ejb.RemoveException 
	{
    	// Hands removal to the superclass with the descriptor found under the ejbRemove()
    	// signature.
    	super.remove(super.findMethodInfo("ejbRemove()"));
	}
}
