/*
 * A bottom-sheet dialog for picking an address in up to three levels, with one tab per level and a
 * ListView of the choices at the current level. The field level (0 to 2) says which list is shown.
 * Tapping a row records the choice, moves one level deeper and swaps the shared mBeanList
 * contents. Tapping a tab moves back to that level. An address type equal to
 * AddressTypeUtile.OTHER stops after the first level. The confirm button is enabled only when the
 * current path is complete, and confirming writes the path into an AddressScBean and hands it to
 * OnSingleItemListener.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.address.AddressConfBean;
import com.melritra.zailuliang.data.address.AddressScBean;
import com.melritra.zailuliang.utils.AddressTypeUtile;
import com.melritra.zailuliang.utils.StateDrawableUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 地址选择
 */
public class AddressSelectionDialog extends Dialog implements View.OnClickListener {

    /**
     * Every resource and inflater lookup in onCreate goes through this stored context.
     */
    private Context mContext;
    private TextView yesTvBtn;
    private TextView mAddressTv1, mAddressTv2, mAddressTv3;
    private View mAddressView1, mAddressView2, mAddressView3;
    private ListView mListview;
    /**
     * The chosen nodes at each level. A deeper one is cleared when a shallower one is re-picked
     * from the list, but tapping a tab to go back keeps all three.
     */
    AddressConfBean mFirstBean, mSecondBean, mThirdBean;
    private OnSingleItemListener onSingleItemListener;
    private AddressAdapter mAdapter;
    /**
     * mFirstList is the caller's top-level list. mBeanList is a separate list that backs the
     * adapter and is cleared and refilled on every level change.
     */
    private List<AddressConfBean> mFirstList, mBeanList;
    private int mColor8d, mColor23;
    private AddressScBean addressBean;

    /**
     * The level shown: 0 is mFirstList, 1 is mFirstBean.children, 2 is mSecondBean.children. Both
     * the click handlers and AddressAdapter read it.
     */
    private int level = 0;

    /**
     * The bean may be null for a fresh selection. On confirm it is filled in place and passed
     * back, so the caller sees its own object changed.
     */
    public AddressSelectionDialog(Context context, AddressScBean bean, List<AddressConfBean> list, OnSingleItemListener singleItemListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.mContext = context;
        this.mFirstList = list;
        this.onSingleItemListener = singleItemListener;
        this.addressBean = bean;
    }

    /**
     * Builds the half-screen sheet, then pre-selects the path stored in addressBean. Where that is
     * not possible, it leaves confirm disabled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        mColor8d = mContext.getResources().getColor(R.color.base_txt_three_color);
        mColor23 = mContext.getResources().getColor(R.color.base_txt_one_color);
        int[] colors = new int[]{mColor8d, mColor23};
        // Every branch sets the confirm button's selected and clickable flags together, so a color
        // keyed to the selected state shows whether confirm is enabled.
        ColorStateList stateList = StateDrawableUtils.getStateListTextColor(colors[0], colors[1]);
        View mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_address_selection_layout, null);// 得到加载view
        setContentView(mDialogView); // 设置布局
        LinearLayout rootLayout = mDialogView.findViewById(R.id.dialog_type_root_layout);//半屏高度
        rootLayout.getLayoutParams().height = BaseApplication.mScreenH / 2;
        yesTvBtn = mDialogView.findViewById(R.id.sure_tv);
        yesTvBtn.setTextColor(stateList);
        mAddressTv1 = mDialogView.findViewById(R.id.address_tv1);
        mAddressView1 = mDialogView.findViewById(R.id.address_view1);

        mAddressTv2 = mDialogView.findViewById(R.id.address_tv2);
        mAddressView2 = mDialogView.findViewById(R.id.address_view2);

        mAddressTv3 = mDialogView.findViewById(R.id.address_tv3);
        mAddressView3 = mDialogView.findViewById(R.id.address_view3);

        mListview = mDialogView.findViewById(R.id.listview);

        yesTvBtn.setOnClickListener(this);
        mAddressTv1.setOnClickListener(this);
        mAddressTv2.setOnClickListener(this);
        mAddressTv3.setOnClickListener(this);
        //设置每级标题的最大宽度
        int maxWidth = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 120.0f);
        // Each tab gets a third of what is left after the 120dp value is taken off the screen
        // width. For example, 1080 minus 360 gives 720, so each tab is at most 240.
        int itemW = (int) (maxWidth / 3.0f);
        mAddressTv1.setMaxWidth(itemW);
        mAddressTv2.setMaxWidth(itemW);
        mAddressTv3.setMaxWidth(itemW);
        // The adapter is given this copy, so clearing it never touches the caller's mFirstList.
        mBeanList = new ArrayList<>();
        mBeanList.addAll(mFirstList);
        mAdapter = new AddressAdapter(mListview, mBeanList);
        mListview.setAdapter(mAdapter);
        if (addressBean != null) {
            // An OTHER address is rebuilt as a bare first-level bean from the stored type and
            // name. Level stays 0, and confirm is enabled at once because nothing deeper is
            // needed.
            if (AddressTypeUtile.OTHER.equals(addressBean.atype)) {
                mFirstBean = new AddressConfBean();
                mFirstBean.id = addressBean.atype;
                mFirstBean.name = addressBean.atypeName;
                mAddressTv1.setText(addressBean.atypeName);
                mAddressView1.setVisibility(View.VISIBLE);
                yesTvBtn.setClickable(true);
                yesTvBtn.setSelected(true);
            } else if (AddressTypeUtile.STUDENTS_ROOM.equals(addressBean.atype) || AddressTypeUtile.STUDY_WORK.equals(addressBean.atype) || AddressTypeUtile.FACULTY_ROOM.equals(addressBean.atype)) {
                // For the three room types, the stored type, dormId and floorId are matched by id
                // down the tree.
                for (int i = 0; i < mFirstList.size(); i++) {
                    if (mFirstList.get(i).id.equals(addressBean.atype)) {
                        mAddressTv1.setText(mFirstList.get(i).name);
                        mAddressTv1.setVisibility(View.VISIBLE);
                        mAddressView1.setVisibility(View.GONE);
                        mFirstBean = mFirstList.get(i);
                        // Only when the dorm matches does the dialog jump to level 2 and list that
                        // dorm's floors. Otherwise it stays on the top-level list.
                        for (int j = 0; j < mFirstBean.children.size(); j++) {
                            if (mFirstBean.children.get(j).id.equals(addressBean.dormId)) {
                                mSecondBean = mFirstBean.children.get(j);
                                mAddressTv2.setText(mSecondBean.name);
                                mAddressTv2.setVisibility(View.VISIBLE);
                                mAddressView2.setVisibility(View.GONE);
                                level = 2;
                                mBeanList.clear();
                                mBeanList.addAll(mSecondBean.children);
                                mAdapter.notifyDataSetChanged();
                                // If no floor id matches, mThirdBean stays null and
                                // setSureTvStatus below keeps confirm disabled.
                                for (int k = 0; k < mSecondBean.children.size(); k++) {
                                    if (mSecondBean.children.get(k).id.equals(addressBean.floorId)) {
                                        mThirdBean = mSecondBean.children.get(k);
                                        mAddressTv3.setText(mThirdBean.name);
                                        mAddressTv3.setVisibility(View.VISIBLE);
                                        mAddressView3.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
                setSureTvStatus();
            } else {
                // Any other stored type is not pre-selected, so the user starts from the top level
                // with confirm off.
                yesTvBtn.setClickable(false);
                yesTvBtn.setSelected(false);
            }
        } else {
            yesTvBtn.setClickable(false);
            yesTvBtn.setSelected(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Confirm builds the result. Each tab tap returns early if that tab's level is already
        // shown.
        int resId = view.getId();
        switch (resId) {
            case R.id.sure_tv://确定
                if (onSingleItemListener != null) {
                    // A null starting bean gets a new AddressScBean, so the listener always
                    // receives a non-null value.
                    if (addressBean == null) {
                        addressBean = new AddressScBean();
                    }
                    addressBean.atype = mFirstBean.id;
                    addressBean.atypeName = mFirstBean.name;
                    // OTHER has no second or third level. Its name is copied into dormName, and
                    // both ids and floorName are nulled.
                    if (AddressTypeUtile.OTHER.equals(mFirstBean.id)) {
                        addressBean.dormId = null;
                        addressBean.dormName = mFirstBean.name;

                        addressBean.floorId = null;
                        addressBean.floorName = null;
                    } else {
                        // This branch reads mSecondBean and mThirdBean. Confirm is enabled for
                        // non-OTHER types only when both are set at level 2.
                        addressBean.dormId = mSecondBean.id;
                        addressBean.dormName = mSecondBean.name;

                        addressBean.floorId = mThirdBean.id;
                        addressBean.floorName = mThirdBean.name;
                    }
                    onSingleItemListener.onSingleClick(addressBean);
                }
                // The dialog closes whether or not a listener was given.
                dismiss();
                break;
            //第一级
            case R.id.address_tv1:
                if (level == 0) {
                    return;
                }
                level = 0;
                // Going back to level 0 keeps mSecondBean and mThirdBean, but level is no longer
                // 2, so setSureTvStatus turns confirm off.
                hideLineView(1);
                mBeanList.clear();
                mBeanList.addAll(mFirstList);
                mAdapter.notifyDataSetChanged();
                setSureTvStatus();
                break;
            //第二级
            case R.id.address_tv2:
                if (level == 1) {
                    return;
                }
                String text = ((TextView) view).getText().toString().trim();
                // The placeholder text marks a level with nothing chosen yet. There are no
                // children to go back to, so the tap is ignored.
                if ("请选择".equals(text)) {//提示请选择
                    return;
                }
                level = 1;
                hideLineView(2);
                mBeanList.clear();
                mBeanList.addAll(mFirstBean.children);
                mAdapter.notifyDataSetChanged();
                setSureTvStatus();
                break;
            //第三级
            case R.id.address_tv3:
                // Moving back to level 2 re-lists mSecondBean.children, with the chosen floor
                // still in mThirdBean. Confirm comes back on if a floor was chosen.
                if (level == 2) {
                    return;
                }
                text = ((TextView) view).getText().toString().trim();
                if ("请选择".equals(text)) {//提示请选择
                    return;
                }
                level = 2;
                hideLineView(3);
                mBeanList.clear();
                mBeanList.addAll(mSecondBean.children);
                mAdapter.notifyDataSetChanged();
                setSureTvStatus();
                break;
        }
    }

    //判断确定按钮状态
    private void setSureTvStatus() {
        // For OTHER, confirm needs level 1. For every other type, both branches need a dorm and
        // floor chosen and level 2, so each case ends in the final pair of setters.
        boolean clickable = false;
        if (mFirstBean != null) {
            if (AddressTypeUtile.OTHER.equals(mFirstBean.id) && level == 1) {
                clickable = true;

            } else if (AddressTypeUtile.STUDENTS_ROOM.equals(mFirstBean.id)) {
                if (mSecondBean != null && mThirdBean != null && level == 2) {
                    clickable = true;
                } else {
                    yesTvBtn.setClickable(false);
                    yesTvBtn.setSelected(false);
                }
            } else {
                if (mSecondBean != null && mThirdBean != null && level == 2) {
                    clickable = true;
                }
            }
            yesTvBtn.setClickable(clickable);
            yesTvBtn.setSelected(clickable);
        } else {
            yesTvBtn.setClickable(false);
            yesTvBtn.setSelected(false);
        }
    }

    /**
     * Hides all three tab underlines, then shows only the one for tab 1, 2 or 3. Any other value
     * leaves all of them hidden. The parameter shadows the field level.
     */
    private void hideLineView(int level) {
        mAddressView1.setVisibility(View.GONE);
        mAddressView2.setVisibility(View.GONE);
        mAddressView3.setVisibility(View.GONE);
        switch (level) {
            case 1:
                mAddressView1.setVisibility(View.VISIBLE);
                break;
            case 2:
                mAddressView2.setVisibility(View.VISIBLE);
                break;
            case 3:
                mAddressView3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Tabs 2 and 3 are hidden first. Value 2 shows tab 2 with the placeholder, and value 3 shows
     * both with the placeholder on tab 3. Tab 1 is never hidden here.
     */
    private void hideTextView(int level) {
        mAddressTv2.setVisibility(View.GONE);
        mAddressTv3.setVisibility(View.GONE);
        switch (level) {
            case 1:
                mAddressTv1.setVisibility(View.VISIBLE);
                break;
            case 2:
                mAddressTv2.setVisibility(View.VISIBLE);
                mAddressTv2.setText("请选择");
                break;
            case 3:
                mAddressTv2.setVisibility(View.VISIBLE);
                mAddressTv3.setVisibility(View.VISIBLE);
                mAddressTv3.setText("请选择");
                break;
        }
    }

    /**
     * Called once from the confirm branch of onClick, just before the dialog is dismissed.
     */
    public interface OnSingleItemListener {
        void onSingleClick(AddressScBean scBean);
    }

    /**
     * This is an inner class, so binding and row clicks read and change the dialog's level,
     * selections and mBeanList directly.
     */
    class AddressAdapter extends OAdapter<AddressConfBean> {

        public AddressAdapter(AbsListView listView, Collection<AddressConfBean> beanList) {
            super(listView, beanList, R.layout.item_address_selection);
        }

        @Override
        public void convert(AdapterHolder holder, final AddressConfBean item, boolean isScrolling) {
            //标题
            TextView itemTv = (TextView) holder.getView(R.id.root_tv);
            // The bound item is stored as a tag under the view's own id, so the click handler
            // reads back the row's current item even after the view is recycled.
            itemTv.setTag(itemTv.getId(), item);
            itemTv.setText(item.name);
            // At level 0, a non-OTHER entry with no children is drawn in the muted color, and the
            // click handler below ignores it.
            if (level == 0 && !AddressTypeUtile.OTHER.equals(item.id) && (item.children == null || item.children.isEmpty())) {
                itemTv.setTextColor(mColor8d);
            } else {
                itemTv.setTextColor(mColor23);
            }
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddressConfBean confBean = (AddressConfBean) view.getTag(view.getId());
                    switch (level) {
                        //第一级
                        case 0:
                            // Choosing OTHER fires the confirm branch of onClick straight away, so
                            // it never opens a second level.
                            if (AddressTypeUtile.OTHER.equals(confBean.id)) {
                                mFirstBean = confBean;
                                yesTvBtn.performClick();
                                return;
                            }
                            if (confBean.children == null || confBean.children.isEmpty()) {
                                return;
                            }
                            mFirstBean = confBean;
                            mAddressTv1.setText(confBean.name);
                            // Re-picking the first level drops the old dorm, and the tab 2
                            // placeholder shows that nothing is chosen yet.
                            mSecondBean = null;
                            level = 1;
                            hideLineView(2);
                            hideTextView(2);
                            mBeanList.clear();
                            mBeanList.addAll(confBean.children);
                            mAdapter.notifyDataSetChanged();
                            break;
                        //第二级
                        case 1:
                            // Choosing a dorm clears any floor and opens level 2 with that dorm's
                            // floors.
                            mSecondBean = confBean;
                            mAddressTv2.setText(confBean.name);
                            mThirdBean = null;
                            level = 2;
                            hideLineView(3);
                            hideTextView(3);
                            mBeanList.clear();
                            mBeanList.addAll(confBean.children);
                            mAdapter.notifyDataSetChanged();
                            break;
                        // At the last level a row only records the floor and updates tab 3. The
                        // list and level stay as they are.
                        case 2:
                            mThirdBean = confBean;
                            hideLineView(3);
                            hideTextView(3);
                            mAddressTv3.setText(confBean.name);
                            break;
                    }
                    // Runs after every row choice, so confirm reflects the new path.
                    setSureTvStatus();
                }
            });
            //判断对应item是否只显示一层数据，走到三级
            if (mFirstBean != null && level == 1) {
                // When a faculty or study type has a single dorm, binding that row at level 1
                // clicks it. This moves to level 2 with the floor list. The row is then relabelled
                // and re-tagged with the first floor of that dorm.
                if ((AddressTypeUtile.FACULTY_ROOM.equals(mFirstBean.id) || AddressTypeUtile.STUDY_WORK.equals(mFirstBean.id)) && mFirstBean.children.size() == 1) {
                    itemTv.performClick();
                    itemTv.setText(mFirstBean.children.get(0).children.get(0).name);
                    itemTv.setTag(itemTv.getId(), mFirstBean.children.get(0).children.get(0));
                }
            }

        }
    }

}
