/*
 * Builds a house detail screen with two grids of label/value rows, an animated release button and
 * a title bar. initWidget sets adapters over mSupportFacilList and mPushInfoList, gets the
 * animation drawable from releasePostIv, sets up the title bar and then fills mPushInfoList with
 * fixed rows. The animation runs between onResume and onPause, and onDestroy stops it, drops it
 * and releases the ButterKnife bindings. The title-bar icon opens
 * CarSpecificClassificationActivity, and releaseClick opens SecondHandMarketReleaseActivity.
 */
package com.melritra.zailuliang.activity.information.house;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.car.CarSpecificClassificationActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandMarketReleaseActivity;
import com.melritra.zailuliang.adapter.information.InformatioPushInfoAdapter;
import com.melritra.zailuliang.adapter.information.InformationSupportFacilitiesAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.information.SupportFacilFlagEntity;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.ExpandTextLayout;
import com.melritra.zailuliang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailActivity extends BaseTitleBarActivity {

    ImageView releasePostIv;
    ViewPager houseDetailViewpager;
    TextView houseDetailCurrentPic;
    RelativeLayout houseDetailImageRl;
    TextView nameTv;//房源主标签文本（出售、出租、求购、求租）
    TextView priceNameTv;//出售:价格,出租:租金,求购,求租:预算
    TextView priceDesTv;//价格
    TextView houseAreaNameTv;//区域
    TextView houseAreaDesTv;//区域文本
    TextView houseShapeNameTv;//户型
    TextView houseShapeDesTv;//户型文本
    TextView houseDetailsDesTv;//详情文本
    MyGridView housePushInfoGv;
    TextView addressTv;//地址文本
    MyGridView supportingFacilitiesGv;//配套设施列表
    ExpandTextLayout houseDetailsExpandLayout;//描述
    LinearLayout houseDetailImgIndexLl;
    LinearLayout houseDetailsCallphoneLayout;
    CircleImageView publisherHeadIv;//发布者头像
    TextView publisherNameTv;//发布者昵称
    TextView publisherPhoneTv;//发布者电话
    TextView houseDetailsCollect;//收藏
    LinearLayout houseDetailsMessageLayout;//底部留言
    LinearLayout reportLayout;//举报
    LinearLayout houseBottomLayout;
    /**
     * Taken from releasePostIv in initWidget; started in onResume and stopped in onPause and
     * onDestroy, so it runs only while the screen is in the foreground.
     */
    private AnimationDrawable animationDrawable;

    private Unbinder mUnbinder;
    private List<SupportFacilFlagEntity> mSupportFacilList;
    private List<SupportFacilFlagEntity> mPushInfoList;
    private InformationSupportFacilitiesAdapter mFailitAdapter;
    private InformatioPushInfoAdapter mPushInfoAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.house_activity_details_layout);
        // Fills the view fields from the layout; initWidget depends on them, so this must run
        // first.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Each grid gets its adapter over its own list, and rows are added to these lists
        // afterwards.
        mSupportFacilList = new ArrayList<>();
        mFailitAdapter = new InformationSupportFacilitiesAdapter(mContext, mSupportFacilList);
        supportingFacilitiesGv.setAdapter(mFailitAdapter);
        mPushInfoList=new ArrayList<>();
        mPushInfoAdapter=new InformatioPushInfoAdapter(mContext,mPushInfoList);
        housePushInfoGv.setAdapter(mPushInfoAdapter);

        // 图片发帖
        releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        // The cast works only if forum_release_post_anim is an animation drawable, so the image
        // has to be set before this call.
        animationDrawable = (AnimationDrawable) (releasePostIv.getDrawable());
        initTitleBar();

        // Adds two fixed rows, a floor label and a publish-date label, to the push-info list.
        initShopRenatlData();
    }

    private void initTitleBar() {
        setTitle("详情");
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showActivity(mContext, CarSpecificClassificationActivity.class);
            }
        });
    }
    private void initShopRenatlData(){
        SupportFacilFlagEntity entityFour=new SupportFacilFlagEntity();
        entityFour.name="楼层:";
        entityFour.des="8层";
        mPushInfoList.add(entityFour);
        SupportFacilFlagEntity entityFive=new SupportFacilFlagEntity();
        entityFive.name="发布:";
        entityFive.des="2018-06-21";
        mPushInfoList.add(entityFive);
    }
    /**
     * Adds five fixed rows to the push-info list: floor, decoration, orientation, deposit terms
     * and publish date.
     */
    private void intLeaseDesData(){
        SupportFacilFlagEntity entityOne=new SupportFacilFlagEntity();
        entityOne.name="楼层:";
        entityOne.des="8层";
        mPushInfoList.add(entityOne);
        SupportFacilFlagEntity entityTwo=new SupportFacilFlagEntity();
        entityTwo.name="装修:";
        entityTwo.des="精装修";
        mPushInfoList.add(entityTwo);
        SupportFacilFlagEntity entityThree=new SupportFacilFlagEntity();
        entityThree.name="朝向:";
        entityThree.des="南北";
        mPushInfoList.add(entityThree);
        SupportFacilFlagEntity entityFour=new SupportFacilFlagEntity();
        entityFour.name="押付:";
        entityFour.des="押一付三";
        mPushInfoList.add(entityFour);
        SupportFacilFlagEntity entityFive=new SupportFacilFlagEntity();
        entityFive.name="发布:";
        entityFive.des="2018-06-21";
        mPushInfoList.add(entityFive);
    }
    public void onMessageClick() {

    }
    /**
     * 收藏
     */
    public void collectClick(){

    }
    /**
     * 联系方式
     */
    public void callPhoneClick(){

    }
    public void releaseClick() {
        IntentUtils.showActivity(mContext, SecondHandMarketReleaseActivity.class);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // animationDrawable is set in initWidget, which has to run before the first onResume.
        animationDrawable.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        animationDrawable.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped again before being set to null, because onPause may not have stopped it last.
        animationDrawable.stop();
        animationDrawable = null;
        mUnbinder.unbind();
    }
}
