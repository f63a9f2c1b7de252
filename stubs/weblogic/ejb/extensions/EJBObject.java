// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.extensions;

import java.rmi.RemoteException;

public interface EJBObject extends javax.ejb.EJBObject {
	EJBContext getEJBContext() throws RemoteException;

	void setEJBContext(javax.ejb.EJBContext context) throws RemoteException;

	void setEJBHome(javax.ejb.EJBHome home) throws RemoteException;
}
