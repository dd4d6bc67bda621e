/*
 * A two-argument form of Callback that passes two untyped results in one call.
 */
package cn.garvoza.app.more.bean;

public interface PairCallback {

    void onResult(Object obj1, Object obj2);
}
