/*
 * On click, opens UmShareInfoActivity through a CodeImageDialog, passing its codeContent as the
 * "image_bitmap" extra.
 */
package cn.garvoza.app.account.view;

import android.content.Intent;
import android.view.View;

import cn.garvoza.app.account.UmShareInfoActivity;

class ShareImageClickListener implements View.OnClickListener
{
    final CodeImageDialog dialog;

    ShareImageClickListener(CodeImageDialog param) {
        dialog = param;
    }

    public void onClick(View v) {
        // A null codeContent makes the click do nothing.
        if (dialog.codeContent != null) {
            Intent intent = new Intent(dialog.context, UmShareInfoActivity.class);
            intent.putExtra("image_bitmap", dialog.codeContent);
            dialog.startActivity(intent);
        }
    }
}
