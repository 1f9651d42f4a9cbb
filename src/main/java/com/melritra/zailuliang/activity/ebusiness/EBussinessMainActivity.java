/*
 * Hosts a five-tab screen in which a radio-button bottom bar chooses which fragment fills the
 * ebussiness_main_content container. setRootView inflates the layout and binds the views.
 * initWidget then picks the profile tab's fragment from the mineTpl value of the application's
 * cached home result and builds the bar: skin icons and text colours, one fragment stored in each
 * button's tag, and the first tab shown. Each later tap goes through widgetClick, which swaps in
 * the tapped button's fragment and checks that button. mCurrentFragment is the shared state that
 * stops the tab already on screen from being shown again.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.fragment.IndexMineFragment;
import com.melritra.zailuliang.activity.mine.IndexMine1Fragment;
import com.melritra.zailuliang.activity.mine.IndexMine2Fragment;
import com.melritra.zailuliang.activity.mine.IndexMine3Fragment;
import com.melritra.zailuliang.activity.mine.IndexMine4Fragment;
import com.melritra.zailuliang.activity.mine.IndexMine5Fragment;
import com.melritra.zailuliang.activity.mine.IndexMine6Fragment;
import com.melritra.zailuliang.activity.mine.IndexMine7Fragment;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.ui.OFragment;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;

public class EBussinessMainActivity extends BaseActivity {

    /**
     * Null until the first changeFragment call, so the first call with a non-null fragment always
     * goes through.
     */
    private OFragment mCurrentFragment;
    /**
     * Set by getMineIndex; initBottomBarGroup copies it into mRG5's tag, so it must be set before
     * that call or the tab's tag is null.
     */
    private OFragment mMineIndex;
    private Unbinder mUnbinder;
    private int checkId;
    /**
     * Package-visible rather than private because the binding class writes these fields directly.
     */
    RadioGroup mBottombarGroup;
    RadioButton mRG1;
    RadioButton mRG2;
    RadioButton mRG3;
    RadioButton mRG4;
    RadioButton mRG5;

    public static void launcher(Context context){
        Intent it = new Intent(context,EBussinessMainActivity.class);
        // CLEAR_TOP removes activities above an existing instance of this screen, and NEW_TASK
        // lets it start from a non-activity context.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_main);
        // bind must follow setContentView, since it looks up the views in the inflated layout.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        OLog.e("===========EBussinessMainActivity========initWidget==============");
        super.initWidget();
        initStatusBar();
        HomeResultBean data = BaseApplication.getInstance().getHomeResult();
        // Falls back to template 1 when there is no cached home result or it has no about section;
        // 1 reaches the default branch of getMineIndex.
        if (data != null && data.getAbout() != null) {
            getMineIndex(data.getAbout().getMineTpl());
        } else {
            getMineIndex(1);
        }
        initBottomBarGroup();
    }

    /**
     * Maps a template number to a profile fragment: 2 through 8 pick IndexMine1Fragment through
     * IndexMine7Fragment (4 gives IndexMine3Fragment), and any other value, including 1, 0 or a
     * negative, gives IndexMineFragment. Each is created with argument 1.
     */
    public void getMineIndex(int mineIndex){
        switch (mineIndex){
            case 2: mMineIndex = IndexMine1Fragment.getInstance(1);break;
            case 3: mMineIndex = IndexMine2Fragment.getInstance(1);break;
            case 4: mMineIndex = IndexMine3Fragment.getInstance(1);break;
            case 5: mMineIndex = IndexMine4Fragment.getInstance(1);break;
            case 6: mMineIndex = IndexMine5Fragment.getInstance(1);break;
            case 7: mMineIndex = IndexMine6Fragment.getInstance(1);break;
            case 8: mMineIndex = IndexMine7Fragment.getInstance(1);break;
            default:mMineIndex = IndexMineFragment.getInstance(1);break;
        }
    }

    private void initBottomBarGroup(){
        initBottomResours();
        // Read once here, so the cart fragment gets whatever user id is current when the bar is
        // built.
        final String userId = BaseApplication.getInstance().getUserId_2();
        // Each button's tag holds the fragment it shows; widgetClick casts the tag back to
        // OFragment, so every clickable button needs one.
        mRG1.setTag(EBussinessHomeFragment.getInstance(1));
        mRG2.setTag(EBussinessTypeFragment.getInstance());
        mRG3.setTag(SpellGroupMainNewFragment.getInstance());
        mRG4.setTag(EbussinessShopCarFragment.getInstance(userId));
        mRG5.setTag(mMineIndex);
        mRG1.setText("首页");
        mRG2.setText("分类");
        mRG3.setText("拼团");
        mRG4.setText("购物车");
        mRG5.setText("我的");
        // Shows the first tab and checks its button directly, the same steps widgetClick performs
        // for a tap.
        checkId = mRG1.getId();
        changeFragment((OFragment) mRG1.getTag());
        changeClick(mRG1.getId());
    }

    public void initBottomResours() {
        initBottomIcon();
        initBottomTxtColor();
    }

    private void initBottomTxtColor() {
        int defaultColor = Color.parseColor("#6e6e6e");
        int selectColor = Color.parseColor("#F64545");
        // One ColorStateList built from the default and selected colours is shared by all five
        // buttons.
        ColorStateList cs = StateDrawableUtils.getStateListTextColor(defaultColor, selectColor);

        mRG1.setTextColor(cs);
        mRG2.setTextColor(cs);
        mRG3.setTextColor(cs);
        mRG4.setTextColor(cs);
        mRG5.setTextColor(cs);
    }

    private void initBottomIcon() {
        StateListDrawable sd1 = StateDrawableUtils.getStateListDrawable(
                SkinUtils.getInstance().getEbussinessHome0(),
                SkinUtils.getInstance().getEbussinessHome1());
        // setCompoundDrawables draws a drawable with the bounds it already has, so the bounds are
        // set to the minimum size first.
        sd1.setBounds(0, 0, sd1.getMinimumWidth(), sd1.getMinimumHeight());

        StateListDrawable sd2 = StateDrawableUtils.getStateListDrawable(
                SkinUtils.getInstance().getEbussinessShopcar0(),
                SkinUtils.getInstance().getEbussinessShopcar1());
        sd2.setBounds(0, 0, sd2.getMinimumWidth(), sd2.getMinimumHeight());

        StateListDrawable sd3 = StateDrawableUtils.getStateListDrawable(
                SkinUtils.getInstance().getEbussinessType0(),
                SkinUtils.getInstance().getEbussinessType1());
        sd3.setBounds(0, 0, sd3.getMinimumWidth(), sd3.getMinimumHeight());

        StateListDrawable sd4 = StateDrawableUtils.getStateListDrawable(
                SkinUtils.getInstance().getEbussinessMTime0(), SkinUtils.getInstance().getEbussinessMTime1());
        sd4.setBounds(0, 0, sd4.getMinimumWidth(), sd4.getMinimumHeight());

        StateListDrawable sd5 = StateDrawableUtils.getStateListDrawable(
                SkinUtils.getInstance().getEbussinessMine0(),
                SkinUtils.getInstance().getEbussinessMine1());
        sd5.setBounds(0, 0, sd5.getMinimumWidth(), sd5.getMinimumHeight());

        // The variables are not in tab order: mRG2 gets sd3, mRG3 gets sd4 and mRG4 gets sd2. Only
        // the top slot is filled.
        mRG1.setCompoundDrawables(null, sd1, null, null);
        mRG2.setCompoundDrawables(null, sd3, null, null);
        mRG3.setCompoundDrawables(null, sd4, null, null);
        mRG4.setCompoundDrawables(null, sd2, null, null);
        mRG5.setCompoundDrawables(null, sd5, null, null);
    }

    @Override
    public void widgetClick(View v) {
        // v must carry an OFragment tag, as the bound bottom-bar buttons do; a tag of another type
        // throws ClassCastException at the cast.
        super.widgetClick(v);
        checkId = v.getId();
        changeFragment((OFragment) v.getTag());
        changeClick(v.getId());
    }

    private void changeClick(int id) {
        // Checking through the group keeps exactly one button checked.
        mBottombarGroup.check(id);
    }

    public void changeFragment(OFragment fragment) {
        // Identity comparison: tapping the tab already shown returns early. For example, tapping
        // mRG1 while its fragment is current passes the same tag instance and exits without
        // touching the container.
        if (fragment == mCurrentFragment) return;
        mCurrentFragment = fragment;
        super.changeFragment(R.id.ebussiness_main_content, fragment);
    }
}
