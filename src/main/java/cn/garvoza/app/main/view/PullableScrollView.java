/*
 * Adds no behaviour to ScrollView and offers only the single-argument constructor, for creation in
 * code.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.widget.ScrollView;

/**
 * VerticalScrollDetector所持有的ScrollView
 */
public class PullableScrollView extends ScrollView {

    public PullableScrollView(Context context) {
        super(context);
    }
}
