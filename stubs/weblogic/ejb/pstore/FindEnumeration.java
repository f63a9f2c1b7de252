// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.pstore;

/** The rows of a finder, as KeyValuePairs; close releases what the rows are read from. */
public interface FindEnumeration {
	void close() throws Exception;
}
