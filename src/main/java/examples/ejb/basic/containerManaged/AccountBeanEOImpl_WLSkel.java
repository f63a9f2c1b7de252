/*
 * Dispatches remote calls on an Account object. invoke takes a method index, reads any arguments
 * from the incoming stream and calls the matching method on the implementation behind the server
 * reference. It writes the result to the outgoing response and returns that response. Read
 * failures become UnmarshalException and write failures become MarshalException, while exceptions
 * thrown by the called method leave invoke unchanged. Class objects needed for typed object reads
 * and writes are resolved on first use and cached in static fields.
 */
package examples.ejb.basic.containerManaged;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

public final class AccountBeanEOImpl_WLSkel extends Skeleton {
    private final static boolean verbose_methods = false;
    protected final int get_weblogic_template_version() {
		return WEBLOGIC_TEMPLATE_VERSION;
	}

	static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    
    public OutgoingResponse invoke(ServerObjectReference ref, int methodIndex, IncomingRequest in, OutgoingResponse out) throws Throwable {
        if (verbose_methods)
            System.out.println("in skeleton invoke method index " + methodIndex);
      // The case numbers fix the index-to-method mapping that callers must share. Cases 8, 10 and
      // 11 cast the implementation to weblogic.ejb.extensions.EJBObject instead of Account.
      switch (methodIndex) {
      	case 0 : {
			javax.ejb.EJBObject arg_0;
			try {
				// Loads the class only while the static field is still null, then reuses the
				// cached value.
				arg_0 = (javax.ejb.EJBObject) ((WRMIInputStream) in).readObject(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}

			boolean retVal = ((Account) ref.getImplementation()).isIdentical(arg_0);
			try {
				((WRMIOutputStream) out).writeBoolean(retVal);
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 1 : {
			java.lang.Object retVal = ((Account) ref.getImplementation()).getPrimaryKey();
			try {
				((WRMIOutputStream) out).writeObject(retVal, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 2 : {
			java.lang.String retVal = ((Account) ref.getImplementation()).accountType();
			try {
				((WRMIOutputStream) out).writeString(retVal);
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 3 : {
			double retVal =((Account) ref.getImplementation()).balance();
			try {
				((WRMIOutputStream) out).writeDouble(retVal);
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}
		
		case 4 : {
			double arg_0;
			try {
				// A primitive double needs no class lookup, so only IOException is handled here,
				// unlike the object reads.
				arg_0 = ((WRMIInputStream) in).readDouble();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			double retVal = ((Account) ref.getImplementation()).deposit(arg_0);
			
			try {
				((WRMIOutputStream) out).writeDouble(retVal);
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 5 : {
			double arg_0;
			try {
				arg_0 = ((WRMIInputStream) in).readDouble();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} 
			// A ProcessingErrorException for an overdrawn withdrawal leaves this case before
			// anything is written to out.
			double retVal = ((Account) ref.getImplementation()).withdraw(arg_0);
			try {
				((WRMIOutputStream) out).writeDouble(retVal);
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 6 : {
			javax.ejb.EJBHome retVal = ((Account) ref.getImplementation()).getEJBHome();
			try {
				((WRMIOutputStream) out).writeObject(retVal, ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 7 : {
			javax.ejb.Handle retVal = ((Account) ref.getImplementation()).getHandle();
			try {
				((WRMIOutputStream) out).writeObject(retVal, handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle")));
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		case 8 : {
			weblogic.ejb.extensions.EJBContext retVal = ((weblogic.ejb.extensions.EJBObject) ref.getImplementation()).getEJBContext();
			try {
				((WRMIOutputStream) out).writeObject(retVal, ejbContextClass != null ? ejbContextClass : (ejbContextClass = classForName("weblogic.ejb.extensions.EJBContext")));
			} catch (java.io.IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		// remove has no result, so this case writes nothing to out.
		case 9 : {
			((Account) ref.getImplementation()).remove();
			break;
		}

		case 10 : {
			javax.ejb.EJBContext arg_0;
			try {
				arg_0 = (javax.ejb.EJBContext) ((WRMIInputStream) in).readObject(javaxEjbContextClass != null ? javaxEjbContextClass : (javaxEjbContextClass = classForName("javax.ejb.EJBContext")));
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}
			
			((weblogic.ejb.extensions.EJBObject) ref.getImplementation()).setEJBContext(arg_0);
			break;
		}

		case 11 : {
			javax.ejb.EJBHome arg_0;
			try {
				arg_0 = (javax.ejb.EJBHome) ((WRMIInputStream) in).readObject(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} catch (java.lang.ClassNotFoundException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			}

			((weblogic.ejb.extensions.EJBObject) ref.getImplementation()).setEJBHome(arg_0);
			break;
		}

        default :
            // Any index outside 0 to 11 is reported as an unmarshalling error carrying the text
            // methodInfo gives for that index.
            throw new UnmarshalException("Method identifier [" + methodInfo(methodIndex) + "] out of range");
      }

      if (verbose_methods)
          System.out.println("end skeleton method invoke");

      return out;
    }
	/**
	 * Lazily filled caches for the Class objects passed to the typed readObject and writeObject
	 * calls.
	 */
	static Class ejbObjectClass;
	static Class objectClass;
	static Class ejbHomeClass;
	static Class handleClass;
	static Class ejbContextClass;
	static Class javaxEjbContextClass;
	/**
	 * Turns a checked ClassNotFoundException into NoClassDefFoundError, so the ternaries in invoke
	 * need no extra catch and a missing class leaves invoke as an Error.
	 */
	static Class classForName(String n) {
		try {
			return Class.forName(n);
		} catch (ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
