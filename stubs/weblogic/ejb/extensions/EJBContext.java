// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.extensions;

/** The container's context of one bean instance. */
public interface EJBContext extends javax.ejb.EJBContext {
	Object getBean();

	Object getPrimaryKey();
}
