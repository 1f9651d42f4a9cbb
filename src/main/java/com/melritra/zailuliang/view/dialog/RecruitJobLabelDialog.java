/*
 * Shows a bottom sheet with two linked lists: picking a first-level job label on the left fills
 * the right list with its sub-labels, and tapping sub-labels toggles them up to a maximum count.
 * Selection is edited in each bean's tmpselected flag, which init seeds from the persistent
 * selected field. Only the confirm button copies tmpselected back into selected. addSelData
 * rebuilds selmenuList from all labels after each accepted toggle; the limit check reads it, and
 * confirm hands it to JobLabelInterface.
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
import com.melritra.zailuliang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * FullTimeJob label选择弹出框
 */
public class RecruitJobLabelDialog extends Dialog {
    private Context mContext;
    private ListView recruitJobLabelLv;
    private ListView recruitJobLabelSubLv;
    private TextView cancelTv, sureTv;
    /**
     * Caller's label tree, edited in place: the dialog writes tmpselected on labels and subs and,
     * on confirm, selected on subs, so the caller sees the changes in its own beans.
     */
    private List<RecruitJobLabelBean> mJobLabelList;
    /**
     * Sub-labels of the highlighted first-level label, shown by the right list; it holds the same
     * bean objects as mJobLabelList, so toggling an entry here changes the tree itself.
     */
    private List<RecruitJobLabelSubBean> mJobSubList;
    /**
     * Every sub-label across all labels whose tmpselected is true, in label order; it is only
     * rebuilt by addSelData, never edited item by item.
     */
    private List<RecruitJobLabelSubBean> selmenuList;
    private JobLabelInterface mJobLabelListener;

    private LabelOneAdapter oneAdapter;
    private LabelSubAdapter subAdapter;

    /**
     * Stays -1 unless the four-argument constructor sets it.
     */
    private int limitSize = -1; //限制选择的个数

    /**
     * Only a positive limitSize overrides this; e.g. limitSize 3 makes the cap 3, while 0 or -1
     * leaves it at 5.
     */
    private int mMaxSize = 5; //最多可选择个数

    /**
     * Uses the default cap of five selections.
     */
    public RecruitJobLabelDialog(Context context, List<RecruitJobLabelBean> jobLabelList, JobLabelInterface jobLabelListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mJobLabelList = jobLabelList;
        mJobLabelListener = jobLabelListener;
        init();
    }


    /**
     * 如果有低于5的标签个数，就传进来：  limitSize
     */
    public RecruitJobLabelDialog(Context context, List<RecruitJobLabelBean> jobLabelList, JobLabelInterface jobLabelListener, int limitSize) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mJobLabelList = jobLabelList;
        mJobLabelListener = jobLabelListener;
        this.limitSize = limitSize;
        if (limitSize > 0) {
            mMaxSize = limitSize;
        }
        init();
    }

    /**
     * Runs from both constructors, before any view exists: clears every first-level highlight,
     * seeds each sub's tmpselected from selected == 1, builds selmenuList, then highlights the
     * first label and loads its subs. A null or empty list leaves both working lists empty.
     */
    private void init() {
        selmenuList = new ArrayList<RecruitJobLabelSubBean>();
        mJobSubList = new ArrayList<RecruitJobLabelSubBean>();
        if (mJobLabelList != null && mJobLabelList.size() > 0) {
            for (RecruitJobLabelBean labelBean : mJobLabelList) {
                labelBean.tmpselected = false;
                for (RecruitJobLabelSubBean subBean : labelBean.subs) {
                    if (subBean.selected == 1) {
                        subBean.tmpselected = true;
                    } else {
                        subBean.tmpselected = false;
                    }
                }
            }
            // Must run after the seeding loop so preselected subs already count toward mMaxSize on
            // the first tap.
            addSelData();
            // The first label opens highlighted, and its subs fill the right list.
            mJobLabelList.get(0).tmpselected = true;
            if (mJobLabelList.get(0).subs != null) {
                mJobSubList.addAll(mJobLabelList.get(0).subs);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Clearing the decor padding together with MATCH_PARENT width lets the sheet span the full
        // screen width at the bottom.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recruit_joblabel_layout, null);
        setContentView(view);

        //因为动态设置listview的高度会有影响， 在这里，动态设置弹出的高度为屏幕的1/2
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_type_root_layout);
        // Half of the screen height stored in BaseApplication, e.g. 960 px for a 1920 px screen.
        layout.getLayoutParams().height = BaseApplication.getInstance().mScreenH / 2;

        cancelTv = view.findViewById(R.id.cancel_tv);
        sureTv = view.findViewById(R.id.sure_tv);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without touching selected, so edits stay only in tmpselected; a new
                // dialog reseeds them from selected in init.
                dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies each sub's tmpselected into selected (1 or 0) across the whole tree
                // before reporting; with no listener set nothing is committed and the dialog just
                // closes.
                if (mJobLabelListener != null) {
                    for (RecruitJobLabelBean labelBean : mJobLabelList) {
                        for (RecruitJobLabelSubBean subBean : labelBean.subs) {
                            if (subBean.tmpselected) {
                                subBean.selected = 1;
                            } else {
                                subBean.selected = 0;
                            }
                        }
                    }
                    // Passes the dialog's own selmenuList, which reflects the last accepted
                    // toggle.
                    mJobLabelListener.onJobLabelListener(selmenuList);
                }
                dismiss();
            }
        });

        recruitJobLabelLv = (ListView) view.findViewById(R.id.recruit_joblabel_lv);
        recruitJobLabelSubLv = (ListView) view.findViewById(R.id.recruit_joblabel_sub_lv);

        oneAdapter = new LabelOneAdapter();
        subAdapter = new LabelSubAdapter();

        recruitJobLabelLv.setAdapter(oneAdapter);
        recruitJobLabelSubLv.setAdapter(subAdapter);

        recruitJobLabelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only one first-level label is highlighted at a time: all flags are cleared, then
                // the tapped position is set.
                for (RecruitJobLabelBean labelBean : mJobLabelList) {
                    labelBean.tmpselected = false;
                }
                mJobLabelList.get(i).tmpselected = true;

                // Clearing and refilling keeps the same list object that subAdapter reads; both
                // adapters are refreshed so the highlight and the right list change together.
                mJobSubList.clear();
                if (mJobLabelList.get(i).subs != null) {
                    mJobSubList.addAll(mJobLabelList.get(i).subs);
                }
                oneAdapter.notifyDataSetChanged();
                subAdapter.notifyDataSetChanged();
            }
        });

        recruitJobLabelSubLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggles first, then checks: selmenuList still holds the count from before this
                // tap. E.g. cap 5 with 5 selected: a sixth tap flips to true, 5 >= 5, so it is
                // flipped back and a toast shown. A deselect always passes because tmpselected
                // ends false.
                mJobSubList.get(i).tmpselected = !mJobSubList.get(i).tmpselected;

                if (selmenuList.size() >= mMaxSize && mJobSubList.get(i).tmpselected) {
                    mJobSubList.get(i).tmpselected = false;
                    setMaxToast(mMaxSize);
                    return;
                }
                // Redraw and recount happen only after an accepted toggle; the rejected path
                // returns before both, so the list and selmenuList stay as they were.
                subAdapter.notifyDataSetChanged();
                addSelData();

            }
        });
    }

    /**
     * 收集选中的数据
     */
    private void addSelData() {
        // Walks every label's subs, not just the visible ones, so selections made under other
        // first-level labels keep counting toward the cap.
        selmenuList.clear();
        for (RecruitJobLabelBean labelBean : mJobLabelList) {
            for (RecruitJobLabelSubBean subBean : labelBean.subs) {
                if (subBean.tmpselected) {
                    selmenuList.add(subBean);
                }
            }
        }
    }

    /**
     * 提示最多可选择的个数
     */
    private void setMaxToast(int size) {
        // Shows the cap it is given, which the sub-list click handler passes as mMaxSize.
        ToastUtils.showShortToast(mContext, "最多可选" + size + "选项");
    }


    /**
     * Renders mJobSubList: a selected sub shows the check icon in the third text color, an
     * unselected one hides the icon and uses the second.
     */
    public class LabelSubAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mJobSubList == null ? 0 : mJobSubList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself; the click handlers index the lists directly instead of
            // calling getItem.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and its state comes only from tmpselected, so
            // notifyDataSetChanged is enough to redraw after a toggle.
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_single_item_layout, viewGroup, false);
            TextView nameTv = (TextView) view.findViewById(R.id.dialog_type_item_name_tv);
            ImageView selIv = (ImageView) view.findViewById(R.id.dialog_type_item_select_iv);
            RecruitJobLabelSubBean item = mJobSubList.get(i);
            nameTv.setText(item.positionName);
            if (item.tmpselected) {
                selIv.setVisibility(View.VISIBLE);
                nameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            } else {
                selIv.setVisibility(View.GONE);
                nameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
            }
            return view;
        }
    }


    /**
     * Renders mJobLabelList: the highlighted label gets a white background, second text color and
     * the selected arrow, the others a gray background and the normal arrow.
     */
    public class LabelOneAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mJobLabelList == null ? 0 : mJobLabelList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recruit_joblabel_one_layout, viewGroup, false);
            RelativeLayout oneLayout = (RelativeLayout) view.findViewById(R.id.recruit_joblabel_layout);
            TextView nameTv = (TextView) view.findViewById(R.id.recruit_joblabel_name_tv);
            ImageView arrowTv = (ImageView) view.findViewById(R.id.recruit_joblabel_arrow_tv);
            RecruitJobLabelBean item = mJobLabelList.get(i);
            nameTv.setText(item.positionName);
            if (item.tmpselected) {
                oneLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
                nameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                arrowTv.setImageResource(R.drawable.recruit_job_label_select);
            } else {
                oneLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e8));
                nameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                arrowTv.setImageResource(R.drawable.recruit_job_label_normal);
            }
            return view;
        }
    }

    /**
     * Receives selmenuList when the confirm button is pressed.
     */
    public interface JobLabelInterface {
        void onJobLabelListener(List<RecruitJobLabelSubBean> selList);
    }
}
