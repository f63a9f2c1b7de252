package examples.ejb.basic.containerManaged;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * This bean class provides the implementation of an account. Defining the
 * bean class does not detract from using the container-managed persistent
 * model because the functionality here is implemented with reference to the
 * public variables defined in the bean class.
 */
public class AccountBean implements EntityBean {

	private EntityContext ctx;

	/**
	 * Container managed field: Account ID (String), the primary key.
	 */
	public String accountId;

	/**
	 * Container managed field: Balance, i.e, account value.
	 */
	public double balance;

	/**
	 * Container managed field: Type of account.
	 */
	public String accountType;

	/**
	 * Indicates whether the object has changed. If the object has changed, then
	 * the persistence manager will store the object data in the persistent
	 * store.
	 */
	private transient boolean isDirty;
	
	/**
	 * Sets the EntityContext object that allows the instance to get services
	 * it needs from the Container.
	 * @param c The context for this entity bean.
	 */

   public void setEntityContext(EntityContext c) {
		// Logged before the context is assigned, so id() reports "nullctx" here.
		log("setEntityContext called (" + id() + ")");
      ctx = c;
   }

	/** 
	 * Disassociates the instance of this class from its EntityContext and makes it ready for garbage
	 * collection.
	 */
   public void unsetEntityContext() {
		// Logged before the context is cleared, so the primary key still shows.
		log("AccountBean.unsetEntityContext (" + id() + ")");
      ctx = null;
   }

	/**
 	 * Returns a  boolean value indicating whether this instance
 	 * has been modified.
 	 * The container call this method before storing the instance
 	 * @return A boolean value indicating whether this instance has been modified.
	 */
   public boolean isModified() {
		log("isModified(): isDirty = " + (isDirty ? "true" : "false"));
		return isDirty;
   }
	
	/**
	 * Sets a value indicating whether this instance has been modified.
	 * @param status A boolean value indicating the modification status.
	 */
	public void setModified(boolean status) {
		 isDirty = status;
		log("setModified(): " + id() + (isDirty ? ": requires saving" : ": saving not required"));
	}

	private String id() {
		// Tolerates a null context (before setEntityContext or after unsetEntityContext) and a
		// null primary key, so it can be called from any lifecycle method. The identity hash tells
		// pooled instances apart.
		return System.identityHashCode(this) + ", PK = " + (ctx == null ? "nullctx" : (ctx.getPrimaryKey() == null ? "null" : ctx.getPrimaryKey().toString())) + "; isDirty = " + isDirty;
	}

	/**
	 * Called when this instance is activated from its persistent state.
	 */
	public void ejbActivate() {
		log ("AccountBean.ejbActivate (" + id() + ")");
	}

	/**
	 * Called when this instance is being deactivated to its persistent state.
	 */
	public void ejbPassivate() {
		log ("AccountBean.ejbPassivate (" + id() + ")");
	}

	/**
	 * Called when this instance is loaded with its persistent state.
	 */
	public void ejbLoad() {
		log ("AccountBean.ejbLoad (" + id() + ")");		
	}

	/**
	 * Called when this instance is removed.
	 */
	public void ejbRemove() throws RemoveException {
		log ("AccountBean.ejbRemove (" + id() + ")");		
	}

	/**
	 * Called when this instance is stored to its underlying data store.
	 */
	 public void ejbStore() {
		log ("AccountBean.ejbStore (" + id() + ")");
		// Clears the dirty flag once the state has been written, so isModified() returns false
		// until the next deposit or withdraw.
		setModified(false);
	}

	/**
	 * Called on this instance as a result of a client calling
	 * EJBHome.create().
	 */
	public String ejbCreate(String id, double initialBalance, String type) throws CreateException {
		log ("AccountBean.ejbCreate( id = " + System.identityHashCode(this) + ", PK = " + id + ", " + 
		"initial balance = $ " + initialBalance + ")");		
		accountId = id;
		balance = initialBalance;
		accountType = type;
		// Returns null for container-managed persistence. AccountBeanEOImpl.create reads the key
		// from accountId instead, so accountId must be set before returning.
		return null;
	}

	/**
	 * Called within the transaction as a result of a client calling
	 * EJBHome.create().
	 */
	public void ejbPostCreate(String id, double initialBalance, String type) {
		log ("AccountBean.ejbPostCreate (" + id() + ")");
	}

	public double deposit(double amount) {
		log("AccountBean.deposit: Depositing $" + amount + " into '" + accountId + "'");
		balance += amount;
		// Without this the container may skip storing the new balance.
		setModified(true);
		return balance;
	}

	
	public double withdraw(double amount) throws ProcessingErrorException {
		log ("AccountBean.withdraw: Withdrawing $" + amount + " from '" + accountId + "'");
		// Rejects only an amount strictly greater than the balance. With a balance of 100,
		// withdrawing 100 leaves 0, while 100.01 throws. The throw comes before any change, so the
		// balance and dirty flag stay as they were.
		if (amount > balance) {
			throw new ProcessingErrorException("Request to withdraw $" +
						amount + "; is more than balance $" + balance + " in account " + accountId);
		}
		balance -= amount;
		setModified(true);
		return balance;		
	}

	public double balance() {		
		log ("AccountBean.balance (" + id() + ")");
		return balance;
	}

	public String accountType() {
		log ("AccountBean.accountType (" + id() + ")");
		return accountType;
	}

	private void log(String msg) {
		if (VERBOSE) {
			System.out.println(msg);
		}
	}

	/**
	 * A compile-time constant, so every log call prints.
	 */
	static final boolean VERBOSE = true;
}
