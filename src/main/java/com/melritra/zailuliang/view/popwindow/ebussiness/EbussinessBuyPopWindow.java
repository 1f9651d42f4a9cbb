/*
 * Shows a full-screen popup where the buyer picks up to two levels of product attributes and a
 * quantity, then hands the chosen combination and count to an OnListener. The constructor builds
 * the attribute node lists from the product's combinations, inflates and wires the views, and then
 * fills in price, stock, image and rebate line through setData. Every attribute tap calls
 * getSelAttrEntity and then setData, so the display follows the selected combination. Prices and
 * stock go through getActivityInfo, which picks regular or activity values from the product's
 * buyType bits and countdown. The quantity is clamped to stock and limits in the text watcher and
 * by the plus button, and checked again on submit.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrNodeEntity;
import com.melritra.zailuliang.data.ebusiness.EbProdBuyAttrNumEntity;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.FindTipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @Description: 规格popwindow
 */

public class EbussinessBuyPopWindow extends PopupWindow{

    /**
     * Receives the chosen combination and quantity from the submit button. When it is unset,
     * submit still validates and dismisses but reports nothing.
     */
    private OnListener          mOnListener;

    public void setOnListener(OnListener onListener) {
        this.mOnListener = onListener;
    }

    /**
     * Invoked from the submit branch of AttrPopWindowListener just before the window is dismissed,
     * with attrEntity, which may be null, and the current quantity.
     */
    public interface OnListener {
        void onClick(EbProdBuyAttrNumEntity buyNumEntity);
    }

    private View			mParentLayout;
    private RoundedImageView mShowImg;
    private TextView        mProperty;
    private ImageView       mCloseIv;
    private TextView        mProdMoneyTv, mProdStockTv;
    private TextView        mRebateMoneyTv;
    private TextView        mRemindTv;
    private EditText        mBuyNumberEt;
    private ImageView       mRedImageView, mAddImageView;
    private TextView        mSubmitTv;
    private BitmapManager   mManager = BitmapManager.get();

    /**
     * When 1, getActivityInfo returns regular values in the bit-4 case and setData hides the
     * rebate line. The four-argument constructor leaves it at 0.
     */
    private int             mFlag;
    private EbProDetailBean mDetailBean;
    /**
     * Stock cap for the quantity, written only by setOnHane. Unlimited stock (-1) is stored as
     * 9999, and 0 makes submit show the sold-out tip.
     */
    private int             selOnhand;

    private Context         mContext;

    /**
     * Null until a combination is passed in or matched by getSelAttrEntity. Tapping an already
     * selected chip clears it again.
     */
    private EbProdAttrEntity attrEntity; //选中的属性
    /**
     * Per-person purchase limit from getActivityInfo(0, ...), so it is 0 when the regular value
     * applies. Submit enforces it only when it is at least 1, and it is passed to both
     * NumberDisplyFormat clamps.
     */
    private int        activityNum;

    /**
     * Current quantity, written by the text watcher, the plus and minus buttons and setData, and
     * read by submit. Its initial 1 is replaced by num in initData.
     */
    private int mProductBuyCount = 1;

    /**
     * Initial quantity from the caller. It passes through the text watcher's clamp when the
     * constructor writes it into the field.
     */
    private int num;
    /**
     * Copied in setData from the selected combination, or from the product when none is selected.
     * They are forwarded unchanged to NumberDisplyFormat.getEbGoodsGroupBuyNumber when buyType has
     * bit 8.
     */
    private int groupBn;
    private int groupLo;
    private int groupLa;
    private int groupBo;
    private int groupBa;

    private FlowLayout  mAttr1Fly;
    private FlowLayout  mAttr2Fly;

    /**
     * Level-one and level-two attribute values built by initProdAttrNodeList. Each level-two name
     * appears once in attrList2, even when several level-one values share it.
     */
    List<EbProdAttrNodeEntity> attrList1;
    List<EbProdAttrNodeEntity> attrList2;

    /**
     * These survive chip rebuilds: a node whose name equals the remembered one is shown as
     * selected again. getSelAttrEntity matches the pair against the combinations.
     */
    EbProdAttrNodeEntity attrNodes1;//当前选中的属性node
    EbProdAttrNodeEntity attrNodes2;//当前选中的属性node

    /**
     * initData must run before initView, because initView reads attrList1 and attrList2 to build
     * the chips. initView must run before setOnHane and setData, because those write into the
     * views it looks up.
     */
    public EbussinessBuyPopWindow(Context mContext, EbProDetailBean bean, EbProdAttrEntity entity, int num){
        this.mContext = mContext;
        this.mDetailBean = bean;
        this.attrEntity=entity;
        this.num=num;

        initData();
        initView();

        // Stock is set before the quantity text so that the text watcher, which clamps against
        // selOnhand, sees a real cap. setData may then replace it with the selected combination's
        // stock.
        setOnHane(getAllOnhane());
        // setText fires afterTextChanged, which replaces mProductBuyCount with the
        // NumberDisplyFormat result. The field is rewritten only if num was above that result, and
        // the caret then moves to the end.
        mBuyNumberEt.setText(String.valueOf(mProductBuyCount));
        mBuyNumberEt.setSelection(String.valueOf(mProductBuyCount).length());
        mRemindTv.setText(bean.remark);
        // Runs last, so price, stock, image and rebate line reflect attrEntity if one was given,
        // and otherwise the product as a whole.
        setData();
    }

    /**
     * Same steps as the four-argument constructor. mFlag is stored first so that getActivityInfo,
     * which is reached from initData onward, already sees it.
     */
    public EbussinessBuyPopWindow(Context mContext, EbProDetailBean bean, EbProdAttrEntity entity,int num, int mFlag){
        this.mContext = mContext;
        this.mDetailBean = bean;
        this.attrEntity=entity;
        this.num=num;
        this.mFlag = mFlag;

        initData();
        initView();

        setOnHane(getAllOnhane());
        mBuyNumberEt.setText(String.valueOf(mProductBuyCount));
        mBuyNumberEt.setSelection(String.valueOf(mProductBuyCount).length());
        mRemindTv.setText(bean.remark);
        setData();
    }

    /**
     * Builds the chip data from the product's combinations, then takes the caller's quantity as
     * the starting count.
     */
    private void initData() {
        initProdAttrNodeList(mDetailBean.attrList);
        mProductBuyCount=num;
    }

    /**
     * -1 stands for unlimited stock and is stored and shown as 9999, so the quantity clamps and
     * submit's range check get a finite cap. Any other value, including 0, is stored and shown as
     * it is.
     */
    private void setOnHane(int onhand) {
        if(onhand == -1){
            selOnhand = 9999;
            mProdStockTv.setText("库存" + selOnhand + "件");
        } else {
            mProdStockTv.setText("库存" + onhand + "件");
            this.selOnhand = onhand;
        }
    }

    /**
     * Refreshes image, stock, limit, group fields, price and rebate line from the selected
     * combination, or from the product when attrEntity is null. It is called by the constructor
     * and after every chip tap, so it rewrites each of these values rather than relying on earlier
     * state.
     */
    private void setData() {
        if(attrEntity != null){
            mManager.display(mShowImg, attrEntity.getPic());

            // Stock and limit use the combination's activity values only when getActivityInfo
            // selects them. The limit's regular value is 0, which submit treats as no limit.
            setOnHane(getActivityInfo(attrEntity.getOnhane(), attrEntity.getActivityOnhane()));
            activityNum = getActivityInfo(0, attrEntity.getActivityNum()); 

            groupLo = attrEntity.lo;
            groupLa = attrEntity.la;
            groupBn = attrEntity.bn;
            groupBo = attrEntity.bo;
            groupBa = attrEntity.ba;


            // d2int turns a price of 59.0 into "59" and leaves 59.5 as "59.5" before the
            // money-symbol helper formats it.
            double minPrice = getActivityInfo(attrEntity.getPrice(),                                        attrEntity.getActivityPrice());
            mProdMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(d2int(minPrice)));

            // Switching to a combination with less stock pulls the count down. For example, count
            // 5 with stock 3 sets the field to "3"; the watcher fires on that setText, and the
            // count is then pinned to 3.
            if(mProductBuyCount > selOnhand){
                mBuyNumberEt.setText("" + selOnhand);
                mProductBuyCount=selOnhand;
            }

            // The rebate line is hidden when mFlag is 1. Otherwise groupType 4 shows the
            // combination's rm and groupType 5 its dp, each passed through isHashDeimalPoint; any
            // other type hides the line.
            if(mFlag == 1){
                mRebateMoneyTv.setVisibility(View.GONE);
            } else if(mDetailBean.groupType == 4) {
                mRebateMoneyTv.setVisibility(View.VISIBLE);
                mRebateMoneyTv.setText("团长可返" + MoneysymbolUtils
                        .getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + attrEntity.rm)
                        ));
            }  else if(mDetailBean.groupType == 5){
                mRebateMoneyTv.setVisibility(View.VISIBLE);
                mRebateMoneyTv.setText("拼团定金" + MoneysymbolUtils
                        .getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(attrEntity.dp)
                        ));
            } else {
                mRebateMoneyTv.setVisibility(View.GONE);
            }
        } else {
            // No combination is selected, so stock comes from the whole product via getAllOnhane,
            // and the limit and group fields come from the product.
            setOnHane(getAllOnhane());

            activityNum = getActivityInfo(0, mDetailBean.activityNum);

            groupLo = mDetailBean.lo;
            groupLa = mDetailBean.la;
            groupBn = mDetailBean.bn;
            groupBo = mDetailBean.bo;
            groupBa = mDetailBean.ba;

            // A blank aminprice is replaced by "0" before Double.valueOf parses it, because
            // Double.valueOf throws NumberFormatException on blank text.
            String amprice = StringUtils.isNullWithTrim(mDetailBean.aminprice) ? "0"
                    : mDetailBean.aminprice;

            double minPrice = getActivityInfo(mDetailBean.price, Double.valueOf(amprice));
            mProdMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(d2int(minPrice)));

            // Only the first picture is shown, and only when the list has one; otherwise the image
            // view is not touched.
            if (mDetailBean.picList != null && mDetailBean.picList.size() > 0) {
                mManager.display(mShowImg, mDetailBean.picList.get(0));
            }

            if(mFlag == 1){
                mRebateMoneyTv.setVisibility(View.GONE);
            } else if(mDetailBean.attrList != null && !mDetailBean.attrList.isEmpty()) {
                mRebateMoneyTv.setVisibility(View.GONE);
            } else if(mDetailBean.groupType == 4){
                mRebateMoneyTv.setVisibility(View.VISIBLE);
                mRebateMoneyTv.setText("团长可返" + MoneysymbolUtils
                        .getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mDetailBean.rm + "")
                        ));
            } else if(mDetailBean.groupType == 5 && !StringUtils.isNullWithTrim(mDetailBean.dp)){
                mRebateMoneyTv.setVisibility(View.VISIBLE);
                mRebateMoneyTv.setText("拼团定金" + MoneysymbolUtils
                        .getMoney(mDetailBean.dp));
            } else {
                mRebateMoneyTv.setVisibility(View.GONE);
            }
        }
    }



    /**
     * 获取活动信息
     *
     * @param defaultValue 默认值
     * @param activityValue 活动值
     * @return
     */
    private <T>T getActivityInfo(T defaultValue, T activityValue){
        // The buyType bits are tested in a fixed order, and the first match decides: bit 4, then
        // bit 2, then bit 8. With bit 4 the activity value is used unless mFlag is 1. For example,
        // buyType 6 takes the bit-4 path and never reaches the countdown.
        if((4 & mDetailBean.buyType) == 4){
            if(mFlag == 1){
                return defaultValue;
            }
            return activityValue;
        }
        // Bit 2 is a countdown. lefetime holds the seconds left when the data was loaded,
        // Constant.ebDataTime holds the phone time of that load, and the time elapsed since then
        // is subtracted.
        if((2 & mDetailBean.buyType) == 2){
            //服务器与手机时间差
            long cha = 0;
            long leftTime = mDetailBean.lefetime;
            //数据加载时间
            long sys1 = Constant.ebDataTime;
            // With no recorded load time, the elapsed time stays 0 and the server countdown is
            // used unchanged.
            if (sys1 > 0) {
                //手机当前时间
                long sys2 = System.currentTimeMillis();
                cha = sys2 - sys1;
            }

            // For example, lefetime 60 and a load 20 s ago give 60000 - 20000 = 40000 ms left. A
            // lefetime of 0 or less skips this step and leaves leftTime at that value, so the
            // expired branch is taken.
            if (mDetailBean.lefetime > 0) {
                // 服务器倒计时毫秒
                long count = mDetailBean.lefetime * 1000L;
                leftTime = count - cha;
            }

            // With lefetime_type 0, the activity value applies while time remains and the regular
            // value applies afterwards. Any other type reverses the two.
            if (leftTime > 0) {
                //还剩余
                if (mDetailBean.lefetime_type == 0) {
                    return activityValue;
                } else {
                    return defaultValue;
                }

            } else {
                //倒计时结束
                if (mDetailBean.lefetime_type == 0) {
                    return defaultValue;
                } else {
                    return activityValue;
                }
            }
        }

        // Reached only when bits 4 and 2 are clear. Bit 8, which also switches the quantity clamps
        // to the group-buy rule, takes the activity value whatever mFlag is.
        if((8 & mDetailBean.buyType) == 8){
            return activityValue;
        }

        return defaultValue;
    }

    /**
     * 获取库存数量
     * @return
     */
    private int getAllOnhane() {
        // Total stock for the product when nothing is selected. With any of bits 4, 2 or 8, stock
        // is summed over all combinations through getActivityInfo. Without them, the product's
        // plain onhand is used even if it has combinations.
        if((4 & mDetailBean.buyType) == 4
                || (2 & mDetailBean.buyType) == 2
                || (8 & mDetailBean.buyType) == 8){
            if(mDetailBean.attrList != null && !mDetailBean.attrList.isEmpty()){
                int count =0;
                for (int i=0; i<mDetailBean.attrList.size(); i++)
                {
                    EbProdAttrEntity entity = mDetailBean.attrList.get(i);

                    int temOnhand = getActivityInfo(entity.getOnhane(), entity.getActivityOnhane());
                    // One unlimited combination makes the whole product unlimited, so the sum
                    // stops there. For example, stocks 3, -1, 5 return -1, while 3, 0, 5 return 8.
                    if(temOnhand == -1){
                        return -1;
                    }
                    count +=temOnhand;
                }

                return count;
            }
            // With no combinations, the product's own regular or activity stock is used.
            return getActivityInfo(mDetailBean.onhand, mDetailBean.activityOnhand);
        }

        return mDetailBean.onhand;
    }

    private void initView() {
        // Inflated with a null root, so the layout root's own parameters are dropped. The window
        // itself is sized to fill the screen below.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_commodity_attribute, null);
        setContentView(convertView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height available to the panel: screen height minus 110 dp and the status bar. It is used
        // below to compute the panel's top margin.
        int screenHeight = DensityUtils.getDisplayMetrics(mContext).heightPixels - DensityUtils.dip2px(mContext, 110) - DensityUtils.getStatusHeight(mContext);
        // Focusable so that the quantity EditText inside the popup can receive keyboard input.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        this.update();

        mParentLayout = convertView.findViewById(R.id.attr_popwindow_layout);
        mShowImg = (RoundedImageView) convertView.findViewById(R.id.prod_show_img);
        mCloseIv = (ImageView) convertView.findViewById(R.id.close_exit_iv);
        mProdMoneyTv = (TextView) convertView.findViewById(R.id.prod_money_tv);
        mProperty = (TextView) convertView.findViewById(R.id.property);
        mRebateMoneyTv = (TextView) convertView.findViewById(R.id.rebate_money_tv);
        // The rebate label's background must be a GradientDrawable, because the cast throws
        // otherwise. Only its fill colour is changed here.
        GradientDrawable background = (GradientDrawable) mRebateMoneyTv.getBackground();
        background.setColor(Color.parseColor("#FEEAEB"));


        mProdStockTv = (TextView) convertView.findViewById(R.id.prod_stock_tv);
        mSubmitTv = (TextView) convertView.findViewById(R.id.submit_tv);
        mRemindTv = (TextView) convertView.findViewById(R.id.remind_tv);

        mRedImageView = (ImageView) convertView.findViewById(R.id.cart_number_sub);
        mAddImageView = (ImageView) convertView.findViewById(R.id.cart_number_add);
        mBuyNumberEt = (EditText) convertView.findViewById(R.id.buy_Number);

        mBuyNumberEt.clearFocus();
        // Tapping the field selects all of its text, so a new number replaces the old one. Nothing
        // is selected when the field is blank.
        mBuyNumberEt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!StringUtils.isNullWithTrim(mBuyNumberEt.getText().toString())) {
                    mBuyNumberEt.setSelection(0, mBuyNumberEt.getText().toString().length());
                }
            }
        });
        // Runs on every edit, including each setText made by this class, and keeps
        // mProductBuyCount in step with the field.
        mBuyNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                String nubExt = edit.toString();

                // A blank field counts as 1 without writing into the field, so the user can clear
                // it and type a new number.
                if (StringUtils.isNullWithTrim(nubExt)) {
                    mProductBuyCount = 1;
                } else if ("0".equals(nubExt) && selOnhand >= 1) {
                    mProductBuyCount = 1;
                    mBuyNumberEt.setText("1");
                } else {
                    // Non-blank text is parsed here. The group-buy clamp with the group fields is
                    // used when buyType has bit 8; otherwise the plain clamp with stock and the
                    // per-person limit is used.
                    Integer nub = Integer.valueOf(nubExt);
                    if((8 & mDetailBean.buyType) == 8){
                        mProductBuyCount = NumberDisplyFormat.getEbGoodsGroupBuyNumber(mContext, nub, selOnhand, activityNum, groupBn, groupLa, groupBa, groupLo, groupBo);
                    } else {
                        mProductBuyCount = NumberDisplyFormat.getEbGoodsNumber(mContext, nub, selOnhand, activityNum);
                    }
                    // The field is rewritten only when the typed number is above the clamped
                    // count, and that setText re-enters the watcher with the clamped value. Either
                    // way, mProductBuyCount holds the clamped count.
                    if(nub > mProductBuyCount){
                        mBuyNumberEt.setText(String.valueOf(mProductBuyCount));
                    }
                    mBuyNumberEt.setSelection(String.valueOf(mProductBuyCount).length());

                }
            }
        });

        // One listener serves the backdrop, the close icon, plus, minus and submit, dispatching on
        // the view id. It holds this window so that it can dismiss it.
        AttrPopWindowListener attrPopWindowListener = new AttrPopWindowListener(this);

        mParentLayout.setOnClickListener(attrPopWindowListener);
        mCloseIv.setOnClickListener(attrPopWindowListener);
        mAddImageView.setOnClickListener(attrPopWindowListener);
        mRedImageView.setOnClickListener(attrPopWindowListener);
        mSubmitTv.setOnClickListener(attrPopWindowListener);

        // The entrance animation is attached to the panel rather than started here, so it runs
        // when the panel is first drawn.
        RelativeLayout relMain = (RelativeLayout) convertView.findViewById(R.id.animation_display_layout);
        // 显示动画
        Animation shakeAnimation = AnimationUtils.loadAnimation(convertView.getContext(), R.anim.shopwindow_translate_in);
        relMain.setAnimation(shakeAnimation);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relMain.getLayoutParams();
        // The panel's top margin is 30% of screenHeight. For example, screenHeight 1518 px gives
        // 1518 / 10 * 3 = 455.4, which is cast to 455 px.
        params.setMargins(0, (int) (screenHeight / 10f * 3), 0, 0);

        View attr_view = convertView.findViewById(R.id.product_attrs_main);
        TextView mAttrGroupNameTv1=(TextView)convertView.findViewById(R.id.product_attrs1_title);
        mAttr1Fly = (FlowLayout) convertView.findViewById(R.id.product_attrs1_fl);
        mAttr2Fly = (FlowLayout) convertView.findViewById(R.id.product_attrs2_fl);

        TextView mAttrGroupNameTv2=(TextView)convertView.findViewById(R.id.product_attrs2_title);

        // Group titles come from the first node's parent name. The whole attribute section is
        // hidden without level-one values, and the level-two group is filled only when attrList2
        // has entries.
        if(attrList1 == null || attrList1.isEmpty()){
            attr_view.setVisibility(View.GONE);
        } else {
            mAttrGroupNameTv1.setText(attrList1.get(0).getNodeParentName());
            showOneAttr1ListView(mAttr1Fly);

            if(attrList2 != null && !attrList2.isEmpty()){
                mAttrGroupNameTv2.setText(attrList2.get(0).getNodeParentName());
                showOneAttr2ListView(mAttr2Fly);
            }
        }
        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
        // INPUT_METHOD_NEEDED lets the keyboard open for the quantity field while the popup is
        // shown.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //弹出后，界面可滚动
    }

    /**
     * 获取选中属性实体
     */
    private void getSelAttrEntity(EbProdAttrNodeEntity node1, EbProdAttrNodeEntity node2) {
        // Finds the entity whose names match the selected nodes. If two selected nodes match
        // nothing, attrEntity is cleared; otherwise a miss keeps its previous value.
        List<EbProdAttrEntity> attrList=mDetailBean.attrList;
        // With no combinations, or with no level-one selection, there is nothing to match, and
        // attrEntity is left as it is.
        if(attrList==null||attrList.isEmpty()){
            return;
        }
        if(node1==null){
            return;
        }

        if(node2!=null){
            for (EbProdAttrEntity ppe : attrList) {
                if (ppe.getOneName().equals(node1.getNodeName()) && ppe.getTwoName().equals(node2.getNodeName())) {
                    attrEntity=ppe;
                    return;
                }
            }
            attrEntity=null;
            return;
        }

        // A lone level-one selection is matched only when the first combination has a blank
        // level-two name, which marks the product as single-level.
        if(StringUtils.isNullWithTrim(attrList.get(0).getTwoName())){
            for (EbProdAttrEntity ppe : attrList) {
                if (ppe.getOneName().equals(node1.getNodeName())) {
                    attrEntity=ppe;
                    return;
                }
            }
        }
    }

    /**
     * 获取属性模板
     * @return
     */
    private View getAttrView(EbProdAttrNodeEntity entity){
        // Each call inflates a fresh chip with a null root, so the caller's addView supplies
        // WRAP_CONTENT parameters.
        return LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_prodattr_grid_item, null);

    }

    //整数值的double去掉小数部分显示
    private String d2int(double cha) {
        // Drops a zero fraction: 12.0 gives "12", and 12.5 gives "12.5".
        int a = (int) cha;
        if(a == cha){
            return String.valueOf(a);
        } else {
            return String.valueOf(cha);
        }
    }

    /**
     * 显示一级属性
     *
     * @param parent
     */
    private void showOneAttr1ListView(final FlowLayout parent) {
        // Rebuilds the level-one chips from scratch. Each chip's selected state is taken first
        // from attrEntity and then from the remembered attrNodes1, and a selection narrows the
        // level-two chips through showEnabledAttrListView.
        parent.removeAllViews();
        if (attrList1 == null || attrList1.isEmpty()) {
            return;
        }

        for (int index = 0; index < attrList1.size(); index++) {
            final EbProdAttrNodeEntity oneNode = attrList1.get(index);

            View item = getAttrView(oneNode);
            final TextView tv = (TextView) item.findViewById(R.id.reprot_gride_item_tv);
            final View parentLayout = item.findViewById(R.id.reprot_gride_item_ll);
            ImageView iv=(ImageView) item.findViewById(R.id.icon_img);

            // Level-one chips show the node's picture, which initProdAttrNodeList takes from the
            // first combination with that value.
            iv.setVisibility(View.VISIBLE);
            mManager.display(iv,oneNode.getPic());

            // Html.fromHtml turns markup and entities in the name into plain text for display.
            // Matching below still compares the raw names.
            tv.setText(Html.fromHtml(oneNode.getNodeName()).toString());
            //有默认属性
            if(attrEntity!=null&&!StringUtils.isNullWithTrim(attrEntity.getOneName())
                    &&attrEntity.getOneName().equals(oneNode.getNodeName())){
                // The preselected combination's level-one value comes first. The node is checked
                // and remembered, and level-two values whose combined stock with it is 0 are
                // disabled.
                parentLayout.setSelected(true);
                tv.setSelected(true);
                oneNode.setIscheck(true);
                attrNodes1=oneNode;
                showEnabledAttrListView(mAttr2Fly,oneNode);
            }else if(attrNodes1==null||StringUtils.isNullWithTrim(attrNodes1.getNodeName())
                    ||!attrNodes1.getNodeName().equals(oneNode.getNodeName())){
                // Not the remembered value, so the chip is shown and marked as unchecked.
                parentLayout.setSelected(false);
                tv.setSelected(false);
                oneNode.setIscheck(false);
            }else{
                // Same name as the remembered attrNodes1, so the chip is reselected after a
                // rebuild, and the remembered node is replaced by this new instance.
                parentLayout.setSelected(true);
                tv.setSelected(true);
                oneNode.setIscheck(true);
                attrNodes1=oneNode;
                showEnabledAttrListView(mAttr2Fly,oneNode);
            }

            //库存为0的状态
            if(oneNode.getOnhand()==0){
                // A value whose summed stock is 0 cannot be tapped. A stock of -1 (unlimited) is
                // not 0, so that chip stays enabled.
                parentLayout.setEnabled(false);
                tv.setEnabled(false);
            }

            // The tag carries the node, so the click handler can read each chip's node back from
            // its view.
            parentLayout.setTag(oneNode);

            // Single choice within the group: the handler walks every chip, toggles the tapped one
            // and clears the rest, then resolves the combination and refreshes the display.
            parentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EbProdAttrNodeEntity selOneNode = (EbProdAttrNodeEntity) v.getTag();

                    for (int index = 0; index < parent.getChildCount(); index++) {

                        View parentLayout2 = parent.getChildAt(index).findViewById(R.id.reprot_gride_item_ll);
                        TextView tv = (TextView) parent.getChildAt(index).findViewById(R.id.reprot_gride_item_tv);

                        EbProdAttrNodeEntity oneNode = (EbProdAttrNodeEntity) parentLayout2.getTag();

                        if(selOneNode.getNodeName().equals(oneNode.getNodeName())){
                            // Tapping an already selected value deselects it and clears both
                            // attrNodes1 and attrEntity. getSelAttrEntity then returns early on
                            // the null node, so setData falls back to product-wide values.
                            if(parentLayout2.isSelected()){
                                attrEntity=null;
                                attrNodes1=null;
                                parentLayout2.setSelected(false);
                                tv.setSelected(false);
                                oneNode.setIscheck(false);
                            }else{
                                parentLayout2.setSelected(true);
                                tv.setSelected(true);
                                oneNode.setIscheck(true);
                                attrNodes1=oneNode;
                            }
                            // After a deselect, attrNodes1 is null, so level-two chips are enabled
                            // again unless their own total stock is 0.
                            showEnabledAttrListView(mAttr2Fly,attrNodes1);
                        }else{
                            parentLayout2.setSelected(false);
                            tv.setSelected(false);
                            oneNode.setIscheck(false);
                        }

                        //库存为0的状态
                        if(oneNode.getOnhand()==0){
                            parentLayout2.setEnabled(false);
                            tv.setEnabled(false);
                        }
                    }

                    // Resolves attrEntity from the current pair. For example, Red with M selected
                    // matches the (Red, M) combination.
                    getSelAttrEntity(attrNodes1,attrNodes2);
                    setData();
                }

            });

            parent.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 显示二级属性
     *
     * @param parent
     */
    private void showOneAttr2ListView(final FlowLayout parent) {
        // Level-two counterpart of showOneAttr1ListView: chips have no icons, the preselection
        // comes from attrEntity's level-two name, and a selection narrows the level-one chips.
        parent.removeAllViews();
        if (attrList2 == null || attrList2.isEmpty()) {
            return;
        }

        for (int index = 0; index < attrList2.size(); index++) {
            final EbProdAttrNodeEntity oneNode = attrList2.get(index);

            View item = getAttrView(oneNode);
            final TextView tv = (TextView) item.findViewById(R.id.reprot_gride_item_tv);
            final View parentLayout = item.findViewById(R.id.reprot_gride_item_ll);
            ImageView iv=(ImageView) item.findViewById(R.id.icon_img);
            iv.setVisibility(View.GONE);

            tv.setText(Html.fromHtml(oneNode.getNodeName()).toString());

            //有默认属性
            if(attrEntity!=null&&!StringUtils.isNullWithTrim(attrEntity.getTwoName())
                    &&attrEntity.getTwoName().equals(oneNode.getNodeName())){
                parentLayout.setSelected(true);
                tv.setSelected(true);
                oneNode.setIscheck(true);
                attrNodes2=oneNode;
                showEnabledAttrListView(mAttr1Fly,oneNode);
            }else if(attrNodes2==null||StringUtils.isNullWithTrim(attrNodes2.getNodeName())
                    ||!attrNodes2.getNodeName().equals(oneNode.getNodeName())){
                parentLayout.setSelected(false);
                tv.setSelected(false);
                oneNode.setIscheck(false);
            }else{
                parentLayout.setSelected(true);
                tv.setSelected(true);
                oneNode.setIscheck(true);
                attrNodes2=oneNode;
                showEnabledAttrListView(mAttr1Fly,oneNode);
            }
            //库存为0的状态
            if(oneNode.getOnhand()==0){
                parentLayout.setEnabled(false);
                tv.setEnabled(false);
            }

            parentLayout.setTag(oneNode);

            parentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EbProdAttrNodeEntity selOneNode = (EbProdAttrNodeEntity) v.getTag();

                    for (int index = 0; index < parent.getChildCount(); index++) {
                        TextView tv = (TextView) parent.getChildAt(index).findViewById(R.id.reprot_gride_item_tv);
                        View parentLayout2 = parent.getChildAt(index).findViewById(R.id.reprot_gride_item_ll);

                        EbProdAttrNodeEntity oneNode = (EbProdAttrNodeEntity) parentLayout2.getTag();
                        //排除多选的状态
                        if(selOneNode.getNodeName().equals(oneNode.getNodeName())){

                            // The text view's selected state is tested here. The handler sets the
                            // text and its container together, so both agree.
                            if(tv.isSelected()){
                                attrEntity=null;
                                attrNodes2=null;
                                tv.setSelected(false);
                                parentLayout2.setSelected(false);
                                oneNode.setIscheck(false);
                            }else{
                                tv.setSelected(true);
                                parentLayout2.setSelected(true);
                                oneNode.setIscheck(true);
                                attrNodes2=oneNode;
                            }
                            // A deselect passes null, which re-enables level-one chips whose own
                            // stock is not 0.
                            showEnabledAttrListView(mAttr1Fly,attrNodes2);
                        }else{
                            tv.setSelected(false);
                            parentLayout2.setSelected(false);
                            oneNode.setIscheck(false);
                        }
                        //库存为0的状态
                        if(oneNode.getOnhand()==0){
                            parentLayout2.setEnabled(false);
                            tv.setEnabled(false);
                        }
                    }

                    // Same resolution as in the level-one handler. A two-level pair with no
                    // matching combination sets attrEntity to null, which keeps submit blocked.
                    getSelAttrEntity(attrNodes1,attrNodes2);
                    setData();
                }

            });

            parent.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }


    /**
     * 显示可选属性
     * @param parent
     * @param selNode:当前选中属性
     */
    private void showEnabledAttrListView(FlowLayout parent,EbProdAttrNodeEntity selNode){

        // Enables or disables the chips of the other group. A chip is disabled when the selected
        // node's map gives its name a combined stock of 0, or when its own total stock is 0. A
        // name missing from the map, or a stock of -1, does not disable it. For example, Red with
        // {S:3, M:0} disables M and leaves S enabled.
        for (int index = 0; index < parent.getChildCount(); index++) {
            TextView tv = (TextView) parent.getChildAt(index).findViewById(R.id.reprot_gride_item_tv);
            View parentLayout2 = parent.getChildAt(index).findViewById(R.id.reprot_gride_item_ll);

            EbProdAttrNodeEntity oneNode = (EbProdAttrNodeEntity) parentLayout2.getTag();

            // A null selNode skips the combination test, so only each chip's own total stock
            // decides.
            if(selNode!=null&&selNode.getSubNodeList().get(oneNode.getNodeName())!=null
                    &&selNode.getSubNodeList().get(oneNode.getNodeName())==0){
                parentLayout2.setEnabled(false);
                tv.setEnabled(false);
            }else if(oneNode.getOnhand()==0){
                parentLayout2.setEnabled(false);
                tv.setEnabled(false);
            }else{
                parentLayout2.setEnabled(true);
                tv.setEnabled(true);
            }

        }
    }


    /**
     * Shared click handler. After dismissing, it drops its window reference, so later clicks no
     * longer call the listener or dismiss.
     */
    private class AttrPopWindowListener implements View.OnClickListener {
        private PopupWindow mPopWindow;

        public AttrPopWindowListener(PopupWindow popupwindow){
            this.mPopWindow = popupwindow;
        }

        @Override
        public void onClick(View v){
            switch(v.getId()){
                case R.id.attr_popwindow_layout:
                case R.id.close_exit_iv:
                    // The backdrop and the close icon dismiss the window without reporting
                    // anything to mOnListener.
                    if(mPopWindow != null && mPopWindow.isShowing()){
                        mPopWindow.dismiss();
                        mPopWindow = null;
                    }
                    break;
                case R.id.cart_number_add:
                    // Plus adds one and passes the result through the same clamp as the text
                    // watcher. The setText then re-enters the watcher with that value.
                    mProductBuyCount = mProductBuyCount + 1;
                    if((8 & mDetailBean.buyType) == 8){
                        mProductBuyCount =NumberDisplyFormat.getEbGoodsGroupBuyNumber(mContext, mProductBuyCount, selOnhand, activityNum, groupBn, groupLa, groupBa, groupLo, groupBo);
                    }else{
                        mProductBuyCount =NumberDisplyFormat.getEbGoodsNumber(mContext, mProductBuyCount, selOnhand, activityNum);
                    }
                    mBuyNumberEt.setText(String.valueOf(mProductBuyCount));
                    mBuyNumberEt.setSelection(String.valueOf(mProductBuyCount).length());
                    break;

                case R.id.cart_number_sub:
                    // Minus stops at 1 and is not clamped here, but its setText runs the watcher,
                    // which clamps the new value.
                    if(mProductBuyCount > 1){
                        mProductBuyCount = mProductBuyCount - 1;
                    }
                    mBuyNumberEt.setText(String.valueOf(mProductBuyCount));
                    mBuyNumberEt.setSelection(String.valueOf(mProductBuyCount).length());
                    break;

                case R.id.submit_tv:
                    // Checks run in this order: stock, quantity range, per-person limit, attribute
                    // selection. Zero stock shows the sold-out tip, and a count above stock or
                    // below 1 shows the stock tip.
                    if(selOnhand != 0){
                        if(selOnhand >= mProductBuyCount && mProductBuyCount >= 1){

                            // For example, a limit of 2 and a count of 3 show the limit toast and
                            // keep the window open. A limit of 0 turns this check off.
                            if(activityNum >= 1 && mProductBuyCount > activityNum) {
                                ToastUtils.showShortToast(mContext,"每人限购" + activityNum + "件，请联系商家哦~");
                                return;
                            }

                            // Reads the checked flags set by the chip handlers, taking at most one
                            // node from each level.
                            boolean isHasAttr1=false;
                            boolean isHasAttr2=false;
                            List<EbProdAttrNodeEntity> selAttrs=new ArrayList<EbProdAttrNodeEntity>();
                            if(attrList1!=null&&!attrList1.isEmpty()){
                                isHasAttr1=true;
                                for(EbProdAttrNodeEntity entity:attrList1){
                                    if(entity.ischeck()){
                                        selAttrs.add(entity);
                                        break;
                                    }
                                }
                                if(attrList2!=null&&!attrList2.isEmpty()){
                                    isHasAttr2=true;
                                    for(EbProdAttrNodeEntity entity:attrList2){
                                        if(entity.ischeck()){
                                            selAttrs.add(entity);
                                            break;
                                        }
                                    }
                                }
                            }

                            // With one level, one selected value is required. With two levels,
                            // both are required, and their combination must exist.
                            if(isHasAttr1&&selAttrs.isEmpty()){
                                ToastUtils.showShortToast(mContext, FindTipStringUtils.attrEmpty());
                                return;
                            }else if(isHasAttr2&&(selAttrs.size()<2||attrEntity==null)){
                                ToastUtils.showShortToast(mContext, FindTipStringUtils.attrEmpty());
                                return;
                            }

                            // The listener is called before dismiss, and only while the window is
                            // still showing.
                            if(mPopWindow != null && mPopWindow.isShowing()){
                                if(mOnListener != null){
                                    EbProdBuyAttrNumEntity data = new EbProdBuyAttrNumEntity();
                                    data.setAttrEntity(attrEntity);
                                    data.setNum(mProductBuyCount);
                                    mOnListener.onClick(data);
                                }
                                mPopWindow.dismiss();
                                mPopWindow = null;
                            }

                        }else{
                            ToastUtils.showShortToast(mContext, "超出单件购买库存，请联系商家~");
                        }
                    }else{
                        ToastUtils.showShortToast(mContext, FindTipStringUtils.ebSoldOut());

                    }
                    break;
            }

        }

    }

    /**
     * 初始化商品属性数据
     */
    private void initProdAttrNodeList(List<EbProdAttrEntity> attrList) {
        // Turns the flat combination list into chip nodes. Values are keyed as parent name plus
        // "__" plus value name. Each node gets its summed stock and a map from the other level's
        // value names to the combined stock. For example, (Red,S,3), (Red,M,0), (Blue,S,5) give
        // attrList1 Red and Blue, attrList2 S and M, Red's map {S:3, M:0} and S's map {Red:3,
        // Blue:5}.
        if(attrList1!=null){
            attrList1.clear();
        }else{
            attrList1=new ArrayList<EbProdAttrNodeEntity>();
        }

        if(attrList2!=null){
            attrList2.clear();
        }else{
            attrList2=new ArrayList<EbProdAttrNodeEntity>();
        }

        // LinkedHashMaps keep keys in first-appearance order, which becomes the chip order.
        // subNodeMap holds both directions: level-one keys map to level-two names, and level-two
        // keys map to level-one names.
        LinkedHashMap<String,List<EbProdAttrNodeEntity>> singleAttrParentMap=new LinkedHashMap<String,List<EbProdAttrNodeEntity>>();
        LinkedHashMap<String,String> attrIconMap=new LinkedHashMap<String, String>();
        LinkedHashMap<String,HashMap<String,Integer>> subNodeMap=new LinkedHashMap<String,HashMap<String,Integer>>();
        LinkedHashMap<String,Integer> nodeOnhandMap=new LinkedHashMap<String,Integer>();


        if(attrList != null && !attrList.isEmpty()){
            for(EbProdAttrEntity entity:attrList){
                //存入一级
                String spOneKey=entity.getpOneName()+"__"+entity.getOneName();
                // Only the first combination's picture is kept for each level-one value.
                if(!attrIconMap.containsKey(spOneKey)){
                    attrIconMap.put(spOneKey, entity.getPic());
                }

                int onhand = 0;
                if(nodeOnhandMap.containsKey(spOneKey)){
                    onhand=nodeOnhandMap.get(spOneKey);
                }else{
                    nodeOnhandMap.put(spOneKey, 0);
                }
                // A node's stock is the sum over every combination that contains it, or -1
                // (unlimited) if any of them is unlimited. Example:
                // (Red,S,3), (Red,M,0), (Blue,S,5) give Red 3, Blue 5, S 8, M 0.
                int comboOnhand = getActivityInfo(entity.getOnhane(), entity.getActivityOnhane());
                onhand = (onhand == -1 || comboOnhand == -1) ? -1 : onhand + comboOnhand;

                nodeOnhandMap.put(spOneKey, onhand);

                // The list stored in the map is the same object appended to at the end of this
                // iteration, so the level-two nodes for this level-one key accumulate in it.
                List<EbProdAttrNodeEntity> attrTwoParentNodes = new ArrayList<EbProdAttrNodeEntity>();
                if(singleAttrParentMap.containsKey(spOneKey)){
                    attrTwoParentNodes = singleAttrParentMap.get(spOneKey);
                }else{
                    singleAttrParentMap.put(spOneKey, attrTwoParentNodes);
                }

                // A combination without a level-two parent name contributes only its level-one
                // value and leaves every level-two map untouched.
                if(StringUtils.isNullWithTrim(entity.getpTwoname())){
                    continue;
                }

                //二级对象key
                String spTwoKey=entity.getpTwoname()+"__"+entity.getTwoName();

                //存储选中的二级属性选项
                HashMap<String, Integer> spTwoNodes = new HashMap<String, Integer>();
                if(subNodeMap.containsKey(spOneKey)){
                    spTwoNodes = subNodeMap.get(spOneKey);
                }else{
                    subNodeMap.put(spOneKey, spTwoNodes);
                }
                // A later combination with the same pair overwrites the stock stored earlier for
                // that name.
                spTwoNodes.put(entity.getTwoName(), getActivityInfo(entity.getOnhane(), entity.getActivityOnhane()));


                HashMap<String, Integer> spOneNodes = new HashMap<String, Integer>();
                if(subNodeMap.containsKey(spTwoKey)){
                    spOneNodes = subNodeMap.get(spTwoKey);
                }else{
                    subNodeMap.put(spTwoKey, spOneNodes);
                }
                spOneNodes.put(entity.getOneName(), getActivityInfo(entity.getOnhane(), entity.getActivityOnhane()));

                onhand = 0;
                if(nodeOnhandMap.containsKey(spTwoKey)){
                    onhand = nodeOnhandMap.get(spTwoKey);
                }else{
                    nodeOnhandMap.put(spTwoKey, 0);
                }
                // Level-two totals follow the same sum-or-unlimited rule as level one.
                onhand = (onhand == -1 || comboOnhand == -1) ? -1 : onhand + comboOnhand;

                nodeOnhandMap.put(spTwoKey, onhand);

                //存入二级
                EbProdAttrNodeEntity twoNode = new EbProdAttrNodeEntity();
                // A new node is made per combination, so a level-two value appears once under each
                // level-one key that has it. The dedup below keeps one node per name in attrList2.
                twoNode.setNodeName(entity.getTwoName());
                twoNode.setNodeParentName(entity.getpTwoname());
                attrTwoParentNodes.add(twoNode);

            }
        }

        //根据一级保存的数据生成属性组
        if(!singleAttrParentMap.isEmpty()){
            // Second pass: one level-one node is built per key, in first-appearance order.
            Iterator<String> spOneKeys = singleAttrParentMap.keySet().iterator();
            while (spOneKeys.hasNext()) {
                String spOneKey = spOneKeys.next();
                EbProdAttrNodeEntity pe = new EbProdAttrNodeEntity();
                // Splitting on the separator recovers the parent and value names, which relies on
                // neither of them containing "__".
                String[] nodes=spOneKey.split("__");
                pe.setNodeParentName(nodes[0]);
                pe.setNodeName(nodes[1]);

                pe.setPic(attrIconMap.get(spOneKey));

                List<EbProdAttrNodeEntity> attrTwoParentNodes = singleAttrParentMap.get(spOneKey);

                pe.setIscheck(false);

                if(attrTwoParentNodes!=null){
                    for(int i=0;i<attrTwoParentNodes.size();i++){
                        EbProdAttrNodeEntity ppe=attrTwoParentNodes.get(i);
                        String spTwoKey=ppe.getNodeParentName()+"__"+ppe.getNodeName();

                        HashMap<String,Integer> nodesMap = subNodeMap.get(spTwoKey);
                        Integer twoOnhand = nodeOnhandMap.get(spTwoKey);

                        // Every level-two node instance gets the shared map and total for its key,
                        // so whichever copy is kept in attrList2 carries the full data.
                        attrTwoParentNodes.get(i).setSubNodeList(nodesMap);
                        attrTwoParentNodes.get(i).setOnhand(twoOnhand);
                    }

                    // attrList2 collects each distinct level-two value found under any
                    // level-one key, in order of first appearance.
                    for(EbProdAttrNodeEntity twoNode:attrTwoParentNodes){
                        boolean exists=false;
                        for(EbProdAttrNodeEntity added:attrList2){
                            if(added.getNodeName().equals(twoNode.getNodeName())){
                                exists=true;
                                break;
                            }
                        }
                        if(!exists){
                            attrList2.add(twoNode);
                        }
                    }
                }

                //属性组可用或不可用标识
                HashMap<String,Integer> nodesMap = subNodeMap.get(spOneKey);
                // For a product without a second level, subNodeMap has no entry for this key, so
                // the node's map is null.
                Integer onhand = nodeOnhandMap.get(spOneKey);

                pe.setSubNodeList(nodesMap);
                pe.setOnhand(onhand);

                attrList1.add(pe);
            }
        }

    }

    /**
     * Shows the window at the screen's top-left with no gravity. The view only supplies the window
     * token, and the full-screen size covers the rest.
     */
    public void showAsDropDownOrderWindow(View view) {
        showAtLocation(view, 0, 0,0);
    }
}
