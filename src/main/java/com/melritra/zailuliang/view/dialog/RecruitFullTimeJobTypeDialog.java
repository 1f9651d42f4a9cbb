/*
 * Shows a bottom-sheet picker with two linked lists: top-level job labels on the left, and the
 * sub-labels of the highlighted label on the right. Both adapters read the dialog's shared fields.
 * mOneItemPosition picks the highlighted left row, mJobSubList holds the right list's contents,
 * and mSubLabelBean is the chosen sub-label. Tapping a left row refills mJobSubList in place and
 * refreshes both lists. Tapping a right row only records the choice. Confirm passes mSubLabelBean
 * to the JobLabelInterface callback and closes the dialog; cancel just closes it.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 职位分类弹窗
 */
public class RecruitFullTimeJobTypeDialog extends Dialog {

    private Context mContext;
    private List<RecruitJobLabelBean> mJobLabelList;
    /**
     * This is a single list instance that the sub adapter reads directly. It is cleared and
     * refilled rather than replaced, so a notify call is enough to show new contents.
     */
    private List<RecruitJobLabelSubBean> mJobSubList;

    private TextView cancelTv, sureTv;
    private ListView recruitJobLabelLv, recruitJobLabelSubLv;

    /**
     * This defaults to 0, which matches the constructor preloading the first label's subs. The
     * left highlight therefore starts on row 0 whatever category the initial mSubLabelBean came
     * from.
     */
    private int mOneItemPosition;
    /**
     * The selection survives switching categories, and the sub adapter matches it by id rather
     * than by object.
     */
    private RecruitJobLabelSubBean mSubLabelBean;
    private JobTypeOneAdapter oneAdapter;
    private JobTypeSubAdapter subAdapter;

    private JobLabelInterface mJobLabelListener;

    public RecruitFullTimeJobTypeDialog(Context context, List<RecruitJobLabelBean> mJobLabelList, JobLabelInterface mJobLabelListener, RecruitJobLabelSubBean mSubLabelBean) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.mContext = context;
        this.mJobLabelList = mJobLabelList;
        this.mJobLabelListener = mJobLabelListener;
        this.mSubLabelBean = mSubLabelBean;

        mJobSubList = new ArrayList<>();
        // A null or empty label list, or a first label without subs, leaves the right list empty.
        if (this.mJobLabelList != null && this.mJobLabelList.size() > 0 && this.mJobLabelList.get(0).subs != null) {
            mJobSubList.addAll(this.mJobLabelList.get(0).subs);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Full width, wrap-content height, bottom gravity and a rising animation together make the
        // window slide up from the screen's bottom edge.
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        View vi = LayoutInflater.from(mContext).inflate(R.layout.dialog_recruit_joblabel_layout, null);
        setContentView(vi);

        LinearLayout dialog_type_root_layout = (LinearLayout) vi.findViewById(R.id.dialog_type_root_layout);
        ViewGroup.LayoutParams lLp = dialog_type_root_layout.getLayoutParams();
        // The root is fixed at half the screen height, e.g. 960 px on a 1920 px screen, so the two
        // lists scroll within that space.
        lLp.height = BaseApplication.getInstance().mScreenH / 2;

        cancelTv = (TextView) vi.findViewById(R.id.cancel_tv);
        sureTv = (TextView) vi.findViewById(R.id.sure_tv);
        recruitJobLabelLv = (ListView) vi.findViewById(R.id.recruit_joblabel_lv);
        recruitJobLabelSubLv = (ListView) vi.findViewById(R.id.recruit_joblabel_sub_lv);

        oneAdapter = new JobTypeOneAdapter();
        subAdapter = new JobTypeSubAdapter();

        recruitJobLabelLv.setAdapter(oneAdapter);
        recruitJobLabelSubLv.setAdapter(subAdapter);

        recruitJobLabelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position and sub list are updated before both adapters are notified. The
                // left list redraws its highlight and the right list shows the new subs.
                // mSubLabelBean is left unchanged, so confirming right after a switch returns the
                // earlier choice.
                mOneItemPosition = position;
                mJobSubList.clear();
                if (mJobLabelList.get(position).subs != null) {
                    mJobSubList.addAll(mJobLabelList.get(position).subs);
                }
                oneAdapter.notifyDataSetChanged();
                subAdapter.notifyDataSetChanged();
            }
        });

        recruitJobLabelSubLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Nothing is reported yet; the choice is only redrawn and is delivered on confirm.
                mSubLabelBean = mJobSubList.get(position);
                subAdapter.notifyDataSetChanged();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean passed on may be null if no initial selection was given and no sub row
                // was tapped.
                if (mJobLabelListener != null) {
                    mJobLabelListener.onJobLabelListener(mSubLabelBean);
                }
                dismiss();
            }
        });
    }

    /**
     * This adapter reads mJobLabelList directly and uses mOneItemPosition to style the highlighted
     * row.
     */
    public class JobTypeOneAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mJobLabelList == null ? 0 : mJobLabelList.size();
        }

        @Override
        public Object getItem(int i) {
            return mJobLabelList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, so no styling carries over from a recycled
            // view.
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recruit_joblabel_one_layout, viewGroup, false);
            RelativeLayout recruit_joblabel_layout = (RelativeLayout) view.findViewById(R.id.recruit_joblabel_layout);
            TextView recruit_joblabel_name_tv = (TextView) view.findViewById(R.id.recruit_joblabel_name_tv);
            ImageView recruit_joblabel_arrow_tv = (ImageView) view.findViewById(R.id.recruit_joblabel_arrow_tv);

            recruit_joblabel_name_tv.setText(mJobLabelList.get(i).positionName);
            // The highlighted row gets a white background and the selected arrow; every other row
            // gets a gray background and the normal arrow.
            if (mOneItemPosition == i) {
                recruit_joblabel_layout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
                recruit_joblabel_name_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                recruit_joblabel_arrow_tv.setImageResource(R.drawable.recruit_job_label_select);
            } else {
                recruit_joblabel_layout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e8));
                recruit_joblabel_name_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                recruit_joblabel_arrow_tv.setImageResource(R.drawable.recruit_job_label_normal);
            }
            return view;
        }
    }

    /**
     * This adapter renders mJobSubList and marks the row whose id equals mSubLabelBean's id.
     */
    public class JobTypeSubAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mJobSubList == null ? 0 : mJobSubList.size();
        }

        @Override
        public Object getItem(int i) {
            return mJobSubList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_single_item_layout, viewGroup, false);
            TextView dialog_type_item_name_tv = (TextView) view.findViewById(R.id.dialog_type_item_name_tv);
            ImageView dialog_type_item_select_iv = (ImageView) view.findViewById(R.id.dialog_type_item_select_iv);

            dialog_type_item_name_tv.setText(mJobSubList.get(i).positionName);
            // Each row is first reset to the unselected look, then switched to the selected look
            // if it matches.
            dialog_type_item_select_iv.setVisibility(View.GONE);
            dialog_type_item_name_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));

            RecruitJobLabelSubBean bean = mJobSubList.get(i);
            if (mSubLabelBean != null && mSubLabelBean.id == bean.id) {
                dialog_type_item_select_iv.setVisibility(View.VISIBLE);
                dialog_type_item_name_tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            }
            return view;
        }

    }

    /**
     * The callback fires once per confirm tap, just before the dialog is dismissed.
     */
    public interface JobLabelInterface {

        void onJobLabelListener(RecruitJobLabelSubBean labelSubBean);
    }
}
