/*
 * Shows a QR code for the text passed in the "bundle" intent extra, generated at size 635 by
 * QrCodeGenerator, and attaches a ShareImageClickListener to the image. If generation or view
 * lookup throws, the stack trace is printed and the image stays empty.
 */
package cn.garvoza.app.account.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import cn.garvoza.app.account.util.QrCodeGenerator;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;

public class CodeImageDialog extends BaseActivity {

  private ImageView imageView;
  String codeContent;
  private Bitmap codeBitmap;

  @Override
  protected void initLayout(Bundle savedInstanceState) {
    codeContent = getIntent().getStringExtra("bundle");
    setContentView(R.layout.app_imageshower);
    
    try {
	  codeBitmap = QrCodeGenerator.createQrCode(codeContent, 635);
      imageView = (ImageView) findViewById(R.id.iv_image);
      imageView.setImageBitmap(codeBitmap);
      imageView.setOnClickListener(new ShareImageClickListener(this));
    } catch (Exception e) {
      e.printStackTrace();
	}
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
  }

  @Override
  protected void initListener() {
  }
}
