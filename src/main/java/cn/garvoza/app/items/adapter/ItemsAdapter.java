/*
 * Feeds a RecyclerView with a banner row, a notice and statistics header, one row per hot item and
 * one trailing row for the first finished item. onBindViewHolder fills each row from the lists
 * given to the constructor, which are kept by reference and exposed as public fields. Binding the
 * header also starts a Timer whose NoticeTimerTask posts to noticeHandler, and that handler cycles
 * the notice text through headerHolder every five seconds. Taps are handled in the holders, which
 * read the listener fields set here at the moment of each tap.
 */
package cn.garvoza.app.items.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.home.bean.NoticeBean;
import cn.garvoza.app.home.bean.OperationBean;
import cn.garvoza.app.items.bean.HotItemBean;
import cn.garvoza.app.items.bean.SuccessItemBean;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.StringUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 列表适配器
 */
public class ItemsAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    public List<HotItemBean> hotItems;
    public List<SuccessItemBean> successItems;
    public OperationBean operationBean;
    public List<NoticeBean> notices;
    public List banners;
    public Timer timer;
    ItemClickListener bannerListener;
    ItemClickListener noticeListener;
    ItemClickListener hotMoreListener;
    ItemClickListener moreListener;
    ItemClickListener itemLayoutListener;
    private ItemClickListener itemActionListener;
    NoticeHeaderHolder headerHolder;
    private BannerHolder bannerHolder;


    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ItemsAdapter(Context context, List<HotItemBean> hotItems,
                        List<SuccessItemBean> successItems, OperationBean operationBean,
                        List<NoticeBean>notices,List banners,
                        Timer timer) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.hotItems = hotItems;
        this.successItems = successItems;
        this.operationBean = operationBean;
        this.notices = notices;
        this.timer = timer;
        this.banners = banners;
    }

    @Override
    public int getItemCount() {
        // Two header rows, one row per hot item, plus one success row. For example, 4 hot items
        // give 7 rows: positions 2 to 5 are hot rows and 6 is the success row. hotItems must be
        // non-null.
        return hotItems.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder picks the layout by position
        // and RecyclerView reuses a holder only for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is the banner and type 1 the notice header. Every higher type is an item row, the
        // success row included.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_header, parent, false);
            holder = new BannerHolder(this, view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvoza_home_header, parent, false);
            holder = new NoticeHeaderHolder(this, view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.garvoza_itemslist_item, parent, false);
            holder = new ItemHolder(this, view);
        }
        return holder;
    }

    /**
     * Index into notices of the text NoticeHandler last showed. It advances before each display
     * and wraps to 0.
     */
    public int noticeIndex = 0;
    /**
     * A Handler made without a Looper argument binds to the thread that builds the adapter, so
     * timer ticks become text updates on that thread.
     */
    Handler noticeHandler = new NoticeHandler(this);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a failed cast or a null list, is printed, and the
        // row stays as far as it was bound.
        try{
            if (position == 0) {
                // The holder is kept in a field. On every bind the banner rebuilds its pages from
                // banners and turns them automatically every 5000 ms.
                bannerHolder = (BannerHolder) holder;
                bannerHolder.position = position;
                bannerHolder.banner.setManualPageable(true);
                //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可
                bannerHolder.banner.setPages(new BannerViewCreator(this), banners)
                        .setPointViewVisible(true)
                        .setPageIndicator(new int[]{R.drawable.dot_blur, R.drawable.dot_focus})
                        .startTurning(5000)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            } else if (position == 1) {
                headerHolder = (NoticeHeaderHolder) holder;
                // Always 0, the value the notice header reports to noticeListener.
                headerHolder.position = position - 1;
                // With no operationBean, the three statistic texts keep whatever they already
                // show.
                if (operationBean != null) {
                    headerHolder.operationText.setText(operationBean.getSystemTotalProject() + "个");
                    headerHolder.financingText.setText(operationBean.getSystemTotalMoney() + "万");
                    headerHolder.earningsText.setText(operationBean.getSystemTotalIncome() + "万");
                }
                // Any earlier timer is cancelled before a new one is made. Otherwise rebinding
                // this row would leave several tasks running, each advancing the notice.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // A daemon timer whose task runs at once and then every 5000 ms. headerHolder is
                // already set above, so the first tick finds the header.
                timer = new Timer(true);
                TimerTask task = new NoticeTimerTask(this);
                timer.schedule(task, 0, 5000);
            } else {
                ItemHolder itemHolder = (ItemHolder) holder;
                // Data index shared by hot and success rows; taps report this value.
                itemHolder.position = position - 2;
                // Positions past the hot items form the success row, which only ever shows
                // successItems.get(0). With an empty list nothing is set and the row keeps
                // whatever it showed.
                if ((position - 2) >= hotItems.size()) {
                    SuccessItemBean successItemBean = successItems.isEmpty() ? null : successItems.get(0);
                    if (successItemBean != null) {
                        // The success row shows its own header block and hides the hot one.
                        itemHolder.succeedExamLayout.setVisibility(View.VISIBLE);
                        itemHolder.hotExamLayout.setVisibility(View.GONE);
                        itemHolder.labelText.setText("售出周期");
                        itemHolder.labelMoneyText.setText("万元收益");
                        itemHolder.titleText.setText(successItemBean.getBORROW_TITLE());
                        itemHolder.moneyText.setText(CommonUtils.formatMoney(successItemBean.getIncome()) + "元");
                        itemHolder.deadlineText.setText(successItemBean.getSellDay() + "天");
                        // progress stays 0 when the rate string is empty. Otherwise yuanToFen
                        // turns the rate text into the int the bar takes.
                        int progress = 0;
                        if (StringUtils.isNotEmpty(successItemBean.getProgressRate())) {
                            progress = CommonUtils.yuanToFen(successItemBean.getProgressRate());
                        }
                        itemHolder.progressBar.setProgress(Math.round(progress));
                        itemHolder.scheduleText.setText(itemHolder.progressBar.getProgressText(progress));
                        itemHolder.dateText.setText(successItemBean.getCREATE_DATE());
                        //加载图片
                        Glide.with(context)
                                .load(successItemBean.getIMG_URL())
                                .placeholder(R.drawable.ic_remen_bg)
                                .error(R.drawable.ic_remen_bg)
                                .centerCrop()
                                .into(itemHolder.carImage);

                        itemHolder.vehicleImage
                                .setBackgroundResource(R.drawable.ic_home_vehicle);

                        // Status codes 1 to 5 each pick a badge, and any other or null status
                        // falls back to the code 1 badge. Calling equals on the literal keeps a
                        // null status from throwing.
                        if ("1".equals(successItemBean
                                .getBORROW_STATUS())) {//正在筹款
                            itemHolder.stateImage.setBackgroundResource(R.drawable.ic_zhongchou);
                        } else if ("2".equals(successItemBean
                                .getBORROW_STATUS())) {//正在出售
                            itemHolder.stateImage.setBackgroundResource(R.drawable.ic_chushou);
                        } else if ("3".equals(successItemBean
                                .getBORROW_STATUS())) {//正在投票
                            itemHolder.stateImage.setBackgroundResource(R.drawable.ic_toupiao);
                        } else if ("4".equals(successItemBean
                                .getBORROW_STATUS())) {//正在交易
                            itemHolder.stateImage.setBackgroundResource(R.drawable.ic_jiaoyi);
                        } else if ("5".equals(successItemBean.getBORROW_STATUS())) {
                            itemHolder.stateImage.setBackgroundResource(R.drawable.ic_yishouchu);
                        } else {
                            itemHolder.stateImage.setBackgroundResource(R.drawable.ic_zhongchou);
                        }
                    }
                } else {
                    // Hot rows map position p to hotItems.get(p - 2). A null entry leaves the row
                    // unbound.
                    HotItemBean hotItemBean = hotItems.get(position - 2);
                    if (hotItemBean != null) {
                        // Only the first hot row, position 2, shows the hot section header; later
                        // hot rows hide both headers.
                        if (position == 2) {
                            itemHolder.hotExamLayout.setVisibility(View.VISIBLE);
                            itemHolder.succeedExamLayout.setVisibility(View.GONE);
                        } else {
                            itemHolder.hotExamLayout.setVisibility(View.GONE);
                            itemHolder.succeedExamLayout.setVisibility(View.GONE);
                        }
                        itemHolder.labelText.setText("销售期限");
                        itemHolder.labelMoneyText.setText("众筹金额");
                        itemHolder.titleText.setText(hotItemBean.getBORROW_TITLE());
                        itemHolder.moneyText
                                .setText(CommonUtils.formatMoney(hotItemBean
                                        .getBORROW_MONEYS()) + "元");
                        itemHolder.deadlineText.setText(hotItemBean.getRETRIAL_DATE() + "天");
                        int progress = 0;
                        if (StringUtils.isNotEmpty(hotItemBean.getProgressRate())) {
                            progress = CommonUtils.yuanToFen(hotItemBean.getProgressRate());
                        }
                        // Same progress rule as the success row: 0 when the rate is empty.
                        itemHolder.progressBar.setProgress(Math.round(progress));
                        itemHolder.scheduleText.setText(itemHolder.progressBar.getProgressText(progress));
                        itemHolder.dateText.setText(hotItemBean.getCREATE_DATE());
                        //加载图片
                        Glide.with(context)
                                .load(hotItemBean.getIMG_URL())
                                .placeholder(R.drawable.ic_remen_bg)
                                .error(R.drawable.ic_remen_bg)
                                .centerCrop()
                                .into(itemHolder.carImage);
                        itemHolder.vehicleImage.setBackgroundResource(R.drawable.ic_home_vehicle);
                        if ("1".equals(hotItemBean.getBORROW_STATUS())) {//正在筹款
                            itemHolder.stateImage.setBackgroundResource(R.drawable.ic_zhongchou);
                        } else if ("2".equals(hotItemBean.getBORROW_STATUS())) {//正在出售
                            itemHolder.stateImage.setBackgroundResource(R.drawable.ic_chushou);
                        } else if ("3".equals(hotItemBean.getBORROW_STATUS())) {//正在投票
                            itemHolder.stateImage.setBackgroundResource(R.drawable.ic_toupiao);
                        } else if ("4".equals(hotItemBean.getBORROW_STATUS())) {//正在交易
                            itemHolder.stateImage.setBackgroundResource(R.drawable.ic_jiaoyi);
                        } else if ("5".equals(hotItemBean.getBORROW_STATUS())) {
                            itemHolder.stateImage.setBackgroundResource(R.drawable.ic_yishouchu);
                        } else {
                            itemHolder.stateImage.setBackgroundResource(R.drawable.ic_zhongchou);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The holders read the listener setters' fields at tap time, so these can be called before or
     * after binding.
     */
    public void setBannerListener(ItemClickListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setNoticeListener(ItemClickListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public void setHotMoreListener(ItemClickListener hotMoreListener) {
        this.hotMoreListener = hotMoreListener;
    }

    public void setMoreListener(ItemClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setItemLayoutListener(ItemClickListener itemLayoutListener) {
        this.itemLayoutListener = itemLayoutListener;
    }

    public void setItemActionListener(ItemClickListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

}
