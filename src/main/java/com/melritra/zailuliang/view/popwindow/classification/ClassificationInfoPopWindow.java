/*
 * Shows a full-screen popup where the user picks one of the promotion plans requested through
 * InformationHelper, or enters a custom total price and audience size, then launches
 * InformationBatteryPayActivity with that choice. The constructor builds the view, shows a
 * progress dialog and sends the request. dispatchNetResponse fills the plan list or shows the
 * empty state, and it decides whether the custom section appears. The current choice lives in
 * mPosition, which both the custom toggle in onClickView and the adapter's item callback write.
 * Pressing pay validates the choice, fills a BatteryPublishEntity, starts the pay screen and
 * dismisses the popup.
 */
package com.melritra.zailuliang.view.popwindow.classification;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationBatteryPayActivity;
import com.melritra.zailuliang.adapter.information.InfoPromotionPlanAdapter;
import com.melritra.zailuliang.base.BasePopWindow;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.battery.ClassificationInfoBean;
import com.melritra.zailuliang.data.battery.PromotionPlanBean;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassificationInfoPopWindow extends BasePopWindow {

    /**
     * The view fields are package-private so that the binding class in this package can assign
     * them in its constructor and null them again in unbind.
     */
    View v_top;
    ImageView iv_close;

    //推广方案
    LinearLayout ll_promotion_plan;
    LinearLayout ll_no_data;
    RecyclerView recyclerview_promotion_plan;

    //自定义方案
    ImageView iv_custom_plan_select;
    LinearLayout ll_custom_plan;
    LinearLayout ll_custom_plan_content;
    EditText et_price;
    EditText et_person;

    TextView tv_goto_pay;

    private Activity mContext;
    private Unbinder mUnbinder;

    private OnPopWindowCloseListener mOnPopWindowCloseListener;

    /**
     * Set only in dispatchNetResponse; its minimum price and minimum count bound the custom plan
     * in onClickView.
     */
    private ClassificationInfoBean mClassificationInfoBean;

    private InfoPromotionPlanAdapter mInfoPromotionPlanAdapter;
    /**
     * Starts empty and is replaced by the reply's list, which may be null, so every reader checks
     * for null before it checks the size.
     */
    private List<PromotionPlanBean> mList=new ArrayList<>();

    /**
     * Selection state: -2 means nothing is chosen, -1 means the custom plan, and zero or more is a
     * row of mList. The pay button refuses -2, and it treats any value outside mList's range as
     * the custom plan.
     */
    private int mPosition=-2;

    /**
     * Tracks whether the custom section is expanded; the adapter callback clears it when a list
     * row is tapped, so the two choices stay exclusive.
     */
    private boolean isCustomPlanSelect=false;

    private String mPid;
    private String mType;


    /**
     * The view must be inflated and bound before the request goes out, because the reply writes to
     * the bound layouts; the reply itself is handled in dispatchNetResponse.
     */
    public ClassificationInfoPopWindow(Activity context,String pid,String type) {
        super.onCreate(context);
        mContext=context;
        mPid=pid;
        mType=type;
        initView();

        showProgressDialog();
        InformationHelper.getBatterySetList(this);
    }

    public void setmOnPopWindowCloseListener(OnPopWindowCloseListener onPopWindowCloseListener) {
        this.mOnPopWindowCloseListener = onPopWindowCloseListener;
    }

    /**
     * A single handler serves every clickable view from the binding. The two top areas and the
     * close icon share one dismiss case.
     */
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.v_top:
            case R.id.iv_close:
            case R.id.v_top2:
                dismiss();
                break;
            case R.id.iv_custom_plan_select:
                // Collapsing the custom section returns to "nothing chosen" (-2), even if a list
                // row was chosen before it was expanded.
                if (isCustomPlanSelect){
                    isCustomPlanSelect=false;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
                    ll_custom_plan_content.setVisibility(View.GONE);
                    mPosition=-2;
                }else{
                    isCustomPlanSelect=true;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_select);
                    ll_custom_plan_content.setVisibility(View.VISIBLE);

                    // The adapter only exists when the reply carried a non-empty list, so this
                    // guard keeps updateItem(-1) off a null adapter; -1 is passed to the list, and
                    // no row index has that value.
                    if(mList!=null&&mList.size()>0) {
                        mInfoPromotionPlanAdapter.updateItem(-1);
                    }

                    mPosition=-1;
                }
                break;
            case R.id.tv_goto_pay:
                if(mPosition==-2){//未选择
                    ToastUtil.show(mContext,"请选择推广方案");
                }else{
                    BatteryPublishEntity mBatteryPublishEntity=new BatteryPublishEntity();
                    // The custom branch runs for -1, and also for an index that mList no longer
                    // covers, so a stale index never reaches mList.get.
                    if(mPosition<0||mList==null||mList.size()<=0||mList.size()<=mPosition){//选择了自定义套餐
                        String tempPrice = et_price.getText().toString().trim();

                        if (StringUtils.isNullWithTrim(tempPrice)) {
                            ToastUtil.show(mContext,"请填写推广金额。");
                            return;
                        }
                        String tempPerson = et_person.getText().toString().trim();

                        if (StringUtils.isNullWithTrim(tempPerson)) {
                            ToastUtil.show(mContext,"请填写推广人数。");
                            return;
                        }

                        // The inputs are parsed here; non-numeric text, or a person count too
                        // large for an int, shows a message instead.
                        double price;
                        try {
                            price = Double.parseDouble(tempPrice);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(mContext,"请填写推广金额。");
                            return;
                        }
                        // If the bean gives no minimum, the lowest accepted amount is 0.01, and
                        // the same figure is also used as the lowest amount per person below.
                        double min_price=0.01;
                        if (!StringUtils.isNullWithTrim(mClassificationInfoBean.getMinPrice())) {
                            min_price = Double.parseDouble(mClassificationInfoBean.getMinPrice());
                        }

                        int person;
                        try {
                            person = Integer.parseInt(tempPerson);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(mContext,"请填写推广人数。");
                            return;
                        }
                        int min_person=1;
                        if (!StringUtils.isNullWithTrim(mClassificationInfoBean.getMinNum())) {
                            min_person = Integer.parseInt(mClassificationInfoBean.getMinNum());
                        }

                        // The total must lie within min_price to 99999 and the count within
                        // min_person to 9999999; both bounds are inclusive.
                        if (price < min_price||price>99999) {
                            ToastUtil.show(mContext,"支付金额最小为"+min_price+"，最大为99999。");
                            return;
                        }

                        if (person < min_person||person>9999999) {
                            ToastUtil.show(mContext,"推广人数最小为"+min_person+"，最大为9999999。");
                            return;
                        }

                        // Example: a price of 1 for 200 people gives 0.005 per person, which is
                        // below 0.01, so the toast asks for at least 200 × 0.01 = 2. A price of 2
                        // for 200 people passes.
                        double price_result = price / person;//单位  元
                        if (price_result < min_price) {
                            Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是" +MathExtendUtil.isHashDeimalPoint(""+(person*min_price))+"元哦！", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Money holds the per-person amount, not the total; the total appears only
                        // inside the name text.
                        mBatteryPublishEntity.setNum(person);
                        mBatteryPublishEntity.setName(price+"元，推广给"+person+"人浏览");
                        mBatteryPublishEntity.setMoney(price_result);
                        mBatteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
                        mBatteryPublishEntity.setPid(mPid);
                        mBatteryPublishEntity.setType(mType);
                    }else{//选择了推广方案
                        // In the plan branch, the count and bounty come from the bean's strings,
                        // and the plan id is sent as setid, which the custom branch never sets.
                        PromotionPlanBean promotionPlanBean=mList.get(mPosition);
                        if(promotionPlanBean!=null){
                            mBatteryPublishEntity.setNum(Integer.parseInt(promotionPlanBean.getNum()));
                            mBatteryPublishEntity.setName(promotionPlanBean.getName());
                            mBatteryPublishEntity.setMoney(Double.parseDouble(promotionPlanBean.getBounty()));
                            mBatteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
                            mBatteryPublishEntity.setSetid(promotionPlanBean.getId());
                            mBatteryPublishEntity.setPid(mPid);
                            mBatteryPublishEntity.setType(mType);
                        }
                    }
                    // The entity is launched even when the plan row was null, and then it carries
                    // only default values.
                    InformationBatteryPayActivity.launcher(mContext,mBatteryPublishEntity);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Each call unbinds the views. A second call reaches the binding's unbind after its target is
     * already cleared, which throws an IllegalStateException, so this may be called only once per
     * popup.
     */
    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        mUnbinder.unbind();
    }

    private void initView() {
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // popup's own MATCH_PARENT width and height size the window instead.
        View conentView = LayoutInflater.from(mContext).inflate(R.layout.layout_promotion_plan_for_popwindow, null);
        mUnbinder = ButterKnife.bind(this, conentView);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus is needed so that the price and person EditTexts can take keyboard input, and
        // ADJUST_RESIZE shrinks the window when the keyboard opens.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        PopwindowUtils.fitPopupWindowOverStatusBar(this, true);
    }

    //指定窗体高度
    private void initWindowHeight(View conentView) {
        // Sets the ll_window_height container to four fifths of the display height. Multiplying
        // before dividing keeps integer precision, so 1920 pixels gives 1536.
        WindowManager wm = mContext.getWindowManager();
        Display d = wm.getDefaultDisplay();
        LinearLayout parent_pan = (LinearLayout) conentView.findViewById(R.id.ll_window_height);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent_pan.getLayoutParams(); //取控件当前的布局参数
        layoutParams.height = d.getHeight() * 4 / 5;
        parent_pan.setLayoutParams(layoutParams);
    }

    public void showAsDropDownOrderWindow(View parent) {
        // With NO_GRAVITY and zero offsets, the full-size window is placed at the top-left of the
        // parent's window.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int method, String errorInfo, Object object) {
        // Only replies with method 4889 are handled here, and the progress dialog shown by the
        // constructor closes for each of them.
        if (4889 == method) {
            cancelProgressDialog();
            if ("500".equals(errorCode)) {
                mClassificationInfoBean=(ClassificationInfoBean)object;
                if(mClassificationInfoBean!=null){
                    // The plan list is only touched when promoteFlag is "1". A missing or empty
                    // list swaps the list for the no-data layout, and the adapter is then never
                    // created.
                    if("1".equals(mClassificationInfoBean.getPromoteFlag())){
                        mList=mClassificationInfoBean.getList();
                        if(mList!=null&&!mList.isEmpty()){
                            initPromotionPlanAdapter();
                        }else{
                            ll_promotion_plan.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    if("1".equals(mClassificationInfoBean.getCustomFlag())){
                        ll_custom_plan.setVisibility(View.VISIBLE);
                    }else{
                        ll_custom_plan.setVisibility(View.GONE);
                    }

                    // When both flags are "0", nothing can be offered, so the no-data layout
                    // replaces the plan section; other flag values leave the layout as inflated.
                    if("0".equals(mClassificationInfoBean.getPromoteFlag())&&"0".equals(mClassificationInfoBean.getCustomFlag())){
                        ll_promotion_plan.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                }else{
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            } else if ("-1".equals(errorCode)) {
                ll_promotion_plan.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                ll_promotion_plan.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), errorInfo);
            }
        }
    }

    /**
     * Shares mList with the adapter, so positions reported back by the adapter index the same list
     * that the pay button reads.
     */
    private void initPromotionPlanAdapter(){
        mInfoPromotionPlanAdapter=new InfoPromotionPlanAdapter(mContext,mList);
        recyclerview_promotion_plan.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerview_promotion_plan.setAdapter(mInfoPromotionPlanAdapter);
        mInfoPromotionPlanAdapter.setmItemInterface(new InfoPromotionPlanAdapter.ItemInterface() {
            @Override
            public void onItemClick(int position, boolean isSelect) {
                // Deselecting a row returns to -2. Either way, the custom section is collapsed,
                // because a row tap replaces a custom choice.
                if(isSelect){
                    mPosition=position;
                }else{
                    mPosition=-2;
                }
                if(ll_custom_plan_content.getVisibility()==View.VISIBLE){
                    isCustomPlanSelect=false;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
                    ll_custom_plan_content.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A one-method callback that is stored through setmOnPopWindowCloseListener.
     */
    public interface OnPopWindowCloseListener {
        public void onSelect();
    }
}
