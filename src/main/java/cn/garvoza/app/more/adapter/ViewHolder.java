/*
 * Caches a row's text view so AbnormalAdapter does not look it up again when the row is reused.
 */
package cn.garvoza.app.more.adapter;

import cn.garvoza.app.main.view.MyTextView;

class ViewHolder {
	MyTextView textView;
	final AbnormalAdapter adapter;

	ViewHolder(AbnormalAdapter adapter) {
		this.adapter = adapter;
	}
}
