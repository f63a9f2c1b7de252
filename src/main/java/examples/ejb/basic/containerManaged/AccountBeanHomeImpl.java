/*
 * Serves as the home for account entity beans whose state lives in a persistent store, creating
 * account objects and answering finder queries. Create allocates an EJB object and hands
 * initialization to it, while the primary-key lookup and the three query finders delegate to the
 * store cast to AccountPS, each bracketed by pushEnvironment and popEnvironment. The query finders
 * begin a transaction when the caller has none. Two conversion methods turn a key enumeration or a
 * stream of found key/value pairs into a collection of EJB objects, the second also refreshing
 * cached beans that are marked stale.
 */
package examples.ejb.basic.containerManaged;

import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.ejb.EntityBean;
import javax.ejb.FinderException;

import weblogic.ejb.internal.BaseEJBContext;
import weblogic.ejb.internal.EJBObjectCollection;
import weblogic.ejb.internal.StatefulEJBCache;
import weblogic.ejb.pstore.FindEnumeration;
import weblogic.ejb.pstore.KeyValuePair;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public class AccountBeanHomeImpl
extends weblogic.ejb.internal.StatefulEJBHome
implements examples.ejb.basic.containerManaged.AccountHome
{
    public AccountBeanHomeImpl() {
	}

    public void setup()
    throws Exception {
		// Primary keys for this home are account id strings, and the Object overload of
		// findByPrimaryKey depends on this by casting to String.
		pkClass = String.class;
	}

    public examples.ejb.basic.containerManaged.Account create(String accountId, double balance, String accountType)
    throws javax.ejb.CreateException, java.rmi.RemoteException {
		// The allocated object is taken to be an AccountBeanEOImpl, and its create call
		// initializes the bean with the id, balance and type before it is returned.
		AccountBeanEOImpl eo = (AccountBeanEOImpl)allocateEJBObject();
		eo.create(accountId, balance, accountType);
		return eo;
	}

    public javax.ejb.EJBObject findByPrimaryKey(Object primaryKey)
    throws javax.ejb.FinderException, java.rmi.RemoteException {
        // A key that is not a String fails here with ClassCastException rather than
        // FinderException.
        return findByPrimaryKey((String) primaryKey);
    }

    public examples.ejb.basic.containerManaged.Account findByPrimaryKey(String primaryKey)
    throws javax.ejb.FinderException, java.rmi.RemoteException {
        try {
            // pushEnvironment is paired with popEnvironment in the finally block so the
            // environment is restored even when the store throws.
            pushEnvironment();
            // There is no instanceof guard here, so a store that is not an AccountPS fails the
            // cast with ClassCastException.
            return ((AccountPS)getEJBStore()).findByPrimaryKey(primaryKey);
        } finally {
            popEnvironment();
        }
    }

    public examples.ejb.basic.containerManaged.Account findAccount(double balance)
    throws javax.ejb.FinderException, java.rmi.RemoteException {
        // The query finders need the AccountPS store, and any other store is rejected before any
        // environment or transaction work is done.
        if (!(getEJBStore() instanceof AccountPS)) {
            throw new javax.ejb.FinderException("store doesn't support finders");
        }
        try {
            pushEnvironment();
            // Set transaction if necessary
            javax.transaction.Transaction tx = null;
            javax.transaction.Transaction localTx = null;
            try {
                // The caller's transaction is used if there is one; otherwise a new one is begun
                // so the store query runs inside a transaction, and its handle is kept in localTx.
                tx = weblogic.transaction.utils.TxUtils.getTransaction();
                if (tx == null) {
                    weblogic.transaction.utils.TxUtils.getTransactionManager().begin();
                    localTx = weblogic.transaction.utils.TxUtils.getTransaction();
                }
            } catch (Exception e) {
                // Any failure to get or begin a transaction is reported as a RemoteException
                // carrying only the original message text.
                throw new java.rmi.RemoteException("Exception obtaining transaction context: " + e.getMessage());
            }
            try {
                // The store result is returned directly, and the finally blocks below still run
                // before the caller receives it.
                return ((AccountPS)getEJBStore()).findAccount(balance);
            } finally {
                // Commit the local transaction if one has been started
                if (tx != localTx) {
                    try {
                        localTx.commit();
                    } catch (Exception ignore) { }
                }
            }
        } finally {
            popEnvironment();
        }
    }

    public java.util.Enumeration findBigAccounts(double minimumBalance)
    throws javax.ejb.FinderException, java.rmi.RemoteException {
        // This uses the same guard, transaction setup and cleanup as findAccount, differing only
        // in the store call, and the store's enumeration is returned unchanged.
        if (!(getEJBStore() instanceof AccountPS)) {
            throw new javax.ejb.FinderException("store doesn't support finders");
        }
        try {
            pushEnvironment();
            // Set transaction if necessary
            javax.transaction.Transaction tx = null;
            javax.transaction.Transaction localTx = null;
            try {
                tx = weblogic.transaction.utils.TxUtils.getTransaction();
                if (tx == null) {
                    weblogic.transaction.utils.TxUtils.getTransactionManager().begin();
                    localTx = weblogic.transaction.utils.TxUtils.getTransaction();
                }
            } catch (Exception e) {
                throw new java.rmi.RemoteException("Exception obtaining transaction context: " + e.getMessage());
            }
            try {
                return ((AccountPS)getEJBStore()).findBigAccounts(minimumBalance);
            } finally {
                // Commit the local transaction if one has been started
                if (tx != localTx) {
                    try {
                        localTx.commit();
                    } catch (Exception ignore) { }
                }
            }
        } finally {
            popEnvironment();
        }
    }

    public java.util.Enumeration findNullAccounts()
    throws javax.ejb.FinderException, java.rmi.RemoteException {
        // The same pattern is repeated here, with a store query that takes no argument.
        if (!(getEJBStore() instanceof AccountPS)) {
            throw new javax.ejb.FinderException("store doesn't support finders");
        }
        try {
            pushEnvironment();
            // Set transaction if necessary
            javax.transaction.Transaction tx = null;
            javax.transaction.Transaction localTx = null;
            try {
                tx = weblogic.transaction.utils.TxUtils.getTransaction();
                if (tx == null) {
                    weblogic.transaction.utils.TxUtils.getTransactionManager().begin();
                    localTx = weblogic.transaction.utils.TxUtils.getTransaction();
                }
            } catch (Exception e) {
                throw new java.rmi.RemoteException("Exception obtaining transaction context: " + e.getMessage());
            }
            try {
                return ((AccountPS)getEJBStore()).findNullAccounts();
            } finally {
                // Commit the local transaction if one has been started
                if (tx != localTx) {
                    try {
                        localTx.commit();
                    } catch (Exception ignore) { }
                }
            }
        } finally {
            popEnvironment();
        }
    }

    public Enumeration pkEnumToEnum(Enumeration enumeration)
    throws RemoteException, FinderException {
        // A null input yields an empty collection rather than null, so callers can iterate either
        // way.
        EJBObjectCollection collection = new EJBObjectCollection();
        if (enumeration == null) {
            return collection;
        }
        while (enumeration.hasMoreElements()) {
            // Each key is mapped through findOrCreateEJBObject in enumeration order, and a
            // duplicate key adds another entry.
            collection.addElement(findOrCreateEJBObject(enumeration.nextElement()));
        }
        return collection;
    }

    public Enumeration finderEnumToEnum(FindEnumeration enumeration)
    throws FinderException {
        // The cache and the current thread are fetched once because each context taken in the loop
        // is released with that same thread.
        StatefulEJBCache ejbCache = getEJBCache();
        Thread thread = Thread.currentThread();
        EJBObjectCollection collection = new EJBObjectCollection();
        if (enumeration == null) {
            return collection;
        }
        // This is declared outside the loop so the FinderException message can name the key being
        // processed; it stays null if the first pair fails before its key is read.
        String primaryKey = null;
        try {
            while (((Enumeration) enumeration).hasMoreElements()) {
                KeyValuePair pair = (KeyValuePair) ((Enumeration) enumeration).nextElement();
                primaryKey = (String) pair.getKey();
                BaseEJBContext context = null;
                try {
                    context = ejbCache.getEJBContext(primaryKey, thread);
                    // Copy the found state into a cached bean that is marked stale
                    if (context.isCached() && context.getNeedsRefresh()) {
                        // The found bean supplies the values, ejbLoad runs after the copy, and
                        // only then is the flag cleared, so a failure in either step leaves the
                        // context marked stale.
                        assignBean((AccountBean) pair.getValue(), (AccountBean) context.getBean());
                        ((EntityBean) context.getBean()).ejbLoad();
                        context.setNeedsRefresh(false);
                    }
                    collection.addElement(context.getEJBObject());
                } finally {
                    // Only cached contexts are released; an uncached context, or a lookup that
                    // threw, is left alone.
                    if (context != null && context.isCached()) {
                        ejbCache.releaseEJBContext(context, thread);
                    }
                }
            }
            return collection;
        } catch (Exception e) {
            // Any exception in the loop, including a failed cast to String or AccountBean, is
            // wrapped with the current key and the full stack trace appended after a line
            // separator.
            throw new FinderException("Exception raised while finding bean with primary key: '" + primaryKey
                    + "' in home: '" + this + "'" + PlatformConstants.EOL
                    + StackTraceUtils.throwable2StackTrace(e));
        } finally {
            try {
                if (enumeration != null) {
                    // The find enumeration is closed on every exit path, and errors from closing
                    // are discarded so they cannot replace the result or the original exception.
                    enumeration.close();
                }
            } catch (Exception ignore) { }
        }
    }

    private void assignBean(AccountBean source, AccountBean target) {
        // Exactly three persistent fields are copied, so a field added to AccountBean must also be
        // added here for a refresh to carry it.
        target.accountId = source.accountId;
        target.balance = source.balance;
        target.accountType = source.accountType;
    }

}
