/*
 * Lets the user pick quick or detailed posting for one information type, opens the matching
 * posting screen and then closes itself. launcher writes the type and battery flag into the
 * intent, and initData reads them back. initWidget sets the title and starts the promotion
 * request. dispatchNetResponse stores the returned ClassificationInfoBean in a field that both
 * click paths pass on, so a click forwards whatever has arrived by then, or null if nothing has.
 */
package com.melritra.zailuliang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.car.CarSpecificReleaseActivity;
import com.melritra.zailuliang.activity.information.house.BussinessTransferReleaseActivity;
import com.melritra.zailuliang.activity.information.house.HouseLeaseReleaseActivity;
import com.melritra.zailuliang.activity.information.house.HouseSellReleaseActivity;
import com.melritra.zailuliang.activity.information.house.ShopRentalReleaseActivity;
import com.melritra.zailuliang.activity.information.house.ShopTransferReleaseActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandMarketReleaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.battery.ClassificationInfoBean;
import com.melritra.zailuliang.data.helper.InformationHelper;

/**
 * 信息发布方式选择：快速发布或详细发布。
 * type 为信息类型：2 房屋出租，3 房屋出售，5 车辆，6 店铺出租，7 二手市场，8 店铺转让，9 生意转让。
 * fromBattery 为 true 时由电池推广进入，发布页打开推广开关。
 * 进入时请求推广方案（4889），得到的 ClassificationInfoBean 交给所选的发布页。
 */
public class InformationReleaseSelOptionActivity extends BaseTitleBarActivity {

    /**
     * Intent extra keys. launcher writes them and initData reads them, so a change to one must be
     * made in both places.
     */
    private static final String TYPE = "type";
    private static final String FROM_BATTERY = "fromBattery";

    /**
     * Read once in initData and used for both the title and the choice of detailed page. It is 0
     * when the extra is missing, and 0 matches no case in either switch.
     */
    private int mType;
    private boolean fromBattery;
    /**
     * Null until a successful promotion response arrives, so a click before then passes null to
     * the posting page.
     */
    private ClassificationInfoBean mClassificationInfoBean;

    /**
     * Same as the three-argument form, with fromBattery set to false.
     */
    public static void launcher(Context context, int type) {
        launcher(context, type, false);
    }

    public static void launcher(Context context, int type, boolean fromBattery) {
        Intent intent = new Intent(context, InformationReleaseSelOptionActivity.class);
        // NEW_TASK lets this screen be started from a non-activity Context. CLEAR_TOP removes any
        // activities above an existing instance of this screen in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TYPE, type);
        intent.putExtra(FROM_BATTERY, fromBattery);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.information_release_sel_option_layout);
        // Both options reach widgetClick because this activity is their click listener.
        findViewById(R.id.quick_release).setOnClickListener(this);
        findViewById(R.id.specific_release).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        mType = getIntent().getIntExtra(TYPE, 0);
        fromBattery = getIntent().getBooleanExtra(FROM_BATTERY, false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getTypeTitle());
        // Starts the request only. The result arrives later through dispatchNetResponse, so
        // mClassificationInfoBean may still be null when the user taps.
        InformationHelper.getBatterySetList(this);
    }

    /**
     * Maps mType to its title string; for example, 5 gives the vehicle title. Any unlisted type
     * gives an empty title.
     */
    private String getTypeTitle() {
        switch (mType) {
            case 2:
                return getString(R.string.task_type_house_rent_str);
            case 3:
                return getString(R.string.task_type_house_sale_str);
            case 5:
                return getString(R.string.task_type_vehicle_str);
            case 6:
                return getString(R.string.task_type_shop_rental_str);
            case 7:
                return getString(R.string.task_type_second_hand_str);
            case 8:
                return getString(R.string.task_type_store_transfer_str);
            case 9:
                return getString(R.string.task_type_business_transfer_str);
            default:
                return "";
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.quick_release:
                // Quick posting takes the type itself, because one screen serves every type.
                InformationQuickReleaseActivity.launcher(mContext, mType, fromBattery, null, null, mClassificationInfoBean);
                // Finishing here means Back from the posting screen does not return to this
                // chooser.
                finish();
                break;
            case R.id.specific_release:
                specificRelease();
                finish();
                break;
        }
    }

    /**
     * 详细发布：每种信息类型有自己的发布页。
     */
    private void specificRelease() {
        // For 0, 4 or any value outside the listed cases, no page opens, but widgetClick still
        // finishes this screen.
        switch (mType) {
            case 2:
                HouseLeaseReleaseActivity.launcher(mContext, fromBattery, mClassificationInfoBean);
                break;
            case 3:
                HouseSellReleaseActivity.launcher(mContext, fromBattery, mClassificationInfoBean);
                break;
            case 5:
                CarSpecificReleaseActivity.launcher(mContext, fromBattery, mClassificationInfoBean);
                break;
            case 6:
                ShopRentalReleaseActivity.launcher(mContext, fromBattery, mClassificationInfoBean);
                break;
            case 7:
                SecondHandMarketReleaseActivity.launcher(mContext, fromBattery, mClassificationInfoBean);
                break;
            case 8:
                ShopTransferReleaseActivity.launcher(mContext, fromBattery, mClassificationInfoBean);
                break;
            case 9:
                BussinessTransferReleaseActivity.launcher(mContext, fromBattery, mClassificationInfoBean);
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String result, int method, String msg, Object object) {
        // The base handler runs first for every response. Only the promotion result is taken here.
        super.dispatchNetResponse(result, method, msg, object);
        // 推广方案；取不到时发布页按无方案处理。
        if (method == 4889 && "500".equals(result) && object instanceof ClassificationInfoBean) {
            mClassificationInfoBean = (ClassificationInfoBean) object;
        }
    }

    /**
     * Empty, so no retry is attempted from this screen.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
