// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.rmi;

/** Marks an object whose methods may be called remotely. */
public interface Remote extends java.rmi.Remote {
}
