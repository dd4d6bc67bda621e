/*
 * Handler that turns messages into UI feedback for AbnormalDetailsActivity. Code -500 shows the
 * bundle's "msg" string as a toast, and code 50 parses the string in msg.obj and writes the result
 * into the activity's detail view. Every message, including codes matched by neither case, ends by
 * dismissing the shared loading dialog.
 */
package cn.garvoza.app.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.more.parser.BeanJsonParser;

/**错误详情Handler，可1）使用Toast显示提示信息，2）在详情TextView中显示解析后的内容*/
class AbnormalDetailsHandler extends Handler {
	/**所属Activity的一个对象*/
	final AbnormalDetailsActivity activity;
	
	AbnormalDetailsHandler(AbnormalDetailsActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -500:
			Bundle data = msg.getData();
			if(data!=null){
				/*提示信息*/
				if(StringUtils.isNotEmpty(data.getString("msg"))){
					ToastUtils.showToast(activity.context,data.getString("msg"));
				}
			}
			break;

		case 50:
			String content = (String)msg.obj;
			// The literal "false" is treated like empty content, so the detail view keeps its
			// previous text.
			if(StringUtils.isNotEmpty(content)&&!content.equals("false")){
				String detail = (String)BeanJsonParser.parseContent(content);
				/*显示一个信息文本域*/
				activity.detailView.setText(detail);

			}
			
			break;
		}	
		LoadingDialog.dismissLoading();
	}
}
