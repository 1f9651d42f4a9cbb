/*
 * Shows one red-packet advert, built from the RedPlannedEntity passed in the "planned" argument,
 * with its logo, picture, title and an hours-minutes-seconds countdown. inflaterView inflates and
 * binds the views and computes the picture height, initWidget fills the views and registers a
 * receiver for the count-time broadcast, and onDestroy undoes both. On each broadcast the receiver
 * reads the remaining time for this packet from the shared BaseApplication maps and posts message
 * 0 to mHandler to redraw the digits. Once 10 seconds or less remain and the shared RedCountTime
 * entry has not been shown yet, it also posts message 1, which opens the red-packet dialog and
 * chains the follow-up share or login dialogs.
 */
package com.melritra.zailuliang.activity.redpacke;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.yellowpage.YellowPageDetailActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.red.RedCountTime;
import com.melritra.zailuliang.data.red.RedPlannedEntity;
import com.melritra.zailuliang.data.red.RedReadEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.enums.CountTimeType;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.dialog.RedPacketDialog;
import com.melritra.zailuliang.view.dialog.RedPacketShareDialog;

import java.util.HashMap;

public class RedPacketAdFragment extends BaseFragment {
    ImageView shopIconIv;
    TextView hourTv;
    TextView minuteTv;
    TextView secondTv;
    ImageView redAdbgIv;
    TextView shopNameTv;
    /**
     * Created only inside handler message 1 and only while still null, so a fragment instance
     * builds and shows this dialog at most once.
     */
    private RedPacketDialog dialog;
    private View mView;
    private int mLeft_Hour;     //剩余小时
    private int mLeft_min;      //剩余分钟
    private int mLeft_sec;      //剩余秒
    private boolean isShowDialog;    //是否显示了对话框
    /**
     * Copy of plannedEntity built in message 1; the dialog callbacks read its receive_type,
     * isShare and jifen later, after the user acts.
     */
    private RedReadEntity planned;
    /**
     * Picture height in pixels, computed in inflaterView and applied to redAdbgIv in initWidget,
     * so inflaterView must run first.
     */
    private int mHeight;
    /**
     * Stays null when the fragment has no arguments. Every use below checks for null except
     * handler message 1, which the receiver posts only after its own null check.
     */
    private RedPlannedEntity plannedEntity = null;
    private Unbinder mUnbinder;
    private ReceiveBroadCast mRedBroadCast;
    private final BitmapManager mImageLoader = BitmapManager.get();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read at attach time, before any view exists, because initWidget and the receiver depend
        // on it; a missing "planned" key leaves it null.
        if (getArguments() != null) {
            plannedEntity = (RedPlannedEntity) getArguments().getSerializable("planned");
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.cs_redpacket_mian_ad, container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        // The cast truncates before the integer division by 1080. Example: getScreenW 1080 and
        // dip2px 60 give 1020 * 575.0 = 586500, and 586500 / 1080 = 543.
        mHeight = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20.0F)) * 575.0)
                / 1080;
        return mView;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        if (plannedEntity != null) {
            mImageLoader.display(shopIconIv, plannedEntity.logo);
            // Sets the height before the image is displayed, so the picture fills a box of the
            // computed size.
            redAdbgIv.getLayoutParams().height = mHeight;
            mImageLoader.display(redAdbgIv, plannedEntity.picture);
            if (!TextUtils.isEmpty(plannedEntity.title))
                shopNameTv.setText(plannedEntity.title);
        }
        // 注册倒计时广播
        mRedBroadCast = new RedPacketAdFragment.ReceiveBroadCast();
        // The receiver is registered on the host activity and stays registered until onDestroy, so
        // every countdown broadcast reaches this fragment while it lives.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chance.app.count.time.broadcast");
        mActivity.registerReceiver(mRedBroadCast, intentFilter);

        shopIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing without a company_id. Otherwise company_type picks the target
                // screen.
                if (plannedEntity != null && !TextUtils.isEmpty(plannedEntity.company_id)) {
                    if (plannedEntity.company_type == 1) {//  交易的外卖
                        TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
                        bean.id = plannedEntity.company_id;
                        bean.prod_count = plannedEntity.prod_count;
                        IntentUtils.showTakeawayActivity(mContext, bean, bean.prod_count, 0);
                    } else if (plannedEntity.company_type == 2) {  //黄页分类
                        Intent intent = new Intent(mContext, YellowPageDetailActivity.class);
                        intent.putExtra("shop_id", plannedEntity.company_id);
                        mActivity.startActivity(intent);
                    } else {
                        // Any company_type other than 1 or 2, including 0, falls through to this
                        // launcher with the code 1001.
                        EbussinessCommonFragmentActivity.launcher(mContext,
                                1001,
                                plannedEntity.company_id);
                    }
                }
            }
        });
    }

    @Override
    protected void dispatchNetResponse(String MsgKey, int responseKey,
                                       String StringBuffer, Object paramT) {

    }

    /**
     * 广播接收者
     */
    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Reset to true on every broadcast, so only the broadcast that first flips
            // countTime.isRedShow leaves it false and posts message 1.
            isShowDialog = true;
            HashMap<String, Integer> redCountTimeMap = BaseApplication.getInstance().mRedCountTimeMap;
            if (plannedEntity == null) {
                return;
            }
            // The same key is used to look up the time map, the RedCountTime map and, in message
            // 1, the entry to remove.
            String id = Util.parasRedType(CountTimeType.REDPACKET.findByValue(),plannedEntity.id);
            if (redCountTimeMap.containsKey(id)) {
                int time = redCountTimeMap.get(id);
                // The stored time is split into three parts by DateUtil; the handler later pads
                // each part to two digits.
                mLeft_Hour = DateUtil.getCountDown_Hour(time);
                mLeft_min = DateUtil.getCountDown_min(time);
                mLeft_sec = DateUtil.getCountDown_sec(time);
                HashMap<String, RedCountTime> redCountTimeArray = BaseApplication.getInstance().redCountTimeArray;

                // Only the last 10 seconds qualify. For example, 0 h 0 min 8 s enters the branch,
                // while 0 h 1 min 5 s does not.
                if (mLeft_Hour == 0 && mLeft_min == 0 && mLeft_sec <= 10) {
                    if (redCountTimeArray != null) {
                        RedCountTime countTime = redCountTimeArray.get(id);
                        // The entry must also carry the same id as its key before it can trigger
                        // the dialog.
                        if (countTime != null && countTime.id.equals(id)) {
                            if (!countTime.isRedShow) {
                                isShowDialog = false;
                                countTime.isRedShow = true;
                            }
                            if (!isShowDialog) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 1;
                                msg.obj = id;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                }
            } else {
                // With no stored time for this packet, the display shows 00:00:00.
                mLeft_Hour = 0;
                mLeft_min = 0;
                mLeft_sec = 0;
            }
            // Posted on every broadcast that gets past the null check, whether or not message 1
            // was sent.
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment; the
     * receiver posts here instead of touching views itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // Each view is checked for null because unbind in onDestroy clears these
                    // fields while messages may still be queued.
                    if (secondTv != null) {
                        // Values below 10 get a leading zero: 7 shows as "07", 12 as "12".
                        if (mLeft_sec > 9) {
                            secondTv.setText("" + mLeft_sec);
                        } else {
                            secondTv.setText("0" + mLeft_sec);
                        }
                    }

                    if (minuteTv != null) {
                        if (mLeft_min > 9) {
                            minuteTv.setText("" + mLeft_min);
                        } else {
                            minuteTv.setText("0" + mLeft_min);
                        }
                    }
                    if (hourTv != null) {
                        if (mLeft_Hour > 9) {
                            hourTv.setText("" + mLeft_Hour);
                        } else {
                            hourTv.setText("0" + mLeft_Hour);
                        }
                    }

                    break;
                case 1:
                    String id = (String) msg.obj;
                    // Removing the entry means later broadcasts find no RedCountTime, so message 1
                    // is not posted again for this id.
                    BaseApplication.getInstance().redCountTimeArray.remove(id);
                    // Copies the entity field by field into the RedReadEntity type that the
                    // follow-up dialogs take.
                    planned = new RedReadEntity();
                    planned.id = plannedEntity.id;
                    planned.actual_count = plannedEntity.actual_count;
                    planned.company_id = plannedEntity.company_id;
                    planned.description = plannedEntity.description;
                    planned.get_flag = plannedEntity.get_flag;
                    planned.id = plannedEntity.id;
                    planned.left_time = plannedEntity.left_time;
                    planned.logo = plannedEntity.logo;
                    planned.picture = plannedEntity.picture;
                    planned.share_flag = plannedEntity.share_flag;
                    planned.title = plannedEntity.title;
                    planned.total_count = plannedEntity.total_count;
                    planned.total_money = plannedEntity.total_money;
                    planned.jifen = plannedEntity.jifen;
                    planned.receive_type = plannedEntity.receive_type;
                    planned.share_title = plannedEntity.share_title;
                    planned.share_txt = plannedEntity.share_txt;
                    planned.share_url = plannedEntity.share_url;
                    planned.share_pic = plannedEntity.share_pic;
                    if (dialog == null) {
                        dialog = new RedPacketDialog(mActivity, R.style.red_dialog, plannedEntity);
                        dialog.setRedSuccedListener(new RedPacketDialog.GetSuccedInterface() {
                            @Override
                            public void getRedSuccedListener(final boolean isRefreshRed) {
                                if (!isRefreshRed) {
                                    // The host activity must be a RedPacketMainActivity, or this
                                    // cast throws ClassCastException.
                                    final RedPacketMainActivity mRedPacketMainActivity = (RedPacketMainActivity) mActivity;
                                    mRedPacketMainActivity.redFragmentUpdate();
                                    // When redmoney has reached max_stock, only the recruit dialog
                                    // is shown and the share or login steps are skipped.
                                    if (mRedPacketMainActivity.mMainBean.getRedmoney() >= mRedPacketMainActivity.mMainBean.getMax_stock()) {
                                        DialogUtils.ComfirmDialog.recruitToTopSuccedDialog(mContext, mRedPacketMainActivity).show();
                                    } else {
                                        // receive_type 1 goes through isShare. Any other
                                        // receive_type goes straight to the login-and-points check
                                        // below.
                                        if (planned.receive_type == 1) {
                                            if (planned.isShare) {
                                                // Mode 2 dialog; its callback refreshes the main
                                                // activity only when it reports true.
                                                RedPacketDialog dialog = new RedPacketDialog(mContext, R.style.red_dialog, planned, 2);
                                                dialog.show();
                                                dialog.setRedSuccedListener(new RedPacketDialog.GetSuccedInterface() {
                                                    @Override
                                                    public void getRedSuccedListener(boolean isRefreshRed) {
                                                        if (isRefreshRed) {
                                                            ((RedPacketMainActivity) mActivity).redFragmentUpdate();
                                                        }
                                                    }
                                                });
                                            } else {
                                                // navigateNeedLogin hands over a LoginBean whose
                                                // score is compared with the points this packet
                                                // needs.
                                                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                                    @Override
                                                    public void onLogin(LoginBean data) {
                                                        // Equal values pass, for example jifen 50 with score
                                                        // "50". A score that is not an integer string makes
                                                        // parseInt throw NumberFormatException.
                                                        if (planned.jifen <= Integer.parseInt(data.score)) {
                                                            RedPacketShareDialog dialog = new RedPacketShareDialog(mContext, R.style.red_dialog, planned);
                                                            dialog.show();
                                                            dialog.setRedSuccedListener(new RedPacketShareDialog.GetSuccedInterface() {
                                                                @Override
                                                                public void getRedSuccedListener() {
                                                                    ((RedPacketMainActivity) mActivity).redFragmentUpdate();
                                                                }
                                                            });
                                                        } else {
                                                            // Too few points shows the mode 0 dialog, which has
                                                            // no callback attached.
                                                            RedPacketDialog dialog = new RedPacketDialog(mContext, R.style.red_dialog, planned, 0);
                                                            dialog.show();
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            // Same points check as above, but a passing user gets
                                            // the mode 2 RedPacketDialog instead of the share
                                            // dialog.
                                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                                @Override
                                                public void onLogin(LoginBean data) {
                                                    if (planned.jifen <= Integer.parseInt(data.score)) {
                                                        RedPacketDialog dialog = new RedPacketDialog(mContext, R.style.red_dialog, planned, 2);
                                                        dialog.show();
                                                        dialog.setRedSuccedListener(new RedPacketDialog.GetSuccedInterface() {
                                                            @Override
                                                            public void getRedSuccedListener(boolean isRefreshRed) {
                                                                if (isRefreshRed) {
                                                                    ((RedPacketMainActivity) mActivity).redFragmentUpdate();
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        RedPacketDialog dialog = new RedPacketDialog(mContext, R.style.red_dialog, planned, 0);
                                                        dialog.show();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        });
                        // Skips show while the activity is finishing, and any exception thrown by
                        // show is caught and dropped.
                        try {
                            if (!mActivity.isFinishing()) {
                                dialog.show();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initWidget registered, so initWidget must have run before
        // this fragment is destroyed.
        mActivity.unregisterReceiver(mRedBroadCast);
        // Tags and bitmaps are cleared before unbind, because unbind nulls these fields and they
        // could not be reached afterwards.
        redAdbgIv.setTag(R.id.imgview_cancel, true);
        shopIconIv.setTag(R.id.imgview_cancel, true);
        redAdbgIv.setImageBitmap(null);
        shopIconIv.setImageBitmap(null);
        mUnbinder.unbind();
    }
}
