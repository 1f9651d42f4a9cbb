/*
 * Shows a bottom-sheet dialog for picking up to five job labels from a full-time category tree and
 * a part-time one, each shown under its own tab. Each sub-label carries two flags: the committed
 * `selected` value and a working `tmpselected` flag; `init` copies the first into the second, and
 * every click in the dialog changes only the working flag. `addSelData` rebuilds the chip strip of
 * current picks from the working flags of both trees. The confirm button writes the working flags
 * back into `selected` and hands the chip list to the caller's listener. Cancel closes the dialog
 * without touching `selected`.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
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

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecruitJobAllLabelDialog extends Dialog{
    private Context mContext;
    private JobLabelInterface mJobLabelListener;
    /**
     * Stored from the second constructor's last argument; no method shown here reads it.
     */
    private int limitSize = -1;
    /**
     * Upper bound on chips in the strip; both sub-list click handlers refuse a new pick once the
     * strip already holds this many.
     */
    private int mMaxSize = 5;
    /**
     * Root views of the two custom tab layouts, where index 0 is full-time and index 1 is
     * part-time, so `setTab` can restyle them by position.
     */
    private List<View> mTabViews = new ArrayList<>();
    /**
     * Index of the highlighted tab. It starts at 0, so the first `setTab(0)` call clears and then
     * re-highlights the same tab.
     */
    private int current;

    public RecruitJobAllLabelDialog(Context context, List<RecruitJobLabelBean> praiseList, List<RecruitJobLabelBean> praisePartList, JobLabelInterface praiseInterface) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);

        mContext = context;
        mJobLabelList = praiseList;
        mJobLabelPartList = praisePartList;
        mJobLabelListener = praiseInterface;
        init();
    }

    /**
     * Same as the first constructor, except that the last argument is kept in `limitSize`;
     * `posMaps` is not stored.
     */
    public RecruitJobAllLabelDialog(Context context, List<RecruitJobLabelBean> praiseList, List<RecruitJobLabelBean> praisePartList, JobLabelInterface praiseInterface,
                                    HashMap<Integer, List<RecruitJobLabelSubBean>> posMaps, int isLimitMax) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mJobLabelList = praiseList;
        mJobLabelPartList = praisePartList;
        mJobLabelListener = praiseInterface;
        limitSize = isLimitMax;
        init();
    }

    private HorizontalListView selHListView;
    private ListView recruitJobLabelLv;
    private ListView recruitJobLabelSubLv;
    private ListView recruitPartJobLabelSubLv;
    private LabelOneAdapter oneAdapter;
    private LabelSubAdapter subAdapter;
    private LabelSubAdapter subPartAdapter;
    private MenuAdapter selMenuAdapter;
    private List<RecruitJobLabelSubBean> selmenuList;
    private List<RecruitJobLabelBean> mJobLabelList;
    private List<RecruitJobLabelBean> mJobLabelPartList;
    private List<RecruitJobLabelSubBean> mJobSubList;
    private List<RecruitJobLabelSubBean> mJobSubPartList;
    private View recruitJoblabelAllView;
    private View recruitJoblabelPartView;
    private TabLayout recruitJobTab;
    /**
     * Prepares both trees before any view exists, so it must run from the constructors ahead of
     * `onCreate`. For the full-time tree, only the first category starts highlighted, and only its
     * subs fill the right-hand list. For the part-time tree, the subs of every category go into
     * one flat list, because that tab has no category column. Each sub's `id` must be non-null,
     * since `id.equals(parentId)` is called whenever the id is not "0".
     */
    private void init() {
        mJobSubList = new ArrayList<>();
        mJobSubPartList = new ArrayList<>();
        if(mJobLabelList !=null&& mJobLabelList.size()>0) {
            for (int i = 0; i < mJobLabelList.size(); i++) {
                RecruitJobLabelBean bean = mJobLabelList.get(i);
                List<RecruitJobLabelSubBean> subs = bean.subs;
                if(subs !=null){
                    for(RecruitJobLabelSubBean subBean:subs){
                        if (subBean.selected == 1){
                            subBean.tmpselected = true;
                        }else{
                            subBean.tmpselected = false;
                        }
                        // A sub whose id is "0" or equals its parentId is a parent-level entry, so
                        // its chip shows the category name. Any other sub shows its own name. For
                        // example, id "12" with parentId "3" keeps its own positionName.
                        if(!"0".equals(subBean.id) && !subBean.id.equals(subBean.parentId)){
                            subBean.selPositionName = subBean.positionName;
                        }else{
                            subBean.selPositionName = bean.positionName;
                        }
                    }
                }
                if (i == 0) {
                    bean.tmpselected = true;
                }else{
                    bean.tmpselected = false;
                }
            }
            // The right-hand list starts with the first category's subs, matching the `tmpselected
            // = true` set on category 0 above.
            if (mJobLabelList.get(0).subs != null) {
                mJobSubList.addAll(mJobLabelList.get(0).subs);
            }
        }

        if(mJobLabelPartList !=null&& mJobLabelPartList.size()>0) {
            for (int i = 0; i < mJobLabelPartList.size(); i++) {
                RecruitJobLabelBean bean = mJobLabelPartList.get(i);
                List<RecruitJobLabelSubBean> subs = bean.subs;
                if(subs!=null){
                    for(RecruitJobLabelSubBean subBean:subs){
                        if (subBean.selected == 1){
                            subBean.tmpselected = true;
                        }else{
                            subBean.tmpselected = false;
                        }
                        if(!"0".equals(subBean.id) && !subBean.id.equals(subBean.parentId)){
                            subBean.selPositionName = subBean.positionName;
                        }else{
                            subBean.selPositionName = bean.positionName;
                        }
                    }
                    // Unlike the full-time loop, a part-time category whose subs are null keeps
                    // whatever `tmpselected` it already had.
                    if (i == 0) {
                        bean.tmpselected = true;
                    }else{
                        bean.tmpselected = false;
                    }
                }
                if (subs != null) {
                    mJobSubPartList.addAll(mJobLabelPartList.get(i).subs);
                }
            }
        }
    }

    private ImageView cancelTv;
    private TextView sureTv;
    /**
     * Fixes the window to full width at the bottom of the screen, builds the chip strip, the two
     * tabs and the three lists, and wires their clicks. It ends with `addSelData` so labels that
     * were already committed appear as chips when the dialog opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_recruit_joblabel_all_layout, null);
        setContentView(root);
        selHListView = (HorizontalListView) root.findViewById(R.id.sel_hlist);
        selmenuList = new ArrayList<>();
        selMenuAdapter = new MenuAdapter(mContext, selmenuList);
        selHListView.setAdapter(selMenuAdapter);
        // Tapping a chip removes it. The bean is unmarked and dropped from the strip directly,
        // without calling `addSelData`. Both sub adapters are refreshed because the chip may come
        // from either tree.
        selHListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecruitJobLabelSubBean buff = selmenuList.get(position);
                buff.tmpselected = false;
                selmenuList.remove(position);
                selMenuAdapter.notifyDataSetChanged();
                subPartAdapter.notifyDataSetChanged();
                subAdapter.notifyDataSetChanged();
            }
        });

        recruitJoblabelAllView = root.findViewById(R.id.recruit_joblabel_all);
        recruitJoblabelPartView = root.findViewById(R.id.recruit_joblabel_part);
        String[] titlels = {"全职", "兼职"};
        recruitJobTab = (TabLayout)root.findViewById(R.id.recruit_joblabel_tab);
        // Builds exactly two tabs, one per title. Each tab is styled here for its first draw, and
        // `setTab(0)` below applies the same styling.
        for (int i = 0; i < 2; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_joballlabel_item_tab, null);
            final TextView title = (TextView) view.findViewById(R.id.txt_title);
            View rootRl = view.findViewById(R.id.root_Rl);
            title.setText(titlels[i]);

            View img = view.findViewById(R.id.img_title);
            if (i == 0) {
                img.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                title.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                img.setBackgroundColor(Color.TRANSPARENT);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                title.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }
            TabLayout.Tab tab = recruitJobTab.newTab();
            tab.setCustomView(view);
            if (tab.getCustomView() != null) {
                // The click listener goes on the tab's own container, the custom view's parent, so
                // a tap anywhere on the tab switches panes. The index travels in the view tag.
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        setTab(pos);
                    }
                });
            }
            recruitJobTab.addTab(tab);
            mTabViews.add(rootRl);
        }
        // 设置默认为第一个tab
        setTab(0);

        LinearLayout root_layout = (LinearLayout) root.findViewById(R.id.dialog_type_root_layout);
        ViewGroup.LayoutParams params = root_layout.getLayoutParams();
        // The content area is half the screen height plus 100dp. For example, with `mScreenH` at
        // 1920 and a density of 3, the height is 960 + 300 = 1260 px.
        params.height = BaseApplication.mScreenH / 2 + DensityUtil.dip2px(mContext,100);
        cancelTv = (ImageView)root.findViewById(R.id.cancel_tv);
        sureTv = (TextView)root.findViewById(R.id.sure_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Commits the working picks: every sub in both trees gets `selected` = 1 or 0 from its
        // `tmpselected` flag. Then the listener receives `selmenuList` itself, the same list
        // instance the dialog keeps, rather than a copy.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tree is swapped for an empty list, so the loop simply runs zero times.
                for(RecruitJobLabelBean bean:mJobLabelList != null ? mJobLabelList : new ArrayList<RecruitJobLabelBean>()){
                    List<RecruitJobLabelSubBean> subs = bean.subs;
                    if(subs != null){
                        for(RecruitJobLabelSubBean subBean:subs){
                            if(subBean.tmpselected){
                                subBean.selected = 1;
                            }else{
                                subBean.selected = 0;
                            }
                        }
                    }
                }

                for(RecruitJobLabelBean bean:mJobLabelPartList != null ? mJobLabelPartList : new ArrayList<RecruitJobLabelBean>()){
                    List<RecruitJobLabelSubBean> subs = bean.subs;
                    if(subs != null){
                        for(RecruitJobLabelSubBean subBean:subs){
                            if(subBean.tmpselected){
                                subBean.selected = 1;
                            }else{
                                subBean.selected = 0;
                            }
                        }
                    }
                }

                if (mJobLabelListener != null) {
                    mJobLabelListener.onJobLabelListener(selmenuList);
                }
                dismiss();
            }
        });

        recruitJobLabelLv = (ListView)root.findViewById(R.id.recruit_joblabel_lv);
        recruitJobLabelSubLv = (ListView)root.findViewById(R.id.recruit_joblabel_sub_lv);
        recruitPartJobLabelSubLv = (ListView)root.findViewById(R.id.recruit_joblabel_sub_part_lv);
        oneAdapter = new LabelOneAdapter(mJobLabelList);
        subAdapter = new LabelSubAdapter(mJobSubList);
        subPartAdapter = new LabelSubAdapter(mJobSubPartList);
        recruitJobLabelLv.setAdapter(oneAdapter);
        recruitJobLabelSubLv.setAdapter(subAdapter);
        recruitPartJobLabelSubLv.setAdapter(subPartAdapter);
        // Choosing a category moves the highlight and refills the right-hand list in place. The
        // subs' own flags are untouched, so picks made under other categories survive. This loop
        // needs no null guard, because a null tree gives the adapter a count of 0 and so there is
        // no row to click.
        recruitJobLabelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //先取消所有选中的tag
                for (RecruitJobLabelBean bean : mJobLabelList) {
                    bean.tmpselected = false;
                }
                //设置选中的tag
                RecruitJobLabelBean bean = mJobLabelList.get(position);
                bean.tmpselected = true;
                //更新右侧的具体职位
                mJobSubList.clear();
                if (mJobLabelList.get(position).subs != null) {
                    mJobSubList.addAll(mJobLabelList.get(position).subs);
                }
                oneAdapter.notifyDataSetChanged();
                subAdapter.notifyDataSetChanged();
            }
        });
        // Toggles one full-time sub, then enforces two rules. First, at most `mMaxSize` chips.
        // Second, a specific entry and a parent-level entry in the same category are not kept
        // together.
        recruitJobLabelSubLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecruitJobLabelSubBean bean = mJobSubList.get(position);
                bean.tmpselected = !bean.tmpselected;
                // The strip still reflects the state from before this click, because `addSelData`
                // has not run yet. With 5 chips, a sixth pick is rolled back and a toast appears.
                // A deselect always passes, because `tmpselected` is then false.
                if (selmenuList.size() >= mMaxSize && bean.tmpselected) {
                    bean.tmpselected = false;
                    setMaxToast(mMaxSize);
                    return;
                }
                // Picking a specific entry clears only the first parent-level entry found in the
                // current list. Picking a parent-level entry clears every entry in the list with a
                // different id.
                if(!"0".equals(bean.id) && !bean.id.equals(bean.parentId)){
                    if(bean.tmpselected){
                        for(RecruitJobLabelSubBean subBean:mJobSubList){
                            if("0".equals(subBean.id) || subBean.id.equals(subBean.parentId)){
                                subBean.tmpselected = false;
                                break;
                            }
                        }
                    }

                }else{
                    if(bean.tmpselected){
                        for(RecruitJobLabelSubBean subBean:mJobSubList){
                            if(!subBean.id.equals(bean.id)){
                                subBean.tmpselected = false;
                            }
                        }

                    }
                }
                subAdapter.notifyDataSetChanged();
                addSelData();
            }
        });
        // Part-time subs only get the count limit and a toggle; no parent-level exclusion is
        // applied here.
        recruitPartJobLabelSubLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecruitJobLabelSubBean bean = mJobSubPartList.get(position);
                bean.tmpselected = !bean.tmpselected;
                if (selmenuList.size() >= mMaxSize && bean.tmpselected) {
                    bean.tmpselected = false;
                    setMaxToast(mMaxSize);
                    return;
                }
                subPartAdapter.notifyDataSetChanged();
                addSelData();
            }
        });
        addSelData();
    }

    /**
     * Rebuilds the strip from scratch: full-time picks first, then part-time, each in category and
     * list order. Chip order therefore follows the trees, not the order of the clicks.
     */
    private void addSelData() {
        selmenuList.clear();
        for(RecruitJobLabelBean bean:mJobLabelList != null ? mJobLabelList : new ArrayList<RecruitJobLabelBean>()){
            List<RecruitJobLabelSubBean> subs = bean.subs;
            if(subs !=null){
                for(RecruitJobLabelSubBean subBean:subs){
                    if(subBean.tmpselected){
                        selmenuList.add(subBean);
                    }
                }
            }
        }

        for(RecruitJobLabelBean bean:mJobLabelPartList != null ? mJobLabelPartList : new ArrayList<RecruitJobLabelBean>()){
            List<RecruitJobLabelSubBean> subs = bean.subs;
            if(subs !=null){
                for(RecruitJobLabelSubBean subBean:subs){
                    if(subBean.tmpselected){
                        selmenuList.add(subBean);
                    }
                }
            }
        }
        selMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the confirm button with the picks at the moment of confirming. It is not called on
     * cancel.
     */
    public interface JobLabelInterface {
        void onJobLabelListener(List<RecruitJobLabelSubBean> selJobList);
    }

    /**
     * Left column of full-time categories. Every row is inflated anew on each call, and the
     * highlight comes from each bean's `tmpselected` flag. `getItem` returns the position, not the
     * bean.
     */
    public class LabelOneAdapter extends BaseAdapter {
        private List<RecruitJobLabelBean> dataOneList;

        public LabelOneAdapter(List<RecruitJobLabelBean> dataOneList) {
            this.dataOneList = dataOneList;
        }

        @Override
        public int getCount() {
            return dataOneList == null ? 0 : dataOneList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_recruit_joblabel_one_layout, parent, false);
            RelativeLayout recruitJoblabelLayout = (RelativeLayout) convertView.findViewById(R.id.recruit_joblabel_layout);
            TextView nameTv = (TextView) convertView.findViewById(R.id.recruit_joblabel_name_tv);
            ImageView arrowIv = (ImageView) convertView.findViewById(R.id.recruit_joblabel_arrow_tv);
            RecruitJobLabelBean bean = dataOneList.get(position);
            nameTv.setText(bean.positionName);
            if (bean.tmpselected) {
                recruitJoblabelLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
                nameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                arrowIv.setImageResource(R.drawable.recruit_job_label_select);
            } else {
                recruitJoblabelLayout.setBackgroundColor(Color.parseColor("#F8F8F8"));
                nameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                arrowIv.setImageResource(R.drawable.recruit_job_label_normal);
            }
            return convertView;
        }
    }

    /**
     * Right-hand list of subs, used for both the full-time and part-time lists. It reads the list
     * it was given on each call, so the clear-and-refill in the category handler shows up after
     * `notifyDataSetChanged`. A tick icon and a darker text colour mark `tmpselected` rows.
     */
    public class LabelSubAdapter extends BaseAdapter {
        private List<RecruitJobLabelSubBean> dataSubList;

        public LabelSubAdapter(List<RecruitJobLabelSubBean> dataSubList) {
            this.dataSubList = dataSubList;
        }

        @Override
        public int getCount() {
            return dataSubList == null ? 0 : dataSubList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_single_item_layout, parent, false);
            RecruitJobLabelSubBean subBean = dataSubList.get(position);
            TextView nameTv = (TextView) convertView.findViewById(R.id.dialog_type_item_name_tv);
            ImageView iconIV = (ImageView) convertView.findViewById(R.id.dialog_type_item_select_iv);
            nameTv.setText(subBean.positionName);
            if (subBean.tmpselected) {
                iconIV.setVisibility(View.VISIBLE);
                nameTv.setTextColor(mContext.getResources()
                        .getColor(R.color.base_txt_one_color));
            } else {
                iconIV.setVisibility(View.GONE);
                nameTv.setTextColor(mContext.getResources()
                        .getColor(R.color.base_txt_three_color));
            }
            return convertView;
        }
    }

    /**
     * First resets the previously highlighted tab to 14dp normal text with no underline colour.
     * Then it highlights `position` with 17dp bold orange text and makes only that tab's pane
     * visible. `position` must be 0 or 1, the two indices that `mTabViews` holds.
     */
    private void setTab(int position) {
        if (current >= 0) {
            View currentView = mTabViews.get(current).findViewById(R.id.img_title);
            currentView.setBackgroundColor(Color.TRANSPARENT);
            TextView view = (TextView) mTabViews.get(current).findViewById(R.id.txt_title);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        }
        View nextView = mTabViews.get(position).findViewById(R.id.img_title);
        nextView.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
        TextView view = (TextView) mTabViews.get(position).findViewById(R.id.txt_title);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        view.setTextColor(mContext.getResources().getColor(R.color.orange));
        current = position;

        // Index 0 shows the full-time two-column pane; any other index shows the part-time list.
        if(current==0){
            recruitJoblabelAllView.setVisibility(View.VISIBLE);
            recruitJoblabelPartView.setVisibility(View.GONE);
        }else{
            recruitJoblabelAllView.setVisibility(View.GONE);
            recruitJoblabelPartView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter for the horizontal chip strip. It recycles row views through a ViewHolder and labels
     * each chip with `selPositionName`, so a parent-level entry shows its category name.
     */
    public class MenuAdapter extends BaseAdapter {
        private Context mContext;

        private List<RecruitJobLabelSubBean> itemList;

        public MenuAdapter(Context c, List<RecruitJobLabelSubBean> list) {
            mContext = c;
            itemList = list;
            DensityUtils.dip2px(c, 20);
        }

        @Override
        public int getCount() {
            return itemList == null ? 0:itemList.size();
        }

        @Override
        public RecruitJobLabelSubBean getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.recruit_dialog_item_job_label_layout,
                        null);
                holder.labelDeleteIv = (ImageView) convertView.findViewById(R.id.job_label_delete_iv);
                holder.labelNameTv = (TextView) convertView.findViewById(R.id.job_label_name_tv);
                holder.contenteRootView = convertView.findViewById(R.id.job_label_root_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Styling is applied on every bind, so a recycled row always ends up with the same
            // close icon, text colour and background.
            holder.labelDeleteIv.setImageResource(R.drawable.recruit_job_close);
            holder.labelNameTv.setTextColor(Color.parseColor("#FF611D"));
            setBackGroud(holder.contenteRootView);
            RecruitJobLabelSubBean bean = itemList.get(position);
            holder.labelNameTv.setText(bean.selPositionName);
            return convertView;
        }

        private class ViewHolder {
            ImageView labelDeleteIv;
            TextView labelNameTv;
            View contenteRootView;
        }

        /**
         * Gives the chip a filled rounded rectangle with no stroke and a 15dp radius on every
         * corner.
         */
        private void setBackGroud(View labelView) {
            int fillColor = Color.parseColor("#FFEDE9");
            int strokeWidth = 0;
            int strokeColor = Color.parseColor("#FFEDE9");
            int dotWidth = 0;
            int dotGap = 0;
            float raius = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
            labelView.setBackground(
                    GradientDrawableUtils.getRectangleShapDrawable(fillColor, strokeWidth, strokeColor, dotWidth, dotGap,
                            raius, raius, raius, raius));
        }
    }
    /**
     * Shows a short toast that puts the limit number into the message.
     */
    private void setMaxToast(int mMaxSize) {
        ToastUtils.showShortToast(mContext, "最多可选" + mMaxSize + "选项");
    }
}
