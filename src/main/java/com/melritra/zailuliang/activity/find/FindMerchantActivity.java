/*
 * Shows a merchant screen inside a title-bar activity: initWidget picks the title, points the
 * right title-bar icon at a popup menu, and puts a FindMerchantFragment into the frame layout. The
 * latest message count arrives through onMessageNumberLisener. It is kept in msgNumber, turns the
 * badge on the right icon on or off, and is copied onto the second menu item each time the popup
 * is built. The static launcher methods start EBussinessMainActivity with clear-top and new-task
 * flags.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessMainActivity;
import com.melritra.zailuliang.activity.fragment.FindMerchantFragment;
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

public class FindMerchantActivity extends BaseTitleBarActivity {
    private FindMerchantFragment merchantFragment;
    private int msgNumber = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_merchant);

    }

    @Override
    public void initWidget() {
        // The extra is read before the branch but used only when INDUSTRY_ID is not 377. A null or
        // whitespace-only value falls back to the default title.
        final String merchantName = getIntent().getStringExtra("title");
        // 行业ID为377时使用固定标题
        if (Constant.INDUSTRY_ID == 377) {
            setTitle("批发采购");
        } else if (!StringUtils.isNullWithTrim(merchantName)) {
            setTitle(merchantName);
        } else {
            setTitle("商家");
        }

        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });

        // A new fragment is created on every initWidget call and placed in flayout_merchant_frame
        // through exchangeFragment.
        merchantFragment = new FindMerchantFragment();
        exchangeFragment(merchantFragment);

    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing EBussinessMainActivity in
     * its task. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application
     * context, start it.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, EBussinessMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the one-argument launcher, but also passes title under the "title" extra key.
     */
    public static void launcher(Context context, String title) {
        Intent intent = new Intent(context, EBussinessMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * @Description: 切换fragment
     */
    public void exchangeFragment(BaseFragment fragment) {
        super.changeFragment(R.id.flayout_merchant_frame, fragment);
    }

    /**
     * @方法功能说明：显示更多Item弹窗
     * @参数：@param view
     * @return：void
     */
    private void showMoreItem(final View view) {
        // The list is rebuilt on every tap, so item 1003 carries the msgNumber current at that
        // moment rather than the value from an earlier popup.
        List<OMenuItem> mTabMenu = new ArrayList<>();
        mTabMenu.add(MenuUtils.getMenuItem(1002));

        OMenuItem msgItem = MenuUtils.getMenuItem(1003);
        msgItem.setMsgNumber(msgNumber);
        mTabMenu.add(msgItem);

        TopNavMenuWindow mMenuWindow = new TopNavMenuWindow(FindMerchantActivity.this, mTabMenu, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int msgNum) {
                return false;
            }
        });
        mMenuWindow.showPopupwindow(view);
    }

    /**
     * 消息监听
     */
    @Override
    public void onMessageNumberLisener(int msgNumber) {
        // Stored for the next popup; zero or a negative count hides the badge on the right icon.
        this.msgNumber = msgNumber;
        if (msgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
