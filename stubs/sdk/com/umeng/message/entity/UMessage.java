// Stand-in for the Umeng push SDK: one push message. The fields the app reads (title, text,
// activity, url, builder_id), plus display_type ("custom" for a pass-through message, otherwise a
// notification) and after_open ("go_app", "go_url", "go_activity", "go_custom") that the handlers'
// handleMessage dispatch on.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public String activity;
    public String url;
    public int builder_id;
    public String display_type;
    public String after_open;

    @Override
    public String toString() {
        return "UMessage{title=" + title + ", text=" + text + ", display_type=" + display_type
                + ", after_open=" + after_open + ", activity=" + activity + ", url=" + url
                + ", builder_id=" + builder_id + "}";
    }
}
