// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.common.managedobject;

import java.rmi.RemoteException;

public interface JavaRemoteManageable {
	BaseManagedObjectDef getManagedObject() throws RemoteException;
}
