// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.pstore;

/** One row that a finder found: its primary key and the bean state read from it. */
public interface KeyValuePair {
	Object getKey() throws Exception;

	Object getValue() throws Exception;
}
