/*
 * Runs the partner-joining task screen. It requests the user's task list, then shows either a
 * "conditions met" message, a "no threshold" message, or the task list with up to four numbered
 * progress circles. Tapping a row starts that task's action and records its index in mPos. Network
 * replies and EventBus events then change is_ok on rows, and setTaskNum recounts them. When every
 * row is done, setTaskNum sets status to 1 and posts BatteryEvent(2). setRootView binds the views
 * and registers on the bus before initData and initWidget use them, and onDestroy undoes both.
 */
package com.melritra.zailuliang.activity.battery;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.coupon.CouponDetailsBuyActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.adapter.battery.JoinTaskAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.battery.JoinTaskBean;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.eventbus.BatteryEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合伙人任务
 */

public class BatteryJoinTaskActivity extends BaseTitleBarActivity{

    /**
     * These views are filled from layout ids by BatteryJoinTaskActivity_ViewBinding. mNum1 to
     * mNum4 are the numbered progress circles and the mLine views are the bars between them.
     */
    View mLine0;
    TextView mNum1;
    View mLine1;
    TextView mNum2;
    View mLine2;
    TextView mNum3;
    View mLine3;
    TextView mNum4;
    View mLine4;
    LinearLayout mTakeNumLl;
    TextView mDescTv;
    View mTaskView;
    LinearLayout mTaskLl;
    RecyclerView mRecycler;
    View mRuleView;
    LinearLayout mRuleLl;
    /**
     * This is the handle returned by ButterKnife.bind; onDestroy calls unbind on it, which sets
     * the view fields back to null.
     */
    private Unbinder mBind;
    private JoinTaskAdapter mAdapter;
    private LoginBean mLoginBean;
    private JoinTaskBean mJoinTaskBean;


    private int mWhiteColor;
    private int mColorBf;
    private int mColor8d;
    /**
     * Holds 10dp converted to pixels and is used as the corner radius on all four corners of the
     * shared rectangle background.
     */
    private int mRadio_4;
    private int mGreenColor;
    /**
     * This list is shared by reference with mAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be replaced with a new list.
     */
    private List<JoinTaskBean.JoinTask> mList;
    /**
     * Index in mList of the last tapped row. Reply handlers and events use it to decide which row
     * to update or report, and it stays 0 until the first tap.
     */
    private int mPos;
    /**
     * Grey and green oval backgrounds are built once in initData and reused by setTaskNum(int,
     * int) for not-done and done circles.
     */
    private GradientDrawable mNotDrawable;
    private GradientDrawable mOkDrawable;

    @Override
    public void setRootView() {
        setContentView(R.layout.battery_join_task_activity);
        // Binding must follow setContentView, because the binder looks views up by id in the
        // layout that was just set.
        mBind = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Can be null. In that case getData sends no request and the click and event handlers that
        // need the id skip their work or are guarded.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mWhiteColor = getResources().getColor(R.color.white);

        mRadio_4 = DensityUtils.dip2px(BaseApplication.getInstance(), 10);
        int forwardColor = Color.parseColor("#FAD3BD");
        // One drawable instance is set on both the rule and task views, so both share the same
        // peach background with rounded corners.
        GradientDrawable rectangleShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(forwardColor,
                0, forwardColor, 0, 0,
                mRadio_4, mRadio_4, mRadio_4, mRadio_4);
        mRuleView.setBackgroundDrawable(rectangleShapDrawable);
        mTaskView.setBackgroundDrawable(rectangleShapDrawable);

        mGreenColor = getResources().getColor(R.color.green_15);
        mColorBf = Color.parseColor("#BFBFBF");
        mColor8d = Color.parseColor("#E9E9E9");
        mNotDrawable = GradientDrawableUtils.getOvalShapDrawable(mColor8d, 0, mColor8d, 0, 0);
        mOkDrawable = GradientDrawableUtils.getOvalShapDrawable(mGreenColor, 0, mGreenColor, 0, 0);


    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("加入合伙人");
        // The list must exist before the adapter is built because the adapter is given this same
        // instance.
        mList = new ArrayList<>();
        mAdapter = new JoinTaskAdapter(mContext, mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter.setClickListener(onClickListener);
        mRecycler.setAdapter(mAdapter);
        // Shows the loading state before the request, so that dispatchNetResponse can swap it for
        // success, no data or failure.
        loading();
        getData();

    }


    public void getData() {
        // With no login bean no request goes out, and the screen stays in the loading state.
        if (null != mLoginBean)
            BatteryRequestHelper.joinTask(this, mLoginBean.id,"0", 0);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestId, String message, Object data) {
        super.dispatchNetResponse(code, requestId, message, data);
        switch (requestId) {
            case 598022:
                loadSuccess();
                if ("500".equals(code)) {
                    if (null != data && data instanceof JoinTaskBean) {
                        mJoinTaskBean = (JoinTaskBean) data;
                        setData(mJoinTaskBean);
                    } else {
                        // A "500" reply whose data is null or not a JoinTaskBean is shown as the
                        // empty state.
                        loadNoData();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    if (null != data) {
                        // For other codes, the data's text becomes the failure message when there
                        // is data.
                        loadFailure(data.toString());
                    } else {
                        loadFailure();
                    }
                }
                break;
            case 598033:
                //提交离线数据
                cancelProgressDialog();
                if ("500".equals(code)) {
                    //上交离线号码
                    ODialog.showOneDialog(mContext, "", "我知道了", "已通知，请等待管理员审核", null).show();
                    // A submitted offline number sets the row back to 0 rather than 1, so
                    // setTaskNum still counts it as not done while it waits for review.
                    mList.get(mPos).is_ok = 0;
                    mAdapter.notifyDataSetChanged();
                    setTaskNum();
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), message);
                }
                break;
            case 598034:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (null!=data&&data instanceof JoinTaskBean){
                        JoinTaskBean joinTaskBean= (JoinTaskBean) data;
                        // If the reply's bean already has status 1, the list and circles are
                        // hidden. Otherwise, or when no bean comes back, only the tapped row at
                        // mPos is marked done.
                        if(joinTaskBean.status==1){
                            //合伙人已审核 进入正常
                            mDescTv.setText("恭喜您已成功达到入伙条件，现在就可以接任务赚钱了");
                            mRecycler.setVisibility(View.GONE);
                            mTakeNumLl.setVisibility(View.GONE);
                        }else {
                            mList.get(mPos).is_ok=1;
                            mAdapter.notifyDataSetChanged();
                            setTaskNum();
                        }
                    }else {
                        mList.get(mPos).is_ok=1;
                        mAdapter.notifyDataSetChanged();
                        setTaskNum();
                    }

                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), message);
                }
                break;
        }
    }

    /**
     * Used when the bean has no task list: the circles and list are hidden and the no-threshold
     * message is shown.
     */
    private void NoTaskData() {
        mTakeNumLl.setVisibility(View.GONE);
        mDescTv.setText("当前没有入伙门槛，只要接单就成为合伙人啦");
        mRecycler.setVisibility(View.GONE);
    }

    /**
     * The only caller passes mJoinTaskBean itself, so the status check and taskBean refer to the
     * same bean. Status 1 or 2 skips the list entirely.
     */
    private void setData(JoinTaskBean taskBean) {
        if (mJoinTaskBean.status == 1 || mJoinTaskBean.status == 2) {
            mDescTv.setText("恭喜您已成功达到入伙条件，现在就可以接任务赚钱了");
            mRecycler.setVisibility(View.GONE);
            mTakeNumLl.setVisibility(View.GONE);
        } else {
            if(taskBean.jointask==null||taskBean.jointask.isEmpty()){
                //无任务
                NoTaskData();
            }else {
                mRecycler.setVisibility(View.VISIBLE);
                // The contents are copied into the existing list instead of assigning
                // taskBean.jointask, which keeps the adapter pointing at the list it was given.
                mList.clear();
                mList.addAll(taskBean.jointask);
                mDescTv.setText("为了您更好熟悉平台规则,首次接受任务需要完成全部合伙人任务");
                mAdapter.notifyDataSetChanged();
                setTaskNum();
            }
        }
    }

    /**
     * 有多少任务四个或三个或两个或一个，以及完成状况
     **/
    private void setTaskNum() {
        int all = mList.size();
        int ok = 0;
        for (int k = 0; k < mList.size(); k++) {
            if (mList.get(k).is_ok > 0) {
                ok = ok + 1;
            }
        }
        if (ok == all) {
            mJoinTaskBean.status = 1;
            EventBus.getDefault().post(new BatteryEvent(2));
        }
        if (mJoinTaskBean.status == 1) {
            mDescTv.setText("恭喜您已成功达到入伙条件，现在就可以接任务赚钱了");
            mRecycler.setVisibility(View.GONE);
            mTakeNumLl.setVisibility(View.GONE);
        } else {
            setTaskNum(all, ok);
        }
    }

    /**
     * First resets all four circles to visible grey, then hides circles beyond all and colours the
     * first ok circles green. For example, all = 3 and ok = 1 hides mNum4 and mLine4, turns mNum1
     * green with white text, and leaves mNum2 and mNum3 grey.
     */
    private void setTaskNum(int all, int ok) {
        mLine3.setVisibility(View.VISIBLE);
        mLine4.setVisibility(View.VISIBLE);
        mNum3.setVisibility(View.VISIBLE);
        mNum4.setVisibility(View.VISIBLE);
        mNum1.setBackground(mNotDrawable);
        mNum1.setTextColor(mColorBf);
        mNum2.setBackground(mNotDrawable);
        mNum2.setTextColor(mColorBf);
        mNum3.setBackground(mNotDrawable);
        mNum3.setTextColor(mColorBf);
        mNum4.setBackground(mNotDrawable);
        mNum4.setTextColor(mColorBf);
        //判断所做有几个任务显示在上面
        switch (all) {
            case 0:
            case 1:
                mTakeNumLl.setVisibility(View.GONE);
                break;
            case 2:
                mTakeNumLl.setVisibility(View.VISIBLE);
                mLine3.setVisibility(View.GONE);
                mLine4.setVisibility(View.GONE);
                mNum3.setVisibility(View.GONE);
                mNum4.setVisibility(View.GONE);
                break;
            case 3:
                mTakeNumLl.setVisibility(View.VISIBLE);
                mLine4.setVisibility(View.GONE);
                mNum4.setVisibility(View.GONE);
                break;
            case 4:
                mTakeNumLl.setVisibility(View.VISIBLE);
                break;
        }
        // An ok of 0, or above 4, matches no case and leaves every circle grey.
        switch (ok) {
            case 1:
                mNum1.setBackground(mOkDrawable);
                mNum1.setTextColor(mWhiteColor);
                break;
            case 2:
                mNum1.setBackground(mOkDrawable);
                mNum1.setTextColor(mWhiteColor);
                mNum2.setBackground(mOkDrawable);
                mNum2.setTextColor(mWhiteColor);
                break;
            case 3:
                mNum1.setBackground(mOkDrawable);
                mNum1.setTextColor(mWhiteColor);
                mNum2.setBackground(mOkDrawable);
                mNum2.setTextColor(mWhiteColor);
                mNum3.setBackground(mOkDrawable);
                mNum3.setTextColor(mWhiteColor);
                break;
            case 4:
                mNum1.setBackground(mOkDrawable);
                mNum1.setTextColor(mWhiteColor);
                mNum2.setBackground(mOkDrawable);
                mNum2.setTextColor(mWhiteColor);
                mNum3.setBackground(mOkDrawable);
                mNum3.setTextColor(mWhiteColor);
                mNum4.setBackground(mOkDrawable);
                mNum4.setTextColor(mWhiteColor);
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row position is read from the clicked view's Integer tag. Clicks on views
            // without one are ignored.
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int position = (int) v.getTag();
                final JoinTaskBean.JoinTask joinTask = mList.get(position);
                switch (joinTask.type) {
                    case 1:
                        //离线号码
                        showProgressDialog();
                        // mPos is set before the request so that the reply handler marks the row
                        // that was tapped.
                        mPos = position;
                        BatteryRequestHelper.joinTaskOffsiteNumber(BatteryJoinTaskActivity.this, mLoginBean.id, joinTask.id);
                        break;
                    case 2:
                        //分享
                         mPos = position;
                        ShareObj shareObj = new ShareObj();
                        // The share always targets the WechatMoments platform.
                        String platform = WechatMoments.NAME;
                        shareObj.setContent(joinTask.share_desc);
                        shareObj.setImgUrl(joinTask.share_img);
                        shareObj.setShareUrl(joinTask.share_url + Constant.TypeLable.SHARE_URL_POST);
                        shareObj.setTitle(joinTask.share_title);
                        shareObj.setUserId(mLoginBean.id);
                        shareObj.setPlatform(platform);
                        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, shareObj, new ShareUtils.ShareCallBack() {
                            @Override
                            public void onsuccess() {
                                // The completion request is sent only from the share success
                                // callback, so a cancelled or failed share leaves the row undone.
                                showProgressDialog();
                                BatteryRequestHelper.joinTaskShare(BatteryJoinTaskActivity.this, mLoginBean.id, joinTask.id);
                            }
                        }, false);
                        break;
                    case 3:
                        //优惠券
                        mPos = position;
                        // Only opens the coupon screen. Completion arrives later through
                        // onBatteryEvent with type 0 or 7.
                        CouponDetailsBuyActivity.launch(mContext, joinTask.target, joinTask.id, 0);
                        break;
                    case 4:
                        //商品
                        mPos = position;
                        // Passes a BatteryGoodsEntity built from 2 and the task id to the product
                        // screen. Completion arrives later through event type 1 or 8.
                        BatteryGoodsEntity sellGoodsEntity = new BatteryGoodsEntity(2, joinTask.id);
                        ProductDetailsActivity.laucnher(mContext,joinTask.target,sellGoodsEntity);
                        break;
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(BatteryEvent batteryEvent) {
        if (batteryEvent.type == 0) {
            //领取了 优惠券
            if(null!=mList&&!mList.isEmpty()){
                for (int k = 0; k < mList.size(); k++) {
                    JoinTaskBean.JoinTask joinTask = mList.get(k);
                    if (joinTask.type == 3)
                        joinTask.is_ok = 1;
                    mAdapter.notifyDataSetChanged();
                    setTaskNum();
                }
            }

        } else if (batteryEvent.type == 7) {
            //领取优惠券
            if (null != mLoginBean&&null!=mList&&!mList.isEmpty()) {
                // Reports the row at mPos, which is the last tapped row and not necessarily a
                // type-3 row.
                BatteryRequestHelper.updateTask(this, mLoginBean.id, mList.get(mPos).id, 3);
                if(null!=mList&&!mList.isEmpty()){
                    for (int k = 0; k < mList.size(); k++) {
                        JoinTaskBean.JoinTask joinTask = mList.get(k);
                        if (joinTask.type == 3)
                            joinTask.is_ok = 1;
                        mAdapter.notifyDataSetChanged();
                        setTaskNum();
                    }
                }
            }
        }else if(batteryEvent.type==8){
            //购买商品
            if (null!=mLoginBean&&null!=mList&&!mList.isEmpty()){
                for (int k = 0; k < mList.size(); k++) {
                    JoinTaskBean.JoinTask joinTask = mList.get(k);
                    if (joinTask.type == 4)
                        joinTask.is_ok = 1;
                    mAdapter.notifyDataSetChanged();
                    setTaskNum();
                }
                BatteryRequestHelper.updateTask(this, mLoginBean.id, mList.get(mPos).id, 4);
            }

        } else if (batteryEvent.type == 1) {
            //购买了商品
            if(null!=mList&&!mList.isEmpty()){
                for (int k = 0; k < mList.size(); k++) {
                    JoinTaskBean.JoinTask joinTask = mList.get(k);
                    if (joinTask.type == 4)
                        joinTask.is_ok = 1;
                    mAdapter.notifyDataSetChanged();
                    setTaskNum();
                }
            }

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity. Unbinding
        // then sets every bound view field to null.
        EventBus.getDefault().unregister(this);
        mBind.unbind();
    }
}
