/*
 * Callback for the end of a SmoothImageView transform. It receives the animation type code that
 * finished.
 */
package cn.garvoza.app.main.view;

/**
 * 变换结束事件
 */
public interface TransformEndListener {
    void onTransformEnd(int state);
}
