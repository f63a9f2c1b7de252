// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.extensions;

/** Keeps the state of a bean with container-managed persistence. */
public interface EJBStore {
	/** Inserts the context's bean under its primary key. */
	EJBContext create(EJBContext context) throws Exception;

	/** Reads the state of the context's primary key into its bean. */
	EJBContext load(EJBContext context) throws Exception;

	/** Writes the state of the context's bean. */
	EJBContext store(EJBContext context) throws Exception;

	/** Deletes the context's primary key. */
	void remove(EJBContext context) throws Exception;

	void close() throws Exception;
}
