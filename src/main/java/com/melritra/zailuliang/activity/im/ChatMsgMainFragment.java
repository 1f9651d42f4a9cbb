/*
 * Main message screen. It sets up the title bar with a settings icon, then shows two tabbed pages
 * (notifications and the conversation list) if a login bean exists. Without a login it shows the
 * load-data view with a login prompt, and its button goes to login, which builds the tabs in the
 * login callback. initWidget and initTab use the fields ButterKnife binds in inflaterView, so
 * binding has to happen first.
 */
package com.melritra.zailuliang.activity.im;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MessageSettingActivity;
import com.melritra.zailuliang.adapter.delivery.DeliveryTabAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天，消息主界面
 */
public class ChatMsgMainFragment extends BaseFragment {

    @BindView(R.id.im_chatmsgmain_tab)
    TabLayout tablayout;
    @BindView(R.id.im_chatmsgmain_viewpager)
    ViewPager viewPager;

    @BindView(R.id.load_data_view)
    LoadDataView loadDataView;


    /**
     * Factory with no arguments. The fragment reads none.
     */
    public static ChatMsgMainFragment getInstance() {
        return new ChatMsgMainFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.im_chatmsgmain, container, false);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    protected void dispatchNetResponse(String tag, int code, String tips, Object data) {

    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        initTitlebar(parentView);
        // The tabs are built only for a logged-in user. Otherwise tab setup waits for the onLogin
        // callback below.
        if (BaseApplication.getInstance().getLoginBean() != null) {
            initTab();
        } else {
            loadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                @Override
                public void onclick() {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            initTab();
                        }
                    });
                }
            });
            // The first string is the prompt text and the second is the button label. Clicking
            // runs the callback set above.
            loadDataView.loadNoData("您还未登录，请先登录!", "立即登录");
        }

    }

    /**
     * 顶部初始化
     *
     * @param rootView
     */
    private void initTitlebar(View rootView) {
        // Looks up the title bar views by id inside the inflated layout. The right icon opens
        // MessageSettingActivity.
        View public_title_bar_layout = rootView.findViewById(R.id.public_title_bar_layout);
        View base_titlebar_line = rootView.findViewById(R.id.base_titlebar_line);
        TextView base_titlebar_center_txt = (TextView) rootView.findViewById(R.id.base_titlebar_center_txt);
        base_titlebar_center_txt.setText("消息");

        final ImageView base_titlebar_right_icon = (ImageView) rootView.findViewById(R.id.base_titlebar_right_icon);
        base_titlebar_right_icon.setImageDrawable(SkinUtils.getInstance().getTopSettingIcon());
        base_titlebar_right_icon.setVisibility(View.VISIBLE);
        base_titlebar_right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showActivity(mContext, MessageSettingActivity.class);

            }
        });
        // Skin colors are applied after the views are configured.
        ThemeColorUtils.setTopNavBgColor(public_title_bar_layout, base_titlebar_line);
        ThemeColorUtils.setTopNavTxtColor(base_titlebar_center_txt);
    }

    /**
     * 初始化TAB
     */
    private void initTab() {
        ThemeColorUtils.setContentTabLayoutColor(tablayout);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // Titles from im_array are paired by index with the fragments list: index 0 is
        // notifications and 1 is the conversation list.
        String[] names = getResources().getStringArray(R.array.im_array);
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(NotificationInfoFragment.getInstance());
        fragments.add(ConversationListFragment.getInstance(null));
        DeliveryTabAdapter adapter = new DeliveryTabAdapter(getChildFragmentManager(), names, fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs, so custom views can only be attached after this
        // line.
        tablayout.setupWithViewPager(viewPager);

        // A color state list built from two skin tab colors, so each tab's text changes color with
        // its selected state.
        ColorStateList colorList = StateDrawableUtils.getStateListTextColor(SkinUtils.getInstance().getContentTabDColor(), SkinUtils.getInstance().getContentTabColor());
        for (int i = 0; i < names.length; i++) {
            View tabEntity = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab, null);
            final TextView textView = (TextView) tabEntity.findViewById(R.id.tv_tab_name);
            textView.setText(names[i]);
            textView.setTextColor(colorList);
            // Replaces each generated tab with an inflated view showing its title. This assumes a
            // tab exists at every index of names.
            tablayout.getTabAt(i).setCustomView(tabEntity);
        }

        // Every callback is empty, so page changes trigger nothing here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
