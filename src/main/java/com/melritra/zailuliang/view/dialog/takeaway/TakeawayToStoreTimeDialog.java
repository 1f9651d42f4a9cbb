/*
 * Shows a bottom-anchored dialog with two linked lists: the dates, which are the map's keys in
 * insertion order, and the time slots of the selected date. The constructor copies the keys into
 * sendDateList and preloads the first date's slots. Tapping a date refills sendTimeList and
 * redraws both lists. Tapping a slot hands its entity to the callback and closes the dialog.
 * mPosition, the selected date index, is shared by the date adapter's highlighting and the slot
 * click's first-slot check. Date labels are formatted through DateUtils using the time difference
 * passed in.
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

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwaySendTimeEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TakeawayToStoreTimeDialog extends Dialog{

    TextView cancelBottomLayout;

    ListView takeawayDateLv;

    ListView takeawayTimeLv;

    private Context mContext;

    /**
     * The same list object is cleared and refilled in place, so the time adapter sees the new
     * contents after notifyDataSetChanged.
     */
    private List<TakeAwaySendTimeEntity> sendTimeList;

    private List<String> sendDateList;

    /**
     * LinkedHashMap keeps insertion order, so date index i in sendDateList matches the i-th key of
     * this map.
     */
    private LinkedHashMap<String, List<TakeAwaySendTimeEntity>> sendTimeMap;

    private PlatformSendTimeAdapter platformSendTimeAdapter;

    private PlatformSendTimeDateApdater platformSendTimeDateApdater;

    private int mPosition;

    /**
     * Passed to DateUtils.takeawaySendTimeDate when each date row is labelled.
     */
    private long mTimeDifference;

    private TakeAwaySendTimeCallBack callBack;

    public TakeawayToStoreTimeDialog(Context context, LinkedHashMap<String, List<TakeAwaySendTimeEntity>> sendTimeMap, long timeDifference) {
        super(context, R.style.red_dialog);
        mContext = context;
        this.sendTimeMap = sendTimeMap;
        mTimeDifference = timeDifference;
        mPosition = 0;
        sendTimeList = new ArrayList<>();
        sendDateList = new ArrayList<>();
        // A null or empty map leaves both lists empty, so both list views show no rows.
        if(this.sendTimeMap != null && this.sendTimeMap.size() > 0){
            for(Map.Entry<String, List<TakeAwaySendTimeEntity>> entry:this.sendTimeMap.entrySet()){
                sendDateList.add(entry.getKey());
            }
            // Preloads the first date's slots to match mPosition = 0.
            sendTimeList.addAll(this.sendTimeMap.get(sendDateList.get(0)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_takeaway_tostaio_time_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews(){

        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Height is half of what remains after 50 dp and the status bar, e.g. (1920 − 150 − 72) /
        // 2 = 849 px when 50 dp is 150 px and the status bar is 72 px.
        int contentH = (BaseApplication.mScreenH - DensityUtils.dip2px(mContext, 50) - DensityUtils.getStatusHeight(mContext)) / 2;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, contentH);
        getWindow().setGravity(Gravity.BOTTOM);

        platformSendTimeDateApdater = new PlatformSendTimeDateApdater();
        takeawayDateLv.setAdapter(platformSendTimeDateApdater);
        platformSendTimeAdapter = new PlatformSendTimeAdapter();
        takeawayTimeLv.setAdapter(platformSendTimeAdapter);
        takeawayDateLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Refreshes the slot list first, then moves mPosition and redraws the dates so the
                // white highlight follows the tap.
                sendTimeList.clear();
                sendTimeList.addAll(sendTimeMap.get(sendDateList.get(position)));
                platformSendTimeAdapter.notifyDataSetChanged();
                mPosition = position;
                platformSendTimeDateApdater.notifyDataSetChanged();
            }
        });
        takeawayTimeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a callback the tap only closes the dialog.
                if(callBack != null){
                    TakeAwaySendTimeEntity entity = sendTimeList.get(position);
                    // first time slot of the first date
                    if (position + mPosition == 0) {
                        // Both indices are non-negative, so the sum is zero only for slot 0 of
                        // date 0; for example, slot 0 with mPosition 1 gives 1 and is skipped. The
                        // entity is the object held in sendTimeMap, so the flag stays set on it.
                        // This code only ever sets it to true.
                        entity.isDayOne = true;
                    }
                    callBack.onSendTimeBack(entity);
                }
                dismiss();
            }
        });


    }

    public void setOnSendTimeListener(TakeAwaySendTimeCallBack callBack){
        this.callBack = callBack;
    }

    public interface TakeAwaySendTimeCallBack{
        public void onSendTimeBack(TakeAwaySendTimeEntity timeEntity);
    }

    /**
     * Invoked by the binding class when the cancel view is clicked.
     */
    public void onCancelClick(){
        dismiss();
    }

    private class PlatformSendTimeAdapter extends BaseAdapter{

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

            // A row is inflated only when the list offers no recycled view.
            if(convertView == null)
                convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_takeaway_time_layout, parent, false);

            TextView sendTimeTv = (TextView) ViewHolder.getView(convertView, R.id.send_time_tv);
            TextView sendFeeTv = (TextView) ViewHolder.getView(convertView, R.id.send_fee_tv);

            TakeAwaySendTimeEntity sendTimeEntity = sendTimeList.get(position);
            // Blanked on every bind so a recycled row shows no fee text from an earlier use.
            sendFeeTv.setText("");
            sendTimeTv.setText(sendTimeEntity.time);

            return convertView;
        }
    }

    private class PlatformSendTimeDateApdater extends BaseAdapter{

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

            if(convertView == null)
                convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_takeaway_date_layout, parent, false);

            TextView sendTimeDateTv = (TextView) ViewHolder.getView(convertView, R.id.send_date_tv);

            // Label is the formatted date followed by the weekday name in parentheses.
            sendTimeDateTv.setText(DateUtils.takeawaySendTimeDate(sendDateList.get(position), mTimeDifference) + " (" + DateUtils.getWeek(sendDateList.get(position)).getName_zn() + ")");
            // Both branches set a background because rows are recycled; without the else branch,
            // an old white highlight would stay on a reused row.
            if(mPosition == position)
                sendTimeDateTv.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            else
                sendTimeDateTv.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f1));
            return convertView;
        }
    }
}
