// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EntityBean;

/** The home's cache of bean contexts by primary key. */
public class StatefulEJBCache {
	private final EJBHomeImpl home;
	private final Map<Object, BaseEJBContext> contexts = new HashMap<>();

	StatefulEJBCache(EJBHomeImpl home) {
		this.home = home;
	}

	/**
	 * The cached context of the key; without one, a new context takes the key and is cached,
	 * marked as needing its state.
	 */
	public synchronized BaseEJBContext getEJBContext(Object primaryKey, Thread thread) throws Exception {
		BaseEJBContext context = contexts.get(primaryKey);
		if (context == null) {
			context = createNewCtx(primaryKey);
			context.setNeedsRefresh(true);
			insert(primaryKey, context);
		}
		return context;
	}

	/** Takes back a context; one that is not cached goes back to the home's pool. */
	public void releaseEJBContext(BaseEJBContext context, Thread thread) {
		home.releaseEJBContext(context);
	}

	/** The cached context of the key, or null. */
	public synchronized BaseEJBContext getFinderContext(Object primaryKey, Thread thread) {
		return contexts.get(primaryKey);
	}

	/** A bean instance from the home's pool that takes the key: it is activated, and not cached. */
	public BaseEJBContext createNewCtx(Object primaryKey) throws Exception {
		BaseEJBContext context = (BaseEJBContext) home.allocateEJBContext();
		context.setPrimaryKey(primaryKey);
		context.setEJBObject(home.findOrCreateEJBObject(primaryKey));
		((EntityBean) context.getBean()).ejbActivate();
		return context;
	}

	/** Caches the context, unless the key has one already: then that one is returned instead. */
	public synchronized BaseEJBContext attemptFinderCtxCacheInsertion(BaseEJBContext context, Thread thread,
			Object primaryKey) {
		BaseEJBContext cached = contexts.get(primaryKey);
		if (cached != null) {
			home.releaseEJBContext(context);
			return cached;
		}
		insert(primaryKey, context);
		return context;
	}

	synchronized void insert(Object primaryKey, BaseEJBContext context) {
		BaseEJBContext replaced = contexts.put(primaryKey, context);
		if (replaced != null) {
			replaced.setCached(false);
		}
		context.setCached(true);
	}

	synchronized void evict(Object primaryKey) {
		BaseEJBContext context = contexts.remove(primaryKey);
		if (context != null) {
			context.setCached(false);
		}
	}

	/** Empties the cache, and returns what it held. */
	synchronized List<BaseEJBContext> clear() {
		List<BaseEJBContext> all = new ArrayList<>(contexts.values());
		contexts.clear();
		for (BaseEJBContext context : all) {
			context.setCached(false);
		}
		return all;
	}
}
