/*
 * Shows a shop's details as two swipeable pages, reviews first and store info second, with a
 * custom tab strip above them. The shop object arrives as a serializable intent extra, and the
 * same instance is passed to both fragments. It also sets the title and the review-count tab
 * label. Tab taps move the pager, and page changes move the tab highlight, so the two stay in
 * step. The same shop object also supplies the share data for the top menu.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayMode2InfoAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.TakeAwayTabShopLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖门店信息页，包含点评和门店信息两个tab
 */
public class TakeAwayMode2InfoActivity extends BaseTitleBarActivity {
    /**
     * Both pager fields are filled by ButterKnife.bind in setRootView, so they stay null until
     * that call has run.
     */
    @BindView(R.id.takeaway_type_tablayout)
    TakeAwayTabShopLayout takeawayTypeTabLayout;
    @BindView(R.id.takeaway_content_vp)
    ViewPager takeawayContentVp;
    //门店点评
    private TakeAwayDiscussMainFragment discussMainFragment;
    //门店信息详情页面
    private TakeAwayStoreFragment storeFragment;
    private TakeAwayMode2InfoAdapter mode2InfoAdapter;
    //门店信息实体
    private TakeAwayOutShopBean outShopBean;

    private Unbinder mUnbinder;

    /**
     * Badge count copied onto the message menu entry each time the more menu is built.
     */
    private int msgNumber;

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_mode2_info_layout);
        // Binding must follow setContentView, because the lookups need the inflated views.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();

        // When the extra is absent this is null; the fragments then receive a null argument, and
        // the title and tab text blocks below are skipped.
        outShopBean = (TakeAwayOutShopBean) getIntent().getSerializableExtra("KEY_SHOP_OBJ");

        List<Fragment> fragmentList = new ArrayList<>();

        // Each fragment gets the same shop object, but under its own key, so each fragment must
        // read the key it was given here.
        discussMainFragment = new TakeAwayDiscussMainFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_SHOP_OBJ",outShopBean);
        discussMainFragment.setArguments(bundle);
        fragmentList.add(discussMainFragment);

        storeFragment = new TakeAwayStoreFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("item_key",outShopBean);
        storeFragment.setArguments(bundle1);
        fragmentList.add(storeFragment);

        // The list order fixes the page indices: page 0 is the review fragment and page 1 is the
        // store fragment, which the tab positions have to match.
        mode2InfoAdapter = new TakeAwayMode2InfoAdapter(getSupportFragmentManager(),fragmentList);
        takeawayContentVp.setAdapter(mode2InfoAdapter);

        // A tab selection only moves the pager; the highlight is then updated by the page listener
        // below.
        takeawayTypeTabLayout.setOnTabSelectListener(new TakeAwayTabShopLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                takeawayContentVp.setCurrentItem(position);
            }
        });
        takeawayContentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swipes move the highlight too, which keeps the tab strip correct when the page
                // changes without a tap.
                takeawayTypeTabLayout.setTabSelectView(position);
            }
        });

        if(outShopBean != null) {
            if(!StringUtils.isNullWithTrim(outShopBean.name)) {
                setTitle(outShopBean.name);
            }

            // Counts of zero or less show as 0: for example, -2 fails the check and the else
            // branch passes 0.
            if(outShopBean.commentCount >0 ){
                takeawayTypeTabLayout.setDiscussText(outShopBean.commentCount);
            } else {
                takeawayTypeTabLayout.setDiscussText(0);
            }
        }

    }

    /**
     * 顶部更多菜单（含分享）
     */
    private void showMoreItem(View view) {

        // The menu holds two entries fetched by fixed ids; the message entry is given msgNumber
        // before it is added.
        List<OMenuItem> menuItems = new ArrayList<>();
        menuItems.add(MenuUtils.getMenuItem(1002));
        OMenuItem menuMessage=MenuUtils.getMenuItem(1003);
        menuMessage.setMsgNumber(msgNumber);
        menuItems.add(menuMessage);

        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow(this, menuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem paramOMenuItem,
                                      int paramPosition) {
                return false;
            }
        });
        // The share data may be null when no shop object was passed, because getShareObj returns
        // null in that case.
        topNavMenuWindow.setmShareObj(getShareObj());
        topNavMenuWindow.showPopupwindow(view);
    }

    /**
     * Returns null without a shop object. Otherwise it copies the name into the title, the address
     * into the content, the picture into the image URL and the id, as text, into the share id.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if(null != outShopBean) {
            shareObj = new ShareObj();
            String imgUrl = outShopBean.picture;
            shareObj.setTitle(outShopBean.name);
            shareObj.setContent(outShopBean.address);
            // The share URL is set only when it is non-blank, so an empty or whitespace value
            // leaves the ShareObj default.
            if(outShopBean != null && !StringUtils.isNullWithTrim(outShopBean.share_url)) {
                shareObj.setShareUrl(outShopBean.share_url);
            }
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(403);
            shareObj.setShareId(String.valueOf(outShopBean.id));
        }
        return shareObj;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding happens after super.onDestroy and clears the two pager fields.
        mUnbinder.unbind();
    }
}
