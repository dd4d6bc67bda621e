/*
 * Opens the tapped notice in BaseWebActivity, passing the notice's url and a fixed title as
 * extras. The position indexes activity.notices directly, so it depends on the adapter rows
 * following that list's order.
 */
package cn.garvoza.app.home;

import android.content.Intent;
import android.view.View;

import cn.garvoza.app.home.adapter.OnItemClickListener;
import cn.garvoza.app.home.bean.NoticeBean;
import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.Printer;

class NoticeItemClickListener implements OnItemClickListener{
    final NoticeActivity activity;
    NoticeItemClickListener(NoticeActivity noticeActivity){
        this.activity = noticeActivity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Printer.print("---D----F-"+position+"url-"+((NoticeBean) activity.notices.get(position)).getUrl());
        Intent intent = new Intent(MyApplication.getInstance(), BaseWebActivity.class);
        intent.putExtra("url",((NoticeBean) activity.notices.get(position)).getUrl());
        intent.putExtra("title","公告详情");
        // Started for a result with request code 500.
        activity.startActivityForResult(intent, 500);
    }
}
