/*
 * Runs the parcel-pickup ordering screen: it loads a server configuration, lets the user build a
 * list of pickup orders under an address header, prices them, validates them and submits them.
 * initData and initWidget set up state and views, then getData requests the configuration, and
 * dispatchNetResponse routes each server reply by its tag into setData, the site dialog or the
 * post-submit navigation. Adapter callbacks edit the shared mData list, and nearly every edit ends
 * in calculateCost so the total stays in step. Submission first uploads any locally picked proof
 * images one at a time through uploadImgsQueue, then calls submit(true) to send the order.
 */
package com.melritra.zailuliang.activity.express;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.takeaway.TakeAwayPaySuccessActivity;
import com.melritra.zailuliang.adapter.express.ExpressMainAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.express.ExpressAddOrderBean;
import com.melritra.zailuliang.data.express.ExpressAddOrderEntity;
import com.melritra.zailuliang.data.express.ExpressConfBean;
import com.melritra.zailuliang.data.express.ExpressSiteBean;
import com.melritra.zailuliang.data.helper.ExpressHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.utils.AddressTypeUtile;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.dialog.express.ExprseeCompanyDialog;
import com.melritra.zailuliang.view.dialog.express.ExprseeFeeDetailsDialog;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mData is the list behind the adapter, and the adapter puts a header view at position 0. Order i
 * therefore always sits at adapter position i + 1, which the notify and scroll calls below rely
 * on.
 */
public class ExpressMainFragment extends BaseFragment {
    @BindView(R.id.left_icon1_iv)
    ImageView leftIcon1Iv;
    @BindView(R.id.left_txt_tv)
    TextView leftTxtTv;
    @BindView(R.id.left_main_view)
    View leftMainView;
    @BindView(R.id.center_txt_tv)
    TextView centerTxtTv;
    @BindView(R.id.center_icon_iv)
    ImageView centerIconIv;
    @BindView(R.id.right_icon1_iv)
    ImageView rightIcon1Iv;
    @BindView(R.id.right_icon_iv)
    ImageView rightIconIv;
    @BindView(R.id.right_txt_tv)
    TextView rightTxtTv;
    @BindView(R.id.right_msg_btn)
    Button rightMsgBtn;
    @BindView(R.id.right_main_view)
    View rightMainView;
    @BindView(R.id.leftIcon_iv)
    ImageView leftIconIv;
    @BindView(R.id.priva)
    TextView priva;
    @BindView(R.id.total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.expenses_tv)
    TextView mExpensesTv;
    @BindView(R.id.place_order_tv)
    TextView mPlaceOrderTv;
    @BindView(R.id.close_hint_tv)
    TextView mCloseHintTv;
    @BindView(R.id.bottom_ll)
    LinearLayout mBottomLl;
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;
    @BindView(R.id.first_order_price_tv)
    TextView mFirstOrderPriceTv;
    @BindView(R.id.first_order_ll)
    LinearLayout mFirstOrderLl;
    @BindView(R.id.autorefreshLayout)
    AutoRefreshLayout mAutorefreshLayout;
    @BindView(R.id.sta_bar_view)
    View staBarView;
    @BindView(R.id.title_bar_line_view)
    View titleBarLineView;
    @BindView(R.id.title_bar_view)
    View titleBarView;
    /**
     * Order entries the adapter edits in place. Every path that empties it adds one blank entry
     * straight back, so calculateCost and submit always see at least one order.
     */
    private ArrayList<ExpressAddOrderEntity> mData;

    /**
     * Pink colour painted on the address row when submit finds no address.
     */
    private int mNullBg;
    /**
     * Both sizes are computed once in initData and later used as the target size when decoding a
     * camera photo.
     */
    private int gridItmeWidth;//图片项的宽度
    private int gridItmeHeight;//宽所占的高度，一般是gridItmeWidth*（3/4f）
    private View mHeaderView;
    private ImageView mImageIv;
    private TextView mHintTv;
    private TextView mAddressTv;
    private TextView mPhoneTv;
    private TextView mNameTv;
    /**
     * Screen mode read from the "type" argument: 1 hides the back button and uses the share popup,
     * and 2 hides the whole title bar and the status-bar spacer.
     */
    private int mType;
    private LoginBean mLoginBean;
    /**
     * Server configuration with prices, urgent-service window, discount, default address and share
     * data. calculateCost and submit dereference it, so they must only run after the first
     * configuration reply has set it.
     */
    private ExpressConfBean mExpressConfBean;
    /**
     * Address currently chosen for delivery; its area_id picks which express sites can be offered.
     */
    private TakeAwayAddressBean mAddressBean;
    private PostProcessDialog processDiaolog;//自定义进度弹窗
    /**
     * Orders whose picked image still has to be uploaded. submit fills it and startUploadAllImage
     * drains it.
     */
    private LinkedList<ExpressAddOrderEntity> uploadImgsQueue = new LinkedList<>();
    /**
     * Site list cached for the current address. setAddressSc drops it whenever the address changes
     * so the next site tap fetches a fresh list.
     */
    private ExpressSiteBean mExpressSiteBean;
    /**
     * Order that receives the site picked in the site dialog. It is set before the site request
     * because the reply arrives later in dispatchNetResponse.
     */
    private ExpressAddOrderEntity mSelExpressAddOrderEntity;
    private RelativeLayout mSendAddressRl;
    private RelativeLayout mAddressRl;

    /**
     * Shortcut for a new order with no existing orderId and mergeFlag 0.
     */
    public static ExpressMainFragment getInstance(int from) {
        return getInstance(from, null, 0);
    }

    /**
     * Packs the mode, optional orderId and mergeFlag into the arguments bundle so they survive
     * re-creation; initData reads them back with the same keys.
     */
    public static ExpressMainFragment getInstance(int from, String orderId, int mergeFlag) {
        ExpressMainFragment fragment = new ExpressMainFragment();

        Bundle args = new Bundle();
        args.putInt("type", from);
        args.putString("orderId", orderId);
        args.putInt("mergeFlag", mergeFlag);

        fragment.setArguments(args);
        return fragment;
    }

    private String mOrderId;
    private int mMergeFlag;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.express_activity_main, null);
        // Binds the @BindView fields to this view; the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private Unbinder unbinder;

    @Override
    public void initData() {
        super.initData();
        // Scales a 120-unit width against a 375-unit reference screen, e.g. a 1080 px wide screen
        // gives 120 * 1080 / 375 = 345 px wide and 0.75 * 345 = 258 px high.
        int widthItem = (int) (120 * DensityUtils.getScreenW(BaseApplication.getInstance()) / 375f);
        int heightItem = (int) ((3 / 4f) * widthItem);//宽所占的高度，一般是gridItmeWidth*（3/4f）
        this.gridItmeWidth = widthItem;
        this.gridItmeHeight = heightItem;
        // Highlight colour used by submit when no address is set.
        mNullBg = Color.parseColor("#FEE9E8");
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // Defaults apply when there are no arguments: mode 0, null orderId and mergeFlag 0.
        if (getArguments() != null) {
            mType = getArguments().getInt("type", 0);
            mOrderId = getArguments().getString("orderId");
            mMergeFlag = getArguments().getInt("mergeFlag", 0);
        }
        // Currency label shown before the total price.
        priva.setText(MoneysymbolUtils.getCurMoneysybolLabel());
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // initBarView reads mType, which initData has already filled from the arguments.
        initBarView();
        centerTxtTv.setText("代取快递");
        ThemeColorUtils.setBtnBgColor(mPlaceOrderTv);
        mAutorefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        initHeaderView();
        mData = new ArrayList<>();
        // Starts with one blank order so the list is never empty before the configuration arrives.
        mData.add(new ExpressAddOrderEntity());
        // A load-more footer only 1 px high, so the unused footer takes no visible space;
        // pull-to-refresh is also disabled.
        StaggeredGridLayoutManager.LayoutParams param = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, 1);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        mAutorefreshLayout.getLoadMoreView().setLayoutParams(param);
        mAutorefreshLayout.setItemSpacing(0);
        mMainAdapter = new ExpressMainAdapter(mContext, mData);
        mAutorefreshLayout.setAdapter(mMainAdapter);
        setAdapterListener();
        // Loads the configuration; until it returns, mExpressConfBean is null and no cost can be
        // computed.
        getData();
        // Tapping the failure view simply repeats the configuration request.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getData();
            }
        });
    }

    private void initBarView() {
        // Mode 1 uses INVISIBLE, so the back area keeps its width and the title stays centred;
        // mode 2 removes the title bar completely.
        if (mType == 1) {
            leftMainView.setVisibility(View.INVISIBLE);
        } else if (mType == 2) {
            titleBarView.setVisibility(View.GONE);
        }
        // On API 23+ a spacer the height of the status bar sits above the title bar, except in
        // mode 2 where there is no title bar to offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mType != 2) {
            staBarView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = staBarView.getLayoutParams();
            params.height = DensityUtils.getStatusHeight(mContext);
        } else {
            staBarView.setVisibility(View.GONE);
        }

        //标题栏背景色
        ThemeColorUtils.setTopNavBgColor(titleBarView, titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(staBarView, titleBarLineView);
        ThemeColorUtils.setTopNavTxtColor(centerTxtTv);

        //----------------------左边文字/icon--------------------
        ThemeColorUtils.setTopNavTxtColor(leftTxtTv);
        leftIconIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        //----------------------右边文字/icon--------------------
        ThemeColorUtils.setTopNavTxtColor(rightTxtTv);
        rightIconIv.setVisibility(View.VISIBLE);
        rightIconIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());

        rightIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v, mType);
            }
        });
        // The back area only acts when the host is ExpressMainActivity; hosted in any other
        // activity the tap does nothing.
        leftMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && getActivity() instanceof ExpressMainActivity) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * 右侧更多item
     *
     * @param view
     * @param from
     */
    public void showMoreItem(View view, int from) {
        // Mode 1 shows a share-only popup, while other modes show the general top menu with an
        // empty item list whose callback returns false. Both get the share object, which may be
        // null.
        if (from == 1) {
            ShareMenuListPopWindow windowTmp = new ShareMenuListPopWindow((BaseActivity) mActivity, null);
            windowTmp.setmShareObj(getShareObj());
            windowTmp.showPopupwindow(view);
        } else {
            ArrayList<OMenuItem> list = new ArrayList<>();
            TopNavMenuWindow window = new TopNavMenuWindow((BaseActivity) getActivity(), list,
                    new MenuItemClickCallBack() {

                        @Override
                        public boolean onCallBack(OMenuItem item, int position) {
                            return false;
                        }
                    });
            window.setmShareObj(getShareObj());
            window.showPopupwindow(view);
        }
    }

    /**
     * Builds share data only when the configuration has a non-blank share URL or description;
     * otherwise it returns null, including before the configuration has loaded.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (mExpressConfBean != null && (!StringUtils.isNullWithTrim(mExpressConfBean.shareUrl) || !StringUtils.isNullWithTrim(mExpressConfBean.shareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(mExpressConfBean.shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(mExpressConfBean.shareDesc);
            shareObj.setShareUrl(mExpressConfBean.shareUrl);
            shareObj.setImgUrl(mExpressConfBean.shareImg);
            shareObj.setShareType(39);
        }
        return shareObj;
    }

    private ExpressMainAdapter mMainAdapter;

    private void setAdapterListener() {
        // Tapping outside the inputs clears focus and hides the keyboard twice over: once through
        // the activity's focused view and once through the tapped view's window token.
        mMainAdapter.setHideListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                softHideDimmiss();

                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                view.clearFocus();
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                }
            }
        });

        // Called when the adapter changes a fee-related choice, such as weight or urgent flag, so
        // the list is redrawn and the total recomputed.
        mMainAdapter.setFreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAutorefreshLayout.notifyDataSetChanged();
                calculateCost();
            }
        });
        //添加订单
        mMainAdapter.setAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new blank order is appended; scrolling to size + 1 reaches past the last
                // order, whose adapter position is size because of the header.
                mData.add(new ExpressAddOrderEntity());
                mAutorefreshLayout.notifyDataSetChanged();
                mAutorefreshLayout.smoothScrollToPosition(mData.size() + 1);
                calculateCost();
            }
        });
        //删除订单
        mMainAdapter.setDelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag carries the order's index in mData, and out-of-range or non-Integer tags
                // are ignored.
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    final int sizes = (int) view.getTag();
                    if (mData != null && sizes >= 0 && sizes < mData.size()) {
                        final ExpressAddOrderEntity entity = mData.get(sizes);
                        if (entity != null) {
                            // An order with no site, no pickup info, no remark, not urgent and
                            // still on the first weight (select 0) counts as untouched, so it is
                            // removed without asking.
                            if (entity.getExpressPoint() == null && StringUtils.isNullWithTrim(entity.getInfo()) && StringUtils.isNullWithTrim(entity.getRemark()) && !entity.isFastExplain() && (entity.getItemWeight() == null || entity.getItemWeight().select == 0)) {
                                mData.remove(sizes);
                                // Adapter positions are index + 1 because of the header, e.g.
                                // removing index 1 of 3 orders removes position 2 and rebinds 3 -
                                // 2 = 1 following item starting at position 2.
                                mAutorefreshLayout.notifyItemRemoved(sizes + 1);
                                // When the last order was removed no following items shift, so
                                // instead a full refresh runs after 200 ms, once the removal
                                // animation has had time to run.
                                if (sizes != mData.size()) {
                                    mAutorefreshLayout.notifyItemRangeChanged(sizes + 1, mData.size() - sizes);
                                } else {
                                    mAutorefreshLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAutorefreshLayout.notifyDataSetChanged();
                                        }
                                    }, 200);
                                }

                                calculateCost();
                            } else {
                                // An order with any entered data needs confirmation; the same
                                // removal and notify steps then run inside the callback.
                                DialogUtils.ComfirmDialog.showTowDialog(mContext, mContext.getString(R.string.dialog_public_title), "确认删除此订单", mContext.getString(R.string.dialog_public_sure_btn), mContext.getString(R.string.dialog_public_cancel_btn), new DialogCallBack() {
                                    @Override
                                    public void onCallBack() {
                                        mData.remove(sizes);
                                        mAutorefreshLayout.notifyItemRemoved(sizes + 1);
                                        if (sizes != mData.size()) {
                                            mAutorefreshLayout.notifyItemRangeChanged(sizes + 1, mData.size() - sizes);
                                        } else {
                                            mAutorefreshLayout.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mAutorefreshLayout.notifyDataSetChanged();
                                                }
                                            }, 200);
                                        }
                                        calculateCost();
                                    }
                                }, null).show();
                            }
                        }
                    }
                }
            }
        });

        mMainAdapter.setExpressListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sites are fetched per address area, so a site cannot be chosen before an address
                // is set.
                if (mAddressBean == null) {
                    ToastUtil.show(mContext, "请先选择地址");
                    return;
                }
                final int sizes = (int) v.getTag();
                mSelExpressAddOrderEntity = mData.get(sizes);
                // The first tap fetches the site list and the dialog opens from
                // dispatchNetResponse; later taps reuse the cached list until the address changes.
                if (mExpressSiteBean == null) {
                    showProgressDialog();
                    getSiteInfo();
                } else {
                    showSiteDialog(mExpressSiteBean, mAddressBean.area_id);
                }
            }
        });
        mMainAdapter.setLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        //选择图片
        mMainAdapter.setSelImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers which order gets the photo, because the result comes back later
                // through the picker callback or onActivityResult.
                tmpEntity = (ExpressAddOrderEntity) v.getTag(R.id.selected_item);
                onSelPic();
            }
        });
        //删除图片
        mMainAdapter.setDelImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the thumbnail, the local file and the uploaded path together, so the
                // order has no image and nothing is queued for upload.
                ExpressAddOrderEntity pzItem = (ExpressAddOrderEntity) v.getTag(R.id.selected_item);
                pzItem.setPzfile(null);
                pzItem.setPzThbFile(null);
                pzItem.setSpzFile(null);
                mAutorefreshLayout.notifyDataSetChanged();
            }
        });
    }

    private void showSiteDialog(ExpressSiteBean bean, String areaId) {
        // The dialog receives the order's current site for preselection; picking a site stores it
        // on mSelExpressAddOrderEntity and clears that order's missing-site flag.
        ExprseeCompanyDialog dialog = new ExprseeCompanyDialog(mContext, mSelExpressAddOrderEntity.getExpressPoint(), bean.sites, new ExprseeCompanyDialog.OnSingleItemListener() {
            @Override
            public void onSingleClick(ExpressSiteBean.ExpressSiteItem item) {
                if (mSelExpressAddOrderEntity != null) {
                    mSelExpressAddOrderEntity.setExpressPoint(item);
                    mSelExpressAddOrderEntity.setNullExpress(false);
                }
                mAutorefreshLayout.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    public void initHeaderView() {
        // The header holds the banner, the address row and the empty-address hint, and scrolls
        // with the orders because it is the list's header view.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.express_activity_main_head, null);
        mAutorefreshLayout.setHeaderView(mHeaderView);
        mImageIv = (ImageView) mHeaderView.findViewById(R.id.image_iv);
        ViewGroup.LayoutParams layoutParams = mImageIv.getLayoutParams();
        // Banner height keeps a 1080:250 ratio to the screen width, e.g. a 1080 px screen gives a
        // 250 px high banner.
        layoutParams.height = (int) (DensityUtils.getScreenW(mContext) * 250 / 1080f);
        mHintTv = (TextView) mHeaderView.findViewById(R.id.hint_tv);
        mAddressTv = (TextView) mHeaderView.findViewById(R.id.address_tv);
        mPhoneTv = (TextView) mHeaderView.findViewById(R.id.phone_tv);
        mNameTv = (TextView) mHeaderView.findViewById(R.id.name_tv);
        mSendAddressRl = (RelativeLayout) mHeaderView.findViewById(R.id.send_address_rl);
        mAddressRl = (RelativeLayout) mHeaderView.findViewById(R.id.address_rl);
        mAddressRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is re-read from preferences at tap time, so a login made elsewhere
                // is picked up.
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean == null) {
                    login();
                    return;
                }
                Intent intent = new Intent(mContext, ExpressAddressManagerActivity.class);
                intent.putExtra("entity", mAddressBean);
                // The current address is passed in as the preselected entry; the chosen one comes
                // back through onActivityResult.
                startActivityForResult(intent, 501);
            }
        });
        mImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MappingUtils.mappingJumpTOWebWidthNoshare(mContext, WebSiteUtils.getExpressServiceIntroductionUrl(AppConfig.PUBLIC_APPID), "服务介绍", 0);
            }
        });
    }

    //******************************选择相片********************************************

    private BottomMenuDialog picBottomMenuDialog;
    /**
     * 拍照
     */
    private static final int REQUEST_CODE_CAMERA = 104;
    /**
     * Path of the file the camera writes into; onActivityResult reads it back after the camera
     * returns.
     */
    private String cameraFile;

    /**
     * 选择相片
     */
    private void onSelPic() {
        // Dismisses any menu still showing before building a new one, so only one menu is tracked
        // in picBottomMenuDialog.
        if (picBottomMenuDialog != null && picBottomMenuDialog.isShowing()) {
            picBottomMenuDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                picSelectPhoto();//选择图片
                picBottomMenuDialog.dismiss();
            }
        });
        builder.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                picCamera();
                picBottomMenuDialog.dismiss();
            }
        });
        picBottomMenuDialog = builder.create();
        picBottomMenuDialog.show();
    }

    /**
     * 调用系统相机拍照
     */
    private void picCamera() {
        // Nothing happens if camera permission is refused; with permission, a timestamp-named PNG
        // path is reserved in the allocated directory.
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File appDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                // A null directory means no storage could be allocated, so the user sees a
                // storage-space tip and the camera is not opened.
                if (appDir != null) {
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(appDir, fileName);

                    cameraFile = file.getPath();

                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent1, REQUEST_CODE_CAMERA);
                } else {
                    ToastUtils.showShortToast(mContext,
                                              TipStringUtils.storageSpaceNoEnough());
                }

            }

            @Override
            public void permissFailure() {


            }
        });

    }

    /**
     * 从图库选择相片
     */
    private void picSelectPhoto() {
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                // Opens the local photo picker limited to one image and uses only the first
                // returned file.
                SelLocalPhotosDialog dialog = new SelLocalPhotosDialog(mContext, 1, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> localFileList) {
                        if (localFileList != null && !localFileList.isEmpty()) {
                            resultForImages(localFileList.get(0));
                        }
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailed() {

            }
        }, null, null);
    }

    private ExpressAddOrderEntity tmpEntity;

    /**
     * Writes the picked image onto the order chosen by the last select-image tap. Clearing the
     * uploaded path makes submit queue the new local file for upload.
     */
    private void resultForImages(LocalImageHelper.LocalFile picInfo) {
        if (tmpEntity != null) {
            tmpEntity.setPzThbFile(picInfo.getThumbnailUri());
            tmpEntity.setPzfile(picInfo.getOriginalUri());
            tmpEntity.setSpzFile(null);
            mAutorefreshLayout.notifyDataSetChanged();
        }
    }

    /**
     * Guests request the configuration with user id "0"; the reply arrives in dispatchNetResponse
     * under the tag whose branch expects an ExpressConfBean.
     */
    private void getData() {
        loadDataView.loading();
        if (mLoginBean != null) {
            ExpressHelper.getExpressConf(this, mLoginBean.id, mOrderId, mMergeFlag);
        } else {
            ExpressHelper.getExpressConf(this, "0", mOrderId, mMergeFlag);
        }
    }

    /**
     * Requests sites for the current address's area; the reply is handled in the branch that
     * expects an ExpressSiteBean.
     */
    private void getSiteInfo() {
        ExpressHelper.getExpressSite(this, mAddressBean.area_id, 1);
    }

    @Override
    protected void dispatchNetResponse(String result, int tag, String responseStr, Object response) {
        // Each tag belongs to one request made through ExpressHelper. In every branch "500" with
        // the expected bean type is the path that uses the data, and "-1" shows the no-network
        // tip.
        switch (tag) {
            case 618497:
                // Only the result code "500" with an ExpressConfBean goes on to setData; "500"
                // with anything else shows the no-data state.
                if ("500".equals(result)) {
                    loadDataView.loadSuccess();
                    if (response != null && response instanceof ExpressConfBean) {
                        mExpressConfBean = (ExpressConfBean) response;
                        setData();
                        mAutorefreshLayout.scrollToPosition(0);
                    } else {
                        loadDataView.loadNoData();
                    }
                } else if ("-1".equals(result)) {
                    loadDataView.loadFailure(TipStringUtils.noNetworkCheckNetwork());
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    if (response != null) {
                        loadDataView.loadFailure(response.toString());
                    } else {
                        loadDataView.loadFailure();
                    }
                }
                break;
            case 618498:
                // The progress dialog shown by submit is closed first, whatever the outcome.
                cancelProgressDialog();
                if ("500".equals(result)) {
                    if (response != null && response instanceof ExpressAddOrderBean) {
                        ExpressAddOrderBean extra = ((ExpressAddOrderBean) response);
                        // A zero fee goes straight to the pay-success screen, and any other fee
                        // opens the payment screen with the orders and address. In both cases the
                        // form is reset afterwards.
                        if (extra.fee == 0) {
                            TakeAwayPaySuccessActivity.launcher(mContext, extra.orderId, TakeAwayPaySuccessActivity.TYPE_EXPRESS, extra.mergeFlag);
                        } else {
                            ExpressPayActivity.launcher(mContext, extra, mData, mAddressBean, mType);
                        }
                        clearData();
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseStr);
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else if ("506".equals(result)) {
                    //加急不允许了
                    try {
                        JSONObject json = new JSONObject(responseStr);
                        JSONObject extra = new JSONObject(json.getString("msg"));
                        final String start = extra.optString("s");
                        final String end = extra.optString("e");
                        final int specialFlag = extra.optInt("f");
                        // Flag 0 means urgent service is off: after the user confirms, every order
                        // loses its urgent flag, the adapter gets the updated configuration and
                        // the total is recomputed.
                        if (specialFlag == 0) {
                            //直接关闭加急
                            ODialog.showOneDialog(mContext, mContext.getString(R.string.dialog_public_title), "好的", "抱歉，当前暂停了加急代取服务，已为您自动取消加急服务", new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    mExpressConfBean.specialFlag = specialFlag;
                                    for (ExpressAddOrderEntity entity : mData) {
                                        entity.setFastExplain(false);
                                    }
                                    mMainAdapter.setExpressConfBean(mExpressConfBean);
                                    mAutorefreshLayout.notifyDataSetChanged();
                                    calculateCost();
                                }
                            }).show();
                        } else {
                            // Otherwise the new window replaces the stored one, and the message
                            // shows the updated start and end times.
                            mExpressConfBean.specialtime.s = start;
                            mExpressConfBean.specialtime.e = end;
                            ODialog.showOneDialog(mContext, "提示", "确定", mContext.getString(R.string.express_first2_diaog, mExpressConfBean.specialtime.s, mExpressConfBean.specialtime.e), new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    mAutorefreshLayout.notifyDataSetChanged();
                                    calculateCost();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    }
                }else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseStr);
                }
                break;
            case 618505:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    if (response != null && response instanceof ExpressSiteBean) {
                        // Caches the list for this address and opens the dialog for the order
                        // remembered in mSelExpressAddOrderEntity.
                        mExpressSiteBean = ((ExpressSiteBean) response);
                        showSiteDialog(mExpressSiteBean, mAddressBean.area_id);
                    } else {
                        ToastUtils.showShortToast(mContext, "暂无数据");
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    if (response != null) {
                        ToastUtils.showShortToast(mContext, response.toString());
                    } else {
                        ToastUtils.showShortToast(mContext, "获取数据失败");
                    }
                }
                break;
        }
    }

    /**
     * 下单之后清楚数据
     */
    private void clearData() {
        // Leaves one blank order, drops the first-order discount from the local configuration so
        // it is not applied again, and restores the configured default address.
        mData.clear();
        mData.add(new ExpressAddOrderEntity());
        mExpressConfBean.firstUser = 0;
        mExpressConfBean.firstDiscount = 0;
        mFirstOrderLl.setVisibility(View.GONE);
        setAddressSc(mExpressConfBean.address);
        calculateCost();
        mAutorefreshLayout.notifyDataSetChanged();
    }

    private void setData() {
        // Reloads login state, since this also runs after a login started from this screen.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // When the configuration includes existing orders, for example for a passed orderId, they
        // replace the list; otherwise the current entries are kept.
        if (mExpressConfBean.orders != null && !mExpressConfBean.orders.isEmpty()) {
            mData.clear();
            for (int i = 0; i < mExpressConfBean.orders.size(); i++) {
                ExpressConfBean.OrdersBean expressOrderBean = mExpressConfBean.orders.get(i);
                ExpressAddOrderEntity entity = new ExpressAddOrderEntity();
                entity.setRemark(expressOrderBean.remarks);
                entity.setInfo(expressOrderBean.remarksPickup);
                entity.setSpzFile(expressOrderBean.remarksImgPickup);
                entity.setFastExplain(expressOrderBean.specialFlag == 1);
                // Only the site id is restored; the other fields of the site item stay at their
                // defaults.
                ExpressSiteBean.ExpressSiteItem expressPoint = new ExpressSiteBean.ExpressSiteItem();
                expressPoint.id = expressOrderBean.expressId;
                entity.setExpressPoint(expressPoint);
                // Finds the weight by name and stores its index as select, e.g. a name matching
                // the third entry gives select 2. With no match the order has no weight and
                // calculateCost falls back to the first weight's price.
                for (int j = 0; j < mExpressConfBean.pickweights.size(); j++) {
                    ExpressConfBean.PickWeights pickWeights = mExpressConfBean.pickweights.get(j);
                    if (expressOrderBean.weightsName.equals(pickWeights.name)) {
                        ExpressConfBean.PickWeights pickWeights1 = new ExpressConfBean.PickWeights();
                        pickWeights1.select = j;
                        pickWeights1.name = expressOrderBean.weightsName;
                        pickWeights1.price = pickWeights.price;
                        entity.setItemWeight(pickWeights1);
                        break;
                    }
                }
                mData.add(entity);
            }
        }

        mMainAdapter.setExpressConfBean(mExpressConfBean);
        mMainAdapter.setLoginBean(mLoginBean);
        mAutorefreshLayout.notifyDataSetChanged();
        // A blank service picture leaves the bundled banner drawable in place of a loaded image.
        if (!StringUtils.isNullWithTrim(mExpressConfBean.servicePic)) {
            BitmapManager.get()
                    .loadNetwrokPics(mContext,
                            mImageIv,
                            null,
                            mExpressConfBean.servicePic,
                            null,
                            null,
                            0,
                            0,
                            null);
        } else {
            mImageIv.setBackground(mContext.getResources().getDrawable(R.drawable.express_banner));
        }
        // The discount row shows only for first-time users with a positive discount, the same test
        // calculateCost uses.
        if (mExpressConfBean.firstUser == 1 &&
                mExpressConfBean.firstDiscount > 0) {
            mFirstOrderLl.setVisibility(View.VISIBLE);
            mFirstOrderPriceTv.setText("-" + MoneysymbolUtils.getMoney("" + mExpressConfBean.firstDiscount));
        } else {
            mFirstOrderLl.setVisibility(View.GONE);
        }
        setAddressSc(mExpressConfBean.address);

        calculateCost();
        // Status 0 disables ordering, dims the button to 51/255 opacity and shows the closed
        // notice.
        if (mExpressConfBean.status == 0) {
            mPlaceOrderTv.setEnabled(false);
            mPlaceOrderTv.getBackground().setAlpha(51);
            mCloseHintTv.setVisibility(View.VISIBLE);
            mCloseHintTv.setText("代取快递服务暂时关闭，敬请期待");
        } else {
            mPlaceOrderTv.setEnabled(true);
            mPlaceOrderTv.getBackground().setAlpha(255);
            mCloseHintTv.setVisibility(View.GONE);
        }
    }

    /**
     * Sums each order's fee, which is its weight price (the first weight when none is chosen) plus
     * the urgent surcharge if flagged, then takes the first-order discount off, capped at the
     * highest single-order fee. For example, fees 5 and 5 + 2 = 7 give 12; a discount of 3 leaves
     * 9, while a discount of 20 is capped at 7 and leaves 5.
     */
    private void calculateCost() {
        double allMoney = 0;
        double minPrice = 0.0; //单笔订单的最高费用
        for (int i = 0; i < mData.size(); i++) {
            ExpressAddOrderEntity data = mData.get(i);
            // Reads pickweights.get(0), so it needs a loaded configuration with at least one
            // weight.
            double itemFee = (data != null && data.getItemWeight() != null) ? data.getItemWeight().price : mExpressConfBean.pickweights.get(0).price;
            if (data != null && data.isFastExplain()) {
                itemFee = MathExtendUtil.add(itemFee,mExpressConfBean.specialmoney);
            }
            minPrice = Math.max(minPrice, itemFee);
            allMoney = MathExtendUtil.add(itemFee, allMoney);
        }

        if (mExpressConfBean.firstUser == 1 && mExpressConfBean.firstDiscount > 0) {
            allMoney = MathExtendUtil.subtract(allMoney,Math.min(minPrice, mExpressConfBean.firstDiscount));
        }
        mTotalPriceTv.setText(MathExtendUtil.getFormatPointNo(allMoney));
    }

    @OnClick({R.id.expenses_tv, R.id.place_order_tv})
    public void onViewClicked(View view) {
        // Both buttons need a logged-in user; otherwise the login flow starts and reloads the
        // configuration when it completes.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            login();
            return;
        }
        switch (view.getId()) {
            case R.id.expenses_tv:
                ExprseeFeeDetailsDialog dialog = new ExprseeFeeDetailsDialog(mContext, mData, mExpressConfBean);
                dialog.show();
                break;
            case R.id.place_order_tv:
                submit(false);
                break;
        }
    }

    /**
     * After a successful login the configuration is fetched again with the new user id.
     */
    private void login() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                getData();
            }
        });
    }

    /**
     * Validates and then sends the orders. With isUploadAllImage false it first queues unsent
     * images and returns. The upload chain calls it again with true, and that call repeats the
     * checks before sending.
     */
    private void submit(boolean isUploadAllImage) {
        // The hint is visible exactly when setAddressSc found no usable address, so it serves as
        // the missing-address check.
        if (mHintTv.getVisibility() == View.VISIBLE) {
            mAddressRl.setBackgroundColor(mNullBg);
            ToastUtil.show(mContext, "请填写地址");
            mAutorefreshLayout.smoothScrollToPosition(0);
            setNullBackground();
        } else {
            // scrollIndex is the 1-based number of the first incomplete order, which is also its
            // adapter position because of the header.
            int scrollIndex = -1;
            for (int i = 0; i < mData.size(); i++) {
                ExpressAddOrderEntity entity = mData.get(i);
                if (scrollIndex == -1) {
                    // Only the first problem found is reported: a missing site, then missing
                    // pickup info, then a missing image when the site's img_flag is 1.
                    if (entity.getExpressPoint() == null) {
                        scrollIndex = i + 1;
                        entity.setNullEtBackground(true);
                        entity.setNullExpress(true);
                    } else if (StringUtils.isNullWithTrim(entity.getInfo())) {
                        scrollIndex = i + 1;
                        entity.setNullEtBackground(true);
                        if (StringUtils.isNullWithTrim(entity.getPzfile()) && StringUtils.isNullWithTrim(entity.getSpzFile())
                                && entity.getExpressPoint() != null && entity.getExpressPoint().img_flag == 1) {
                            entity.setNullImgPz(true);
                        }
                    } else if (StringUtils.isNullWithTrim(entity.getPzfile()) && StringUtils.isNullWithTrim(entity.getSpzFile())
                            && entity.getExpressPoint() != null && entity.getExpressPoint().img_flag == 1) {
                        scrollIndex = i + 1;
                        entity.setNullImgPz(true);
                    }
                } else {
                    // Every order after the first incomplete one gets the missing-site and
                    // missing-info flags, plus the missing-image flag when its site's img_flag is
                    // 1.
                    entity.setNullEtBackground(true);
                    entity.setNullExpress(true);
                    if (entity.getExpressPoint() != null && entity.getExpressPoint().img_flag == 1) {
                        entity.setNullImgPz(true);
                    }
                }
            }

            if (scrollIndex > -1) {
                // Centres the flagged item by subtracting an estimated item height of 290, 340 or
                // 420 dp, chosen by the problem, from the screen height and halving. For example,
                // a 1920 px screen at density 3 with a missing site gives (1920 - 870) / 2 = 525
                // px.
                int offset = (int) ((DensityUtils.getScreenH(mContext)
                        - (mData.get(scrollIndex - 1).isNullExpress() ? DensityUtils.dip2px(mContext,
                                                                                            290) :
                                (StringUtils.isNullWithTrim(mData.get(scrollIndex - 1).getInfo()) ? DensityUtils.dip2px(
                                        mContext,
                                        340) :
                                        DensityUtils.dip2px(mContext, 420)))) / 2f);
                if (mData.get(scrollIndex - 1).isNullExpress()) {
                    ToastUtil.show(mContext, "请填写第" + scrollIndex + "个订单的快递公司");
                } else if (StringUtils.isNullWithTrim(mData.get(scrollIndex - 1).getInfo())) {
                    ToastUtil.show(mContext, "请填写第" + scrollIndex + "个订单的取件凭证");
                } else {
                    ToastUtil.show(mContext, "请上传第" + scrollIndex + "个订单的取件图片凭证");
                }
                mAutorefreshLayout.smoothScrollLayoutToToPosition(scrollIndex, offset);
                mAutorefreshLayout.notifyDataSetChanged();
                return;
            }

            // Before sending, urgent orders are checked against the configured urgent window; the
            // first order that fails loses its urgent flag, and every later order loses it as
            // well.
            int offsetIndex = -1;
            for (int i = 0; i < mData.size(); i++) {
                ExpressAddOrderEntity entity = mData.get(i);
                if (offsetIndex == -1) {
                    if (entity.isFastExplain()) {
                        // The order is cleared when DateUtils.withCurrenTime on the window end
                        // returns false or DateUtils.withCurrenEqualTime on the start returns
                        // true.
                        if (!DateUtils.withCurrenTime(mExpressConfBean.specialtime.e) || DateUtils.withCurrenEqualTime(
                                mExpressConfBean.specialtime.s)) {
                            entity.setFastExplain(false);
                            offsetIndex = i;
                        }
                    }
                } else {
                    entity.setFastExplain(false);
                }
            }

            // Any cleared urgent flag stops the submission so the user sees the window and the new
            // price before trying again.
            if (offsetIndex > -1) {
                ODialog.showOneDialog(mContext, "提示", "确定", mContext.getString(R.string.express_first2_diaog, mExpressConfBean.specialtime.s, mExpressConfBean.specialtime.e), new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        mAutorefreshLayout.notifyDataSetChanged();
                    }
                });
                return;
            }
            if (isUploadAllImage) {
                showProgressDialog();
                ExpressHelper.addOrder(this, mLoginBean.id, mAddressBean.id, mData);
            } else {
                // push adds at the head and poll removes from the head, so images upload in
                // reverse list order, e.g. orders 0 and 2 queued upload order 2 first.
                uploadImgsQueue.clear();
                for (int i = 0; i < mData.size(); i++) {
                    ExpressAddOrderEntity entity = mData.get(i);
                    // Only orders with a local image but no uploaded path are queued.
                    if (!StringUtils.isNullWithTrim(entity.getPzfile()) && StringUtils.isNullWithTrim(entity.getSpzFile())) {
                        uploadImgsQueue.push(entity);
                    }
                }

                if (!uploadImgsQueue.isEmpty()) {
                    //开始上传图片
                    showCustomProcessDialog();
                    startUploadAllImage();
                } else {
                    showProgressDialog();
                    ExpressHelper.addOrder(this, mLoginBean.id, mAddressBean.id, mData);
                }
            }
        }
    }

    private void showCustomProcessDialog() {
        // A new dialog is created for each upload run; its progress is updated by the upload
        // listener.
        processDiaolog = new PostProcessDialog(mActivity);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    private void dismissCustomProcessDialog() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    private void startUploadAllImage() {
        // Stops the chain once the fragment is destroyed, so no dialog or submit runs after
        // teardown.
        if (isDestoryed)
            return;
        processDiaolog.setProcessVisible();
        processDiaolog.setProcessTxt("图片上传中");
        // Each call uploads one queued image, and the upload success callback calls this method
        // again. When the queue is empty the dialog closes and submit(true) sends the order.
        ExpressAddOrderEntity item = uploadImgsQueue.poll();
        if (item != null && !StringUtils.isNullWithTrim(item.getPzfile())) {
            if (!StringUtils.isNullWithTrim(item.getSpzFile())) {
                //已上传过，跳过
                startUploadAllImage();
            } else {
                uploadimg(item);
            }
        } else {
            dismissCustomProcessDialog();
            submit(true);
        }
    }

    private void uploadimg(final ExpressAddOrderEntity item) {
        // UploadPicUtil is reached through getInstance and its listener is set again here for each
        // image, so each image's callbacks refer to that image's order.
        UploadPicUtil upload = UploadPicUtil.getInstance();
        upload.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadSucced(String result) {
                if (isDestoryed)
                    return;
                if (!StringUtils.isNullWithTrim(result)) {
                    // Only the part before the first "|" is kept as the uploaded path, e.g.
                    // "a.png|x" stores "a.png".
                    String[] results = result.split("\\|");
                    item.setSpzFile(results[0]);
                    startUploadAllImage();
                } else {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            }

            @Override
            public void onUploadProcess(int uploadSize) {
                processDiaolog.setProcess(uploadSize);
                processDiaolog.setProcessTxt("正在上传图片");
            }

            @Override
            public void onUploadError(String error) {
                // Any upload error or failure ends the chain; images already uploaded keep their
                // paths and are not queued again on the next submit.
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void initUpload(int fileSize) {
            }

        });

        // Fixed form fields sent with the file, which goes under the form name "Filedata".
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id",
                   String.valueOf(com.melritra.zailuliang.config.AppConfig.PUBLIC_APPID));
        params.put("fr", "run_pic");
        params.put("check", "nocheck");
        upload.uploadFile(item.getPzfile(), "Filedata", ConfigTypeUtils.getUploadServer(), params);
    }

    /**
     * Marks every order as missing site and info, used when the address is missing.
     */
    private void setNullBackground() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setNullEtBackground(true);
            mData.get(i).setNullExpress(true);
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings created in inflaterView.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // These branches test resultCode rather than requestCode. Each returns an address in the
        // "entity" extra, and the address row's red highlight is cleared.
        if (resultCode == 501) {
            //快递地址的返回
            setAddressSc((TakeAwayAddressBean) intent.getExtras().getSerializable("entity"));
            mAddressRl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else if (resultCode == 205) {
            //添加成功了
            setAddressSc((TakeAwayAddressBean) intent.getExtras().getSerializable("entity"));
            mAddressRl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else if (resultCode == 208) {
            setAddressSc((TakeAwayAddressBean) intent.getExtras().getSerializable("entity"));
            mAddressRl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (cameraFile == null)
                return;
            BitmapParam params = new BitmapParam();
            params.setDesHeight(gridItmeWidth);
            params.setDesWidth(gridItmeHeight);
            LocalImageHelper.LocalFile localFile = BitmapUtil.getCaremePhoto(cameraFile, params);
            resultForImages(localFile);
        }
    }

    /**
     * Keeps the orders' sites only when the new address has the same id and address text as the
     * current one. Any other change, including to or from null, clears the cached site list and
     * every order's site, because sites depend on the area.
     */
    private void setAddressSc(TakeAwayAddressBean bean) {
        boolean showToast = true;
        if (bean != null &&
                mAddressBean != null &&
                bean.id == mAddressBean.id &&
                bean.address.equals(mAddressBean.address)) {
            showToast = false;
        }

        if (showToast) {
            mExpressSiteBean = null;
            if (mData != null) {
                for (ExpressAddOrderEntity addOrderEntity : mData) {
                    addOrderEntity.setExpressPoint(null);
                    addOrderEntity.setNullExpress(true);
                }
            }
            mAutorefreshLayout.notifyDataSetChanged();
        }
        mAddressBean = bean;
        // A null or blank address shows the hint instead of the address details, and that hint is
        // what submit checks.
        if (bean == null || StringUtils.isNullWithTrim(bean.address)) {
            mSendAddressRl.setVisibility(View.GONE);
            mHintTv.setVisibility(View.VISIBLE);
        } else {
            mHintTv.setVisibility(View.GONE);
            mSendAddressRl.setVisibility(View.VISIBLE);
            mAddressTv.setText(AddressTypeUtile.getDetailsAddress(mAddressBean));
            mPhoneTv.setText(mAddressBean.mobile);
            mNameTv.setText(mAddressBean.contact);
        }
    }

    /**
     * Asks for confirmation before leaving when there is anything to lose, and otherwise finishes
     * the activity directly.
     */
    public void onBackPressed() {
        try {
            // The first test catches one side having an address while the configured default has
            // none, or the reverse.
            if (mAddressBean != null && mExpressConfBean != null && mExpressConfBean.address == null || mAddressBean == null && mExpressConfBean != null && mExpressConfBean.address != null) {
                shoeDialog();
            } else {
                if (mAddressBean != null && mExpressConfBean.address != null) {
                    // Each field is prefixed with "" so a null becomes "null" on both sides and
                    // compares without a null check.
                    if (!("" + mAddressBean.mobile).equals("" + mExpressConfBean.address.mobile) || !("" + mAddressBean.contact).equals("" + mExpressConfBean.address.contact)
                            || !("" + mAddressBean.address).equals("" + mExpressConfBean.address.address) || !AddressTypeUtile.getAllAddress(mAddressBean).equals(AddressTypeUtile.getAllAddress(mExpressConfBean.address))) {
                        shoeDialog();
                        return;
                    }
                }
                if (mData != null && !mData.isEmpty()) {
                    // Two or more orders always count as entered data; a single order counts when
                    // it has any site, info, remark, urgent flag or a weight other than the first.
                    if (mData.size() >= 2) {
                        shoeDialog();
                        return;
                    } else {
                        for (int i = 0; i < mData.size(); i++) {
                            ExpressAddOrderEntity entity = mData.get(i);
                            if (entity.getExpressPoint() != null || !StringUtils.isNullWithTrim(entity.getInfo()) || (entity.getItemWeight() != null && entity.getItemWeight().select != 0) || !StringUtils.isNullWithTrim(entity.getRemark()) || entity.isFastExplain()) {
                                shoeDialog();
                                return;
                            }
                        }
                    }
                }
                getActivity().finish();
            }
        } catch (Exception e) {
            getActivity().finish();
            OLog.e( e.toString());
        }

    }

    /**
     * Leaving needs an explicit confirm; cancelling keeps the user on the form.
     */
    private void shoeDialog() {
        DialogUtils.ComfirmDialog.showTowDialog(mContext, mContext.getString(R.string.dialog_public_title), "未提交的订单信息不会保存，确认要离开吗？", "离开", "继续填写", new DialogCallBack() {
            @Override
            public void onCallBack() {
                getActivity().finish();
            }
        }, null).show();
    }

    //关闭键盘事件的，点击别处隐藏键盘
    public void softHideDimmiss() {
        // getCurrentFocus returns null when no view has focus, and that case ends in the catch and
        // only logs.
        try {
            InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }

    }

}
