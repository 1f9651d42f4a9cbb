/*
 * Shows a dialog that offers four share targets for a red packet, shows how many packets are left,
 * and opens a follow-up red packet dialog once a share succeeds. onCreate sizes the panel and the
 * share strip from the screen width, fills the strip from getShareList, and formats the remaining
 * count. Tapping a target stores it in menuItem and calls setShareObject, which asks for a login,
 * builds a ShareObj from the red packet entity and the logged-in user, and hands it to ShareUtils.
 * After a successful share, a true end result from the follow-up RedPacketDialog is passed on to
 * the listener set through setRedSuccedListener.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.RedPacketShareAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.red.RedReadEntity;
import com.melritra.zailuliang.eventbus.RedPacketEvent;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RedPacketShareDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mRedpacketColse;
    private HorizontalListView mShareList;
    private RedPacketShareAdapter shareAdapter;
    /**
     * Receives the final notice, and only when the follow-up RedPacketDialog reports endType true;
     * it is called without a null check, so it must be set before a share can end that way.
     */
    private GetSuccedInterface mRedSuccedListener;
    private OMenuItem menuItem;
    /**
     * Source of the share link, title, text, picture, id and the counts shown in the dialog; set
     * once in the constructor.
     */
    private final RedReadEntity mRedEntity;
    private LoginBean mLoginBean;
    private ShareObj mShareObj;
    private TextView mLabelTv;
    private TextView mRedTv;
    private RelativeLayout mParentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_redpacket_share_layout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mRedpacketColse = (ImageView) findViewById(R.id.redpacket_colse);
        mShareList = (HorizontalListView) findViewById(R.id.share_list);
        mLabelTv = (TextView) findViewById(R.id.label_tv);
        mRedTv = (TextView) findViewById(R.id.red_tv);
        mParentLayout = (RelativeLayout) findViewById(R.id.preview_view);
        mRedpacketColse.setOnClickListener(this);

        // The panel takes 70% of the screen width, e.g. 756 px on a 1080 px screen.
        mParentLayout.getLayoutParams().width = (int) (0.7 * BaseApplication.mScreenW);
        // Each of the four cells gets a quarter of the panel width less 10dp: with a 1080 px
        // screen and 10dp = 30 px, (756 - 30) / 4 = 181.5, truncated to 181.
        int imgW = (int) ((0.7 * DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 10)) / 4);
        // Row height is the cell width plus 30dp, e.g. 181 + 90 = 271 px at that density.
        int imgH = DensityUtils.dip2px(mContext, 30) + imgW;
        mShareList.getLayoutParams().height = imgH;
        // Strip width is exactly four cells, 724 px in the example above.
        mShareList.getLayoutParams().width = imgW * 4;
        shareAdapter = new RedPacketShareAdapter(mContext, getShareList(), imgW, true);
        mShareList.setAdapter(shareAdapter);
        mShareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                menuItem = (OMenuItem) adapterView.getAdapter().getItem(i);
                setShareObject();
                // The dialog closes right away, while the login and share started by
                // setShareObject go on through their callbacks.
                dismiss();
            }
        });
        mLabelTv.setText(mContext.getString(R.string.red_packet_share_finish, mContext.getString(R.string.app_name)));


        // The remaining-count line is hidden when Constant.INDUSTRY_ID is 651 and shown otherwise;
        // its text is still built below in both cases.
        if (Constant.INDUSTRY_ID == 651) {
            mRedTv.setVisibility(View.GONE);
        } else {
            mRedTv.setVisibility(View.VISIBLE);
        }
        // Remaining packets are total_count minus actual_count, turned into a string, e.g. 10 - 3
        // gives "7".
        String remainingNumber = (mRedEntity.total_count - mRedEntity.actual_count) + "";
        String money =   mContext.getString(R.string.red_packet_num_money, remainingNumber);
        int    sizeRemaing = DensityUtils.dip2px(mContext, 20);
        Spannable msgSpan = new SpannableString(money);
        // Both spans cover the first place the count's text appears in the formatted message,
        // setting it to 20dp and recoloring it; with "7", only that first "7" changes.
        msgSpan.setSpan(new AbsoluteSizeSpan(sizeRemaing), money.indexOf(remainingNumber),
                money.indexOf(remainingNumber) + remainingNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        msgSpan.setSpan(new ForegroundColorSpan(0xffffff00), money.indexOf(remainingNumber),
                money.indexOf(remainingNumber) + remainingNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mRedTv.setText(msgSpan);
    }

    /**
     * The login callback replaces mShareObj with an empty object first, then returns without
     * sharing if the tapped item, the user or the entity is null.
     */
    private void setShareObject() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;

                mShareObj = new ShareObj();
                if (menuItem == null || mLoginBean == null || mRedEntity == null) {
                    return;
                }
                String str = "";
                // Maps the tapped menu type to a ShareSDK platform name; a type not listed leaves
                // str unchanged.
                switch (menuItem.getType()) {
                    case 1102:
                        //微信朋友圈
                        str = WechatMoments.NAME;
                        break;
                    case 1101:
                        //微信好友
                        str = Wechat.NAME;
                        break;
                    case 1104:
                        //qq
                        str = QQ.NAME;
                        break;
                    case 1105:
                        //qqzone
                        str = QZone.NAME;
                        break;
                }

                mShareObj.setShareUrl(mRedEntity.share_url);
                mShareObj.setTitle(mRedEntity.share_title);
                mShareObj.setContent(mRedEntity.share_txt);
                mShareObj.setUserId(mLoginBean.id);
                mShareObj.setImgUrl(mRedEntity.share_pic);
                mShareObj.setShareType(8);
                mShareObj.setShareId(String.valueOf(mRedEntity.id));
                mShareObj.setPlatform(str);
                // The cast requires mContext to be a BaseActivity; any other context throws
                // ClassCastException here.
                ShareUtils.getInstance().showImgShare(((BaseActivity) mContext), mShareObj, new ShareUtils.ShareCallBack() {
                    @Override
                    public void onsuccess() {
                        // On success the dialog is dismissed again, EventBus subscribers get the
                        // shared packet's id, and a RedPacketDialog is opened for the same entity
                        // with 2 as its last argument.
                        dismiss();
                        EventBus.getDefault().post(new RedPacketEvent(mRedEntity.id));
                        RedPacketDialog mRedPacketDialog = new RedPacketDialog(mContext, R.style.red_dialog, mRedEntity, 2);
                        mRedPacketDialog.show();
                        mRedPacketDialog.setRedSuccedListener(new RedPacketDialog.GetSuccedInterface() {
                            @Override
                            public void getRedSuccedListener(boolean endType) {
                                if (endType) {
                                    // Only a true endType reaches mRedSuccedListener; a false
                                    // result stops here.
                                    mRedSuccedListener.getRedSuccedListener();
                                }
                            }
                        });

                    }

                }, true);


            }
        });


    }

    /**
     * Builds the strip's items in display order, types 1101, 1102, 1105 and then 1104, each
     * resolved by MenuUtils.
     */
    private List<OMenuItem> getShareList() {
        List<OMenuItem> list = new ArrayList<>();
        //分享给朋友
        list.add(MenuUtils.getMenuItem(1101));
        //微信朋友圈
        list.add(MenuUtils.getMenuItem(1102));
        //QQ空间
        list.add(MenuUtils.getMenuItem(1105));
        //QQ
        list.add(MenuUtils.getMenuItem(1104));


        return list;
    }


    /**
     * Stores the context used for sizing, strings and the BaseActivity cast, and the entity read
     * by onCreate and by the share.
     */
    public RedPacketShareDialog(Context context, int themeResId, RedReadEntity mRedEntity) {
        super(context, themeResId);
        this.mContext = context;
        this.mRedEntity = mRedEntity;
    }

    /**
     * Only the close icon is registered with this listener, so any other id falls to the empty
     * default.
     */
    @Override
    public void onClick(View view) {
        int vId = view.getId();

        switch (vId) {
            case R.id.redpacket_colse:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setRedSuccedListener(GetSuccedInterface mRedSuccedListener) {
        this.mRedSuccedListener = mRedSuccedListener;
    }

    public interface GetSuccedInterface {
        void getRedSuccedListener();
    }
}
