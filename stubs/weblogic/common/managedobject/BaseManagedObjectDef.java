// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.common.managedobject;

import java.io.Serializable;

/** Describes a managed object by the name that it is known under. */
public class BaseManagedObjectDef implements Serializable {
	private final String name;

	public BaseManagedObjectDef(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
