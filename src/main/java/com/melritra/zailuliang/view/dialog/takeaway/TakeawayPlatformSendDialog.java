/*
 * Shows a bottom-anchored dialog with two lists side by side: delivery dates, and the time slots
 * of the chosen date, both fed from an ordered date-to-slots map. The constructor copies the map
 * keys into sendDateList, finds the date and slot of any earlier choice, and preloads the first
 * date's slots. initViews then swaps in the chosen date's slots and scrolls both lists to it. The
 * two inner adapters read the shared lists and the mPosition and mTimePosition indexes directly,
 * so each change to them is followed by notifyDataSetChanged. Tapping a slot hands it to the
 * registered callback and closes the dialog.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySendTimeEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers build it with the map, the earlier choice, the shop and the time offset, register
 * setOnSendTimeListener, then show it. onCreate looks up the views itself with findViewById before
 * initViews uses them.
 */
public class TakeawayPlatformSendDialog extends Dialog {

    private Context mContext;

    TextView cancelBottomLayout;
    ListView takeawayDateLv;
    ListView takeawayTimeLv;

    /**
     * The map's iteration order sets the row order of the date list, because the constructor
     * copies the keys in that order.
     */
    private LinkedHashMap<String, List<TakeAwaySendTimeEntity>> sendTimeMap;

    /**
     * The earlier chosen slot, or null; it only drives preselection, scrolling and highlighting
     * and is never changed here.
     */
    private TakeAwaySendTimeEntity sendTimeEntity;

    /**
     * sendDateList holds the map keys in order. sendTimeList holds the slots of the date at
     * mPosition and backs the time adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<String> sendDateList;
    private List<TakeAwaySendTimeEntity> sendTimeList;

    private PlatformSendTimeDateApdater platformDateApdater;
    private PlatformSendTimeAdapter platformTimeAdapter;
    private TakeAwayOutShopBean shopBean;

    /**
     * mPosition is the index of the date whose slots are shown. mTimePosition is the index of the
     * preselected slot within the preselected date, and stays 0 when none is found.
     */
    private int mPosition;
    private int mTimePosition;

    /**
     * An offset passed to DateUtils.takeawaySendTimeDate when each date label is formatted.
     */
    private long mTimeDifference;

    private TakeAwaySendTimeCallBack callBack;

    public TakeawayPlatformSendDialog(Context context, LinkedHashMap<String, List<TakeAwaySendTimeEntity>> timeMap, TakeAwaySendTimeEntity sendTimeEntity, TakeAwayOutShopBean shopBean, long mTimeDifference) {
        super(context, R.style.red_dialog);
        mContext = context;
        this.sendTimeMap = timeMap;
        this.shopBean = shopBean;
        this.sendTimeEntity = sendTimeEntity;
        this.mTimeDifference = mTimeDifference;
        mPosition = 0;
        mTimePosition = 0;
        sendTimeList = new ArrayList<>();
        sendDateList = new ArrayList<>();
        // A null or empty map leaves both lists empty, so both adapters report zero rows.
        if (sendTimeMap != null && sendTimeMap.size() > 0) {
            int index = 0;
            // Example: with keys [d0, d1, d2] and an earlier choice on d1 whose mintime matches
            // slot 4, the loop ends with mPosition = 1 and mTimePosition = 4.
            for (Map.Entry<String, List<TakeAwaySendTimeEntity>> item : sendTimeMap.entrySet()) {
                sendDateList.add(item.getKey());
                if (sendTimeEntity != null && item.getKey().equals(sendTimeEntity.date)) {
                    mPosition = index;
                    // This local list shadows the field of the same name, so the search never
                    // touches the adapter's list.
                    List<TakeAwaySendTimeEntity> sendTimeList = sendTimeMap.get(item.getKey());
                    if (sendTimeList != null && !sendTimeList.isEmpty()) {
                        for (int i = 0; i < sendTimeList.size(); i++) {
                            // Slots are matched by mintime alone; if no slot matches,
                            // mTimePosition keeps its default of 0.
                            if (sendTimeList.get(i).mintime == sendTimeEntity.mintime) {
                                mTimePosition = i;
                                break;
                            }
                        }
                    }
                }
                index++;
            }
            // This always loads the first date's slots. When the preselected date is a different
            // one, initViews replaces them.
            sendTimeList.addAll(sendTimeMap.get(sendDateList.get(0)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_takeaway_send_time_layout);
        cancelBottomLayout = findViewById(R.id.cancel_bottom_layout);
        takeawayDateLv = findViewById(R.id.takeaway_date_lv);
        takeawayTimeLv = findViewById(R.id.takeaway_time_lv);
        initViews();
    }

    private void initViews() {
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        // The height is half of the screen after taking off 50dp and the status bar. For example,
        // with a 1920px screen, 150px for 50dp and a 75px status bar, (1920 - 150 - 75) / 2 =
        // 847px.
        int bottomMegin = (BaseApplication.mScreenH - DensityUtils.dip2px(mContext, 50) - DensityUtils.getStatusHeight(mContext)) / 2;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, bottomMegin);
        getWindow().setGravity(Gravity.BOTTOM);

        platformDateApdater = new PlatformSendTimeDateApdater();
        takeawayDateLv.setAdapter(platformDateApdater);
        platformTimeAdapter = new PlatformSendTimeAdapter();
        takeawayTimeLv.setAdapter(platformTimeAdapter);

        takeawayDateLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Refills the slot list from the tapped date and moves mPosition. Both adapters
                // are then refreshed so the white date highlight moves and the slot rows are
                // redrawn for the new date.
                sendTimeList.clear();
                sendTimeList.addAll(sendTimeMap.get(sendDateList.get(position)));
                mPosition = position;
                platformTimeAdapter.notifyDataSetChanged();
                platformDateApdater.notifyDataSetChanged();
            }
        });
        takeawayTimeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callBack != null) {
                    // The index handed back is the slot index plus the date index. For example,
                    // slot 3 on date 2 reports 5. The dialog closes whether or not a callback is
                    // set.
                    callBack.onSendTimeBack(sendTimeList.get(position), position + mPosition);
                }
                dismiss();
            }
        });

        cancelBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A preselected date other than the first replaces the slots loaded in the constructor and
        // scrolls the date list to that date.
        if (mPosition != 0) {
            sendTimeList.clear();
            sendTimeList.addAll(sendTimeMap.get(sendDateList.get(mPosition)));
            platformTimeAdapter.notifyDataSetChanged();
            platformDateApdater.notifyDataSetChanged();
            takeawayDateLv.smoothScrollToPosition(mPosition);
        }

        takeawayTimeLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Slot 0 is skipped because the list already starts at the top; any other
                // preselected slot is scrolled to 200 ms after setup.
                if (mTimePosition != 0) {
                    takeawayTimeLv.smoothScrollToPosition(mTimePosition);
                }
            }
        }, 200);
    }

    /**
     * Adapter for the slot list. getItem and getItemId return the index, so rows are read straight
     * from sendTimeList.
     */
    private class PlatformSendTimeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return sendTimeList == null ? 0 : sendTimeList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_takeaway_time_layout, parent, false);
            }
            TextView sendFreeTimeTv = ViewHolder.getView(convertView, R.id.send_time_tv);
            TextView sendFeeTv = ViewHolder.getView(convertView, R.id.send_fee_tv);
            View selectIv = ViewHolder.getView(convertView, R.id.select_iv);
            TakeAwaySendTimeEntity entity = sendTimeList.get(position);

            //根据不同行业设置不同的费用名称
            if (Constant.INDUSTRY_ID == 769) {
                sendFeeTv.setText("(" + "服务费" +  MathExtendUtil.isHashDeimalPoint(entity.fee + "") + MoneysymbolUtils.getCurMoneyUnitLabel() + ")");
            } else {
                sendFeeTv.setText("(" + "配送费" + MathExtendUtil.isHashDeimalPoint(entity.fee + "") + MoneysymbolUtils.getCurMoneyUnitLabel() + ")");
            }
            // The prefix shows only on the first slot of the first date, and only while
            // TakeAwaySendTimeUtil.isClose reports false for the shop.
            if (position == 0 && mPosition == 0&&!TakeAwaySendTimeUtil.isClose(shopBean)) {
                sendFreeTimeTv.setText("立即送出" + entity.time);
            } else {
                sendFreeTimeTv.setText(entity.time);
            }
            // Colours and the check mark are reset on every call because convertView may be a
            // recycled row that was highlighted before.
            sendFeeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            sendFreeTimeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            selectIv.setVisibility(View.GONE);
            // A row is highlighted only when it sits at mTimePosition and its date equals the
            // earlier choice's date, so other dates stay plain. When the shop counts as closed,
            // the earlier choice must also have emptyTime set.
            if (sendTimeEntity != null) {
                if (TakeAwaySendTimeUtil.isClose(shopBean)) {
                    if (sendTimeEntity.emptyTime && mTimePosition == position && entity.date.equals(sendTimeEntity.date)) {
                        sendFeeTv.setTextColor(mContext.getResources().getColor(R.color.sharecar_btn_txtcolor));
                        sendFreeTimeTv.setTextColor(mContext.getResources().getColor(R.color.sharecar_btn_txtcolor));
                        selectIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mTimePosition == position && entity.date.equals(sendTimeEntity.date)) {
                        sendFeeTv.setTextColor(mContext.getResources().getColor(R.color.sharecar_btn_txtcolor));
                        sendFreeTimeTv.setTextColor(mContext.getResources().getColor(R.color.sharecar_btn_txtcolor));
                        selectIv.setVisibility(View.VISIBLE);
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * Adapter for the date list. Each label is the date formatted with mTimeDifference, followed
     * by its weekday name in parentheses.
     */
    private class PlatformSendTimeDateApdater extends BaseAdapter {
        @Override
        public int getCount() {
            return sendDateList == null ? 0 : sendDateList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_takeaway_date_layout, parent, false);
            }
            TextView sendDateTv = ViewHolder.getView(convertView, R.id.send_date_tv);
            if(position ==0) {
                OLog.e(sendDateList.get(position) + "--" + mTimeDifference);
            }
            sendDateTv.setText(DateUtils.takeawaySendTimeDate(sendDateList.get(position), mTimeDifference)+" ("+ DateUtils.getWeek(sendDateList.get(position)).getName_zn()+")");
            // Only the date at mPosition gets a white background; the rest are gray, marking which
            // date's slots are shown.
            if (mPosition == position) {
                sendDateTv.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            } else {
                sendDateTv.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f1));
            }
            return convertView;
        }
    }


    /**
     * Without a listener, tapping a slot still dismisses the dialog but reports nothing.
     */
    public void setOnSendTimeListener(TakeAwaySendTimeCallBack callBack) {
        this.callBack = callBack;
    }


    public interface TakeAwaySendTimeCallBack {
        void onSendTimeBack(TakeAwaySendTimeEntity sendTimeEntity, int position);
    }
}
