// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.internal;

/** The home of an entity bean, whose instances keep state: all of it is in EJBHomeImpl. */
public abstract class StatefulEJBHome extends EJBHomeImpl {
}
