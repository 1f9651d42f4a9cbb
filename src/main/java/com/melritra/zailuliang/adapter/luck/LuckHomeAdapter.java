/*
 * Feeds a RecyclerView with a mixed list of luck-page rows, where each LuckFloorDataEntity's
 * template code picks both the view type and the holder that renders it. onCreateViewHolder maps
 * the code to a header, footer, empty, lottery (CJ) or wish (DB) holder. onBindViewHolder casts
 * the holder back using the same code and passes it the row's data, so the two methods must agree
 * on the mapping. Wish rows with a deadline show a countdown: each bound DB holder is kept in
 * mapHoler, and a Handler runnable started by startTimer calls timeRefresh once a second until
 * stopTimer. Taps are routed through the optional OnEventClickListener.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.luck.LuckFloorDataEntity;
import com.melritra.zailuliang.data.luck.LuckLotteryItemBean;
import com.melritra.zailuliang.data.luck.LuckWishHeadItem;
import com.melritra.zailuliang.data.luck.LuckWishItemBean;
import com.melritra.zailuliang.enums.LuckTemplateType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.view.MagicProgressBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Raw Adapter with no holder type parameter, so every holder is cast to its concrete class in
 * onBindViewHolder.
 */
public class LuckHomeAdapter extends Adapter {
    private Context mContext;
    private List<LuckFloorDataEntity> mFloorList;
    private LayoutInflater mInflater;
    private OnEventClickListener mOnEventClickListener;
    private BitmapManager mImageLoader = BitmapManager.get();

    private int screenWidth, shopImgWidth;
    private int scrollstate;

    private FragmentManager manager;

    /**
     * Offset in milliseconds that refreshTime subtracts from the remaining time; it is set through
     * setCorrectingTime.
     */
    private long correctingTime;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so the
     * countdown runnable runs there. Build the adapter on the main thread so the runnable may
     * touch views.
     */
    private Handler mHandler = new Handler();

    /**
     * Callbacks for row and footer taps. The item callbacks receive the entity stored in the
     * tapped view's R.id.selected_item tag, or null if none was set.
     */
    public interface OnEventClickListener {
        void onTreasureItemClick(LuckFloorDataEntity dataEntity);

        void onTreasureMoreClick();

        void onLuckItemClick(LuckFloorDataEntity dataEntity);

        void onLuckMoreClick();

    }

    public void setmOnEventClickListener(OnEventClickListener mOnEventClickListener) {
        this.mOnEventClickListener = mOnEventClickListener;
    }


    /**
     * Returns the same list the adapter renders, so edits to it only show after a notify call.
     */
    public List<LuckFloorDataEntity> getmFloorList() {
        return mFloorList;
    }

    /**
     * The list is kept by reference; a null list yields zero items through getItemCount.
     */
    public LuckHomeAdapter(Context mContext, List<LuckFloorDataEntity> mFloorList, FragmentManager supportFragmentManager) {
        super();
        this.mContext = mContext;
        this.mFloorList = mFloorList;
        this.mInflater = LayoutInflater.from(mContext);
        this.manager = supportFragmentManager;
        initparams();
    }

    private void initparams() {
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        this.screenWidth = dm.widthPixels;
        // shopImgWidth is a quarter of the screen width plus 10dp: on a 1080px screen at density 3
        // that is about 270 + 30 = 300px.
        this.shopImgWidth = (int) (screenWidth / 4f) + DensityUtils.dip2px(mContext, 10);
        float home_module_Space = mContext.getResources().getDimension(R.dimen.home_modular_padding);
        int childWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
    }

    public void setCorrectingTime(long serviceSurplusTime) {
        this.correctingTime = serviceSurplusTime;
    }

    public int getScrollstate() {
        return scrollstate;
    }

    public void setScrollstate(int scrollstate) {
        this.scrollstate = scrollstate;
    }


    /**
     * Removing before posting keeps a single self-reposting chain even if startTimer is called
     * repeatedly. The first tick runs on the next looper pass, then one follows every second.
     */
    public void startTimer() {
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }


    /**
     * Breaks the chain in runnable; without this the Handler keeps reposting every second and
     * keeps the adapter reachable.
     */
    public void stopTimer() {
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder result = null;
        // An unknown code, for which getType returns null, falls through to the plain
        // EmptyViewHolder. onBindViewHolder returns early on the same null, so that holder is
        // never cast.
        LuckTemplateType type = LuckTemplateType.getType(viewType);
        if (type != null) {
            switch (type) {
                case Empty:
                    result = new EmptyHolder(mInflater.inflate(R.layout.luck_template_nodata, null));
                    break;
                // Both head templates share one layout and holder; their text comes from the bound
                // data.
                case TreasureHead:
                case LuckHead:
                    result = new HeadViewHolder(mInflater.inflate(R.layout.luck_template_header, null));
                    break;
                // Both footers use the same layout; only the holder differs, and with it the
                // "more" callback fired on tap.
                case LuckFooter:
                    result = new LuckFooterViewHolder(mContext, mInflater.inflate(R.layout.luck_template_footer, null));
                    break;
                case TreasureFooter:
                    result = new FooterViewHolder(mContext, mInflater.inflate(R.layout.luck_template_footer, null));
                    break;
                case TreasureItem:
                    result = new DBItemViewHolder(mContext, mInflater.inflate(R.layout.luck_template_db_item, null));
                    break;
                case LuckItem:
                    result = new CJItemViewHolder(mContext, mInflater.inflate(R.layout.luck_template_cj_item, null));
                    break;
                default:
                    result = new EmptyViewHolder(mContext, mInflater.inflate(R.layout.csl_item_tab_home_empty, null));
                    break;
            }
        } else {
            result = new EmptyViewHolder(mContext, mInflater.inflate(R.layout.csl_item_tab_home_empty, null));
        }

        return result;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The type and the entity come from the same position, so the casts below match the holder
        // created for getItemViewType at this position.
        LuckTemplateType type = LuckTemplateType.getType(mFloorList.get(position).getTemplate());
        LuckFloorDataEntity floorDataEntity = mFloorList.get(position);
        // Plain position tag; the click listeners instead read the entity tag stored under
        // R.id.selected_item.
        holder.itemView.setTag(position);
        if (type == null) {
            return;
        }

        switch (type) {
            case Empty:
                ((EmptyHolder) holder).refreshData(floorDataEntity);
                break;
            case TreasureHead:
            case LuckHead:
                ((HeadViewHolder) holder).refreshData(floorDataEntity);
                break;
            case LuckFooter:
                ((LuckFooterViewHolder) holder).refreshData();
                break;
            case TreasureFooter:
                ((FooterViewHolder) holder).refreshData();
                break;
            case TreasureItem:
                DBItemViewHolder dbItemViewHolder = (DBItemViewHolder) holder;
                dbItemViewHolder.refreshData(floorDataEntity);
                // Registers the holder so timeRefresh can update its countdown on each tick
                // without a rebind.
                mapHoler.put(dbItemViewHolder.toString(), dbItemViewHolder);
                break;
            case LuckItem:
                ((CJItemViewHolder) holder).refreshData(floorDataEntity);
                break;
            default:
                break;
        }

    }


    @Override
    public int getItemViewType(int position) {

        // The raw template code is the view type; onCreateViewHolder turns it back into a
        // LuckTemplateType.
        return mFloorList.get(position).getTemplate();
    }

    @Override
    public int getItemCount() {
        return mFloorList == null ? 0 : mFloorList.size();
    }


    /**
     * Footer under the lottery section; the whole row forwards taps to onLuckMoreClick.
     */
    class LuckFooterViewHolder extends ViewHolder {


        public LuckFooterViewHolder(Context context, View ifview) {
            super(ifview);
            ifview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEventClickListener != null) {
                        mOnEventClickListener.onLuckMoreClick();
                    }
                }
            });
        }

        private void refreshData() {
        }
    }

    /**
     * Footer under the wish section; taps go to onTreasureMoreClick.
     */
    class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(Context context, View ifview) {
            super(ifview);
            ifview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEventClickListener != null) {
                        mOnEventClickListener.onTreasureMoreClick();
                    }
                }
            });
        }


        private void refreshData() {
        }
    }

    /**
     * Lottery row holder: its views are looked up once here and filled on each bind in
     * refreshData.
     */
    class CJItemViewHolder extends ViewHolder {
        TextView titleTv;
        TextView openConditionTv;


        TextView getFinishTv;
        ImageView companyHeadIv;
        TextView companyNameTv;

        ImageView proHeadIv;

        public CJItemViewHolder(Context context, View ifview) {
            super(ifview);
            titleTv = (TextView) ifview.findViewById(R.id.cj_title);
            openConditionTv = (TextView) ifview.findViewById(R.id.cj_open_condition);

            getFinishTv = (TextView) ifview.findViewById(R.id.cj_get_finish);

            // The status badge style does not depend on data, so the pale fill and 10dp rounded
            // corners are applied once per holder rather than on every bind.
            int defaultBg = Color.parseColor("#FFEFEF");
            int cornerRadius = DensityUtil.dip2px(mContext, 10);
            getFinishTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(defaultBg, 0, defaultBg, 0, 0, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius));
            int cornerTextColor = Color.parseColor("#FE5051");
            getFinishTv.setTextColor(cornerTextColor);

            companyHeadIv = (ImageView) ifview.findViewById(R.id.cj_company_head);
            companyNameTv = (TextView) ifview.findViewById(R.id.cj_company_name);

            proHeadIv = (ImageView) ifview.findViewById(R.id.cj_pro_head);

            // Reads the entity from the tag set in refreshData, so a recycled holder reports the
            // row it is bound to now. Nothing happens when no listener is set.
            ifview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEventClickListener != null) {
                        mOnEventClickListener.onLuckItemClick((LuckFloorDataEntity) v.getTag(R.id.selected_item));
                    }
                }
            });
        }

        private void refreshData(LuckFloorDataEntity floorDataEntity) {
            LuckLotteryItemBean data = (LuckLotteryItemBean) floorDataEntity.getData();
            // Must be set on every bind so the click handler above sees this row's entity.
            itemView.setTag(R.id.selected_item, floorDataEntity);
            titleTv.setText(data.name);
            openConditionTv.setText(data.condition);

            BitmapManager.get().display(companyHeadIv, data.c_logo);
            companyNameTv.setText(data.c_name);

            BitmapManager.get().display(proHeadIv, data.cover_img);


            getFinishTv.setText(data.program);
        }
    }

    /**
     * Wish row holder: it shows either a countdown to end_time or a ticket progress bar, depending
     * on wish_type.
     */
    class DBItemViewHolder extends ViewHolder {
        TextView titleTv;
        TextView openConditionTv;

        View mqLy;
        View timeLy;

        MagicProgressBar mqProgressBar;
        TextView mqProgressBarLabel;

        View time_countdown_year_ly;
        TextView time_countdown_year_tv;
        View time_countdown_month_ly;
        TextView time_countdown_month_tv;
        View time_countdowm_day_ly;
        TextView time_countdowm_day_tv;
        View time_countdowm_hour_ly;
        TextView time_countdowm_hour_tv;
        View time_countdowm_min_ly;
        TextView time_countdowm_min_tv;
        View time_countdowm_sec_ly;
        TextView time_countdowm_sec_tv;

        ImageView companyHeadIv;
        TextView companyNameTv;

        ImageView proHeadIv;
        TextView proPriceTv;

        /**
         * Bound wish item that refreshTime reads on each timer tick. It is set in refreshData
         * before onBindViewHolder registers the holder in mapHoler.
         */
        LuckWishItemBean item;

        public DBItemViewHolder(Context context, View ifview) {
            super(ifview);
            titleTv = (TextView) ifview.findViewById(R.id.cj_title);
            openConditionTv = (TextView) ifview.findViewById(R.id.cj_open_condition);

            mqLy = ifview.findViewById(R.id.cj_mq_ly);
            timeLy = ifview.findViewById(R.id.cj_time_ly);

            mqProgressBar = (MagicProgressBar) ifview.findViewById(R.id.cj_progressbar);
            mqProgressBarLabel = (TextView) ifview.findViewById(R.id.cj_progressbar_label);

            time_countdown_year_ly = ifview.findViewById(R.id.countdown_year_ly);
            time_countdown_year_tv = (TextView) ifview.findViewById(R.id.countdown_year);
            time_countdown_month_ly = ifview.findViewById(R.id.countdown_month_ly);
            time_countdown_month_tv = (TextView) ifview.findViewById(R.id.countdown_month);
            time_countdowm_day_ly = ifview.findViewById(R.id.countdown_day_ly);
            time_countdowm_day_tv = (TextView) ifview.findViewById(R.id.countdown_day);
            time_countdowm_hour_ly = ifview.findViewById(R.id.countdown_hour_ly);
            time_countdowm_hour_tv = (TextView) ifview.findViewById(R.id.countdown_hour);
            time_countdowm_min_ly = ifview.findViewById(R.id.countdown_min_ly);
            time_countdowm_min_tv = (TextView) ifview.findViewById(R.id.countdown_min);
            time_countdowm_sec_ly = ifview.findViewById(R.id.countdown_sec_ly);
            time_countdowm_sec_tv = (TextView) ifview.findViewById(R.id.countdown_sec);

            companyHeadIv = (ImageView) ifview.findViewById(R.id.cj_company_head);
            companyNameTv = (TextView) ifview.findViewById(R.id.cj_company_name);

            proHeadIv = (ImageView) ifview.findViewById(R.id.cj_pro_head);
            proPriceTv = (TextView) ifview.findViewById(R.id.cj_pro_price);

            ifview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEventClickListener != null) {
                        mOnEventClickListener.onTreasureItemClick((LuckFloorDataEntity) v.getTag(R.id.selected_item));
                    }
                }
            });
        }

        /**
         * Recomputes the remaining time for deadline wishes (wish_type 1) and writes it as
         * two-digit day, hour, minute and second fields. Items of any other type are left
         * untouched.
         */
        public void refreshTime() {
            if (item.wish_type == 1) {
                long ls_seconds = 0;
                // end_time is in seconds, hence the * 1000L; the correction offset is subtracted
                // as well.
                long millis = item.end_time * 1000L - System.currentTimeMillis() - correctingTime;
                int day = 0;
                String ls_day = "00";
                int hour = 0;
                String ls_hour = "00";
                int minute = 0;
                String ls_minute = "00";
                int second = 0;
                String ls_second = "00";
                // Past the deadline every field stays "00" and day stays 0, so the day group is
                // hidden below.
                if (millis <= 0) {
                    ls_day = "00";
                    ls_hour = "00";
                    ls_minute = "00";
                    ls_second = "00";

                } else {
                    // Example: 93784 seconds left gives day 93784 / 86400 = 1, hour 93784 % 86400
                    // / 3600 = 2, minute 93784 % 3600 / 60 = 3 and second 93784 % 60 = 4, shown as
                    // 01, 02, 03, 04.
                    ls_seconds = millis / 1000;
                    day = (int) (ls_seconds / (24 * 3600));
                    // Values under ten get a leading zero; a day count above 99 shows with three
                    // or more digits.
                    if (day < 10) {
                        ls_day = "0" + day;
                    } else {
                        ls_day = "" + day;
                    }
                    hour = (int) (ls_seconds % (24 * 3600) / 3600);
                    if (hour < 10) {
                        ls_hour = "0" + hour;
                    } else {
                        ls_hour = "" + hour;
                    }
                    minute = (int) (ls_seconds % 3600 / 60);
                    if (minute < 10) {
                        ls_minute = "0" + minute;
                    } else {
                        ls_minute = "" + minute;
                    }
                    second = (int) (ls_seconds % 60);
                    if (second < 10) {
                        ls_second = "0" + second;
                    } else {
                        ls_second = "" + second;
                    }
                }


                // The year and month groups are always hidden, so days are the largest unit shown.
                time_countdown_year_ly.setVisibility(View.GONE);
                time_countdown_month_ly.setVisibility(View.GONE);

                // The day group appears only while at least one full day remains.
                if (day > 0) {
                    time_countdowm_day_ly.setVisibility(View.VISIBLE);
                    time_countdowm_day_tv.setText(ls_day);
                } else {
                    time_countdowm_day_ly.setVisibility(View.GONE);
                }
                time_countdowm_hour_ly.setVisibility(View.VISIBLE);
                time_countdowm_hour_tv.setText(ls_hour);

                time_countdowm_min_ly.setVisibility(View.VISIBLE);
                time_countdowm_min_tv.setText(ls_minute);

                time_countdowm_sec_ly.setVisibility(View.VISIBLE);
                time_countdowm_sec_tv.setText(ls_second);

            }
        }

        /**
         * Stores the item for refreshTime, tags the row for clicks, then switches between the
         * deadline layout and the fill-up layout.
         */
        private void refreshData(LuckFloorDataEntity floorDataEntity) {
            LuckWishItemBean data = (LuckWishItemBean) floorDataEntity.getData();
            item = (LuckWishItemBean) floorDataEntity.getData();
            itemView.setTag(R.id.selected_item, floorDataEntity);
            titleTv.setText(data.name);

            String condition = null;
            if (data.wish_type == 1) {
                mqLy.setVisibility(View.GONE);
                timeLy.setVisibility(View.VISIBLE);

                // end_time is turned from seconds into milliseconds for the date formatter and
                // followed by fixed text. refreshTime runs at once so the countdown shows before
                // the first timer tick.
                condition = DateUtil.getYYMMDDHHMMDate(data.end_time * 1000L) + "开奖";
                refreshTime();
            } else {
                mqLy.setVisibility(View.VISIBLE);
                timeLy.setVisibility(View.GONE);

                // Fill-up wishes show the target ticket count inside fixed text, and progress is
                // current over target: 30 of 120 tickets sets 0.25.
                condition = "满" + item.fill_ticket + "许愿币开奖";

                mqProgressBar.setPercent(item.current_ticket * 1.0F / item.fill_ticket);
                mqProgressBarLabel.setText(item.current_ticket + "许愿币");

            }
            openConditionTv.setText(condition);

            BitmapManager.get().display(
                    companyHeadIv, item.c_logo);
            companyNameTv.setText(item.c_name);
            proPriceTv.setText(item.prize_price);

            BitmapManager.get().display(
                    proHeadIv, item.prize_url);


        }
    }

    /**
     * Section header shared by the wish and lottery lists, with a small rounded marker beside the
     * title.
     */
    class HeadViewHolder extends ViewHolder {
        private TextView titleTv;
        private TextView descTv;
        private View tipsView;
        private int tipcolor;

        public HeadViewHolder(View ifview) {
            super(ifview);
            titleTv = (TextView) ifview.findViewById(R.id.header_title);
            descTv = (TextView) ifview.findViewById(R.id.header_desc);
            tipsView = ifview.findViewById(R.id.home_br_tips);
            // Resolved once per holder; every header marker uses this same color.
            tipcolor = mContext.getResources().getColor(R.color.red_dark);
        }

        private void refreshData(LuckFloorDataEntity floorDataEntity) {
            LuckWishHeadItem data = (LuckWishHeadItem) floorDataEntity.getData();
            titleTv.setText(data.tilte);
            descTv.setText(data.desc);
            setTitleTipColor(tipcolor, tipsView);
        }

        /**
         * 设置标题旁边的背景颜色
         */
        public void setTitleTipColor(int color, View tipsView) {
            // Applies a 2dp corner radius to all four corners of the marker.
            float cornerRadius = DensityUtils.dip2px(mContext, 2);
            tipsView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(color, 0, 0, 0, 0, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius));
        }

    }

    /**
     * Holds wish holders registered on bind, keyed by each holder's toString(); timeRefresh walks
     * every stored value.
     */
    private Map<String, DBItemViewHolder> mapHoler = new HashMap<>();

    /**
     * Called every second by runnable; each stored holder recomputes its countdown from the item
     * it holds now.
     */
    public void timeRefresh() {
        if (!mapHoler.isEmpty()) {
            for (String key : mapHoler.keySet()) {
                DBItemViewHolder dbItemViewHolder = mapHoler.get(key);
                if (dbItemViewHolder != null) {
                    dbItemViewHolder.refreshTime();
                }
            }
        }
    }

    /**
     * Blank or null input is returned as is. Any other string is passed through
     * MathExtendUtil.isHashDeimalPoint, then MoneysymbolUtils, and that result is returned.
     */
    public String formatPrice(String price) {
        if (StringUtils.isNullWithTrim(price)) {
            return price;
        }
        return MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(price));
    }


    public void refreshHomeData(List<LuckFloorDataEntity> floorlist) {
    }

    /**
     * Ticks once, then reposts itself one second later, so it runs until stopTimer removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeRefresh();
            mHandler.postDelayed(runnable, 1000);
        }
    };

    /**
     * Placeholder for an empty section: data.type 0 picks the wish icon and any other value the
     * lottery icon, while the title text is the same for both.
     */
    class EmptyHolder extends ViewHolder {
        private TextView titleTv;
        private ImageView headIv;

        public EmptyHolder(View ifview) {
            super(ifview);
            headIv = (ImageView) ifview.findViewById(R.id.empty_icon);
            titleTv = (TextView) ifview.findViewById(R.id.empty_title);
        }

        private void refreshData(LuckFloorDataEntity floorDataEntity) {
            LuckWishHeadItem data = (LuckWishHeadItem) floorDataEntity.getData();
            if (data.type == 0) {
                titleTv.setText("暂无此类活动");
                headIv.setImageResource(R.drawable.luck_wish_empty_ic);
            } else {
                titleTv.setText("暂无此类活动");
                headIv.setImageResource(R.drawable.luck_lottery_empty_ic);
            }

        }

    }

    /**
     * Bare holder for template codes that getType does not know; onBindViewHolder never fills it.
     */
    class EmptyViewHolder extends ViewHolder {

        public EmptyViewHolder(Context context, View ifview) {
            super(ifview);
        }

    }

}
