/*
 * Wraps a private HashMap, which is created empty when an instance is constructed.
 */
package cn.garvoza.app.items.cache;

import java.util.HashMap;

public class ItemCache {
	private HashMap cache = null;

	public ItemCache() {
		cache = new HashMap();
	}

}
