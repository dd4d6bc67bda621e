/*
 * A one-method listener that gets its result as an untyped Object, which the callers here cast to
 * String.
 */
package cn.garvoza.app.more.bean;

public interface Callback {

    void onResult(Object obj);
}
