/*
 * Shows the details of one rental listing. The listing id is read from the intent and sent through
 * HouseRequestHelper on first load, on a failure retry and on pull-down or pull-up. Responses
 * arrive in dispatchNetResponse, which stores the parsed HouseDetailBean in houseDetail and
 * renders it through showDetailData and showImages. houseDetail is shared by the more menu,
 * sharing, collecting, calling and chat, and each of these does nothing until a successful
 * response has filled it. setRootView must bind the views before initWidget uses them, and
 * onDestroy releases that binding.
 */
package com.melritra.zailuliang.activity.house;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ReportActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.HouseFeatureAdapter;
import com.melritra.zailuliang.adapter.find.FindShopsDetailsAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.HouseRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.house.HouseDetailBean;
import com.melritra.zailuliang.data.house.HouseEquipmentBean;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.enums.ReportFromType;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.titlebar.PublicExpandTitleBar;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailActivity extends BaseActivity{

    private Unbinder unbinder;

    /**
     * Listing id taken from the "intent.detailId" extra. It is sent with every detail request and
     * passed to the report screen, and it is null when the extra is absent.
     */
    private String houseId;

    /**
     * Stays null until a response with result "500" and a non-null payload arrives, and is
     * replaced on each later successful refresh. Every user action checks it before use.
     */
    private HouseDetailBean houseDetail;

    /**
     * Latest unread count from onMessageNumberLisener, copied onto menu item 1003 each time the
     * menu is built.
     */
    private int msgNumber;

    /**
     * Loads equipment pictures into the image views made in showHousefeature.
     */
    private BitmapManager bitmapManager = BitmapManager.get();

    /**
     * Index of the pager page in view. Page swipes and the arrow button both update it.
     */
    private int selPosition;
    /**
     * Sent with the id on every detail request. As an int field it starts at 0, and this class
     * never assigns it.
     */
    private int page;

    /**
     * Inner ScrollView of the pull-to-refresh view, kept so that showDetailData can scroll back to
     * the top.
     */
    private ScrollView mScrollView;

    /**
     * Filled by the login callbacks. Its id goes with the collect and uncollect requests.
     */
    private LoginBean mLoginBean;
    private PublicExpandTitleBar titleBar;

    /**
     * Loading, failure and no-data states for the whole page, driven by initViews and
     * dispatchNetResponse.
     */
    @BindView(R.id.load_view)
    LoadDataView mLoadView;
    //标题
    @BindView(R.id.public_title_layout)
    RelativeLayout mTitleBarLayout;
    //详情
    @BindView(R.id.house_detail_scrollview)
    PullToRefreshScrollView mPullToRefreshScrollView;
    //viewpager
    @BindView(R.id.house_detail_viewpager)
    ViewPager mViewPager;
    /**
     * Current image number, 1-based, updated from onPageSelected.
     */
    @BindView(R.id.house_detail_current_pic)
    TextView current_pic;
    @BindView(R.id.house_detail_total_pic)
    TextView sum_pic;
    //房子信息
    @BindView(R.id.house_detail_title)
    TextView title;
    @BindView(R.id.house_detail_rent)
    TextView rent;
    @BindView(R.id.house_detail_rental_mode)
    TextView rental_mode;
    @BindView(R.id.house_detail_area_ly)
    LinearLayout housing_area_ly;
    @BindView(R.id.house_detail_housing_area)
    TextView housing_area;
    @BindView(R.id.house_detail_orientation_ly)
    LinearLayout house_detail_orientation_ly;
    @BindView(R.id.house_detail_orientation)
    TextView orientation;
    @BindView(R.id.house_detail_floor_ly)
    LinearLayout house_detail_floor_ly;
    @BindView(R.id.house_detail_floor)
    TextView floor;
    @BindView(R.id.house_detail_housing_type_ly)
    LinearLayout house_detail_housing_type_ly;
    @BindView(R.id.house_detail_create_date)
    TextView create_time;
    @BindView(R.id.house_detail_read_count)
    TextView read_count;
    @BindView(R.id.house_detail_room_type)
    TextView room_type;
    @BindView(R.id.house_detail_renovation_type)
    TextView renovation_type;
    @BindView(R.id.house_detail_housing_type)
    TextView housing_type;
    @BindView(R.id.house_detail_village)
    TextView village;
    @BindView(R.id.house_detail_address)
    TextView address;
    @BindView(R.id.house_detail_link_man)
    TextView link_man;
    @BindView(R.id.house_detail_mobile)
    TextView mobile;
    @BindView(R.id.house_detail_description)
    TextView description;
    @BindView(R.id.from_person)
    TextView from_person;
    @BindView(R.id.from_middle)
    TextView from_middle;
    @BindView(R.id.house_detail_feature_gridview)
    IGridView house_detail_feature_gridview;
    @BindView(R.id.house_detail_image_rl)
    RelativeLayout house_detail_image_rl;
    @BindView(R.id.house_detail_img_index_ll)
    LinearLayout house_detail_img_index_ll;
    @BindView(R.id.house_detail_img_arrow)
    ImageView house_detail_img_arrow;
    @BindView(R.id.house_detail_report)
    TextView house_detail_report;

    @BindView(R.id.house_detail_online_service)
    TextView online_service;
    @BindView(R.id.house_detail_call_ll)
    LinearLayout call_ll;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_detail);
        // Binding must follow setContentView because the bound ids are looked up in the inflated
        // layout. The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        houseId = getIntent().getStringExtra("intent.detailId");
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    /**
     * Every load path goes through here: the first load, a failure retry, pull-down and pull-up.
     * The result is handled asynchronously in dispatchNetResponse, which also stops the spinners.
     */
    private void getHouseInfoData(){
        HouseRequestHelper.getHouseDetail(this, houseId, page);
    }

    /**
     * 标题栏事件
     */
    private void initTitleBar() {
        // The title bar's right button opens the more menu, anchored under the title layout.
        titleBar = TitleBarUtils.housDetailTitleBar(this);
        titleBar.setOnRightClickListener(new PublicExpandTitleBar.OnRightClickListener() {
            @Override
            public void onClick(View view, Object... obj) {
                //更多
                showMoreItem(mTitleBarLayout);
            }
        });
    }

    /**
     * 初始化view
     */
    private void initViews(){
        // Tapping the failure view shows the loading state again and repeats the same request.
        mLoadView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadView.loading();
                getHouseInfoData();
            }
        });
        mLoadView.loading();
        getHouseInfoData();
        // The image area fills the screen width at a 640:440 ratio. For example, 1080 px wide
        // gives 1080*440/640 = 742 (742.5 truncated). Multiplying before dividing keeps integer
        // division from losing precision.
        int width = DensityUtils.getScreenW(mContext);
        int height = width * 440 /640;
        LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(width, height);
        house_detail_image_rl.setLayoutParams(detailParams);
        house_detail_img_index_ll.setAlpha(0.7f);
        //viewpager滚动监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping selPosition in step with swipes lets the arrow button continue from the
                // page actually shown. The counter shows position+1, so index 0 reads "1".
                selPosition = position;
                current_pic.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        //上拉下拉
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down refreshes the "last updated" label before reloading.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getPullToTimeLable(mContext));
                getHouseInfoData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up reloads the same detail with the same page value; it does not fetch a
                // further page.
                getHouseInfoData();
            }
        });
    }

    /**
     * 更多
     */
    private void showMoreItem(View view){
        // The menu is rebuilt on every open so that the unread count and the collect state reflect
        // the latest values.
        List<com.melritra.zailuliang.data.Menu.OMenuItem> mMenuList = new ArrayList<com.melritra.zailuliang.data.Menu.OMenuItem>();
        OMenuItem item;
        item = MenuUtils.getMenuItem(1002);
        mMenuList.add(item);
        item = MenuUtils.getMenuItem(1003);
        item.setMsgNumber(msgNumber);
        mMenuList.add(item);
        OMenuItem collectItem = MenuUtils.getMenuItem(1009);
        mMenuList.add(collectItem);
        // Only item 1009 is handled here: it runs collection() and returns true. Every other item
        // returns false.
        TopNavMenuWindow menu = new TopNavMenuWindow(this, mMenuList, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                if (item.getType() == 1009) {
                    //收藏
                    collection();
                    return true;
                }
                return false;
            }
        });
        // The collect state is set only when the flag is non-blank and is parsed as an int, so "1"
        // becomes 1.
        if(null != houseDetail && !StringUtils.isNullWithTrim(houseDetail.getCollect_flag())){
            menu.setCollectionState(Integer.valueOf(houseDetail.getCollect_flag()));
        }
        // getShareObj returns null while no detail has loaded.
        menu.setmShareObj(getShareObj());
        menu.showPopupwindow(view);
    }

    @Override
    public void onMessageNumberLisener(int number) {
        // The count is stored for the next menu build. The title bar indicator is updated only
        // once the bar exists, and is on for any count above zero.
        this.msgNumber = number;
        if(titleBar != null){
            if (number > 0) {
                titleBar.setIsMsg(true);
            } else {
                titleBar.setIsMsg(false);
            }
        }
    }

    /**
     * 收藏
     */
    private void collection(){
        // Ignored until the detail has loaded. navigateNeedLogin calls back with the login data.
        if(null != houseDetail){
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginData) {
                    mLoginBean = loginData;
                    // A flag of "1" sends a delete request; any other value sends a collect
                    // request. Both use type 6. The response branches in dispatchNetResponse then
                    // set the flag to "0" or "1", so the next tap sends the opposite request.
                    if("1".equals(houseDetail.getCollect_flag())){
                        MineRemoteRequestHelper.deteteCollectData(HouseDetailActivity.this, 6, houseDetail.getId(), mLoginBean.id);
                    }else{
                        CommonRequestHelper.collection(HouseDetailActivity.this, Integer.valueOf(houseDetail.getId()), 6, mLoginBean.id);
                    }
                }
            });
        }
    }

    /**
     * Returns null when houseDetail is null. For the image it prefers small_image when non-blank,
     * then the first entry of images, and otherwise leaves it null. Share type 6 matches the type
     * used for collecting.
     */
    private ShareObj getShareObj(){
        ShareObj mShareObj = null;
            if(null != houseDetail){
                String imgUrl = null;
                mShareObj = new ShareObj();
                if(!StringUtils.isNullWithTrim(houseDetail.getSmall_image())){
                    imgUrl = houseDetail.getSmall_image();
                }else if(null != houseDetail.getImages() && !houseDetail.getImages().isEmpty()){
                    imgUrl = houseDetail.getImages().get(0);
                }
                mShareObj.setTitle(houseDetail.getTitle());
                mShareObj.setContent(houseDetail.getDescription());
                mShareObj.setImgUrl(imgUrl);
                mShareObj.setShareUrl(houseDetail.getShare_url());
                mShareObj.setShareType(6);
                mShareObj.setShareId(String.valueOf(houseDetail.getId()));
            }
        return mShareObj;
    }

    /**
     * 显示详情数据
     */
    private void showDetailData(){
        if(null != houseDetail){
            showImages();
            title.setText(houseDetail.getTitle());
            // For these four industry ids the rent is shown weekly with "$". The mode, area,
            // orientation and floor rows are hidden, and the housing-type row's top margin is
            // zeroed. Every other id shows the rent monthly using MoneysymbolUtils.
            if(Constant.INDUSTRY_ID == 61
                    || Constant.INDUSTRY_ID == 337
                    || Constant.INDUSTRY_ID == 338
            || Constant.INDUSTRY_ID == 343){
                rent.setText(houseDetail.getRent() + "$" + "/周");
                rental_mode.setVisibility(View.GONE);
                housing_area_ly.setVisibility(View.GONE);
                house_detail_orientation_ly.setVisibility(View.GONE);
                house_detail_floor_ly.setVisibility(View.GONE);
                LinearLayout.LayoutParams tvMobileParams = (LinearLayout.LayoutParams) house_detail_housing_type_ly.getLayoutParams();
                tvMobileParams.setMargins(0, 0, 0, 0);
            }else{
                rent.setText(MoneysymbolUtils.getComponMoneysybolValue(houseDetail.getRent()) + "/月");
                // Id 88 hides only the rental mode; the area, orientation and floor rows stay
                // visible.
                if(Constant.INDUSTRY_ID == 88){
                    rental_mode.setVisibility(View.GONE);
                }else {
                    rental_mode.setVisibility(View.VISIBLE);
                }
                housing_area_ly.setVisibility(View.VISIBLE);
                house_detail_orientation_ly.setVisibility(View.VISIBLE);
                house_detail_floor_ly.setVisibility(View.VISIBLE);
                // These texts are set even when rental_mode is hidden for id 88.
                rental_mode.setText("( " + houseDetail.getRental_mode() + " )");
                housing_area.setText(houseDetail.getHousing_area() + "m²");
                orientation.setText(houseDetail.getOrientation());
                floor.setText(houseDetail.getFloor());
            }
            // The creation time string is reformatted to the YYYY_MM_D style.
            create_time.setText(DateUtils.StringToString(houseDetail.getCreation_time(), DateUtils.DateStyle.YYYY_MM_D));
            read_count.setText(houseDetail.getReadcount() + "人浏览");
            room_type.setText(houseDetail.getRoom_type());
            renovation_type.setText(houseDetail.getRenovation_type());
            housing_type.setText(houseDetail.getHousing_type());
            village.setText(houseDetail.getVillage());
            address.setText(houseDetail.getAddress());
            link_man.setText(houseDetail.getLink_man());
            mobile.setText(houseDetail.getMobile());
            description.setText(houseDetail.getDescription());
            // Identity is parsed as an int. A value of 0 reveals from_person, and any other value
            // reveals from_middle.
            if(Integer.valueOf(houseDetail.getIdentity()) == 0){
                from_person.setVisibility(View.VISIBLE);
            }else{
                from_middle.setVisibility(View.VISIBLE);
            }
            // The feature grid gets an adapter only when the equipment list is non-empty.
            if(houseDetail.getEquipment().size() > 0){
                HouseFeatureAdapter mAdapter = new HouseFeatureAdapter(mContext, houseDetail.getEquipment());
                house_detail_feature_gridview.setAdapter(mAdapter);
            }
            //上滑
            mScrollView.scrollTo(0, 0);
        }
    }

    /**
     * For each equipment entry, builds an image view loaded from its picture URL and a gray 14sp
     * text view showing its name with a leading address icon.
     */
    private void showHousefeature(){
        for(int i = 0; i < houseDetail.getEquipment().size(); i ++){
            HouseEquipmentBean houseEquipmentBean = houseDetail.getEquipment().get(i);
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            bitmapManager.display(imageView, houseEquipmentBean.getPicture());
            TextView textView = new TextView(mContext);
            textView.setTextColor(getResources().getColor(R.color.gray_71));
            textView.setTextSize(14);
            textView.setText(houseEquipmentBean.getName());
            Drawable drawable = getResources().getDrawable(R.drawable.cs_house_info_address);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 显示图片列表
     */
    private void showImages(){
        // With at least one image, the counter starts at "1" out of size, and the URLs are copied
        // into an array for the pager adapter. With none, the whole image area is hidden.
        if(null != houseDetail.getImages() && houseDetail.getImages().size() > 0){
            int size = houseDetail.getImages().size();
            current_pic.setText("1");
            sum_pic.setText(String.valueOf(size));
            String[] photos = houseDetail.getImages().toArray(new String[size]);
            FindShopsDetailsAdapter adapter = new FindShopsDetailsAdapter(getSupportFragmentManager(), photos);
            mViewPager.setAdapter(adapter);
        }else{
            house_detail_image_rl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.house_detail_call_ll,R.id.house_detail_img_arrow, R.id.house_detail_online_service, R.id.house_detail_report})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.house_detail_call_ll://打电话
                // Needs both a loaded detail and a non-null number. The permission request runs
                // only after the user confirms the call dialog.
                if(null != houseDetail && houseDetail.getMobile() != null){
                    DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, houseDetail.getMobile(), new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            requestPhonePerssion(houseDetail.getMobile());
                        }
                    });
                }
                break;
            case R.id.house_detail_img_arrow://下一张
                if(null != houseDetail){
                    // Pre-increments and wraps. With 3 images at index 2, 3 % 3 = 0 returns to the
                    // first image. onPageSelected then sets selPosition to the page shown, which
                    // keeps it in range.
                    mViewPager.setCurrentItem(++selPosition % houseDetail.getImages().size());
                }
                break;
            case R.id.house_detail_online_service://在线客服
                if(null != houseDetail){
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginData) {
                            mLoginBean = loginData;
                            // Chat opens only when hxuname is non-blank. The contact is saved
                            // through ChatUserDB before ChatActivity is launched with the same
                            // user.
                            if(null != houseDetail && !StringUtils.isNullWithTrim(houseDetail.getHxuname())){
                                ChatUser mUser = new ChatUser();
                                mUser.setUserid(houseDetail.getHxuname());
                                mUser.setNickname(houseDetail.getNickname());
                                mUser.setHead(houseDetail.getHeadimage());
                                mUser.setUsername(houseDetail.getUserid());
                                ChatUserDB.getInstance(HouseDetailActivity.this.getApplicationContext()).saveOrUpdate(mUser);
                                ChatActivity.launcher(HouseDetailActivity.this, mUser);
                            }
                        }
                    });
                }
                break;
            case R.id.house_detail_report:
                    // Reporting uses houseId alone, so it works before the detail has loaded.
                    ReportActivity.launcher(this, houseId, ReportFromType.RENTAL.findByType());
                break;
            default:
                break;
        }
    }

    /**
     * Whatever the request id, each response first ends the loading view, the progress dialog and
     * the refresh animation. Result "500" takes the success branch, and "-1" shows the no-network
     * toast.
     */
    @Override
    protected void dispatchNetResponse(String result,int requestId,String msg,Object obj){
        //关闭加载页面
        mLoadView.loadSuccess();
        cancelProgressDialog();
        mPullToRefreshScrollView.onRefreshComplete();
        switch (requestId){
            case 524290:
                if ("500".equals(result)) {
                    if(null != obj){
                        // A "500" result with a null payload counts as no data.
                        houseDetail = (HouseDetailBean) obj;
                        showDetailData();
                    }else{
                        mLoadView.loadNoData();
                    }
                }
                else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadView.loadFailure();
                } else {
                    if (null != obj) {
                        // Other results show the payload's text on the no-data view when one is
                        // present.
                        mLoadView.loadNoData(obj.toString());
                    } else {
                        mLoadView.loadNoData();
                    }
                }
                break;
            case 1795://收藏
                if ("500".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.collectSucced());
                    if(null != houseDetail){
                        // Updates the flag locally so that the next menu and collect tap see the
                        // item as collected without reloading.
                        houseDetail.setCollect_flag("1");
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }
                break;
            case 1794:
                //取消加载动画
                cancelProgressDialog();
                if ("500".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.cancelCollectSucced());
                    if(null != houseDetail){
                        // Clears the flag locally, so the next collection() sends a collect
                        // request.
                        houseDetail.setCollect_flag("0");
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy releases the view references bound in setRootView.
        unbinder.unbind();
    }
}
