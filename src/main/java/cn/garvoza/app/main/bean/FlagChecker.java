/*
 * Contract for objects that report whether a flag is enabled and whether it is ready.
 */
package cn.garvoza.app.main.bean;

public interface FlagChecker {

    /**
     * 检查标志位有没有启用
     */
    boolean isEnabled();

    /**
     * 检查标志位是否可用
     */
    boolean isReady();
}
