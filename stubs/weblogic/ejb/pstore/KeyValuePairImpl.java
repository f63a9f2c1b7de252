// Stand-in for the EJB container, which is not available here: only what the project calls.
package weblogic.ejb.pstore;

public class KeyValuePairImpl implements KeyValuePair {
	private final Object key;
	private final Object value;

	public KeyValuePairImpl(Object key, Object value) {
		this.key = key;
		this.value = value;
	}

	public Object getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}
