package cn.garvoza.app.main.util;

import android.content.Context;

import cn.garvoza.app.main.net.ACache;

import java.io.Serializable;

/**
 * [文件缓存管理]
 */

public class CacheManager {

    private ACache store;

    public CacheManager(Context context) {
        this.store = ACache.get(context);
    }

    /**
     * 保存数据
     * @param name 缓存key
     * @param o 缓存数据
     */
    public void save(String name, Object o) {
        // 365 * 24 * 3600 = 31,536,000 seconds. o must be Serializable or the cast throws
        // ClassCastException.
        store.put(name, (Serializable) o, 365 * 24 * 3600);  // 有效期为一年
    }

    /**
     * 检查缓存名称在缓存区是否存在
     * @param name 缓存key
     */
    public boolean exists(String name) {
        return store.contains(name);
    }

}
