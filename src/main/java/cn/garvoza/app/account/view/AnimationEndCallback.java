/*
 * A single no-argument callback that signals an animation has finished.
 */
package cn.garvoza.app.account.view;

public interface AnimationEndCallback {
	void onAnimationEnd();
}
