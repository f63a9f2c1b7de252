package examples.ejb.basic.containerManaged;

import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Home interface of the Account EJB.
 * This interface extends EJBHome and adds methods to be used primarily by a client program.
 **/

public interface AccountHome extends EJBHome {

  /**
   * Create a new EJB
   *@param pk - the primary key for this EJB
   *@param initialBalance - the initial balance of the account
   *@param state - the state of the account
   *@return the remote interface of the new EJB
   *@throws CreateException - if an error occurs
   *@throws RemoteException  - if an error occurs
   **/
  Account create(String pk, double initialBalance, String state) 
    throws CreateException, RemoteException;
  /**
   * Finds an account.
   *@param id - the primary key of the EJB to find
   *@return the EJB remote interface represented by id
   *@throws FinderException - if an error occurs
   *@throws RemoteException - if an error occurs
   */
  Account findByPrimaryKey(String id) throws FinderException, RemoteException;

  /**
   * Finds an account by balance.
   *@param bal - the balance of the account to retrieve
   *@return the remote interface of the EJB that satisfies the request
   *@throws FinderException - if an error occurs
   *@throws RemoteException - if an error occurs
   */
  Account findAccount(double bal)  throws FinderException, RemoteException;

  /**
   * Retrieves the EJBs whose balance exceeds the specified amount.
   *@param minimumBalance - the minimum balance to use
   *@return an Enumeration of all the remote interfaces of the EJBs that satisfy the request
   *@throws FinderException - if an error occurs
   *@throws RemoteException - if an error occurs
   */
  Enumeration findBigAccounts(double minimumBalance)throws FinderException, RemoteException;

   /**
   * Finder method to return accounts where the state is null.
   *@return an Enumeration of all the remote interfaces of the EJBs that satisfy the request
   *@throws FinderException - if an error occurs
   *@throws RemoteException - if an error occurs
   */
  Enumeration findNullAccounts() throws FinderException, RemoteException;
}
