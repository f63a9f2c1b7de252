// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.transaction.utils;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.xa.XAResource;

/**
 * Transactions bound to threads. A transaction ends by commit or rollback; at commit its
 * Synchronizations run, and one that fails rolls it back. It enlists no XA resources.
 */
public final class TxUtils {
	private static final ThreadLocal<Tx> current = new ThreadLocal<>();
	private static final Manager manager = new Manager();

	private TxUtils() {
	}

	/** The current thread's transaction, or null outside one. */
	public static Transaction getTransaction() {
		return current.get();
	}

	public static TransactionManager getTransactionManager() {
		return manager;
	}

	private static final class Tx implements Transaction {
		private final List<Synchronization> synchronizations = new ArrayList<>();
		private int status = Status.STATUS_ACTIVE;

		public void commit() throws RollbackException, SystemException {
			checkActive();
			try {
				for (int i = 0; i < synchronizations.size(); i++) {
					synchronizations.get(i).beforeCompletion();
				}
			} catch (RuntimeException e) {
				rollback();
				RollbackException rolledBack = new RollbackException("Rolled back: " + e.getMessage());
				rolledBack.initCause(e);
				throw rolledBack;
			}
			end(Status.STATUS_COMMITTED);
		}

		public void rollback() throws SystemException {
			checkActive();
			end(Status.STATUS_ROLLEDBACK);
		}

		/**
		 * Unlike JTA, where this marks the transaction so that it can only roll back, this stub
		 * always throws SystemException and leaves the status as it is.
		 */
		public void setRollbackOnly() throws SystemException {
			throw new SystemException("No rollback-only marks in this stand-in");
		}

		public int getStatus() {
			return status;
		}

		public void registerSynchronization(Synchronization s) throws SystemException {
			checkActive();
			synchronizations.add(s);
		}

		/**
		 * JTA enlists the resource in the transaction; this stub throws SystemException instead,
		 * and delistResource does the same.
		 */
		public boolean enlistResource(XAResource resource) throws SystemException {
			throw new SystemException("No XA resources in this stand-in");
		}

		public boolean delistResource(XAResource resource, int flag) throws SystemException {
			throw new SystemException("No XA resources in this stand-in");
		}

		private void checkActive() {
			if (status != Status.STATUS_ACTIVE) {
				throw new IllegalStateException("The transaction has ended");
			}
		}

		private void end(int endStatus) {
			status = endStatus;
			if (current.get() == this) {
				current.remove();
			}
			for (Synchronization s : synchronizations) {
				s.afterCompletion(endStatus);
			}
		}
	}

	private static final class Manager implements TransactionManager {
		public void begin() throws NotSupportedException {
			if (current.get() != null) {
				throw new NotSupportedException("The thread has a transaction already");
			}
			current.set(new Tx());
		}

		public void commit() throws RollbackException, SystemException {
			running().commit();
		}

		public void rollback() throws SystemException {
			running().rollback();
		}

		public void setRollbackOnly() throws SystemException {
			running().setRollbackOnly();
		}

		public int getStatus() {
			Tx tx = current.get();
			return tx == null ? Status.STATUS_NO_TRANSACTION : tx.getStatus();
		}

		public Transaction getTransaction() {
			return current.get();
		}

		public Transaction suspend() {
			Tx tx = current.get();
			current.remove();
			return tx;
		}

		public void resume(Transaction tx) {
			if (current.get() != null) {
				throw new IllegalStateException("The thread has a transaction already");
			}
			// A Transaction that this class did not make fails here with ClassCastException, where
			// JTA throws InvalidTransactionException.
			current.set((Tx) tx);
		}

		public void setTransactionTimeout(int seconds) {
			// Transactions here do not time out.
		}

		private Tx running() {
			Tx tx = current.get();
			if (tx == null) {
				throw new IllegalStateException("The thread has no transaction");
			}
			return tx;
		}
	}
}
