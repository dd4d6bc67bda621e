package cn.garvoza.app.main.view;

/**
 * switch open or close event
 */
public interface SlideSwitchListener {

    /**
     * @param isChecked indicate the current switch state
     */
    void onSwitchChanged(SlideSwitch slideSwitch, final boolean isChecked);
}
