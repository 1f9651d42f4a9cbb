/*
 * Shows a two-level category picker as a full-screen popup. The left list holds the top-level
 * categories and the right list holds the children of whichever top-level row is current. The
 * constructor reads the incoming selection map to pick the starting top-level row and the
 * highlighted child. Both adapters then render from the shared fields mPosition, mSubDataList and
 * mSubTempBean. Picking a child, or a top-level row whose id is -1 or 0, rewrites the selection
 * map to a single entry, hands it to the listener and dismisses the window. Picking any other
 * top-level row only refreshes the right list.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.used.UsedSecondSortEntity;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 二手车车顶悬浮菜单页
 */
public class CarSpecificTypeWindow extends PopupWindow {
    private Context mContext;
    private CarTypeInterface mTypeListener;
    private List<AppUsedSortEntity> mDatalList;
    private List<UsedSecondSortEntity> mSubDataList;
    /**
     * The child currently highlighted in the right list. PositionSubAdapter compares it by id and
     * parent id, and it is null when nothing is chosen.
     */
    private UsedSecondSortEntity mSubTempBean;
    /**
     * Selection keyed by top-level id. After any click it holds exactly one entry: a top-level id
     * mapped to the chosen child, or -1 or 0 mapped to null.
     */
    private HashMap<Integer, UsedSecondSortEntity> checkMap = new HashMap<Integer, UsedSecondSortEntity>();
    /**
     * An index into mDatalList rather than an id. It stays 0 when the incoming selection matches
     * no row.
     */
    private int mPosition; //第一列的选择项

    private PositionAdapter mPositionAdapter;
    private PositionSubAdapter mPositionSubAdapter;

    private LinearLayout topContentLayout, bottomShadeowLayout;
    private ListView recuritJobPositionLv, recuritJobPositionSubLv;
    /**
     * Theme color for the highlighted child's text, read once at construction.
     */
    private int selcolor;

    /**
     * 构造函数
     */
    public CarSpecificTypeWindow(Context context, List<AppUsedSortEntity> jobList, HashMap<Integer, UsedSecondSortEntity> selectList, CarTypeInterface listener) {
        super(context);
        mContext = context;
        mDatalList = new ArrayList<AppUsedSortEntity>();
        mSubDataList = new ArrayList<UsedSecondSortEntity>();
        mTypeListener = listener;
        selcolor = SkinUtils.getInstance().getContentTabColor();
        init(context, jobList, selectList);
    }

    private void init(Context context, List<AppUsedSortEntity> jobList, HashMap<Integer, UsedSecondSortEntity> selectList) {
        if (selectList != null) {
            // The passed map replaces the default empty one and is used as the same object. The
            // clears and puts in the click handlers therefore change the caller's map too.
            checkMap = selectList;
        }
        if (jobList != null) {
            mDatalList.addAll(jobList);
        }
        //下标判断
        for (Iterator<Map.Entry<Integer, UsedSecondSortEntity>> it = checkMap.entrySet().iterator(); it.hasNext(); ) {
            // Each entry resolves to a top-level index. Key -1 means index 0; any other key means
            // the index whose id equals the key. With several entries, the last one visited in
            // HashMap order wins, and a key matching no id leaves mPosition as it was. Example:
            // {12 -> child} with ids [-1, 5, 12] sets mPosition to 2 and highlights that child.
            Map.Entry<Integer, UsedSecondSortEntity> item = it.next();
            int itemKey = item.getKey();
            if(itemKey==-1){
                mPosition = 0;
                continue;
            }
            mSubTempBean = item.getValue();
            for (int index = 0; index < mDatalList.size(); index++) {
                if (itemKey == Integer.valueOf(mDatalList.get(index).getId())) {
                    mPosition = index;
                    break;
                }
            }
        }

        // mDatalList must hold at least one entry here, because get(mPosition) runs even when no
        // selection matched. The starting right list is that row's children.
        if (mDatalList.get(mPosition).getSub() != null) {
            mSubDataList.addAll(mDatalList.get(mPosition).getSub());
        }

        View popupView = LayoutInflater.from(context).inflate(R.layout.recruit_popwindow_job_position_layout, null);
        recuritJobPositionLv = (ListView) popupView.findViewById(R.id.recurit_job_position_lv);
        recuritJobPositionSubLv = (ListView) popupView.findViewById(R.id.recurit_job_position_sub_lv);
        topContentLayout = (LinearLayout) popupView.findViewById(R.id.top_content_layout);
        bottomShadeowLayout = (LinearLayout) popupView.findViewById(R.id.bottom_shadeow_layout);
        // 设置弹出窗体的View
        this.setContentView(popupView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.multPopShowTheme);

        // The top panel slides in over 500 and is sized to half the screen height. The layout
        // below it acts as a shade.
        TranslateAnimation animation = AnimationsUtils.inTranslation(500);
        topContentLayout.setAnimation(animation);
        topContentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenH(context) / 2));
        bottomShadeowLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the shade closes the window. Returning false leaves the event
                // unconsumed.
                dismiss();
                return false;
            }
        });

        mPositionAdapter = new PositionAdapter();
        mPositionSubAdapter = new PositionSubAdapter();
        recuritJobPositionLv.setAdapter(mPositionAdapter);
        recuritJobPositionSubLv.setAdapter(mPositionSubAdapter);

        recuritJobPositionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching the top-level row replaces the right list with that row's children and
                // redraws both lists so the left highlight moves. mSubTempBean is kept, so a child
                // stays highlighted only if its id and parent id still match.
                mPosition = position;
                mSubDataList.clear();
                if (mDatalList.get(position).getSub() != null) {
                    mSubDataList.addAll(mDatalList.get(position).getSub());
                }
                mPositionAdapter.notifyDataSetChanged();
                mPositionSubAdapter.notifyDataSetChanged();

                int key = Integer.valueOf(mDatalList.get(position).getId());
                //点击清空为全部
                if (key == -1 || key == 0) {
                    // For ids -1 and 0 the choice is reported at once, as a single entry with a
                    // null child. For other ids nothing is reported until a child is clicked.
                    checkMap.clear();
                    checkMap.put(key, null);
                    if (mTypeListener != null) {
                        mTypeListener.onTypeListener(checkMap);
                    }
                    dismiss();
                }
            }
        });

        recuritJobPositionSubLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The child is stored under the id of the current left row (mPosition), replacing
                // any earlier selection, so the listener receives a one-entry map.
                mSubTempBean = mSubDataList.get(position);
                checkMap.clear();
                checkMap.put(Integer.valueOf(mDatalList.get(mPosition).getId()), mSubTempBean);
                mPositionSubAdapter.notifyDataSetChanged();
                if (mTypeListener != null) {
                    mTypeListener.onTypeListener(checkMap);
                }
                dismiss();
            }
        });

    }

    /**
     * 类别处理
     */
    public interface CarTypeInterface {
        /**
         * Receives the window's own selection map, the same object the constructor was given.
         */
        public void onTypeListener(HashMap<Integer, UsedSecondSortEntity> selectedlist);
    }

    /**
     * 二级菜单
     */
    public class PositionSubAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mSubDataList == null ? 0 : mSubDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mSubDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call instead of reusing convertView. Every row
            // therefore starts from the layout defaults before the selection styling below is
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_single_item_layout, parent, false);
            TextView jobLab = (TextView) ViewHolder.getView(convertView, R.id.dialog_type_item_name_tv);
            ImageView selIv = (ImageView) ViewHolder.getView(convertView, R.id.dialog_type_item_select_iv);
            TextView arrowIv = (TextView) ViewHolder.getView(convertView, R.id.recruit_joblabel_arrow_skin_tv);
            UsedSecondSortEntity subposition = mSubDataList.get(position);
            jobLab.setText(subposition.getTitle());
            // The check icon stays hidden on every row. A selected row is marked only by selcolor
            // text and a hidden arrow.
            selIv.setVisibility(View.GONE);
            jobLab.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            // A row counts as selected only when both id and parent id match. Children of
            // different parents that share an id are therefore not highlighted together.
            if (mSubTempBean != null && mSubTempBean.getId() == subposition.getId()&&mSubTempBean.getParent_id()==subposition.getParent_id()) {
                selIv.setVisibility(View.GONE);
                arrowIv.setVisibility(View.GONE);
                jobLab.setTextColor(selcolor);
            }
            return convertView;
        }
    }

    /**
     * 一级菜单
     */
    public class PositionAdapter extends BaseAdapter {
        /**
         * Both drawables are shared by every row. Only the row at mPosition gets selDrawable, so
         * its tint shows on that row alone.
         */
        private Drawable drawable, selDrawable;

        public PositionAdapter() {
            drawable = mContext.getResources().getDrawable(R.drawable.recruit_job_label_normal);
            selDrawable = mContext.getResources().getDrawable(R.drawable.recruit_job_label_select);
        }

        @Override
        public int getCount() {
            return mDatalList == null ? 0 : mDatalList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatalList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_recruit_joblabel_one_layout, parent, false);
            TextView jobLab = (TextView) ViewHolder.getView(convertView, R.id.recruit_joblabel_name_tv);
            ImageView arrowIv = (ImageView) ViewHolder.getView(convertView, R.id.recruit_joblabel_arrow_tv);
            RelativeLayout contetLayout = (RelativeLayout) ViewHolder.getView(convertView, R.id.recruit_joblabel_layout);
            jobLab.setText(mDatalList.get(position).getTitle());
            if (mPosition == position) {
                contetLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
                jobLab.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
                // setTint is available from Lollipop (API 21). Earlier versions get the same skin
                // color through an SRC_IN color filter.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    selDrawable.setTint(SkinUtils.getInstance().getContentTabColor());
                }else {
                    selDrawable.setColorFilter(SkinUtils.getInstance().getContentTabColor(), PorterDuff.Mode.SRC_IN);
                }
                arrowIv.setImageDrawable(selDrawable);
            } else {
                contetLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e8));
                jobLab.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                arrowIv.setImageDrawable(drawable);
            }
            return convertView;
        }
    }
}
