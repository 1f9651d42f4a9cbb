/*
 * Shows one lottery activity's detail screen and runs its spinning prize-panel draw. initData
 * reads the saved login and the activity id from the intent, and prepares a reusable MediaPlayer
 * and icon spans. initWidget styles the tips and calls getData, which asks LuckHelper for the
 * details. dispatchNetResponse then stores detailBean, and showDetailData fills the banner, lists,
 * shop header and panel from it. A draw click, once the user is logged in and past a 5-second
 * throttle, sends a join request. Its response maps the won prize to a panel position in
 * MARK_LUCKY and spins the panel. getLuck stops it there, shows a dialog, plays a sound and
 * reloads the details.
 */
package com.melritra.zailuliang.activity.luck;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.adapter.luck.LuckCJDetailAccecterListAdapter;
import com.melritra.zailuliang.adapter.luck.LuckCJDetailPrizeListAdapter;
import com.melritra.zailuliang.adapter.luck.LuckCJDetailProListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.LuckHelper;
import com.melritra.zailuliang.data.luck.LuckLotteryDetailBean;
import com.melritra.zailuliang.data.luck.LuckLotteryJoinBean;
import com.melritra.zailuliang.data.luck.LuckLotteryPrizeItem;
import com.melritra.zailuliang.data.luck.LuckLotteryRecordItem;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.SoulUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.luck.LuckCJTipDialog;
import com.melritra.zailuliang.view.luckturntable.LuckyMonkeyPanelView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LuckCJDetailActivity extends BaseTitleBarActivity {

    /**
     * Static, so the delayed runnables that getLuck posts can outlive this activity instance; each
     * one checks isFinishing before touching views.
     */
    private static Handler handler = new Handler();

    private LoginBean mLoginBean;

    private String mActId;

    private MediaPlayer player;

    private AssetManager am;


    @Override
    public void setRootView() {

        setContentView(R.layout.luck_cj_detail_activity);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        super.initData();
        // Stays null when nobody is logged in; getData then sends a null user id.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Read with the same "actid" key that launcher writes.
        mActId = getIntent().getStringExtra("actid");

        SoulUtil.getInstance();

        // One player per activity; startMusicPlay reuses it through reset, and onDestroy releases
        // it.
        player = new MediaPlayer();
        am = getAssets();

        // Must run before any setShowContent call, which uses mContentStr and the spans without
        // null checks.
        setAppendImgFlag(mContext);

    }


    /**
     * Creates the StringBuilder that setShowContent reuses and four 13dp-square icon spans, one
     * for each tag that setShowContent can insert.
     */
    private void setAppendImgFlag(Context mContext) {
        mContentStr = new StringBuilder();

        Drawable ptFlag = mContext.getResources().getDrawable(R.drawable.ebussiness_pt_flag);
        int imgW = DensityUtils.dip2px(mContext, 13);
        // An ImageSpan takes its size from the drawable's bounds, so each drawable gets explicit
        // bounds before it is wrapped.
        ptFlag.setBounds(0, 0, imgW, imgW);
        mGroupBuySpan = new VerticalImageSpan(ptFlag);

        Drawable ptnewFlag = mContext.getResources().getDrawable(R.drawable.ebussiness_ptnew_flag);
        ptnewFlag.setBounds(0, 0, imgW, imgW);
        mSpellGroupBuySpan = new VerticalImageSpan(ptnewFlag);

        Drawable msFlag = mContext.getResources().getDrawable(R.drawable.ebussiness_ms_flag);
        msFlag.setBounds(0, 0, imgW, imgW);
        mSpikedSpan = new VerticalImageSpan(msFlag);

        Drawable bussinessFlag = mContext.getResources().getDrawable(R.drawable.ebussiness_sl_flag);
        bussinessFlag.setBounds(0, 0, imgW, imgW);
        mBussinessSpan = new VerticalImageSpan(bussinessFlag);
    }


    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();

        int dackRedColor = getResources().getColor(R.color.red_dark);

        setTitleTipColor(dackRedColor, tips1View);
        setTitleTipColor(dackRedColor, tips2View);
        setTitleTipColor(dackRedColor, tips3View);
        setTitleTipColor(dackRedColor, tips4View);


        // The loading state shown here is replaced in dispatchNetResponse, where loadSuccess runs
        // for every detail response.
        loading();

        getData();

    }

    private void initTitleBar() {
        setTitle(getString(R.string.luck_cjtitle));
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
    }


    /**
     * Sets the view's background to a solid rectangle of the given color with a 2dp radius on all
     * four corners.
     */
    public void setTitleTipColor(int color, View view) {
        float radius = DensityUtils.dip2px(mContext, 2);
        Drawable backgroundDrawable = GradientDrawableUtils.getRectangleShapDrawable(color, 0, 0, 0, 0, radius, radius, radius, radius);
        view.setBackground(backgroundDrawable);
    }


    private void showMoreItem(View v) {
        // Sharing needs loaded details with a non-blank share_url; before the details arrive, only
        // a toast is shown and no menu opens.
        if (detailBean == null || StringUtils.isNullWithTrim(detailBean.share_url)) {
            ToastUtil.show(mContext, "暂时无法分享");
            return;
        }

        // The item callback returns false for every item, so the menu's own handling of the share
        // object decides what happens on a tap.
        TopNavMenuWindow topMenuVar = new TopNavMenuWindow(LuckCJDetailActivity.this, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        });
        topMenuVar.setmShareObj(getShareObj());
        topMenuVar.showPopupwindow(v);
    }


    private ShareObj getShareObj() {

        // Returns null when no details are loaded; showMoreItem checks detailBean first, so it
        // always passes a non-null object.
        ShareObj shareObj = null;
        if (detailBean != null) {
            shareObj = new ShareObj();

            String shopLogo = detailBean.share_img;
            shareObj.setTitle(detailBean.share_title);
            shareObj.setContent(detailBean.share_desc);
            shareObj.setImgUrl(shopLogo);

            shareObj.setShareType(1112);
            shareObj.setShareUrl(detailBean.share_url);
        }
        return shareObj;
    }

    /**
     * Index into winShowPrizeList for the prize the server awarded; the join response sets it and
     * getLuck reads it. If no prize id matches, it keeps its previous value, starting at 0.
     */
    private int MARK_LUCKY = 0;
    /**
     * Time of the last draw whose join succeeded; it starts at 0, so the first click always passes
     * the 5-second throttle.
     */
    private long drawTime;

    /**
     * Sizes the square panel from the screen width and fills it with the display prizes. The panel
     * area is hidden when prize_show is empty or when fewer than 8 of its ids resolve to prizes.
     */
    private void initLuckTunView() {
        if (detailBean.prize_show == null || detailBean.prize_show.isEmpty()) {
            zpLy.setVisibility(View.GONE);
            return;
        }
        zpLy.setVisibility(View.VISIBLE);
        int screenW = DensityUtils.getScreenW(this);

        int paddingSide = DensityUtils.dip2px(this, 10);

        // The side margin is 54/750 of the screen width. Example: screenW 1080 at density 3 gives
        // iconMarginSide 77, paddingSide 30, iconPaddingSide 107 and iconOffsetTop 38.
        int iconMarginSide = (int) (screenW * 54f / 750f);
        int iconPaddingSide = iconMarginSide + paddingSide;

        int iconOffsetTop = (int) (iconMarginSide / 2F);

        // Keeps a 60:68 width-to-height ratio; 77 wide gives 77*68/60 = 87 tall.
        int headHeight = iconMarginSide * 68 / 60;
        luckyMoney2Iv.getLayoutParams().width = iconMarginSide;
        luckyMoney2Iv.getLayoutParams().height = headHeight;


        RelativeLayout.LayoutParams offsetParams2 = (RelativeLayout.LayoutParams) luckyMoney2Iv.getLayoutParams();
        offsetParams2.topMargin = iconOffsetTop;

        int offsetHeight = iconOffsetTop * 68 / 60;

        RelativeLayout.LayoutParams offsetParams = (RelativeLayout.LayoutParams) luckyMoney1Iv.getLayoutParams();
        // The first image is two thirds of the margin wide; its height uses the same 68/60 ratio
        // on iconOffsetTop, so 38 gives 43.
        offsetParams.width = (int) (iconMarginSide * 2 / 3F);
        offsetParams.height = offsetHeight;

        offsetParams.leftMargin = iconOffsetTop;
        offsetParams.topMargin = iconOffsetTop;


        // The panel is a square as wide as the screen.
        rl_panel_view.getLayoutParams().height = screenW;
        rl_panel_view.getLayoutParams().width = screenW;

        int itemMargin = DensityUtils.dip2px(this, 10);

        // Three cells fit across after both paddings and two gaps between cells. With the numbers
        // above, (1080 - 214 - 60) / 3 gives 268.
        int viewW = (int) ((screenW - iconPaddingSide * 2 - itemMargin * 2) / 3F);

        luckyPanelView.setItemWH(viewW, viewW);


        List<LuckLotteryPrizeItem> prize = detailBean.prize;
        // Lookup by prize id. With duplicate ids the last item wins, and ids in prize_show without
        // a matching prize are dropped.
        Map<String, LuckLotteryPrizeItem> proMap = new HashMap<>();
        if (prize != null) {
            for (LuckLotteryPrizeItem item : prize) {
                proMap.put(item.id, item);
            }
        }

        List<String> showProids = detailBean.prize_show;

        showPrizeList = new ArrayList<>();
        if (showProids != null) {
            for (String proId : showProids) {
                if (proMap.containsKey(proId)) {
                    showPrizeList.add(proMap.get(proId));
                }
            }
        }

        // Exactly eight indices are read below, so fewer than 8 would throw. Entries past the
        // eighth still go to setData but never enter winShowPrizeList.
        if (showPrizeList.size() < 8) {
            zpLy.setVisibility(View.GONE);
            return;
        }

        // 按转盘顺时针顺序排列奖品
        winShowPrizeList = new ArrayList<>();
        // The order 0,1,2,4,7,6,5,3 walks the border of a 3x3 grid read row by row with the middle
        // cell left out: row one 0-2, row two 3 and 4, row three 5-7. Position i here is the i-th
        // step of the panel's loop.
        winShowPrizeList.add(showPrizeList.get(0));
        winShowPrizeList.add(showPrizeList.get(1));
        winShowPrizeList.add(showPrizeList.get(2));
        winShowPrizeList.add(showPrizeList.get(4));
        winShowPrizeList.add(showPrizeList.get(7));
        winShowPrizeList.add(showPrizeList.get(6));
        winShowPrizeList.add(showPrizeList.get(5));
        winShowPrizeList.add(showPrizeList.get(3));


        luckyPanelView.setData(showPrizeList);
        luckyPanelView.setPaddingSpace(iconPaddingSide);


        // The draw button is sized to exactly one cell, so it fills the grid's middle cell.
        mDrawBtn = (ImageView) findViewById(R.id.id_draw_btn);
        mDrawBtn.getLayoutParams().width = viewW;
        mDrawBtn.getLayoutParams().height = viewW;
        mDrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();

                long distance = currentTimeMillis - drawTime;

                // drawTime is set only when a join request succeeds, so a failed join does not
                // start the 5-second wait.
                if (distance < 1000 * 5) {
                    ToastUtil.show(mContext, "心急吃不了热豆腐，请5秒后再点击哦");
                } else {
                    // Clicks while the panel is still spinning are ignored without feedback.
                    if (!luckyPanelView.isGameRunning()) {
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean lb) {
                                // The progress dialog opened here is closed in dispatchNetResponse
                                // when the join response arrives.
                                showProgressDialog();
                                mLoginBean = lb;
                                joinCJAct(mLoginBean.id);
                            }
                        });
                    }
                }
            }
        });
    }


    private List<LuckLotteryPrizeItem> showPrizeList;

    /**
     * Filled only when at least eight display prizes resolve; the join response searches it for
     * the won prize id.
     */
    private List<LuckLotteryPrizeItem> winShowPrizeList;

    private void joinCJAct(String loginId) {
        LuckHelper.joinLotteryAct(this, mActId, loginId);
    }


    /**
     * Joins all winners into one line for a scrolling marquee. Entries with prize_type 5 or a
     * count of 0 or less omit the quantity. Otherwise a count of 2 appends "*2" to the prize name.
     * The separator goes between entries only, never after the last.
     */
    private void initMarqueView(List<LuckLotteryRecordItem> recorItems) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < recorItems.size(); i++) {
            LuckLotteryRecordItem lucker = recorItems.get(i);
            if (lucker.prize_type == 5 || lucker.win_prize_num <= 0) {
                sb.append("恭喜 " + lucker.username + " 抽中 " + lucker.prize_name);
            } else {
                sb.append("恭喜 " + lucker.username + " 抽中 " + lucker.prize_name + "*" + lucker.win_prize_num);
            }

            if (i != recorItems.size() - 1) {
                sb.append("\t\t\t    ");
            }

        }
        luckerShopname.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        luckerShopname.setSingleLine(true);
        // A TextView marquee only scrolls while the view is selected or focused, so these calls
        // start the scrolling.
        luckerShopname.setSelected(true);
        luckerShopname.setFocusable(true);
        luckerShopname.setFocusableInTouchMode(true);
        luckerShopname.setText(sb.toString());


    }

    /**
     * Shows the participants' head pictures in a horizontal list.
     */
    private void initSingerView(List<String> headers) {

        List<String> accs = headers;

        LuckCJDetailAccecterListAdapter singeListAdapter = new LuckCJDetailAccecterListAdapter(mContext, accs);

        myRecyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        myRecyclerView.setLayoutManager(linearLayoutManager);

        myRecyclerView.setAdapter(singeListAdapter);

    }


    /**
     * Lists every prize except those with prize_type 5, the same type that showDetailData's tip
     * dialog treats as no win. A null list gives an empty adapter.
     */
    private void initPrizeListView(List<LuckLotteryPrizeItem> datas) {
        List<LuckLotteryPrizeItem> dshows = new ArrayList<>();
        if (datas != null) {
            for (LuckLotteryPrizeItem item : datas) {
                if (item.prize_type != 5) {
                    dshows.add(item);
                }
            }
        }


        LuckCJDetailPrizeListAdapter proListAdapter = new LuckCJDetailPrizeListAdapter(mContext, dshows);
        mLuckCJPrizeList.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setAutoMeasureEnabled(true);
        mLuckCJPrizeList.setLayoutManager(mLayoutManager);
        mLayoutManager.setSmoothScrollbarEnabled(true);

        mLuckCJPrizeList.setHasFixedSize(true);
        mLuckCJPrizeList.setNestedScrollingEnabled(false);
        mLuckCJPrizeList.setAdapter(proListAdapter);
    }


    /**
     * Keeps at most the first three condition entries. The loop still runs over the whole list but
     * adds only indices 0 to 2.
     */
    private void initProListView(List<String> datas) {

        List<String> dshows = new ArrayList<>();

        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (i < 3) {
                    dshows.add(datas.get(i));
                }
            }
        }


        LuckCJDetailProListAdapter proListAdapter = new LuckCJDetailProListAdapter(mContext, dshows);
        mLuckCJProList.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setAutoMeasureEnabled(true);
        mLuckCJProList.setLayoutManager(mLayoutManager);
        mLayoutManager.setSmoothScrollbarEnabled(true);

        mLuckCJProList.setHasFixedSize(true);
        mLuckCJProList.setNestedScrollingEnabled(false);
        mLuckCJProList.setAdapter(proListAdapter);
    }


    private LuckLotteryDetailBean detailBean;


    /**
     * A null loginId is sent when nobody is logged in.
     */
    private void getData() {
        String loginId = null;

        if (mLoginBean != null) {
            loginId = mLoginBean.id;
        }

        LuckHelper.getLuckLotteryDetailInfo(this, mActId, loginId);

    }


    @OnClick({R.id.shop_info_ly, R.id.lucker_mypro_iv,
            R.id.luck_cj_accway_buy_btn, R.id.luck_cj_all_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_info_ly:
                // The shop header acts only when company_id is non-blank and not "0", the same
                // check showDetailData uses to show the header.
                if (detailBean != null && !StringUtils.isNullWithTrim(detailBean.company_id) && !"0".equals(detailBean.company_id)) {
                    // company_typeid "0" opens the business page; any other value opens the
                    // takeaway shop with its product count.
                    if("0".equals(detailBean.company_typeid)){ //商家
                        EbussinessCommonFragmentActivity.launcher(mContext, 1001, detailBean.company_id);
                    }else {
                        //外卖
                        TakeAwayOutShopBean takeAwayShopBean = new TakeAwayOutShopBean();
                        takeAwayShopBean.id = detailBean.company_id;
                        takeAwayShopBean.prod_count = detailBean.prod_count;
                        IntentUtils.showTakeawayActivity(mContext, takeAwayShopBean, takeAwayShopBean.prod_count, 0);
                    }

                }

                break;
            case R.id.lucker_mypro_iv:
                LuckMyPrizesActivity.launcher(mContext, mActId);
                break;
            case R.id.luck_cj_accway_buy_btn:
                // p_shop_type "0" opens the activity's shop list; any other value opens the
                // takeaway screen for p_shop_id.
                if ("0".equals(detailBean.p_shop_type)) { //本地商家
                    LuckShopListActivity.launchActivity(mContext, mActId, detailBean.p_shop_id);
                } else {
                    TakeAwayOutShopBean takeAwayShopBean = new TakeAwayOutShopBean();
                    takeAwayShopBean.id = detailBean.p_shop_id;
                    takeAwayShopBean.prod_count = detailBean.p_prod_count;
                    IntentUtils.showTakeawayActivity(mContext, takeAwayShopBean, takeAwayShopBean.prod_count, 0);
                }
                break;

            case R.id.luck_cj_all_btn:
                LuckCjRecordAccersActivity.launcher(mContext, mActId);
                break;
        }
    }

    /**
     * lotteryFlag comes from getLuck: 0 for a prize_type 5 result, 1 for any other prize. The
     * dialog's listener does nothing.
     */
    private void showTipDialog(LuckLotteryPrizeItem item, int lotteryFlag) {
        LuckCJTipDialog luckCJTipDialog = new LuckCJTipDialog(mContext, item, lotteryFlag);
        luckCJTipDialog.setIndexMessageListener(new LuckCJTipDialog.IndexMessageListener() {
            @Override
            public void doSomeListener() {

            }
        });
        luckCJTipDialog.show();
    }


    View luckUserInfoListBannerLy, shopLy, mLuckCJAccuserLy, zpLy,mLuckCJProeListLy;

    View tips1View, tips2View, tips3View, tips4View;

    RecyclerView mLuckCJPrizeList, mLuckCJProList;

    RecyclerView myRecyclerView;

    //公告
    TextView shopNameTv, shopAddressTv, shopSaleAdTipTv, luckerShopname, mLuckAccUserCountTv, mLuckCJAccWayInfo;

    ImageView shopHeadIv;

    ImageView luckyMoney1Iv, luckyMoney2Iv;

    //领取条件
    TextView mLuckCJAccWayBuybtn;
    TextView mLuckCJDescTv;
    //活动时间
    TextView mLuckCJStartTimeTv;

    TextView mLuckCJAllBtn;

    LuckyMonkeyPanelView luckyPanelView;

    RelativeLayout rl_panel_view;

    // 图片对象
    ImageView mDrawBtn;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Releases the native player and clears the field so later code does not reuse a released
     * player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Waits until 5 seconds have passed since drawTime before stopping the panel. Example: with
     * 1200 ms elapsed, the delay is 3800 ms. The join response sets drawTime just before calling
     * this method, so the spin normally lasts close to the full 5 seconds.
     */
    private void getLuck() {
        long currentTimeMillis = System.currentTimeMillis();
        long distance = currentTimeMillis - drawTime;
        long delayTime = 0;
        if (distance < 5000) {
            delayTime = 5000 - distance;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                // Stops the panel on the cell with index MARK_LUCKY; the end listener then handles
                // the result.
                luckyPanelView.tryToStop(MARK_LUCKY);

                luckyPanelView.setGameListener(new LuckyMonkeyPanelView.LuckyMonkeyAnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                        // One more second after the animation ends before the result dialog
                        // appears.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                // MARK_LUCKY indexes winShowPrizeList, the loop order, and not
                                // showPrizeList.
                                LuckLotteryPrizeItem prizeItem = winShowPrizeList.get(MARK_LUCKY);

                                if (prizeItem.prize_type == 5) {
                                    //谢谢参与
                                    showTipDialog(prizeItem, 0);
                                } else {
                                    //中奖
                                    showTipDialog(prizeItem, 1);
                                }

                                startMusicPlay("music/luck/luck_win.mp3");

                                // Reloads the details so the winner banner and participant count
                                // update; the response rebuilds the panel through initLuckTunView.
                                getData();
                            }
                        }, 1000);
                    }
                });
            }
        }, delayTime);


    }


    /**
     * Plays an asset file through the shared player. reset lets the same player be reused for a
     * new source. The offset and length select the asset's range within the descriptor. Any
     * exception, such as a missing asset, just ends without sound, and the descriptor is closed in
     * every case.
     */
    public void startMusicPlay(String path) {
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = am.openFd(path);
            player.reset();
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            player.prepare();
            player.start();
        } catch (Exception e) {
        } finally {
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static void launcher(Context cxt, String actId) {
        Intent intent = new Intent(cxt, LuckCJDetailActivity.class);
        // CLEAR_TOP removes activities above an existing instance of this screen in the task;
        // NEW_TASK allows starting it from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("actid", actId);
        cxt.startActivity(intent);
    }


    private int getRandomPPIndex() {
        return new Random().nextInt(6) % 6 + 1;
    }

    /**
     * Renders every section from the detail response, or the no-data state when bean is null.
     * initLuckTunView reads the detailBean field, which dispatchNetResponse sets to this same bean
     * first.
     */
    private void showDetailData(LuckLotteryDetailBean bean) {
        if (bean != null) {

            initLuckTunView();

            // The winner marquee is shown only when there are records.
            if (bean.record == null || bean.record.isEmpty()) {
                luckUserInfoListBannerLy.setVisibility(View.GONE);
            } else {
                luckUserInfoListBannerLy.setVisibility(View.VISIBLE);
                initMarqueView(bean.record);
            }


            // The participant row is shown only for a positive join count; head_pic is passed to
            // the adapter as it is.
            if (bean.join_num > 0) {
                mLuckCJAccuserLy.setVisibility(View.VISIBLE);

                mLuckAccUserCountTv.setText("已有" + bean.join_num + "人参与，");

                initSingerView(bean.head_pic);

            } else {
                mLuckCJAccuserLy.setVisibility(View.GONE);
            }

            int blueColor = Color.parseColor("#fd5904");
            // Both button states get the same color.
            ThemeColorUtils.setBtnBgColor(mLuckCJAccWayBuybtn, blueColor, blueColor);
            // Both condition views are hidden first so that a reload from getLuck starts from a
            // known state before one is shown again.
            mLuckCJAccWayInfo.setVisibility(View.GONE);
            mLuckCJProeListLy.setVisibility(View.GONE);

            // is_goods_condition 1 means a purchase list and buy button; any other value shows the
            // plain condition text.
            if (bean.is_goods_condition == 1) {
                mLuckCJProeListLy.setVisibility(View.VISIBLE);
                //初始化商品列表
                initProListView(bean.condition_arr);

                mLuckCJAccWayBuybtn.setVisibility(View.VISIBLE);
            } else {
                //无需购买
                mLuckCJAccWayInfo.setVisibility(View.VISIBLE);
                mLuckCJAccWayInfo.setText(bean.condition);
                mLuckCJAccWayBuybtn.setVisibility(View.GONE);
            }

            initPrizeListView(bean.prize);

            //设置活动时间
            String startData = DateUtil.getYYMMDDDate1(bean.publish_time * 1000L);
            String endData = DateUtil.getYYMMDDDate1(bean.offline_time * 1000L);
            mLuckCJStartTimeTv.setText(startData + "-" + endData);
            //说明
            mLuckCJDescTv.setText(bean.act_desc);

            // The shop header is shown only for a non-blank company_id other than "0".
            if (!StringUtils.isNullWithTrim(bean.company_id) && !"0".equals(bean.company_id)) {
                BitmapManager.get().display(shopHeadIv, bean.c_logo);
                shopAddressTv.setText(bean.c_address);
                shopSaleAdTipTv.setText(bean.company_ad);
                shopLy.setVisibility(View.VISIBLE);

                //设置标题信息
                setShowContent(bean.activity_flag, bean.c_name, shopNameTv);
            } else {
                shopLy.setVisibility(View.GONE);
            }


        } else {
            //提示暂无数据
            loadNoData();
        }
    }


    private VerticalImageSpan mGroupBuySpan = null, mSpellGroupBuySpan = null, mSpikedSpan = null, mBussinessSpan = null;

    /**
     * Placeholder texts that setShowContent puts in front of the name and then covers with the
     * matching icon span.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]", SPIKE_TAG = "[spike]", BUSSINESS_ALL_TAG = "[bussinessall]", BUSSINESS_SPELLGROUP_TAG = "[spellgroupbuy]";

    private StringBuilder mContentStr = null;

    private SpannableString mSpannableStr = null;

    /**
     * removeType is a bit set. Bit 1 adds the spell-group tag, bit 2 the spike tag, bit 4 the
     * business tag and bit 8 the group-buy tag, each followed by a space. Example: 5 gives
     * "[spellgroupbuy] [bussinessall] " followed by the name. Each tag found is then covered by
     * its icon span.
     */
    private void setShowContent(int removeType, String beforeName, TextView tv) {
        // Clears the shared builder so text from an earlier call does not carry over.
        mContentStr.setLength(0);
        if ((removeType & 1) > 0) {
            mContentStr.append(BUSSINESS_SPELLGROUP_TAG);
            mContentStr.append(" ");
        }
        if ((removeType & 2) > 0) {
            mContentStr.append(SPIKE_TAG);
            mContentStr.append(" ");
        }
        if ((removeType & 4) > 0) {
            mContentStr.append(BUSSINESS_ALL_TAG);
            mContentStr.append(" ");
        }
        if ((removeType & 8) > 0) {
            mContentStr.append(GROUP_BUY_TAG);
            mContentStr.append(" ");
        }
        mContentStr.append(beforeName);

        mSpannableStr = new SpannableString(mContentStr);
        // indexOf returns -1 for an absent tag; the end index is then unused because the span is
        // set only when start >= 0.
        int groupBuyStartIndex = mContentStr.indexOf(BUSSINESS_SPELLGROUP_TAG);
        int groupBuyEndIndex = groupBuyStartIndex + BUSSINESS_SPELLGROUP_TAG.length();
        if (groupBuyStartIndex >= 0) {
            mSpannableStr.setSpan(mSpellGroupBuySpan, groupBuyStartIndex, groupBuyEndIndex, 1);
        }
        int spikeStartIndex = mContentStr.indexOf(SPIKE_TAG);
        int spikeEndIndex = spikeStartIndex + SPIKE_TAG.length();
        if (spikeStartIndex >= 0) {
            mSpannableStr.setSpan(mSpikedSpan, spikeStartIndex, spikeEndIndex, 1);
        }
        int bussinessStartIndex = mContentStr.indexOf(BUSSINESS_ALL_TAG);
        int bussinessEndIndex = bussinessStartIndex + BUSSINESS_ALL_TAG.length();
        if (bussinessStartIndex >= 0) {
            mSpannableStr.setSpan(mBussinessSpan, bussinessStartIndex, bussinessEndIndex, 1);
        }
        int groupStartIndex = mContentStr.indexOf(GROUP_BUY_TAG);
        int groupEndIndex = groupStartIndex + GROUP_BUY_TAG.length();
        if (groupStartIndex >= 0) {
            mSpannableStr.setSpan(mGroupBuySpan, groupStartIndex, groupEndIndex, 1);
        }

        tv.setText(mSpannableStr);
    }


    @Override
    protected void dispatchNetResponse(String code, int reqType, String msgInfo, Object obj) {
        // Request type 73732 carries the detail bean and 73733 the join result. Code "500" is the
        // branch that uses the data, and "-1" is the no-network branch.
        switch (reqType) {
            case 73732:
                // Clears the loading state for every code; the branches below may replace it with
                // no-data or failure views.
                loadSuccess();
                if ("500".equals(code)) {
                    if (obj != null) {
                        detailBean = (LuckLotteryDetailBean) obj;
                        showDetailData(detailBean);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure();
                } else {
                    if (obj != null) {
                        // For other codes, the text of obj is shown as the no-data message when
                        // there is one.
                        loadNoData(obj.toString());
                    } else {
                        loadNoData();
                    }
                }
                break;

            case 73733:
                cancelProgressDialog();
                if ("500".equals(code)) {

                    if (obj != null) {
                        LuckLotteryJoinBean data = (LuckLotteryJoinBean) obj;


                        // Nothing spins unless a display list exists; without one the join result
                        // is only logged away silently.
                        if (showPrizeList != null && data != null) {

                            OLog.d("即将中奖：" + data.prize_name);
                            // Finds the loop position of the won prize. If no id matches,
                            // MARK_LUCKY keeps its previous value.
                            for (int i = 0; i < winShowPrizeList.size(); i++) {
                                LuckLotteryPrizeItem luckItem = winShowPrizeList.get(i);
                                if (luckItem.id.equals(data.prize_id)) {
                                    MARK_LUCKY = i;
                                    break;
                                }
                            }

                            // Setting drawTime here both starts the click throttle and makes
                            // getLuck wait nearly the full 5 seconds before stopping the panel.
                            drawTime = System.currentTimeMillis();

                            luckyPanelView.startGame();

                            getLuck();


                        }
                    }


                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;


            default:
        }
    }

    // 加载失败点击事件回调
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure shows the loading state again and repeats the detail
        // request.
        loading();
        getData();
    }


    private String getPrizeName(int prize_id) {
        switch (prize_id) {
            case 1:
                return "iPhone 8 手机一部";
            case 2:
                return "Beats 耳机一副";
            case 3:
                return "周大福转运珠一颗";
            case 4:
                return "小米体重秤一个";
            case 5:
                return "暴风魔镜VR眼镜一副";
            case 6:
                return "爱奇艺月卡会员";
            default:
                return "";
        }
    }
}
