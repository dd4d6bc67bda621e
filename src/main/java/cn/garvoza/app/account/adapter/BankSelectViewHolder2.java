package cn.garvoza.app.account.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.garvoza.app.main.view.MyTextView;

/**
 * View cache stored as a row tag by BankSelectAdapter2.
 */
class BankSelectViewHolder2 {

    MyTextView numberText;

    ImageView logoView;

    RelativeLayout rootLayout;

    final BankSelectAdapter2 adapter;



    BankSelectViewHolder2(BankSelectAdapter2 adapter) {
        this.adapter = adapter;

    }

}
