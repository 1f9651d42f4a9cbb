/*
 * Hosts the commodity index fragment under a title bar whose right icon opens a popup menu with
 * two items. launcher starts the activity with a title. initWidget sets that title, wires up the
 * menu and swaps the fragment into jumpshop_container. onMessageNumberLisener stores the unread
 * count, which showMoreItem later puts on the second menu item, and it also toggles the title bar
 * badge.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.fragment.FragmentState;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

public class FindJumpShopActivity extends BaseTitleBarActivity {
    private RelativeLayout titleBar;
    /**
     * Holds the latest unread count, which is read each time the menu opens.
     */
    private int msgNumber = 0;

    public static void launcher(Context fragContext, String title) {
        Intent intent = new Intent(fragContext, FindJumpShopActivity.class);
        // CLEAR_TOP removes the activities above an existing instance in the task, and NEW_TASK
        // lets a Context that is not an activity start this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        fragContext.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_jumpshop_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        String title = getIntent().getStringExtra("title");
        titleBar = (RelativeLayout) findViewById(R.id.public_title_bar_layout);
        // When Constant.INDUSTRY_ID is 93, the passed title is ignored. Otherwise a blank title
        // falls back to a default.
        if (Constant.INDUSTRY_ID == 93) {
            title = "商城首页";
        } else {
            if (StringUtils.isNullWithTrim(title)) {
                title = "商品首页";
            }
        }
        setTitle(title);
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });
        BaseFragment indexFrag = FragmentState.createFragment(FragmentState.FindCommondityIndex.value());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.jumpshop_container, indexFrag);
        // commitAllowingStateLoss lets the replace go ahead even after the activity state has been
        // saved, at the cost of losing it if the state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void dispatchNetResponse(String url, int paramCode, String jsonStr, Object paramObject) {
    }


    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * 显示更多item
     */
    private void showMoreItem(View view) {
        // The menu is built again on each click, so the second item shows the current msgNumber.
        List<OMenuItem> topNavMenuItems = new ArrayList<>();
        topNavMenuItems.add(MenuUtils.getMenuItem(1002));
        OMenuItem notifyMenu = MenuUtils.getMenuItem(1003);
        notifyMenu.setMsgNumber(msgNumber);
        topNavMenuItems.add(notifyMenu);
        TopNavMenuWindow menuWindow = new TopNavMenuWindow(this, topNavMenuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int paramInt) {
                // The callback ignores the clicked item and returns false.
                return false;
            }
        });
        menuWindow.showPopupwindow(view);
    }

    @Override
    public void onMessageNumberLisener(int newMsgCount) {
        this.msgNumber = newMsgCount;
        // A count of zero or less hides the badge, but only once initWidget has found titleBar.
        if (newMsgCount > 0) {
            showRightMsgNum(true);
        } else {
            if (titleBar != null) {
                showRightMsgNum(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
