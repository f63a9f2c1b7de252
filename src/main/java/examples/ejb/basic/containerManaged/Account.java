package examples.ejb.basic.containerManaged;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This remote interface is for remote clients that want to access
 * this EJB's operations.
 */
public interface Account extends EJBObject {

	/**
	 * Deposits the given amount into the account, and returns
	 * an updated balance.
	 * 
	 * @param amount The amount to be deposited into the account.
	 * @return the new account balance if the deposit is successful.
	 */

	public double deposit(double amount) throws RemoteException;
	
	/**
	 * Withdraws the given amount if the balance is sufficient.
	 * If the balance is not sufficient, an exception is thrown.
	 * 
	 * @param amount The amount to be withdrawn from the account.
	 * @return the new balance if the withdrawal is successful.
	 */

	public double withdraw(double amount)
	
	throws ProcessingErrorException, RemoteException;

	/**
	 * Returns the balance of the account.
	 * 
	 * @return the account balance.
	 */
	public double balance() throws RemoteException;
	
	/**
	 * Returns the type of the account.
	 * @return the account type.
	 */
	public String accountType() throws RemoteException;
}
