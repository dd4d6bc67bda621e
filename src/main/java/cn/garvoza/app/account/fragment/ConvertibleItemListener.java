/*
 * Handles taps on ConvertibleFragment's red-packet rows. It records the tapped packet's id on the
 * fragment. For a packet whose status is 0 and availability is 2, it opens a confirm dialog whose
 * ActivateDialogCallback calls back into this listener's fragment.
 */
package cn.garvoza.app.account.fragment;

import android.view.View;

import cn.garvoza.app.account.adapter.RedPacketClickListener;
import cn.garvoza.app.account.bean.FourRedPacketBean;
import cn.garvoza.app.more.view.ExitConfirmDialog;

class ConvertibleItemListener implements RedPacketClickListener {
    final ConvertibleFragment fragment;

    ConvertibleItemListener(ConvertibleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, final Object data) {
        FourRedPacketBean bean = (FourRedPacketBean) data;
        // getZhuangtai must return a numeric string, or parseInt throws; a missing availability
        // counts as 0.
        int status = Integer.parseInt(bean.getZhuangtai());
        int available = bean.getAvailable() == null ? 0 : Integer.parseInt(bean.getAvailable()); //判断是否可以激活
        bean.getActivation_money();
        bean.getRxzc();
        // Recorded before the status checks, so it holds the last tapped packet even when no
        // dialog opens.
        fragment.redPacketId = bean.getId();

        switch (status) {
            case 0:
                // Any other combination does nothing; for example, status "0" with no availability
                // gives 0 and no dialog.
                if (available == 2) {
                    //激活
                    final ExitConfirmDialog exitdialog = new ExitConfirmDialog(fragment.getActivity(), "确定激活此红包？");
                    exitdialog.setCallback(new ActivateDialogCallback(this, exitdialog));
                    exitdialog.show();
                }
                break;
        }
    }
}
