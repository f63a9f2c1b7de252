// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.internal;

/** The EJB object of an entity bean: all of it is in StatefulEJBObject. */
public abstract class EntityEJBObject extends StatefulEJBObject {
	protected EntityEJBObject() {
	}

	protected EntityEJBObject(EJBHomeImpl homeImpl) {
		super(homeImpl);
	}
}
