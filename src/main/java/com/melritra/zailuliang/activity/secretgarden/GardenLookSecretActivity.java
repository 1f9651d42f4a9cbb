/*
 * Shows the logged-in user a stack of swipeable secret cards. initWidget reads the stored login,
 * wires the card panel and asks GardenHelper for the list. The reply arrives in
 * dispatchNetResponse, where addData turns each secret into a card and fills the panel. Commands
 * posted on the EventBus (close, retry, next card, reload) arrive in cardEventBus, so registering
 * in setRootView and unregistering in onDestroy bracket the activity's life. setSecretType picks a
 * card type's background: first a cached download, then a bundled drawable for the type, then a
 * default, and it asks BitmapManager to fetch the picture when the cache is missing or stale.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.GardenSecretTypeBgDB;
import com.melritra.zailuliang.data.helper.GardenHelper;
import com.melritra.zailuliang.data.secretgarden.GardenLookSecretBean;
import com.melritra.zailuliang.data.secretgarden.GardenLookSecretDetilasBean;
import com.melritra.zailuliang.data.secretgarden.GardenTypeDBBean;
import com.melritra.zailuliang.enums.GardenBgType;
import com.melritra.zailuliang.eventbus.GardenCardEvent;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.FileUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.card.CardSlidePanel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GardenLookSecretActivity extends BaseActivity {

    /**
     * Filled by GardenLookSecretActivity_ViewBinding during ButterKnife.bind and null before that,
     * as is mLoadDataView.
     */
    ImageView lookSecretRootIv;
    LoadDataView mLoadDataView;
    private CardSlidePanel.CardSwitchListener cardSwitchListener;
    /**
     * One list object reused for every response; addData clears it and refills it rather than
     * replacing it.
     */
    private List<GardenLookSecretDetilasBean> cardItemViewList = new ArrayList<>();
    private CardSlidePanel slidePanel;
    private List<GardenLookSecretBean> mSecretBean;
    /**
     * Read once in initWidget; while it is null, no list or read request is sent.
     */
    private LoginBean mLoginBean;
    private BitmapManager mImageLoader = BitmapManager.get();

    /**
     * ButterKnife.bind must follow setContentView, because the binding looks views up in the
     * inflated layout and throws if a required view is absent.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.garden_activity_looksecret_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mLoginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
        slidePanel = (CardSlidePanel) findViewById(R.id.image_slide_panel);
        slidePanel.setCardSwitchListener(cardSwitchListener);
        // The loading state is shown before the request, and dispatchNetResponse clears it when
        // the reply comes; with no stored login no request goes out.
        mLoadDataView.loading();
        getSecretList();
    }

    /**
     * Runs on the main thread, so it may touch views directly; any doingType not matched below is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cardEventBus(GardenCardEvent mEvent) {
        switch (mEvent.doingType) {
            //关闭
            case 65552:
                this.finish();
                break;
            //重试
            case 65553:
                // Unlike the reload case further down, retry re-requests without showing the
                // loading view first.
                getSecretList();
                break;
            //下一条
            case 65554:
                if (null != slidePanel)
                    slidePanel.nextCard();
                break;
            case 65555:
                mLoadDataView.loading();
                getSecretList();
                break;
        }
    }

    /**
     * Worked cases: a blank typePic shows the type's bundled drawable, or the default if
     * GardenBgType knows no such type. A typePic with a stored row whose file exists and whose
     * path equals gardenTypeResPath(typePic) shows the cached bitmap and downloads nothing. The
     * same row with a different stored path still shows the old bitmap, then downloads.
     */
    private void setSecretType(GardenLookSecretDetilasBean bean) {
        GardenBgType gardenBgType = GardenBgType.getType(bean.typeId);
        if (StringUtils.isNullWithTrim(bean.typePic)) {
            if (gardenBgType != null)
                lookSecretRootIv.setImageBitmap(BitmapUtils.readBitmap(mContext, gardenBgType.findByRes()));
            else
                lookSecretRootIv.setImageBitmap(BitmapUtils.readBitmap(mContext, R.drawable.garden_default_tag_bg));
        } else {
            String typePicOnline = FileUtils.gardenTypeResPath(bean.typePic);
            GardenTypeDBBean typeBean = GardenSecretTypeBgDB.getInstance(mContext).queryObjByTypeId(bean.typeId);
            if (typeBean != null) {
                boolean bool = FileUtils.gardenTypeResFolderExist(typeBean.getTypePic());//判断图片是否被删除了
                if (bool) {
                    Bitmap typeBitmap = BitmapUtils.getLoacalBitmap(typeBean.getTypePic());//取出数据显示
                    if (typeBitmap != null) {
                        lookSecretRootIv.setImageBitmap(typeBitmap);//先显示出旧图片
                    }
                } else {//图片被删除了
                    if (gardenBgType != null)
                        lookSecretRootIv.setImageBitmap(BitmapUtils.readBitmap(mContext, gardenBgType.findByRes()));
                    else
                        lookSecretRootIv.setImageBitmap(BitmapUtils.readBitmap(mContext, R.drawable.garden_default_tag_bg));
                }

                // The download runs after something is already on screen, so the old or bundled
                // image stays visible until the new picture arrives.
                if (!typeBean.getTypePic().equals(typePicOnline) || !bool) {
                    //图片更新了或被删除了,重新下载
                    mImageLoader.gardenSavePic(mContext, bean.typePic, bean.typeId);
                }
            } else {
                if (gardenBgType != null)
                    lookSecretRootIv.setImageBitmap(BitmapUtils.readBitmap(mContext, gardenBgType.findByRes()));
                else
                    lookSecretRootIv.setImageBitmap(BitmapUtils.readBitmap(mContext, R.drawable.garden_default_tag_bg));
                //第一次进入需要获取图片
                mImageLoader.gardenSavePic(mContext, bean.typePic, bean.typeId);
            }
        }
    }

    /**
     * The title bar back icon reaches here through the debouncing listener set up in the view
     * binding.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_left_icon:
                finish();
                break;
        }
    }


    private void getSecretList() {
        if (mLoginBean != null)
            GardenHelper.secretList(this, mLoginBean.id);
    }

    /**
     * Same guard as getSecretList: the request carries the user id, so it is skipped without a
     * login.
     */
    private void secretRead(String seek_secretId) {
        if (mLoginBean != null)
            GardenHelper.secretRead(this, mLoginBean.id, seek_secretId);
    }

    @Override
    protected void dispatchNetResponse(final String code, int request, String msg, Object data) {
        super.dispatchNetResponse(code, request, msg, data);
        switch (request) {
            //secret-list
            case 70148:
                // Called before the code is checked, so the loading view is dismissed whether the
                // request succeeded or failed.
                mLoadDataView.loadSuccess();
                // "500" is the success code in this handler; "-1" and every other code both put
                // the panel into its failure state.
                if ("500".equalsIgnoreCase(code)) {
                    // The parser returns the secrets as a List of GardenLookSecretBean; any other
                    // payload leaves the panel unchanged.
                    if (data != null && data instanceof List) {
                        mSecretBean = (List<GardenLookSecretBean>) data;
                        addData(mSecretBean);
                    }
                } else if ("-1".equalsIgnoreCase(code)) {
                    if (slidePanel != null)
                        slidePanel.setLoadingStateFailure();
                } else {
                    if (slidePanel != null)
                        slidePanel.setLoadingStateFailure();
                }
                break;
            case 70151:
                "500".equalsIgnoreCase(code);
                break;
        }
    }

    /**
     * Clears the list rather than appending, so each list response resets the panel's cards. Each
     * returned secret becomes one card.
     */
    private void addData(List<GardenLookSecretBean> mSecretListBean) {
        if (mSecretListBean == null)
            return;
        cardItemViewList.clear();
        for (GardenLookSecretBean secret : mSecretListBean) {
            GardenLookSecretDetilasBean bean = new GardenLookSecretDetilasBean();
            bean.id = secret.id;
            bean.nickname = secret.nickname;
            bean.headimage = secret.headimage;
            bean.msg = secret.msg;
            bean.typePic = secret.typePic;
            bean.typeId = secret.typeId;
            cardItemViewList.add(bean);
        }
        // slidePanel is null after onDestroy, so a response arriving late does not touch a panel
        // whose views were removed.
        if (null != slidePanel)
            slidePanel.fillData(cardItemViewList);
    }

    /**
     * Releases the background bitmap and the card views, then nulls slidePanel so the guarded
     * paths above skip it, and unregisters before super so no more events reach a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        lookSecretRootIv.setImageBitmap(null);
        slidePanel.removeAllViews();
        slidePanel = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
