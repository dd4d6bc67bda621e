/*
 * Shows in a grid the image files in the "certificatead" folder on external storage, each titled
 * from its file name. initData shows a toast when storage is not mounted or the folder is missing,
 * and otherwise decodes each file into an ImageTitleBean. The grid gets its CertificateAdapter
 * whether or not anything was loaded.
 */
package cn.garvoza.app.items;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import cn.garvoza.app.items.adapter.CertificateAdapter;
import cn.garvoza.app.items.bean.ImageTitleBean;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CertificateManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled only in initData. It is cleared before reloading so that entries are not duplicated.
     */
    private List certificates = new ArrayList();
    private GridView certificateGrid;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_item_carimage);
        activity = this;
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("证件");
        setLeftOneIcon(R.drawable.ic_back);
        try {
            if (new NetworkErrorDialog(context).isSdCardMounted()) {
                String certificateDir = Environment.getExternalStorageDirectory().getPath() + "/certificatead";
                File existCertificateFile = new File(certificateDir);
                if (existCertificateFile.exists()) {
                    // listFiles returns null if the path is not a directory. The null then throws
                    // on length, and the catch below leaves the list empty.
                    File[] docFiles = existCertificateFile.listFiles();
                    certificates.clear();
                    if (docFiles.length > 0) {
                        int length = docFiles.length;
                        for (int i = 0; i < length; i++) {
                            // "card(1).jpg" gives the title "card". A name without "(" keeps
                            // its whole file name as the title.
                            File docFile = docFiles[i];
                            // BitmapFactory.decodeFile returns null for a file that is not a
                            // readable image, and such a file still gets an entry with a null
                            // bitmap.
                            String docName = docFile.getName();
                            int titleEnd = docName.indexOf("(");
                            // the title is the file name up to the first "("
                            certificates.add(new ImageTitleBean(BitmapFactory.decodeFile(docFile.getAbsolutePath()),
                                    docName.substring(0, titleEnd < 0 ? docName.length() : titleEnd)));
                        }
                    }
                } else {
                    ToastUtils.showToast(context, "不存在");
                }
            } else {
                ToastUtils.showToast(context, "没有可用内存");
            }
        } catch (Exception e) {
            // Any failure is only printed. Files added before it stay in the list, and the grid is
            // still set up below.
            e.printStackTrace();
        }
        // The adapter is set on every path, including the toast and failure paths, so the grid
        // always has one, even if it is empty.
        certificateGrid = (GridView) findViewById(R.id.gv_certificate);
        certificateGrid.setAdapter(new CertificateAdapter(certificates));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks do nothing.
        switch (v.getId()) {
        }
    }
}
