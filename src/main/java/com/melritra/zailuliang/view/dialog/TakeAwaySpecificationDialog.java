/*
 * Runs a full-screen dialog where the user picks a takeaway product's first-level spec, a
 * second-level spec that depends on it, optional add-ons and extend labels, then sees the
 * resulting price and adds or removes that exact combination in the local cart. onCreate binds
 * views, sizes the panel, then either displays cached product detail or requests it and displays
 * it from mHandler. displayData turns the flat attribute rows into attrNodes1 and attrNodes2Map,
 * renders them and auto-clicks default items. Every click recomputes the price and re-reads the
 * cart count for the current combination from the database. carAdd and carReduce check the
 * selection, apply discount limits, save the row, and notify the listener. Selection, price and
 * count live in shared fields.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeawayExtendLabelAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.find.FindProdAttrEntity;
import com.melritra.zailuliang.data.find.FindProdAttrNodeEntity;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAdditionalAttributes;
import com.melritra.zailuliang.data.takeaway.TakeAwayLabel;
import com.melritra.zailuliang.data.takeaway.TakeAwayProdDetailBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;
import com.melritra.zailuliang.utils.TakeAwaySpecsUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.data.TakeAwayProdDetailUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog that also acts as the click handler for its own buttons; it needs a product detail (may
 * be null, then fetched), the shop and product ids that key the cache and cart rows, and the cart
 * icon used as the fly-in target.
 */
public class TakeAwaySpecificationDialog extends Dialog implements View.OnClickListener {

    /**
     * Loading and failure view shown while product detail is fetched; mHandler switches it between
     * loading, hidden and failure states.
     */
    @BindView(R.id.specification_emptyLayout)
    LoadDataView specificationEmptyLayout;
    @BindView(R.id.prod_name_tv)
    TextView prodNameTv;
    @BindView(R.id.specification_close_iv)
    ImageView specificationCloseIv;
    @BindView(R.id.price_label_tv)
    TextView priceLabelTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.takeaway_costprice_tv)
    TextView takeawayCostPriceTv;
    @BindView(R.id.attrs1_title_tv)
    TextView attrs1TitleTv;
    @BindView(R.id.attrs1_FLayout)
    FlowLayout attrs1FLayout;
    @BindView(R.id.attrs1_mainlayout)
    LinearLayout attrs1MainLayout;
    @BindView(R.id.attrs2_title_tv)
    TextView attrs2TitleTv;
    @BindView(R.id.attrs2_FLayout)
    FlowLayout attrs2FLayout;
    @BindView(R.id.attrs2_mainlayout)
    LinearLayout attrs2MainLayout;
    @BindView(R.id.product_additional_attributes_title)
    TextView productAdditionalAttributesTitle;
    @BindView(R.id.product_additional_attributes_fl)
    FlowLayout productAdditionalAttributesFl;
    @BindView(R.id.product_additional_attributes_layout)
    LinearLayout productAdditionalAttributesLayout;
    /**
     * Shows the cart count for the currently selected combination; it is only written by
     * showProdNumberView and never read back.
     */
    @BindView(R.id.takeaway_proddetail_shopnumber_etcount_layout)
    EditText shopnumberEtcountLayout;
    /**
     * Reduce/count/add stepper, visible only while the current combination has a count above zero;
     * otherwise the add-to-cart text button replaces it.
     */
    @BindView(R.id.takeaway_proddetail_shopnumber_mainlayout)
    LinearLayout shopnumberMainLayout;
    @BindView(R.id.takeaway_product_extend_label)
    RecyclerView takeawayProductExtendLabel;
    @BindView(R.id.takeaway_proddetail_shopnumber_reduce)
    LinearLayout shopnumberReduceLayout;
    @BindView(R.id.takeaway_proddetail_shopnumber_add)
    LinearLayout shopnumberAddLayout;
    @BindView(R.id.takeaway_proddetail_shopnumber_add_btn)
    TextView shopnumberAddBtnTv;
    /**
     * Visible panel; it gets a click listener with no matching case in onClick, which makes it
     * handle taps itself so that taps on it do not fall through to the root and dismiss the
     * dialog.
     */
    @BindView(R.id.specification_parent_layout)
    RelativeLayout specificationParentLayout;
    /**
     * Full-screen backdrop behind the panel; tapping it dismisses, and it is also the container
     * the fly-in animation runs in.
     */
    @BindView(R.id.specification_root_layout)
    RelativeLayout specificationRootLayout;
    @BindView(R.id.add_btn_layout)
    LinearLayout addBtnLayout;
    @BindView(R.id.reduce_btn_layout)
    LinearLayout reduceBtnLayout;

    /**
     * First-level spec nodes, one per distinct first-level key built in initProdAttrNodeList, in
     * the order the rows arrived.
     */
    private List<FindProdAttrNodeEntity> attrNodes1 = new ArrayList<>();
    /**
     * Second-level nodes currently on screen; replaced by the list from attrNodes2Map each time a
     * first-level node is clicked.
     */
    private List<FindProdAttrNodeEntity> attrNodes2 = new ArrayList<>();
    // 属性二点击加载,属性一的键值对
    private Map<String, List<FindProdAttrNodeEntity>> attrNodes2Map = new HashMap<>();

    /**
     * Add-on attributes converted from extEndAttr, each carrying id, name and extra price; any
     * number may be selected at once.
     */
    private List<FindProdAttrNodeEntity> additionalAttrNodes = new ArrayList<>();
    private List<TakeAwayLabel> extEndLabel = new ArrayList<TakeAwayLabel>(); // 外Dialog输入的
    private List<TakeAwayLabel> extEndLabelData = new ArrayList<TakeAwayLabel>(); // Dialog显示的

    //当前选中的属性
    private List<FindProdAttrNodeEntity> additionSelDataList = new ArrayList<>();
    /**
     * JSON array of the selected add-ons as {i, n, m} objects, rebuilt by getAdditAttrBuilder and
     * stored with the cart row.
     */
    private String additAttrJson = "";

    /**
     * Recomputed from extEndLabel before every cart lookup and save so it matches the label state
     * at that moment.
     */
    private String takeAwayLabelJson;

    /**
     * Selected add-on ids sorted ascending and joined by "&", or "&" alone when none are selected;
     * part of the cart row key. It is null until calculationPrice first runs, and carAdd,
     * carReduce and saveOrUpdateToLocal call toString on it.
     */
    private StringBuilder additAttrBuilder;
    /**
     * First-level node last clicked; its parent id and node id form both the attrNodes2Map key and
     * part of the cart lookup key.
     */
    private FindProdAttrNodeEntity oneAttrNodeEntity;
    /**
     * Second-level node last clicked; set to null when the new second-level list is empty.
     */
    private FindProdAttrNodeEntity twoAttrNodeEntity;

    // 二级属性选中位置
    private int selAttrPosition = 0;

    //购物车商品数量
    private int shopCarNumber;

    //商品的价格，包含规格和附属属性的钱
    private double prodPrice;
    //商品的原价
    private double mOriginalPrice;

    private String shopId;
    private String prodId;

    /**
     * Label key recomputed from extEndLabel before each cart lookup or save.
     */
    private StringBuilder takeAwayLabelKey;

    /**
     * Only checked for null, to decide whether carAdd plays the fly-in animation; the animation
     * itself targets takeawayShopmenuBottommenuShopcart.
     */
    private View endLocationView;

    private Context mContext;
    private TakeAwayProdDetailBean mTakeAwayProdDetailBean;
    private int dialogWidth;
    private SpecificationListener onSpecificationListener;

    private ImageView takeawayShopmenuBottommenuShopcart;

    private float[] mCurrentPosition;
    private Path mPath;
    private PathMeasure mPathMeasure;

    /**
     * Created only when there are extend labels to show, so resetTakeAwayLabel has to check it for
     * null.
     */
    private TakeawayExtendLabelAdapter mLabelAdapter;

    /**
     * Stores arguments only; views do not exist until onCreate binds the layout.
     */
    public TakeAwaySpecificationDialog(Context context, TakeAwayProdDetailBean takeAwayProdDetailBean, String shopId, String prodId, View endLocationView, ImageView takeawayShopmenuBottommenuShopcart) {
        super(context, R.style.full_screen_dialog_style);
        this.mContext = context;
        this.mTakeAwayProdDetailBean = takeAwayProdDetailBean;
        this.shopId = shopId;
        this.prodId = prodId;
        this.endLocationView = endLocationView;
        this.takeawayShopmenuBottommenuShopcart = takeawayShopmenuBottommenuShopcart;
    }

    /**
     * Order matters: views must be bound before anything touches them, dialogWidth must be set
     * before otherInit renders items sized from it, and setBtnThemeColor hides the text button
     * that displayData later shows again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.takeaway_dialog_specification_layout);
        ButterKnife.bind(this);
        initpath();
        setScreenSize();
        setBtnThemeColor();
        setClick();
        otherInit();
    }

    /**
     * Add and reduce do nothing when isOverWithShop reports true; both the round add icon and the
     * add-to-cart text button lead to carAdd.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.specification_root_layout:
            case R.id.specification_close_iv:
                this.dismiss();
                break;
            case R.id.takeaway_proddetail_shopnumber_reduce:
                if (!isOverWithShop()) {
                    carReduce();
                }
                break;
            case R.id.takeaway_proddetail_shopnumber_add:
            case R.id.takeaway_proddetail_shopnumber_add_btn:
                if (!isOverWithShop()) {
                    carAdd();
                }
                break;

        }
    }

    /**
     * Reads fields from mTakeAwayProdDetailBean rather than the argument; both callers assign that
     * field to the same object first. The attribute lists are built before rendering because
     * rendering auto-clicks the default items, and that click reads those lists. A moreFlag other
     * than 0 shows sc as the current price and c as the struck-through original; 0 shows c for
     * both.
     */
    private void displayData(TakeAwayProdDetailBean takeAwayProdDetailBean) {
        if (takeAwayProdDetailBean != null) {
            shopnumberAddBtnTv.setVisibility(View.VISIBLE);
            prodNameTv.setText(mTakeAwayProdDetailBean.getProdDetail().getN());
            TakeawayShopProdBean takeawayShopProdBean = mTakeAwayProdDetailBean.getProdDetail();
            if (takeawayShopProdBean.getMoreFlag() != 0) {
                showProdPriceView(takeawayShopProdBean.getSc(), Double.parseDouble(takeawayShopProdBean.getC()));
            } else {
                showProdPriceView(Double.parseDouble(takeawayShopProdBean.getC()), Double.parseDouble(takeawayShopProdBean.getC()));
            }
            initProdAttrNodeList(takeAwayProdDetailBean.getProdDetail().getAttrList());
            initAdditionalAttr(takeAwayProdDetailBean.getProdDetail().getExtEndAttr());
            initExtEndLabel(takeAwayProdDetailBean.getProdDetail().getExtEndLabel());
            displayProdAttr();
            calculationPrice();
            showProdNumberView(shopCarNumber);
        }
    }

    /**
     * A null list leaves both lists as they were; otherwise both are filled with the same label
     * objects, one read by the adapter and one used for the cart key.
     */
    private void initExtEndLabel(List<TakeAwayLabel> extEndLabel) {
        if (extEndLabel == null) {
            return;
        }
        this.extEndLabel.clear();
        this.extEndLabel.addAll(extEndLabel);

        this.extEndLabelData.clear();
        this.extEndLabelData.addAll(extEndLabel);
    }

    /**
     * Delegates the check to TakeAwaySendTimeUtil and reports false when no product detail is
     * loaded yet.
     */
    private boolean isOverWithShop() {
        if (mTakeAwayProdDetailBean != null) {
            return TakeAwaySendTimeUtil.isoverwithshop(mContext, mTakeAwayProdDetailBean);
        }
        return false;
    }

    /**
     * Starts from the add-button state every time, then switches to the stepper when the count is
     * above zero. The button text includes moreCount when it exceeds 1 and is otherwise a fixed
     * add-to-cart label.
     */
    private void showProdNumberView(int shopCarCount) {
        shopnumberMainLayout.setVisibility(View.GONE);
        shopnumberAddBtnTv.setVisibility(View.VISIBLE);
        if (mTakeAwayProdDetailBean.getProdDetail().getMoreCount() > 1) {
            shopnumberAddBtnTv.setText(mContext.getString(R.string.takeaway_shop_add_many_specifications, mTakeAwayProdDetailBean.getProdDetail().getMoreCount()));
        } else {
            shopnumberAddBtnTv.setText("加入购物车");
        }
        if (shopCarCount > 0) {
            shopnumberAddBtnTv.setVisibility(View.GONE);
            shopnumberMainLayout.setVisibility(View.VISIBLE);
            shopnumberEtcountLayout.setText(String.valueOf(shopCarCount));
        }
    }

    /**
     * An o value of 0 blocks adding with a sold-out toast. Each non-empty spec level must have a
     * checked node, otherwise a choose-attribute toast is shown and nothing is saved.
     */
    private void carAdd() {
        if (mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getProdDetail().getO() == 0) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.shopSellOutTips());
            return;
        }
        FindProdAttrNodeEntity prodAttrNodeEntity1 = null;
        if (attrNodes1 == null || attrNodes1.isEmpty()) {
        } else {
            String carId = null;
            for (FindProdAttrNodeEntity carNodeEntity : attrNodes1) {
                if (carNodeEntity.ischeck()) {
                    carId = carNodeEntity.getNodeId();
                    prodAttrNodeEntity1 = carNodeEntity;
                    break;
                }
            }
            if (StringUtils.isNullWithTrim(carId)) {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.choiseAttribute());
                return;
            }
        }

        FindProdAttrNodeEntity prodAttrNodeEntity2 = null;
        if (attrNodes2 == null || attrNodes2.isEmpty()) {
        } else {
            String carId = null;
            for (FindProdAttrNodeEntity carNodeEntity : attrNodes2) {
                if (carNodeEntity.ischeck()) {
                    carId = carNodeEntity.getNodeId();
                    prodAttrNodeEntity2 = carNodeEntity;
                    break;
                }
            }
            if (StringUtils.isNullWithTrim(carId)) {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.choiseAttribute());
                return;
            }
        }
        // Starts from the product's ln; discount rules below may replace it before it is saved
        // with the row.
        int limitBuyNum = mTakeAwayProdDetailBean.getProdDetail().getLn();
        takeAwayLabelKey = TakeAwayDataUtils.getTakeAwayLabelKey(extEndLabel);
        takeAwayLabelJson = TakeAwayDataUtils.getTakeAwayLabelJson(extEndLabel);
        // Discount amount per item is original minus current price, e.g. 20 - 15 = 5. The util
        // returns "false" to stop the add, or a number that becomes the limit. A non-numeric reply
        // keeps ln, and the count is then raised locally by one.
        if (TakeAwayDataUtils.isDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), prodAttrNodeEntity1, prodAttrNodeEntity2)) {
            double cutPrice = MathExtendUtil.subtract(mOriginalPrice, prodPrice);
            String discountNum = TakeAwayDataUtils.getDiscountAttributeNum(mContext, mTakeAwayProdDetailBean.getProdDetail(), shopId, additAttrBuilder.toString(), 1, prodAttrNodeEntity1, prodAttrNodeEntity2, cutPrice, takeAwayLabelKey.toString(), takeAwayLabelJson);
            if ("false".equals(discountNum)) { //不能继续添加购物车
                return;
            }
            try {
                limitBuyNum = Integer.parseInt(discountNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            shopCarNumber++;
        } else {
            // For the other kind of discount the limit is forced to 0; the limit-tip util reads
            // the count from the product bean and may change it, so the count is copied in before
            // the call and read back afterwards, and a false result aborts without saving.
            if (TakeAwayDataUtils.isFDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), prodAttrNodeEntity1, prodAttrNodeEntity2)) {
                limitBuyNum = 0;
            }
            mTakeAwayProdDetailBean.getProdDetail().setShopcartCount(shopCarNumber);
            boolean limitFlag = TakeAwayProdDetailUtils.takeawayLimitBuyNumTips(mContext, mTakeAwayProdDetailBean.getProdDetail());
            shopCarNumber = mTakeAwayProdDetailBean.getProdDetail().getShopcartCount();
            if (!limitFlag) {
                return;
            }

        }
        // Saves with the prodPrice last computed by calculationPrice, so the row gets the price of
        // the combination now selected.
        showProdNumberView(shopCarNumber);
        saveOrUpdateToLocal(mTakeAwayProdDetailBean, shopCarNumber, prodPrice, prodAttrNodeEntity1, prodAttrNodeEntity2, limitBuyNum);
        if (endLocationView != null) {
            startPathAnim(500L);
        }

    }

    /**
     * The amount to remove comes from getDelShopCarNum using the current count and moreCount; a
     * result below zero clamps to 0 and returns before anything is saved or the listener is told.
     */
    private void carReduce() {
        int discountBuyNum = TakeAwayProdDetailUtils.getDelShopCarNum(shopCarNumber, mTakeAwayProdDetailBean.getProdDetail().getMoreCount());

        shopCarNumber = shopCarNumber - discountBuyNum;
        if (shopCarNumber < 0) {
            shopCarNumber = 0;
            return;
        }
        FindProdAttrNodeEntity prodAttrNodeEntity1 = null;
        FindProdAttrNodeEntity prodAttrNodeEntity2 = null;

        // Unlike carAdd no selection is required here, and the second level is only looked up when
        // the first level has nodes.
        if (attrNodes1 == null || attrNodes1.isEmpty()) {
        } else {
            for (FindProdAttrNodeEntity carNodeEntity : attrNodes1) {
                if (carNodeEntity.ischeck()) {
                    prodAttrNodeEntity1 = carNodeEntity;
                    break;
                }
            }
            if (attrNodes2 == null || attrNodes2.isEmpty()) {
            } else {
                for (FindProdAttrNodeEntity carNodeEntity : attrNodes2) {
                    if (carNodeEntity.ischeck()) {
                        prodAttrNodeEntity2 = carNodeEntity;
                        break;
                    }
                }
            }
        }
        boolean isDialogClose = false;
        int limitBuyNum = mTakeAwayProdDetailBean.getProdDetail().getLn();

        // For discounted specs, reads the existing cart row before this save. When that row is
        // still within its discount count, e.g. discountNum 3 with count 3, the limit becomes 2
        // and reduceUpdate runs after the save with the per-item discount amount.
        if (TakeAwayDataUtils.isDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), prodAttrNodeEntity1, prodAttrNodeEntity2)) {
            String oneAttributeId = "";
            String oneID = "";
            if (prodAttrNodeEntity1 != null) {
                oneAttributeId = prodAttrNodeEntity1.getNodeParentId();
                oneID = prodAttrNodeEntity1.getNodeId();
            }

            String cut2oneAttributeId = "";
            String cut2oneID = "";
            if (prodAttrNodeEntity2 != null) {
                cut2oneAttributeId = prodAttrNodeEntity2.getNodeParentId();
                cut2oneID = prodAttrNodeEntity2.getNodeId();
            }
            takeAwayLabelKey = TakeAwayDataUtils.getTakeAwayLabelKey(extEndLabel);
            takeAwayLabelJson = TakeAwayDataUtils.getTakeAwayLabelJson(extEndLabel);
            //获取数据库的购物车
            TakeAwayShopCartEntity750 newLocalBean = TakeawayShopcartDB.getInstance(mContext).queryObjSpecificationNew(shopId, prodId, oneAttributeId, oneID, cut2oneAttributeId, cut2oneID, additAttrBuilder.toString(), takeAwayLabelKey.toString(), takeAwayLabelJson);
            //判断是在优惠的数量，如果小于或等于0，表示不在优惠的范围内
            if (newLocalBean != null && newLocalBean.getDiscountNum() > 0 && newLocalBean.getDiscountNum() >= newLocalBean.getShopCarCount()) {
                limitBuyNum = newLocalBean.getDiscountNum() - 1;
                isDialogClose = true;
            }
        } else {
            if (TakeAwayDataUtils.isFDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), prodAttrNodeEntity1, prodAttrNodeEntity2)) {
                limitBuyNum = 0;
            }
        }
        // Count 0 is still saved here, e.g. count 1 with step 1 becomes 0 and that row is written
        // with 0.
        showProdNumberView(shopCarNumber);
        saveOrUpdateToLocal(mTakeAwayProdDetailBean, shopCarNumber, prodPrice, prodAttrNodeEntity1, prodAttrNodeEntity2, limitBuyNum);
        if (TakeAwayDataUtils.isDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), prodAttrNodeEntity1, prodAttrNodeEntity2) && isDialogClose) {
            double cutPrice = MathExtendUtil.subtract(mOriginalPrice, prodPrice);
            TakeAwayDataUtils.reduceUpdate(mContext, shopId, prodId, cutPrice);

        }
        // Sent on every reduce that reaches the save, whether or not the discount update ran.
        if (onSpecificationListener != null) {
            onSpecificationListener.onSpecificationReduce();
        }

    }

    /**
     * Always records the original price first, since carAdd and carReduce later subtract prodPrice
     * from it. The half-price type shows only the original price with no struck-through value.
     * Other types show the current price and strike the original only when the two doubles are
     * exactly equal or not.
     */
    private void showProdPriceView(double prodPrice, double prodOldPrice) {
        this.mOriginalPrice = prodOldPrice;
        if (mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getProdDetail() != null) {
            int moreFlag = mTakeAwayProdDetailBean.getProdDetail().getMoreFlag();
            if (moreFlag == TakeawayProductType.HalfPrice.findByType()) {
                takeawayCostPriceTv.setText("");
                priceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(prodOldPrice)));
                return;
            }
        }
        priceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(prodPrice)));
        if (prodOldPrice == prodPrice) {
            takeawayCostPriceTv.setText("");
        } else {
            takeawayCostPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(prodOldPrice))));
        }
    }

    /**
     * Recomputes the label key and JSON from extEndLabel so the saved row matches the labels now
     * chosen; additAttrBuilder must already be set by calculationPrice.
     */
    private void saveOrUpdateToLocal(TakeAwayProdDetailBean model, int shopCarCount, double prodPrice, FindProdAttrNodeEntity prodAttrNodeEntity1, FindProdAttrNodeEntity prodAttrNodeEntity2, int discountBuyNum) {
        takeAwayLabelKey = TakeAwayDataUtils.getTakeAwayLabelKey(extEndLabel);
        takeAwayLabelJson = TakeAwayDataUtils.getTakeAwayLabelJson(extEndLabel);
        TakeAwayDataUtils.saveOrUpdateToLocal(mContext, model, shopCarCount, prodPrice, prodAttrNodeEntity1, prodAttrNodeEntity2, discountBuyNum, mOriginalPrice, additAttrJson, additAttrBuilder.toString(), takeAwayLabelKey.toString(), takeAwayLabelJson);
    }

    /**
     * Maps each add-on's i, n and m to node id, name and price; a null list keeps the previous
     * nodes.
     */
    private void initAdditionalAttr(List<TakeAwayAdditionalAttributes> extEndAttr) {
        if (extEndAttr == null) {
            return;
        }
        additionalAttrNodes.clear();
        for (TakeAwayAdditionalAttributes attrEntity : extEndAttr) {
            FindProdAttrNodeEntity prodEntity = new FindProdAttrNodeEntity();
            prodEntity.setNodeId(attrEntity.getI());
            prodEntity.setNodeName(attrEntity.getN());
            prodEntity.setPrice(attrEntity.getM());

            additionalAttrNodes.add(prodEntity);

        }
    }

    /**
     * Groups flat attribute rows by first level. A row without a second level (pTwoid blank or
     * "0") gets a 7-part key that also holds price, discount and discount price, so that
     * first-level node prices itself. A row with a second level gets a 4-part key and adds a
     * second-level node to that key's list. For example, pOneId 10, pOneName Size, oneId 1,
     * oneName Large and price 12.5 give "10__Size__1__Large__12.5__" followed by the discount and
     * discount price.
     */
    private void initProdAttrNodeList(List<FindProdAttrEntity> attrList) {
        // LinkedHashMap keeps first-level nodes in the order rows arrive, so the first row's first
        // level is the one auto-selected.
        Map<String, List<FindProdAttrNodeEntity>> tempAttrMap = new LinkedHashMap<String, List<FindProdAttrNodeEntity>>();
        if (attrList != null) {
            for (FindProdAttrEntity attrEntity : attrList) {
                String tempOneAttrs;

                if (StringUtils.isNullWithTrim(attrEntity.getpTwoid()) || "0".equals(attrEntity.getpTwoid())) {
                    tempOneAttrs = attrEntity.getpOneId() + "__" + attrEntity.getpOneName() + "__" + attrEntity.getOneId() + "__" + attrEntity.getOneName() + "__" + attrEntity.getPrice();
                    tempOneAttrs = tempOneAttrs + "__" + attrEntity.getDiscount() + "__" + attrEntity.getDiscountPrice();

                } else {
                    tempOneAttrs = attrEntity.getpOneId() + "__" + attrEntity.getpOneName() + "__" + attrEntity.getOneId() + "__" + attrEntity.getOneName();
                }

                List<FindProdAttrNodeEntity> nodeList = null;
                if (tempAttrMap.containsKey(tempOneAttrs)) {
                    nodeList = tempAttrMap.get(tempOneAttrs);
                } else {
                    nodeList = new ArrayList<FindProdAttrNodeEntity>();
                    tempAttrMap.put(tempOneAttrs, nodeList);
                }

                if (StringUtils.isNullWithTrim(attrEntity.getpTwoid()) || "0".equals(attrEntity.getpTwoid())) {
                } else {
                    FindProdAttrNodeEntity nodeEntity = new FindProdAttrNodeEntity();
                    nodeEntity.setNodeId(attrEntity.getTwoId());
                    nodeEntity.setNodeName(attrEntity.getTwoName());
                    nodeEntity.setNodeParentId(attrEntity.getpTwoid());
                    nodeEntity.setNodeParentName(attrEntity.getpTwoname());
                    nodeEntity.setPrice(attrEntity.getPrice());
                    nodeEntity.setDiscount(attrEntity.getDiscount());
                    nodeEntity.setDiscountPrice(attrEntity.getDiscountPrice());

                    nodeList.add(nodeEntity);

                }
            }
        }

        // attrNodes1 is rebuilt from scratch, while attrNodes2Map entries are only added or
        // overwritten.
        attrNodes1.clear();
        if (!tempAttrMap.isEmpty()) {
            Iterator<String> iter = tempAttrMap.keySet().iterator();
            while (iter.hasNext()) {
                FindProdAttrNodeEntity nodeEntity = new FindProdAttrNodeEntity();
                String key = iter.next();
                // Splits the key back into fields; price is present only for keys of more than
                // four parts and discount data only for keys of more than six parts, which matches
                // the two key formats built above.
                String[] keyParas = key.split("__");
                nodeEntity.setNodeParentId(keyParas[0]);
                nodeEntity.setNodeParentName(keyParas[1]);
                nodeEntity.setNodeId(keyParas[2]);
                nodeEntity.setNodeName(keyParas[3]);
                if (keyParas.length > 4) {
                    //属性一的价格
                    nodeEntity.setPrice(Double.valueOf(keyParas[4]));
                }
                if (keyParas.length > 6) {
                    //属性一的折扣和折扣价
                    nodeEntity.setDiscount(Double.valueOf(keyParas[5]));
                    nodeEntity.setDiscountPrice(Double.valueOf(keyParas[6]));
                }
                List<FindProdAttrNodeEntity> nodeList = tempAttrMap.get(key);
                if (nodeList != null) {
                    String twoMapKey = nodeEntity.getNodeParentId() + "_" + nodeEntity.getNodeId();
                    attrNodes2Map.put(twoMapKey, nodeList);
                }

                attrNodes1.add(nodeEntity);
            }

        }

    }

    /**
     * Both sections start hidden. The second-level check runs after showOneAttr1ListView, whose
     * auto-click on the first node has already loaded attrNodes2 from the map, so it sees the list
     * for that first node.
     */
    private void displayProdAttr() {
        attrs1MainLayout.setVisibility(View.GONE);
        attrs2MainLayout.setVisibility(View.GONE);
        if (attrNodes1 == null || attrNodes1.isEmpty()) {
        } else {
            attrs1MainLayout.setVisibility(View.VISIBLE);
            attrs1TitleTv.setText(attrNodes1.get(0).getNodeParentName());
            showOneAttr1ListView(attrs1FLayout);

            if (attrNodes2 == null || attrNodes2.isEmpty()) {
            } else {
                attrs2MainLayout.setVisibility(View.VISIBLE);
                attrs2TitleTv.setText(attrNodes2.get(0).getNodeParentName());
                showOneAttr2ListView(attrs2FLayout);
            }
        }
        showAdditionalAttrLayout(productAdditionalAttributesFl);
        displayExtendLabel();
    }

    /**
     * The adapter calls back into calculationPrice whenever a label changes, so label prices and
     * the cart count stay current.
     */
    private void displayExtendLabel() {
        if (extEndLabelData == null || extEndLabelData.isEmpty()) {
            takeawayProductExtendLabel.setVisibility(View.GONE);
        } else {
            takeawayProductExtendLabel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mLabelAdapter = new TakeawayExtendLabelAdapter(mContext, extEndLabelData, dialogWidth, true);
            takeawayProductExtendLabel.setAdapter(mLabelAdapter);
            mLabelAdapter.setExtendLabelListener(new TakeawayExtendLabelAdapter.ExtendLabelListener() {
                @Override
                public void calculationPriceForExtend() {
                    calculationPrice();
                }
            });
            takeawayProductExtendLabel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each item's minimum width is a third of the panel width less 54dp, e.g. (940 - 162) / 3 =
     * 259px at density 3, so three fit per row. A discount badge appears when discount is above -1
     * and discount price above 0, reading "<discount>折", or the member-price text for the VipPrice
     * type.
     */
    private void showOneAttr1ListView(FlowLayout attrFlowLayout) {
        attrFlowLayout.removeAllViews();
        if (attrNodes1 == null || attrNodes1.isEmpty()) {
            return;
        }

        for (int i = 0; i < attrNodes1.size(); i++) {
            FindProdAttrNodeEntity nodeEntity = attrNodes1.get(i);
            View gridItemView = getAttrView(nodeEntity);
            View reprotGrideItemLlView = gridItemView.findViewById(R.id.reprot_gride_item_ll);
            TextView reprotGrideItemTv = (TextView) gridItemView.findViewById(R.id.reprot_gride_item_tv);
            View mIconImg = gridItemView.findViewById(R.id.icon_img);
            TextView reprotGrideItemDiscount = (TextView) gridItemView.findViewById(R.id.reprot_gride_item_discount_tv);

            reprotGrideItemLlView.setMinimumWidth((int) ((dialogWidth - DensityUtils.dip2px(mContext, 54.0f)) / 3.0f));
            reprotGrideItemTv.setText(nodeEntity.getNodeName());
            if (nodeEntity.getDiscount() > -1 && nodeEntity.getDiscountPrice() > 0) {
                mIconImg.setVisibility(View.VISIBLE);
                reprotGrideItemDiscount.setVisibility(View.VISIBLE);
                reprotGrideItemDiscount.setText(nodeEntity.getDiscount() + "折");
                if (mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getProdDetail() != null && mTakeAwayProdDetailBean.getProdDetail().getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                    reprotGrideItemDiscount.setText("会员价");
                }
            }
            reprotGrideItemTv.setSelected(false);
            reprotGrideItemLlView.setSelected(false);
            reprotGrideItemLlView.setTag(nodeEntity);
            reprotGrideItemLlView.setOnClickListener(new OneAttrOnClickListenerImpl(attrFlowLayout));

            if (i == 0) {
                TakeAwaySpecsUtil.setSpecsThemeColor(reprotGrideItemLlView, reprotGrideItemTv, mIconImg, reprotGrideItemDiscount);

            } else {
                TakeAwaySpecsUtil.setSpecsDefaultColor(reprotGrideItemLlView, reprotGrideItemTv, mIconImg, reprotGrideItemDiscount);
            }

            attrFlowLayout.addView(gridItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The click runs while only this first item has been added, selecting it and loading
            // its second level; items added later keep the default style.
            if (i == 0) {
                reprotGrideItemLlView.performClick();
            }
        }
    }

    /**
     * Rebuilds the second row from attrNodes2 and clicks the item at selAttrPosition, e.g. a
     * previous index of 2 against a new list of two items resets to 0 and clicks the first item.
     * The click handler then restyles the items already added.
     */
    private void showOneAttr2ListView(FlowLayout attrFlowLayout) {
        if (selAttrPosition >= attrNodes2.size()) {
            selAttrPosition = 0;
        }
        attrFlowLayout.removeAllViews();
        if (attrNodes2 == null || attrNodes2.isEmpty()) {
            twoAttrNodeEntity = null;
            return;
        }

        for (int i = 0; i < attrNodes2.size(); i++) {
            FindProdAttrNodeEntity nodeEntity = attrNodes2.get(i);
            View gridItemView = getAttrView(nodeEntity);
            View reprotGrideItemLlView = gridItemView.findViewById(R.id.reprot_gride_item_ll);
            View mIconImg = gridItemView.findViewById(R.id.icon_img);
            TextView reprotGrideItemTv = (TextView) gridItemView.findViewById(R.id.reprot_gride_item_tv);
            TextView reprotGrideItemDiscount = (TextView) gridItemView.findViewById(R.id.reprot_gride_item_discount_tv);

            reprotGrideItemLlView.setMinimumWidth((int) ((dialogWidth - DensityUtils.dip2px(mContext, 54.0f)) / 3.0f));
            reprotGrideItemTv.setText(nodeEntity.getNodeName());
            if (nodeEntity.getDiscount() > -1 && nodeEntity.getDiscountPrice() > 0) {
                mIconImg.setVisibility(View.VISIBLE);
                reprotGrideItemDiscount.setVisibility(View.VISIBLE);
                reprotGrideItemDiscount.setText(nodeEntity.getDiscount() + "折");
                if (mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getProdDetail() != null && mTakeAwayProdDetailBean.getProdDetail().getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                    reprotGrideItemDiscount.setText("会员价");
                }
            }
            reprotGrideItemTv.setSelected(false);
            reprotGrideItemLlView.setSelected(false);
            mIconImg.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
            reprotGrideItemLlView.setTag(nodeEntity);
            reprotGrideItemLlView.setOnClickListener(new SecondaryOnClickListenerImpl(attrFlowLayout));

            if (i == 0) {
                TakeAwaySpecsUtil.setSpecsThemeColor(reprotGrideItemLlView, reprotGrideItemTv, mIconImg, reprotGrideItemDiscount);
            } else {
                TakeAwaySpecsUtil.setSpecsDefaultColor(reprotGrideItemLlView, reprotGrideItemTv, mIconImg, reprotGrideItemDiscount);
            }

            attrFlowLayout.addView(gridItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (i == selAttrPosition) {
                reprotGrideItemLlView.performClick();
            }
        }

    }

    /**
     * Hides the add-on section when there are none; the hint text differs for one add-on versus
     * several. Every checkbox starts unchecked in the default style.
     */
    private void showAdditionalAttrLayout(FlowLayout attrFlowLayout) {
        attrFlowLayout.removeAllViews();
        if (additionalAttrNodes == null || additionalAttrNodes.isEmpty()) {
            productAdditionalAttributesLayout.setVisibility(View.GONE);
            return;
        }

        productAdditionalAttributesLayout.setVisibility(View.VISIBLE);

        if (additionalAttrNodes.size() == 1) {
            productAdditionalAttributesTitle.setText("(可不选)");
        } else {
            productAdditionalAttributesTitle.setText("(不选、单选、多选均可)");
        }

        for (int i = 0; i < additionalAttrNodes.size(); i++) {
            FindProdAttrNodeEntity nodeEntity = additionalAttrNodes.get(i);
            View gridItemView = getAttrView();
            CheckBox reprotGrideItemCheckIv = (CheckBox) gridItemView.findViewById(R.id.reprot_gride_item_check_iv);

            reprotGrideItemCheckIv.setMinimumWidth((int) ((dialogWidth - DensityUtils.dip2px(mContext, 54.0f)) / 3.0f));
            reprotGrideItemCheckIv.setText(nodeEntity.getNodeName());
            reprotGrideItemCheckIv.setChecked(false);
            reprotGrideItemCheckIv.setTag(nodeEntity);

            reprotGrideItemCheckIv.setOnClickListener(new AttachOnClickListenerImpl(attrFlowLayout));
            TakeAwaySpecsUtil.setSpecsDefaultColor(reprotGrideItemCheckIv);
            attrFlowLayout.addView(gridItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }

    }

    /**
     * 商品的附属属性
     */
    private final class AttachOnClickListenerImpl implements View.OnClickListener {
        com.melritra.zailuliang.view.FlowLayout parent;

        public AttachOnClickListenerImpl(com.melritra.zailuliang.view.FlowLayout parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            FindProdAttrNodeEntity selFindProdAttrNodeEntity = (FindProdAttrNodeEntity) v.getTag();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View childAt = parent.getChildAt(i);
                CheckBox checkIv = (CheckBox) childAt.findViewById(R.id.reprot_gride_item_check_iv);
                FindProdAttrNodeEntity prodAttrEntity = (FindProdAttrNodeEntity) checkIv.getTag();
                if (selFindProdAttrNodeEntity.getNodeId() == prodAttrEntity.getNodeId()) {
                    if (prodAttrEntity.ischeck()) {
                        TakeAwaySpecsUtil.setSpecsDefaultColor(checkIv);
                        additionSelDataList.remove(prodAttrEntity);
                        checkIv.setChecked(false);
                        prodAttrEntity.setIscheck(false);
                    } else {
                        TakeAwaySpecsUtil.setSpecsThemeColor(checkIv);
                        checkIv.setChecked(true);
                        prodAttrEntity.setIscheck(true);
                        additionSelDataList.add(prodAttrEntity);
                    }
                    break;
                }
            }
            calculationPrice();
        }
    }

    /**
     * 商品属性二被点击
     */
    private final class SecondaryOnClickListenerImpl implements View.OnClickListener {
        com.melritra.zailuliang.view.FlowLayout parent;

        public SecondaryOnClickListenerImpl(com.melritra.zailuliang.view.FlowLayout parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            FindProdAttrNodeEntity selFindProdAttrNodeEntity = (FindProdAttrNodeEntity) v.getTag();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View childAt = parent.getChildAt(i);

                View reprotGrideItemLlView = childAt.findViewById(R.id.reprot_gride_item_ll);

                View mIconImg = childAt.findViewById(R.id.icon_img);
                TextView reprotGrideItemTv = (TextView) childAt.findViewById(R.id.reprot_gride_item_tv);
                TextView reprotGrideItemDiscount = (TextView) childAt.findViewById(R.id.reprot_gride_item_discount_tv);

                FindProdAttrNodeEntity prodAttrEntity = (FindProdAttrNodeEntity) reprotGrideItemLlView.getTag();
                if (selFindProdAttrNodeEntity.getNodeId().equals(prodAttrEntity.getNodeId())) {
                    TakeAwaySpecsUtil.setSpecsThemeColor(reprotGrideItemLlView, reprotGrideItemTv, mIconImg, reprotGrideItemDiscount);
                    reprotGrideItemLlView.setSelected(true);
                    prodAttrEntity.setIscheck(true);
                    reprotGrideItemTv.setSelected(true);
                    twoAttrNodeEntity = prodAttrEntity;
                    selAttrPosition = i;
                } else {
                    TakeAwaySpecsUtil.setSpecsDefaultColor(reprotGrideItemLlView, reprotGrideItemTv, mIconImg, reprotGrideItemDiscount);
                    reprotGrideItemLlView.setSelected(false);
                    prodAttrEntity.setIscheck(false);
                    reprotGrideItemTv.setSelected(false);
                }

            }
            resetTakeAwayLabel();
            calculationPrice();
        }
    }

    /**
     * 选择商品属性一
     */
    private final class OneAttrOnClickListenerImpl implements View.OnClickListener {
        com.melritra.zailuliang.view.FlowLayout parent;

        public OneAttrOnClickListenerImpl(com.melritra.zailuliang.view.FlowLayout parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            FindProdAttrNodeEntity selFindProdAttrNodeEntity = (FindProdAttrNodeEntity) v.getTag();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View childAt = parent.getChildAt(i);
                View reprotGrideItemLlView = childAt.findViewById(R.id.reprot_gride_item_ll);
                TextView reprotGrideItemTv = (TextView) childAt.findViewById(R.id.reprot_gride_item_tv);
                View mIconImg = childAt.findViewById(R.id.icon_img);
                TextView reprotGrideItemDiscount = (TextView) childAt.findViewById(R.id.reprot_gride_item_discount_tv);

                FindProdAttrNodeEntity prodAttrEntity = (FindProdAttrNodeEntity) reprotGrideItemLlView.getTag();
                if (selFindProdAttrNodeEntity.getNodeId().equals(prodAttrEntity.getNodeId())) {
                    TakeAwaySpecsUtil.setSpecsThemeColor(reprotGrideItemLlView, reprotGrideItemTv, mIconImg, reprotGrideItemDiscount);
                    reprotGrideItemLlView.setSelected(true);
                    prodAttrEntity.setIscheck(true);
                    reprotGrideItemTv.setSelected(true);

                    oneAttrNodeEntity = prodAttrEntity;

                    if (attrNodes2Map != null && !attrNodes2Map.isEmpty()) {
                        String twoMapKey = oneAttrNodeEntity.getNodeParentId() + "_" + oneAttrNodeEntity.getNodeId();
                        attrNodes2 = attrNodes2Map.get(twoMapKey);
                    }
                    showOneAttr2ListView(attrs2FLayout);
                } else {
                    TakeAwaySpecsUtil.setSpecsDefaultColor(reprotGrideItemLlView, reprotGrideItemTv, mIconImg, reprotGrideItemDiscount);
                    reprotGrideItemTv.setSelected(false);
                    reprotGrideItemLlView.setSelected(false);
                    prodAttrEntity.setIscheck(false);
                }
            }
            resetTakeAwayLabel();
            calculationPrice();
        }
    }

    /**
     * Label choices are reset whenever a spec changes; nothing happens when there are no labels or
     * the adapter was never created.
     */
    private void resetTakeAwayLabel() {
        if (extEndLabel == null || extEndLabel.isEmpty()) {
        } else if (mLabelAdapter != null) {
            mLabelAdapter.resetTakeAwayLabel();
        }
    }

    /**
     * Base price: non-General types use sc as current and c as original, General uses c for both.
     * A matching spec row then replaces both; a discounted row uses discountPrice over price.
     * Add-on prices are added to both, e.g. row 20 discounted to 15 plus a 2 add-on gives 17 over
     * 22.
     */
    private void calculationPrice() {
        prodPrice = 0.0;
        double originalPrice = 0.0;
        if (mTakeAwayProdDetailBean != null) {
            TakeawayShopProdBean takeawayShopProdBean = mTakeAwayProdDetailBean.getProdDetail();
            if (takeawayShopProdBean != null) {
                if (takeawayShopProdBean.getMoreFlag() != TakeawayProductType.General.findByType()) {
                    prodPrice = takeawayShopProdBean.getSc();
                    originalPrice = Double.parseDouble(takeawayShopProdBean.getC());
                } else {
                    prodPrice = Double.parseDouble(takeawayShopProdBean.getC());
                    originalPrice = Double.parseDouble(takeawayShopProdBean.getC());
                }
            }
        }
        String oneAttributeId = null;
        String twoAttributeId = null;
        if (oneAttrNodeEntity != null) {
            oneAttributeId = oneAttrNodeEntity.getNodeId();
        }
        if (twoAttrNodeEntity != null) {
            twoAttributeId = twoAttrNodeEntity.getNodeId();
        }
        FindProdAttrEntity prodAttrEntity = getSelAttrEntity(oneAttributeId, twoAttributeId);

        if (prodAttrEntity != null) {
            if (prodAttrEntity.getDiscount() > -1 && prodAttrEntity.getDiscountPrice() > 0) {
                prodPrice = prodAttrEntity.getDiscountPrice();
                originalPrice = prodAttrEntity.getPrice();
            } else {
                prodPrice = prodAttrEntity.getPrice();
                originalPrice = prodAttrEntity.getPrice();
            }
        }

        for (FindProdAttrNodeEntity nodeEntity : additionSelDataList) {
            prodPrice = MathExtendUtil.add(prodPrice, nodeEntity.getPrice());
            originalPrice = MathExtendUtil.add(originalPrice, nodeEntity.getPrice());
        }
        // Runs before the price is shown and also refreshes additAttrBuilder and additAttrJson,
        // which carAdd and saves read later.
        searchDbUpdateBuyNum();
        showProdPriceView(prodPrice, originalPrice);
    }

    /**
     * Builds the cart lookup key from parent and node ids of both levels (empty strings when none
     * is selected), the sorted add-on ids and the label key and JSON. The count becomes that row's
     * count, or 0 when no row matches.
     */
    private void searchDbUpdateBuyNum() {
        String oneAttributeId = "";
        String oneID = "";
        if (oneAttrNodeEntity != null) {
            oneAttributeId = oneAttrNodeEntity.getNodeParentId();
            oneID = oneAttrNodeEntity.getNodeId();
        }
        String cut2oneAttributeId = "";
        String cut2oneID = "";
        if (twoAttrNodeEntity != null) {
            cut2oneAttributeId = twoAttrNodeEntity.getNodeParentId();
            cut2oneID = twoAttrNodeEntity.getNodeId();
        }
        additAttrBuilder = getAdditAttrBuilder();
        takeAwayLabelKey = TakeAwayDataUtils.getTakeAwayLabelKey(extEndLabel);
        takeAwayLabelJson = TakeAwayDataUtils.getTakeAwayLabelJson(extEndLabel);
        //获取数据库的购物车
        TakeAwayShopCartEntity750 newLocalBean = TakeawayShopcartDB.getInstance(mContext).queryObjSpecificationNew(shopId, prodId, oneAttributeId, oneID, cut2oneAttributeId, cut2oneID, additAttrBuilder.toString(), takeAwayLabelKey.toString(), takeAwayLabelJson);
        if (newLocalBean != null) {
            shopCarNumber = newLocalBean.getShopCarCount();
        } else {
            shopCarNumber = 0;
        }
        showProdNumberView(shopCarNumber);

    }

    /**
     * Sorts the selection in place by numeric id, so the order of clicks does not change the key;
     * selecting 7 then 3 gives "3&7". Non-blank ids are parsed as ints, and blank ids count as 0.
     */
    private StringBuilder getAdditAttrBuilder() {
        StringBuilder builder = new StringBuilder();
        //根据id大小，进行排序
        if (additionSelDataList.size() > 0) {
            Collections.sort(additionSelDataList, new Comparator<FindProdAttrNodeEntity>() {

                @Override
                public int compare(FindProdAttrNodeEntity selTakeAwaySpecificationBean1, FindProdAttrNodeEntity selTakeAwaySpecificationBean2) {
                    int p1 = 0;
                    if (!StringUtils.isNullWithTrim(selTakeAwaySpecificationBean1.getNodeId())) {
                        p1 = Integer.valueOf(selTakeAwaySpecificationBean1.getNodeId());
                    }
                    int p2 = 0;
                    if (!StringUtils.isNullWithTrim(selTakeAwaySpecificationBean2.getNodeId())) {
                        p2 = Integer.valueOf(selTakeAwaySpecificationBean2.getNodeId());
                    }

                    if (p1 > p2) {
                        return 1;
                    } else if (p1 < p2) {
                        return -1;
                    } else {
                        return 0;
                    }

                }
            });

        }

        additAttrJson = "";
        JSONArray attrJsonArray = new JSONArray();
        for (int i = 0; i < additionSelDataList.size(); i++) {
            FindProdAttrNodeEntity nodeEntity = additionSelDataList.get(i);
            builder.append(nodeEntity.getNodeId());
            if (i != additionSelDataList.size() - 1) {
                builder.append("&");
            }
            JSONObject attrJsonObject = new JSONObject();
            try {
                attrJsonObject.put("i", nodeEntity.getNodeId());
                attrJsonObject.put("n", nodeEntity.getNodeName());
                attrJsonObject.put("m", nodeEntity.getPrice());
            } catch (JSONException e) {
                OLog.e(e.toString());
            }
            attrJsonArray.put(attrJsonObject);
        }
        // An empty selection becomes "&" rather than an empty string, and additAttrJson becomes
        // "[]".
        if (builder.length() == 0) {
            builder.append("&");
        }
        additAttrJson = attrJsonArray.toString();
        return builder;
    }

    /**
     * Inflates the spec item layout without a parent; the node argument is not read, and layout
     * params are supplied when the view is added.
     */
    private View getAttrView(FindProdAttrNodeEntity nodeEntity) {
        return LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_prodattr_grid_item, null);
    }

    /**
     * 附属属性
     */
    private View getAttrView() {
        return LayoutInflater.from(mContext).inflate(R.layout.find_item_prodattr_grid_item, null);
    }

    /**
     * Returns the first attribute row whose oneId and twoId match as strings. Going through
     * String.valueOf means a null id matches only a row whose id also turns into "null", e.g. a
     * product with no second level selected and a row with a null twoId.
     */
    private FindProdAttrEntity getSelAttrEntity(String oneAttributeId, String twoAttributeId) {
        List<FindProdAttrEntity> attrEntityList = mTakeAwayProdDetailBean.getProdDetail().getAttrList();
        if (attrEntityList == null || attrEntityList.isEmpty()) {
            return null;
        }
        FindProdAttrEntity findProdAttrEntity = null;
        for (FindProdAttrEntity attrEntity : attrEntityList) {
            if (String.valueOf(attrEntity.getOneId()).equals(String.valueOf(oneAttributeId)) && String.valueOf(attrEntity.getTwoId()).equals(String.valueOf(twoAttributeId))) {
                findProdAttrEntity = attrEntity;
                break;
            }
        }
        return findProdAttrEntity;
    }

    /**
     * The response arrives through mHandler, not as a return value.
     */
    private void getProdDetailInfo(Context context, String shopId, String prodId, JSONArray joinAttrArray) {
        TakeAwayRequestHelper.outShopDetailAct(context, shopId, prodId, joinAttrArray, mHandler);
    }

    /**
     * Handles only responses tagged 5653. Info "500" leads to parsing the "msg" string into the
     * product detail, caching it and displaying it; "-1" shows the network failure text; anything
     * else shows the data-exception text. A JSONException is only logged, leaving the loading view
     * hidden.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            specificationEmptyLayout.loadSuccess();
            NetStatus netStatus = (NetStatus) msg.obj;
            if (netStatus.reponseTag == 5653) {
                specificationEmptyLayout.setVisibility(View.VISIBLE);
                if ("500".equals(netStatus.info)) {
                    specificationEmptyLayout.setVisibility(View.GONE);
                    try {
                        JSONObject jObjectData = new JSONObject(netStatus.json);
                        String jObjectMsg = jObjectData.optString("msg");
                        mTakeAwayProdDetailBean = GsonUtil.toBean(jObjectMsg, TakeAwayProdDetailBean.class);
                        Util.savaTakeAwaySpecificationData(shopId, prodId, mTakeAwayProdDetailBean);
                        displayData(mTakeAwayProdDetailBean);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                } else if ("-1".equals(netStatus.info)) {
                    specificationEmptyLayout.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    specificationEmptyLayout.setVisibility(View.VISIBLE);
                    specificationEmptyLayout.loadFailure(TipStringUtils.getDataException());
                }
            }
            return false;
        }
    });

    public void setSpecificationListener(SpecificationListener listener) {
        this.onSpecificationListener = listener;
    }

    /**
     * Allocates the two-element coordinate buffer.
     */
    private void initpath() {
        mCurrentPosition = new float[2];// 存放当前point的坐标

    }

    /**
     * Builds a 20dp square badge-styled TextView with white text and fixed layout size.
     */
    private View createMoveView() {
        TextView view = new TextView(BaseApplication.getInstance());
        int width = DensityUtils.dip2px(mContext, 20.0f);
        int height = DensityUtils.dip2px(mContext, 20.0f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.drawable.cs_pub_shopcart_num);
        view.setTextColor(mContext.getResources().getColor(R.color.white));
        return view;
    }

    /**
     * 将视图进行移动
     *
     * @param duration
     */
    public void startPathAnim(long duration) {
        TakeAwayShopUtils.startPathAnim(mContext, shopnumberAddLayout, duration, specificationRootLayout, takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSpecificationListener != null) {
                    onSpecificationListener.onSpecificationAdd();
                }
            }
        });
    }

    /**
     * The root is forced to full screen and the panel to 940/1080 of the screen width, e.g. 720px
     * gives 626px; dialogWidth feeds item sizing and the label adapter.
     */
    private void setScreenSize() {
        int screenWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
        int screenHeight = DensityUtils.getDisplayMetrics(mContext).heightPixels;

        int dialogWidth = (int) (screenWidth * 940f / 1080);
        specificationRootLayout.getLayoutParams().width = screenWidth;
        specificationRootLayout.getLayoutParams().height = screenHeight;
        specificationParentLayout.getLayoutParams().width = dialogWidth;
        this.dialogWidth = dialogWidth;
    }


    /**
     * The original-price view is struck through. A cached detail is used only when it has a
     * non-empty attribute list; otherwise, including products with no specs, the loading view is
     * shown and the detail is requested again.
     */
    private void otherInit() {
        priceLabelTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        takeawayCostPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        takeawayCostPriceTv.getPaint().setAntiAlias(true);
        if (mTakeAwayProdDetailBean != null) {
            TakeawayShopProdBean takeawayShopProdBean = mTakeAwayProdDetailBean.getProdDetail();
            prodNameTv.setText(takeawayShopProdBean.getN());
            if (takeawayShopProdBean.getMoreFlag() != 0) {
                showProdPriceView(takeawayShopProdBean.getSc(), Double.parseDouble(takeawayShopProdBean.getC()));
            } else {
                showProdPriceView(Double.parseDouble(takeawayShopProdBean.getC()), Double.parseDouble(takeawayShopProdBean.getC()));
            }
        }
        TakeAwayProdDetailBean localModel = Util.getTakeAwaySpecificationData(shopId, prodId);
        if ((localModel == null || localModel.getProdDetail() == null) || (localModel.getProdDetail().getAttrList() == null || localModel.getProdDetail().getAttrList().size() <= 0)) {
            specificationEmptyLayout.loading();
            getProdDetailInfo(mContext, shopId, prodId, null);
        } else {
            mTakeAwayProdDetailBean = localModel;
            displayData(localModel);
        }
    }

    private void setClick() {
        shopnumberReduceLayout.setOnClickListener(this);
        shopnumberAddLayout.setOnClickListener(this);
        shopnumberAddBtnTv.setOnClickListener(this);
        specificationRootLayout.setOnClickListener(this);
        specificationParentLayout.setOnClickListener(this);
        specificationCloseIv.setOnClickListener(this);
    }


    /**
     * Reduce gets a transparent oval with a 0.5dp gray outline, and add gets an oval filled with
     * the skin button colour; the text button stays hidden until showProdNumberView runs.
     */
    private void setBtnThemeColor() {
        int bgColor = mContext.getResources().getColor(R.color.transparent);
        int strokeColor = mContext.getResources().getColor(R.color.gray_c4);
        int strokeWidth = DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f);
        GradientDrawable redcueBtnDrawable = GradientDrawableUtils.getOvalShapDrawable(bgColor, strokeWidth, strokeColor, 0, 0);
        reduceBtnLayout.setBackgroundDrawable(redcueBtnDrawable);

        int addBtnBgColor = SkinUtils.getInstance().getBtnBgColor();
        GradientDrawable addBtnDrawable = GradientDrawableUtils.getOvalShapDrawable(addBtnBgColor, 0, addBtnBgColor, 0, 0);
        addBtnLayout.setBackgroundDrawable(addBtnDrawable);

        TakeAwayShopUtils.setBackground(shopnumberAddBtnTv, mContext);
        shopnumberAddBtnTv.setVisibility(View.GONE);
    }


    /**
     * Implemented by the host; onSpecificationAdd fires from the animation callback after an add
     * and onSpecificationReduce fires after each saved reduce.
     */
    public interface SpecificationListener {

        void onSpecificationAdd();

        void onSpecificationReduce();
    }

}
