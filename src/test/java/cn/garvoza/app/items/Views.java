package cn.garvoza.app.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Finding what the user sees inside one part of a screen (a list, a dialog). */
public final class Views {

    /** The texts of the shown text views under root (scrolled into sight or not), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out, null);
        return out;
    }

    /** The first view under root (root included) with the id whose text views include the text. */
    public static View find(View root, int id, String text) {
        List<View> found = new ArrayList<View>();
        collect(root, null, found);
        for (View v : found) {
            if (v.getId() == id && (text == null || texts(v).contains(text))) {
                return v;
            }
        }
        throw new AssertionError("no view " + id + " with " + text + " in " + texts(root));
    }

    /** The row of the list that shows the text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** The first view under root (root included) of the type. */
    public static <T> T first(View root, Class<T> type) {
        List<View> found = new ArrayList<View>();
        collect(root, null, found);
        for (View v : found) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + texts(root));
    }

    private static void collect(View view, List<String> texts, List<View> views) {
        if (!view.isShown()) return;
        if (views != null) views.add(view);
        if (texts != null && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }
}
