package examples.ejb.basic.containerManaged;

import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.ejb.FinderException;

import weblogic.ejb.extensions.EJBStore;

/** This interface extends EJBStore and adds the finder methods of the Account EJB.
 *
 */

public interface AccountPS extends EJBStore {

  /** 
   *  Finds an account.
   *  @param id - the primary key of the EJB to find
   *  @return the EJB represented by id
   *  @throws FinderException if an error occurs
   *  @throws RemoteException  if an error occurs
   */
  public  Account findByPrimaryKey(String id) throws FinderException, RemoteException;

  /**
   * Finds an account by balance.
   *@param bal - the balance of the account to retrieve
   *@return the EJB that satisfies the request
   *@throws FinderException if an error occurs
   *@throws RemoteException  if an error occurs
   */   
  public Account findAccount(double bal) throws FinderException, RemoteException;

  /**
   * Retrieves the EJBs whose balance exceeds the specified amount.
   *@param minimumBalance - the minimum balance to use
   *@return an enumeration of all the EJBs that satisfy the request
   *@throws FinderException if an error occurs
   *@throws RemoteException  if an error occurs
   */   
  public Enumeration findBigAccounts(double minimumBalance) throws FinderException, RemoteException;  

  /**
   * Finder method to return accounts where the state is null.
   *@return an enumeration of all the EJBs that satisfy the request
   *@throws FinderException if an error occurs
   *@throws RemoteException  if an error occurs
   */
  public Enumeration findNullAccounts() throws FinderException, RemoteException;  
}
