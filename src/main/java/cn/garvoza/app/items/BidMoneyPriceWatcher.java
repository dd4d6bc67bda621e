/*
 * Text watcher for the bid amount field. It cuts input to two digits after the decimal point and
 * keeps the bid button enabled only while the field is non-empty. The cut writes shortened text
 * back into the field, which fires the watcher again. The second pass finds no excess digits and
 * stops.
 */
package cn.garvoza.app.items;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

class BidMoneyPriceWatcher implements TextWatcher {
    final BidMoneyActivity activity;
    BidMoneyPriceWatcher(BidMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence str, int start, int before, int count) {
        // 小数点后最多保留两位
        if (str.toString().contains(".")) {
            // Digits after the point are the length minus one minus the point's index. For
            // "12.345" that is 6-1-2=3, so the text is cut at index+3, giving "12.34".
            if (str.length() - 1 - str.toString().indexOf(".") > 2) {
                str = str.toString().subSequence(0, str.toString().indexOf(".") + 3);
                activity.amountInput.setText(str);
                activity.amountInput.setSelection(str.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isNotEmpty(activity.amountInput.getText().toString())) {
            activity.bidButton.setBackgroundResource(R.drawable.btn_professional_selector);
            activity.bidButton.setEnabled(true);
        } else {
            activity.bidButton.setBackgroundResource(R.drawable.btn_notclick_selector);
            activity.bidButton.setEnabled(false);
        }
    }
}
