// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.extensions;

import java.rmi.RemoteException;

import javax.ejb.FinderException;

public interface EJBHome extends javax.ejb.EJBHome {
	String getJNDINameAsString() throws RemoteException;

	EJBObject findSessionByPrimaryKey(Object primaryKey) throws FinderException, RemoteException;
}
