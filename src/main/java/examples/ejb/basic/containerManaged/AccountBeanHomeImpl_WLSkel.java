/*
 * Dispatches remote calls made on the Account home object. Each call arrives with a numeric method
 * id and a stream of marshalled arguments. invoke reads the arguments in declared order, calls the
 * matching method on the server-side implementation and writes any return value to the output
 * stream. Per case, the implementation is cast to AccountHome, EJBHome or JavaRemoteManageable,
 * whichever declares the method. The Class objects passed as declared types for marshalling are
 * loaded on first use through loadClass and kept in static fields shared by all calls.
 */
package examples.ejb.basic.containerManaged;

import java.io.IOException;
import java.util.Enumeration;

import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.ejb.extensions.EJBHome;
import weblogic.ejb.extensions.EJBObject;
import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

public final class AccountBeanHomeImpl_WLSkel
 extends Skeleton
{
  private static final boolean verbose_methods = false;

  static final int WEBLOGIC_TEMPLATE_VERSION = 4;

  /**
   * Reports the WEBLOGIC_TEMPLATE_VERSION constant; being final, this method cannot be overridden.
   */
  protected final int get_weblogic_template_version() {return WEBLOGIC_TEMPLATE_VERSION; }

  /**
   * Returns the same out it was given, filled with the return value when the called method has
   * one. Exceptions thrown by the bean itself, such as CreateException or FinderException, are not
   * caught here and leave through the Throwable clause unchanged.
   */
  public OutgoingResponse invoke (ServerObjectReference impl,
                                  int methodId,
                                  IncomingRequest in,
                                  OutgoingResponse out)

    throws Throwable
  {

    // Each id selects one method. Nothing checks the shape of the incoming arguments, so the
    // caller must send the id that matches the arguments it wrote.
    switch (methodId) {

    case 0:  // getJNDINameAsString
      {
        String jndiName0;

        // This method takes no arguments, so nothing is read from in before the call.
        jndiName0 = ((EJBHome)impl.getImplementation()).getJNDINameAsString();

        try {
          ((WRMIOutputStream)out).writeString(jndiName0);
        } catch (IOException msEx0) {
          throw new MarshalException("error marshalling return", msEx0);
        }
        break;
      }

    case 1:  // create
      {
        String id0;
        double balance0;
        String state0;
        Account result0;
        // The reads must follow the parameter order of create: string, double, string. For
        // create("A1", 100.0, "open"), id0 is "A1", balance0 is 100.0 and state0 is "open".
        // Swapping two reads would misinterpret the bytes.
        try {
          id0 = ((WRMIInputStream)in).readString();
          balance0 = ((WRMIInputStream)in).readDouble();
          state0 = ((WRMIInputStream)in).readString();
        } catch (IOException ushEx0) {
          // A failed read aborts before the implementation is called, so no account is created.
          throw new UnmarshalException("error unmarshalling arguments", ushEx0);
        }

        result0 = ((AccountHome)impl.getImplementation()).create(id0,balance0,state0);

        // The second argument is the declared return type, not the runtime class of result0. It is
        // loaded on first use and cached in a static field. Concurrent first calls may each load
        // it, but each stores the Class that Class.forName returns for that name.
        try {
          ((WRMIOutputStream)out).writeObject(result0,
                                              accountClass != null ? accountClass : (accountClass =
                                                                                     loadClass("examples.ejb.basic.containerManaged.Account")));
        } catch (IOException msEx0) {
          throw new MarshalException("error marshalling return", msEx0);
        }
        break;
      }

    case 2:  // findAccount
      {
        double bal0;
        Account result0;
        try {
          bal0 = ((WRMIInputStream)in).readDouble();
        } catch (IOException ushEx0) {
          throw new UnmarshalException("error unmarshalling arguments", ushEx0);
        }

        // The result is written with the same cached Account type as create and findByPrimaryKey,
        // through the shared accountClass field.
        result0 = ((AccountHome)impl.getImplementation()).findAccount(bal0);

        try {
          ((WRMIOutputStream)out).writeObject(result0,
                                              accountClass != null ? accountClass : (accountClass =
                                                                                     loadClass("examples.ejb.basic.containerManaged.Account")));
        } catch (IOException msEx0) {
          throw new MarshalException("error marshalling return", msEx0);
        }
        break;
      }

    case 3:  // findByPrimaryKey
      {
        String key0;
        Account result0;
        try {
          key0 = ((WRMIInputStream)in).readString();
        } catch (IOException ushEx0) {
          throw new UnmarshalException("error unmarshalling arguments", ushEx0);
        }

        // A lookup failure surfaces as the FinderException thrown by the implementation, not as a
        // marshalling error.
        result0 = ((AccountHome)impl.getImplementation()).findByPrimaryKey(key0);

        try {
          ((WRMIOutputStream)out).writeObject(result0,
                                              accountClass != null ? accountClass : (accountClass =
                                                                                     loadClass("examples.ejb.basic.containerManaged.Account")));
        } catch (IOException msEx0) {
          throw new MarshalException("error marshalling return", msEx0);
        }
        break;
      }

    case 4:  // findBigAccounts
      {
        double bal0;
        Enumeration result0;
        try {
          bal0 = ((WRMIInputStream)in).readDouble();
        } catch (IOException ushEx0) {
          throw new UnmarshalException("error unmarshalling arguments", ushEx0);
        }

        // The result is written with java.util.Enumeration as its declared type, cached in
        // enumerationClass, which findNullAccounts also uses.
        result0 = ((AccountHome)impl.getImplementation()).findBigAccounts(bal0);

        try {
          ((WRMIOutputStream)out).writeObject(result0,
                                              enumerationClass != null ? enumerationClass : (enumerationClass =
                                                                                             loadClass("java.util.Enumeration")));
        } catch (IOException msEx0) {
          throw new MarshalException("error marshalling return", msEx0);
        }
        break;
      }

    case 5:  // findNullAccounts
      {
        Enumeration result0;

        // There are no arguments to read, so the call is made directly.
        result0 = ((AccountHome)impl.getImplementation()).findNullAccounts();

        try {
          ((WRMIOutputStream)out).writeObject(result0,
                                              enumerationClass != null ? enumerationClass : (enumerationClass =
                                                                                             loadClass("java.util.Enumeration")));
        } catch (IOException msEx0) {
          throw new MarshalException("error marshalling return", msEx0);
        }
        break;
      }

    case 6:  // getEJBMetaData
      {
        EJBMetaData result0;

        // Handled through the EJBHome extension interface rather than AccountHome, as are the
        // handle, session-lookup and remove cases.
        result0 = ((EJBHome)impl.getImplementation()).getEJBMetaData();

        try {
          ((WRMIOutputStream)out).writeObject(result0,
                                              ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass =
                                                                                             loadClass("javax.ejb.EJBMetaData")));
        } catch (IOException msEx0) {
          throw new MarshalException("error marshalling return", msEx0);
        }
        break;
      }

    case 7:  // getHomeHandle
      {
        HomeHandle result0;

        result0 = ((EJBHome)impl.getImplementation()).getHomeHandle();

        try {
          ((WRMIOutputStream)out).writeObject(result0,
                                              homeHandleClass != null ? homeHandleClass : (homeHandleClass =
                                                                                           loadClass("javax.ejb.HomeHandle")));
        } catch (IOException msEx0) {
          throw new MarshalException("error marshalling return", msEx0);
        }
        break;
      }

    case 8:  // getManagedObject
      {
        BaseManagedObjectDef result0;

        // The implementation must also implement JavaRemoteManageable; otherwise this cast throws
        // ClassCastException.
        result0 = ((JavaRemoteManageable)impl.getImplementation()).getManagedObject();

        try {
          ((WRMIOutputStream)out).writeObject(result0,
                                              baseManagedObjectDefClass != null ? baseManagedObjectDefClass : (baseManagedObjectDefClass =
                                                                                                               loadClass("weblogic.common.managedobject.BaseManagedObjectDef")));
        } catch (IOException msEx0) {
          throw new MarshalException("error marshalling return", msEx0);
        }
        break;
      }

    case 9:  // findSessionByPrimaryKey
      {
        Object pk0;
        EJBObject result0;
        try {
          // The key is read with java.lang.Object as its declared type because its class is not
          // fixed. A ClassNotFoundException arises when the class of the sent key cannot be
          // resolved on this side.
          pk0 = ((WRMIInputStream)in).readObject(objectClass != null ? objectClass : (objectClass =
                                                                                               loadClass("java.lang.Object")));
        } catch (IOException ushEx0) {
          throw new UnmarshalException("error unmarshalling arguments", ushEx0);
        } catch (ClassNotFoundException cnfEx0) {
          // Both read failures, missing class included, reach the caller as UnmarshalException.
          throw new UnmarshalException("error unmarshalling arguments", cnfEx0);
        }

        result0 = ((EJBHome)impl.getImplementation()).findSessionByPrimaryKey(pk0);

        try {
          ((WRMIOutputStream)out).writeObject(result0,
                                              ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass =
                                                                                         loadClass("weblogic.ejb.extensions.EJBObject")));
        } catch (IOException msEx0) {
          throw new MarshalException("error marshalling return", msEx0);
        }
        break;
      }

    case 10:  // remove by primary key
      {
        Object primaryKey0;
        try {
          // Shares the objectClass cache with findSessionByPrimaryKey, so whichever case runs
          // first loads it.
          primaryKey0 = ((WRMIInputStream)in).readObject(objectClass != null ? objectClass : (objectClass =
                                                                                                       loadClass("java.lang.Object")));
        } catch (IOException ushEx0) {
          throw new UnmarshalException("error unmarshalling arguments", ushEx0);
        } catch (ClassNotFoundException cnfEx0) {
          throw new UnmarshalException("error unmarshalling arguments", cnfEx0);
        }

        ((EJBHome)impl.getImplementation()).remove(primaryKey0);

        // remove returns nothing, so nothing is written and out goes back unchanged.
        break;
      }

    case 11:  // remove by handle
      {
        Handle ejbHandle0;
        try {
          // The cast to Handle sits inside the try, but only IOException and
          // ClassNotFoundException are caught. An object that is not a Handle therefore raises
          // ClassCastException rather than UnmarshalException.
          ejbHandle0 = (Handle) ((WRMIInputStream)in).readObject(handleClass != null ? handleClass : (handleClass =
                                                                                                      loadClass("javax.ejb.Handle")));
        } catch (IOException ushEx0) {
          throw new UnmarshalException("error unmarshalling arguments", ushEx0);
        } catch (ClassNotFoundException cnfEx0) {
          throw new UnmarshalException("error unmarshalling arguments", cnfEx0);
        }

        ((EJBHome)impl.getImplementation()).remove(ejbHandle0);

        break;
      }

    default:
      // Any id outside 0 to 11, such as 12 or -1, ends here before anything is read or written.
      throw new UnmarshalException("Method identifier ["+methodInfo(methodId)+"] out of range");
    }
    // The same out is returned for every id that was handled.
    return out;
  }

  /**
   * Loads the class named by the <tt>String</tt> name.
   */
  static Class
  loadClass(String name)
  {
    // Turns the checked ClassNotFoundException into NoClassDefFoundError, so loadClass can be
    // called inside the conditional expressions without its own try. The error is not caught by
    // the IOException handlers in invoke and propagates to its caller.
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Each of these fields is null until its first use, then holds the loaded Class for the rest of
   * the run.
   */
  static Class accountClass;
  static Class enumerationClass;
  static Class ejbMetaDataClass;
  static Class homeHandleClass;
  static Class baseManagedObjectDefClass;
  /**
   * Used as the declared type for primary keys in cases 9 and 10.
   */
  static Class objectClass;
  static Class ejbObjectClass;
  static Class handleClass;
}
