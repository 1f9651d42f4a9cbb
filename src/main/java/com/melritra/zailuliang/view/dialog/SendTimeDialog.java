/*
 * Shows a list of delivery times from TakeAwayDiscussTimeEntity items in a box sized to three
 * quarters of the screen width and two thirds of its height. The inner adapter renders each
 * entry's time. When showFlag is 1, the first row is labelled as immediate delivery, with that
 * time as the estimate. A row tap passes the entry's raw time and its position to the callback set
 * by setSelectTimeListener. The dialog does not close on selection.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayDiscussTimeEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 选择配送时间的弹出框
 */
public class SendTimeDialog extends Dialog {
    public interface SelectTimeCallBack {

        void OnSelectListener(String time, int position);// 选择预定时间回调

    }

    private List<TakeAwayDiscussTimeEntity> mDiscussTimeList;

    private SelectTimeCallBack selectTimeCallBack;

    /**
     * Any value other than 1 shows every row as a plain time.
     */
    private int showFlag = 0; // 1代表第一项显示为立即送达

    private LinearLayout llayoutParent;

    private ListView mListView;

    private Context mContext;

    private TimeSelectAdapter mAdatper;

    /**
     * Keeps the list reference as passed, and the adapter reads it each time a row is drawn.
     */
    public SendTimeDialog(Context context, List<TakeAwayDiscussTimeEntity> list, int flag) {
        super(context, R.style.red_dialog);

        this.mContext = context;
        this.showFlag = flag;
        this.mDiscussTimeList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.item_select_time_center_list);

        mListView = (ListView) findViewById(R.id.lv_select_time);
        llayoutParent = (LinearLayout) findViewById(R.id.llayout_parent);
        int screenWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
        int screenHeight = DensityUtils.getDisplayMetrics(mContext).heightPixels;

        // For a 1080 by 1920 pixel screen this gives 810 by 1280.
        int width = (int) (screenWidth * 3 / 4.0f);
        int height = (int) (screenHeight * 2 / 3.0f); // 手机高度的2/3

        llayoutParent.getLayoutParams().width = width;
        llayoutParent.getLayoutParams().height = height;
        mListView.getLayoutParams().width = width;

        mAdatper = new TimeSelectAdapter();
        mListView.setAdapter(mAdatper);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback is read at tap time, so setSelectTimeListener may be called before
                // or after show. The raw time is passed even for the immediate-delivery first row.
                if (selectTimeCallBack != null) {
                    selectTimeCallBack.OnSelectListener(mDiscussTimeList.get(position).time, position);
                }
            }
        });
    }

    public void setSelectTimeListener(SelectTimeCallBack callBack) {
        this.selectTimeCallBack = callBack;
    }

    private class TimeSelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows an empty list rather than failing.
            return mDiscussTimeList == null ? 0 : mDiscussTimeList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDiscussTimeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Rows are reused when convertView is given, so the text is set again on every
                // call.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item, parent, false);
            }
            TextView textView = (TextView) ViewHolder.getView(convertView, R.id.tv_host_searchname);

            if (showFlag == 1 && position == 0) { // 第一项显示为立即送达
                textView.setText("立即送达(大约" + mDiscussTimeList.get(position).time + "送到)");
            } else {
                textView.setText(mDiscussTimeList.get(position).time);
            }
            return convertView;
        }
    }

    public List<TakeAwayDiscussTimeEntity> getDiscussTimeList() {
        return mDiscussTimeList;
    }
}
