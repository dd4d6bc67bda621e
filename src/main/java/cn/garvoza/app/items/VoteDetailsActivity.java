/*
 * Shows the vote state of one item, identified by the "bidId" intent extra, as a pie chart, and
 * lets a logged-in user vote for or against it. Requests go through the inherited apiClient with
 * the client's callback set to a VoteDetailsHandler, so replies come back as messages. The vote
 * info request sent during initLayout uses code 303, and a vote uses code 304. buildChartData
 * turns chartValues plus a type code into PieData, and setupChart styles a chart and installs that
 * data. Without a login, either vote button opens a login prompt instead of sending a vote.
 */
package cn.garvoza.app.items;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.view.ExitAffirmDialog;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoteDetailsActivity extends BaseActivity {

    @Bind(R.id.mtv_synopsis)
    MyTextView mtvSynopsis;
    @Bind(R.id.pie_chart)
    PieChart pieChart;
    @Bind(R.id.btn_fandui)
    MyButton btnFandui;
    @Bind(R.id.btn_support)
    MyButton btnSupport;
    @Bind(R.id.ll_layout)
    LinearLayout lllayout;
    /**
     * initLayout replaces this with the "bidId" extra, which is null when the launching intent
     * lacks it; both requests send the value as investId.
     */
    private String bidId = "";
    /**
     * Created in initData and refilled by each buildChartData call, so it holds only the labels of
     * the last chart built.
     */
    private List labels;
    /**
     * Sent as voteTarget by attendVote. It stays "0" until a button sets "1" for support or "2"
     * for oppose.
     */
    private String voteTarget = "0";
    /**
     * The single list of slice values handed to every data set that buildChartData creates, so it
     * must hold the values before that call.
     */
    ArrayList chartValues = new ArrayList();
    /**
     * Created when the activity is constructed and attached to the shared client right before each
     * request, so replies reach this screen.
     */
    private Handler handler = new VoteDetailsHandler(this);


    /**
     * count is how many labels become x values, and it must not exceed the labels added for the
     * type: one for types 1 to 3, two for 4 to 6, three for 0. A larger count makes labels.get
     * throw IndexOutOfBoundsException, and any other type returns null. Type 0 uses the colors
     * (253,103,105), (163,153,222) and (175,217,191) in that order, and types 1, 2 and 3 use the
     * first, second and third alone. Types 4, 5 and 6 leave out the first, second and third color
     * respectively, yet all three label their slices with the same two texts.
     */
    PieData buildChartData(int count, int type) {
        PieData pieData = null;
        if (type == 1) {
            // labels must already exist from initData; if this runs earlier, labels is null and
            // the call throws NullPointerException.
            labels.clear();
            labels.add(
                    "支持"
            );
            ArrayList xVals = new ArrayList();
            for (int i = 0; i < count; i++) {
                xVals.add(labels.get(i));
            }

            PieDataSet pieDataSet = new PieDataSet(chartValues, "");
            pieDataSet.setSliceSpace(0f);

            ArrayList colors = new ArrayList();
            colors.add(Color.rgb(253, 103, 105));
            pieDataSet.setColors( colors);
            // The shift grows with count and with screen density, densityDpi over 160: count 2 on
            // a 480 dpi screen gives 2 × 3 = 6.
            pieDataSet.setSelectionShift(count*((float)getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
            pieData = new PieData(xVals, pieDataSet);
            // Together with setUsePercentValues in setupChart, this makes the slice values show as
            // percentages rather than raw numbers.
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(13f);
        } else if (type == 2) {
            labels.clear();
            labels.add(
                    "反对"
            );
            ArrayList xVals = new ArrayList();
            for (int i = 0; i < count; i++) {
                xVals.add(labels.get(i));
            }

            PieDataSet pieDataSet = new PieDataSet(chartValues, "");
            pieDataSet.setSliceSpace(0f);

            ArrayList colors = new ArrayList();
            colors.add(Color.rgb(163, 153, 222));
            pieDataSet.setColors( colors);
            pieDataSet.setSelectionShift(count*((float)getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
            pieData = new PieData(xVals, pieDataSet);
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(13f);
        } else if (type == 3) {
            labels.clear();
            labels.add(
                    "未投票"
            );
            ArrayList xVals = new ArrayList();
            for (int i = 0; i < count; i++) {
                xVals.add(labels.get(i));
            }

            PieDataSet pieDataSet = new PieDataSet(chartValues, "");
            pieDataSet.setSliceSpace(0f);

            ArrayList colors = new ArrayList();
            colors.add(Color.rgb(175, 217, 191));
            pieDataSet.setColors( colors);
            pieDataSet.setSelectionShift(count*((float)getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
            pieData = new PieData(xVals, pieDataSet);
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(13f);
        } else if(type==4){
            labels.clear();
            labels.add(
                    "支持"
            );labels.add(
                    "反对"
            );
            ArrayList xVals = new ArrayList();
            for (int i = 0; i < count; i++) {
                xVals.add(labels.get(i));
            }

            PieDataSet pieDataSet = new PieDataSet(chartValues, "");
            pieDataSet.setSliceSpace(0f);

            ArrayList colors = new ArrayList();
            colors.add(Color.rgb(163, 153, 222));
            colors.add(Color.rgb(175, 217, 191));
            pieDataSet.setColors( colors);
            pieDataSet.setSelectionShift(count*((float)getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
            pieData = new PieData(xVals, pieDataSet);
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(13f);
        }else if(type==5){
            labels.clear();
            labels.add(
                    "支持"
            );labels.add(
                    "反对"
            );
            ArrayList xVals = new ArrayList();
            for (int i = 0; i < count; i++) {
                xVals.add(labels.get(i));
            }

            PieDataSet pieDataSet = new PieDataSet(chartValues, "");
            pieDataSet.setSliceSpace(0f);

            ArrayList colors = new ArrayList();
            colors.add(Color.rgb(253, 103, 105));
            colors.add(Color.rgb(175, 217, 191));
            pieDataSet.setColors( colors);
            pieDataSet.setSelectionShift(count*((float)getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
            pieData = new PieData(xVals, pieDataSet);
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(13f);
        }else if(type == 6){
            labels.clear();
            labels.add(
                    "支持"
            );labels.add(
                    "反对"
            );
            ArrayList xVals = new ArrayList();
            for (int i = 0; i < count; i++) {
                xVals.add(labels.get(i));
            }

            PieDataSet pieDataSet = new PieDataSet(chartValues, "");
            pieDataSet.setSliceSpace(0f);

            ArrayList colors = new ArrayList();
            colors.add(Color.rgb(253, 103, 105));
            colors.add(Color.rgb(163, 153, 222));
            pieDataSet.setColors( colors);
            pieDataSet.setSelectionShift(count*((float)getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
            pieData = new PieData(xVals, pieDataSet);
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(13f);
        }else if (type==0){
            labels.clear();
            labels.add(
                    "支持"
            );labels.add(
                    "反对"
            );labels.add(
                    "未投票"
            );
            ArrayList xVals = new ArrayList();
            for (int i = 0; i < count; i++) {
                xVals.add(labels.get(i));
            }

            PieDataSet pieDataSet = new PieDataSet(chartValues, "");
            pieDataSet.setSliceSpace(0f);

            ArrayList colors = new ArrayList();
            colors.add(Color.rgb(253, 103, 105));
            colors.add(Color.rgb(163, 153, 222));
            colors.add(Color.rgb(175, 217, 191));
            pieDataSet.setColors( colors);
            pieDataSet.setSelectionShift(count*((float)getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
            pieData = new PieData(xVals, pieDataSet);
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(13f);
        }
        return pieData;
    }

    void setupChart(PieChart chart, PieData data) {
        // With the hole radius and the transparent circle both at zero, the hole enabled below
        // draws nothing, so the pie is solid.
        chart.setHoleRadius(0f);
        chart.setTransparentCircleRadius(0f);/*半透明圈    */
        chart.setDescription("");
        chart.setDrawCenterText(false);     //饼状图中间不添加文字
        chart.setDrawSliceText(false);//不显示绘图切片文本
        chart.setDrawHoleEnabled(true);/*绘制图表中间之间一个洞。*/
        chart.setRotationAngle(90);     // 初始旋转角度
        chart.setRotationEnabled(true);
        chart.setUsePercentValues(true);  //显示成百分比
        chart.setData(data);

        // Clears any highlight left from earlier data before the redraw. The cast selects the
        // array overload of highlightValues.
        chart.highlightValues((Highlight[]) null);
        chart.invalidate();// 刷新

        Legend mLegend = chart.getLegend(); // 设置比例图标示
        mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        mLegend.setXEntrySpace(1f);
        mLegend.setYEntrySpace(1f);
        // Both axes animate over 1000 ms when the data is shown.
        chart.animateXY(1000,1000);

        mLegend.setEnabled(false);

    }

    /**
     * 查看投票详情
     */
    final void requestVoteInfo() {
        try {
            // The handler is attached to the shared client just before posting, so the reply
            // with code 303 reaches this screen. Any exception while building or posting is only
            // logged.
            params = new HashMap<String, String>();
            params.put("investId", bidId);
            params.put("userId", AppConfig.userId);
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("voteInfo", params, 303, false);
        } catch (Exception e) {
            LogUtil.logInfoAlt("异常", e.toString());
        }
    }

    /**
     * Sends the vote with the current voteTarget, so callers must set it first. The reply comes
     * back as code 304, and any exception is only logged.
     */
    private void attendVote() {
        try {
            params = new HashMap<String, String>();
            params.put("investId", bidId);
            params.put("userId", AppConfig.userId);
            params.put("voteTarget", voteTarget);
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("attendVote", params, 304, false);
        } catch (Exception e) {
            LogUtil.logInfoAlt("异常", e.toString());
        }
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_item_votedetails);
        bidId = getIntent().getStringExtra("bidId");
        ButterKnife.bind(this);
        bindTitleViews();
        // The vote info request goes out as soon as the views are bound and bidId has been read.
        requestVoteInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("投票详情");
        setRightTwoIcon(R.drawable.ic_explain);
        setLeftOneIcon(R.drawable.ic_back);
        // labels is created here, and buildChartData depends on it.
        labels = new ArrayList();
    }

    @Override
    protected void initListener() {

    }

    /**
     * The binder wires only the two vote buttons to this method.
     */
    @OnClick({R.id.btn_fandui, R.id.btn_support})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the explanation page in BaseWebActivity with request code 500. This case runs
            // only when onClick receives the right-hand title icon's view.
            case R.id.iv_righttwo://右二.
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra(
                        "url", ApiUrls.serverRootUrl + "reminder");
                intent.putExtra("title", "投票说明");
                startActivityForResult(intent, 500);
                break;
            case R.id.btn_support:
                NetworkErrorDialog dialog = new NetworkErrorDialog(context);
                // A vote is sent only when getLoginState returns "1". Any other value shows a
                // login prompt, and VoteDetailsLoginCallback handles its confirmation.
                if (dialog.getLoginState().equals("1")) {
                    // "1" marks support, and attendVote sends it at once.
                    voteTarget = "1";
                    attendVote();
                } else {
                    ExitAffirmDialog dialog1 = new ExitAffirmDialog(context, "请先登录", "确定");
                    dialog1.setCallback(new VoteDetailsLoginCallback(this));
                    dialog1.show();
                }
                break;
            case R.id.btn_fandui:
                NetworkErrorDialog dialog2 = new NetworkErrorDialog(context);
                // Same login rule as support. Here the prompt's confirmation goes to
                // VoteDetailsLoginCallback2.
                if (dialog2.getLoginState().equals("1")) {
                    // "2" marks oppose, sent through the same request as support.
                    voteTarget = "2";
                    attendVote();
                } else {
                    ExitAffirmDialog dialog1 = new ExitAffirmDialog(context, "请先登录", "确定");
                    dialog1.setCallback(new VoteDetailsLoginCallback2(this));
                    dialog1.show();
                }
                break;
        }
    }

}
