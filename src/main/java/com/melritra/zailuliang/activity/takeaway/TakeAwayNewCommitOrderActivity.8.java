package com.melritra.zailuliang.activity.takeaway;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.coupon.CouponTakeAwayActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.TakeAwayAddressTagUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    private TakeAwayOutShopBean mOutShopBean;
    private double shippingFeeMoney = 0;
    private double mealFeeMoney = 0;
    private boolean opeanMealfee = true;
    private Dialog exitDialog;

    private List<TakeAwaySpecialOffersEntity> specialOffersList;
    /**将最后的实付金额拿出来分成两部分*/
    /**减去特价活动的，剩下的*/
    private double noDiscountCountMoney = 0;
    /*特价商品总共优惠的*/
    private double dicountCountMoney = 0;

    private boolean isDiscountHave = false;
    private double mNewTypeReduceMoney = 0;//新用户直降优惠的金额
    private LoginBean mLoginBean;

    private CouponBean mCoupon;
    private CouponBean mPackageCoupon;
    private ArrayList<TakeAwaySubEntity> mProdListPrice = new ArrayList<>();

    private double mSingleCoupon =0 ;

    private int newGuest = 0;//是否新用户;
    private int platforUser = 0 ; //是否是平台新用户
    private int mNewGuestType = 101;//有可能是101的情况，是因为没有新用户优惠。
    /**新用户优惠类型 , 101-不是新用户无优惠, -1-新人首单优惠 , 0-外卖平台用户优惠 ,1-本平台用户优惠 , 2-平台新用户,新人首单其他优惠*/

    View suspendedAddressLl;

    LoadDataView loadDataView;
    TextView platformAddressTv;
    TextView platformPhoneTv;

    private TakeAwayAddressBean addressBean;
    private double distance;
    private List<TakeAwayAddressBean> mBeanAddlist;
    private List<TakeAwayAddressBean> mAbleAddlist;
    private List<TakeAwayAddressBean> mNuableAddlist;
    private TakeAwayAddressBean mSuspendedAddress;
    private int fial_root = 0;

    CheckBox joinVipCb;

    /**
     * Measures the riding distance to the shop. With a null bean it sets the distance of the
     * current address. With a bean it sorts that one saved address into the in-range or
     * out-of-range list, and shows the suggested address once every saved address has been sorted.
     */
    public void countDistanceInScore(String userLatStr, String userLngStr, String willLat, String willLng, final TakeAwayAddressBean takeAwayAddressBean){
        RouteSearch mRouteSearch = null;
        // If the route service cannot be created, the same logic runs at once on the straight-line
        // distance, and fial_root is set to 1.
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            cancelProgressDialog();
            // Util.getDistanceFromKm takes longitude before latitude, the reverse of LatLonPoint.
            double distanceRoad = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(Double.parseDouble(userLngStr), Double.parseDouble(userLatStr), Double.parseDouble(willLng), Double.parseDouble(willLat)));
            fial_root = 1;
            if(takeAwayAddressBean == null){
                distance = distanceRoad;
                cancelProgressDialog();
                // maxkm is enforced only when the shop has no map entries; otherwise any distance
                // is accepted here.
                if((mOutShopBean.map==null||mOutShopBean.map.size()<1) && distance > mOutShopBean.maxkm){
                    reSetAddressAndDistance();
                    // Send times are fetched with distance 0 once the address has been cleared.
                    reGetSendTime(0);
                   return;
                }else{
                    if(addressBean != null){
                        addressBean.distance = distance;
                        displayAddressInfo();
                    }
                }
                reGetSendTime(distance);
            }else {
                // Out-of-range addresses get no distance and never become the suggested address.
                if(distanceRoad > mOutShopBean.maxkm){
                    mNuableAddlist.add(takeAwayAddressBean);
                }else{
                    takeAwayAddressBean.distance = distanceRoad;
                    mAbleAddlist.add(takeAwayAddressBean);
                    // A default address always becomes the suggested one. Once it is in range and
                    // at least two addresses are in range, the result is shown without waiting for
                    // the remaining searches.
                    if(takeAwayAddressBean.defaultFlag == 1){
                        mSuspendedAddress = takeAwayAddressBean;
                        if(mAbleAddlist.size() >= 2){
                            cancelProgressDialog();
                            setSuspendedAddress();
                            return;
                        }
                    }
                    // Addresses that are not the default compete by straight-line distance from
                    // the manually chosen location, not by route distance.
                    LocationEntity entity = LBSUtils.getManuallyLocation();
                    double curLng = entity.getLng();
                    double curLat = entity.getLat();
                    double straight = Util.getDistanceFromKm(curLng, curLat,  Double.parseDouble(takeAwayAddressBean.longitude), Double.parseDouble(takeAwayAddressBean.latitude));
                    takeAwayAddressBean.straightLine = straight;
                    if(mSuspendedAddress != null){
                        // A default address already chosen is never replaced by a nearer one.
                        if(mSuspendedAddress.defaultFlag != 1 && takeAwayAddressBean.straightLine < mSuspendedAddress.straightLine){
                            mSuspendedAddress = takeAwayAddressBean;
                        }
                    }else{
                        mSuspendedAddress = takeAwayAddressBean;
                    }
                }
                // The suggestion is shown only when every saved address has landed in one of the
                // two lists. Each address in mBeanAddlist must therefore be passed here exactly
                // once, with both lists starting empty.
                if(mAbleAddlist.size() + mNuableAddlist.size() == mBeanAddlist.size()){
                    cancelProgressDialog();
                    setSuspendedAddress();
                }
            }
            return;
        }

        LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(userLatStr), Double.parseDouble(userLngStr));
        LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(willLat), Double.parseDouble(willLng));

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
        // The listener is set right after the query is started; the same pattern is used in
        // countDistance.
        mRouteSearch.calculateRideRouteAsyn(query);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                cancelProgressDialog();
                double distanceRoad = 0;
                if(rideRouteResult != null && rideRouteResult.getPaths() != null){
                    // getDistance is in metres; dividing the float by 1000 gives kilometres, for
                    // example 2350 m becomes 2.35 before rounding.
                    float distanceF = rideRouteResult.getPaths().get(0).getDistance() / 1000;
                    distanceRoad = MathExtendUtil.caluteCeil(distanceF);
                    fial_root = 0;
                }else{
                    double straight = Util.getDistanceFromKm(Double.parseDouble(userLngStr), Double.parseDouble(userLatStr), Double.parseDouble(willLng), Double.parseDouble(willLat));
                    distanceRoad = MathExtendUtil.caluteCeil(straight);
                    // 1 marks a straight-line fallback; a found route resets it to 0.
                    fial_root = 1;
                }

                if(takeAwayAddressBean == null){
                    distance = distanceRoad;
                    cancelProgressDialog();
                    if((mOutShopBean.map==null||mOutShopBean.map.size()<1) && distance > mOutShopBean.maxkm){
                        reSetAddressAndDistance();
                        reGetSendTime(0);
                        return;
                    }else{
                        if(addressBean != null){
                            addressBean.distance = distance;
                            displayAddressInfo();
                        }
                    }
                    reGetSendTime(distance);
                }else {
                    if(distanceRoad > mOutShopBean.maxkm){
                        mNuableAddlist.add(takeAwayAddressBean);
                    }else{
                        takeAwayAddressBean.distance = distanceRoad;
                        mAbleAddlist.add(takeAwayAddressBean);
                        if(takeAwayAddressBean.defaultFlag == 1){
                            mSuspendedAddress = takeAwayAddressBean;
                            if(mAbleAddlist.size() >= 2){
                                cancelProgressDialog();
                                setSuspendedAddress();
                                return;
                            }
                        }
                        LocationEntity entity = LBSUtils.getManuallyLocation();
                        double curLng = entity.getLng();
                        double curLat = entity.getLat();
                        double straight = Util.getDistanceFromKm(curLng, curLat,  Double.parseDouble(takeAwayAddressBean.longitude), Double.parseDouble(takeAwayAddressBean.latitude));
                        takeAwayAddressBean.straightLine = straight;
                        if(mSuspendedAddress != null){
                            if(mSuspendedAddress.defaultFlag != 1 && takeAwayAddressBean.straightLine < mSuspendedAddress.straightLine){
                                mSuspendedAddress = takeAwayAddressBean;
                            }
                        }else{
                            mSuspendedAddress = takeAwayAddressBean;
                        }
                    }
                    if(mAbleAddlist.size() + mNuableAddlist.size() == mBeanAddlist.size()){
                        cancelProgressDialog();
                        setSuspendedAddress();
                    }
                }
            }
        });
    }

    /**
     * Shows the chosen address, then drops coupons that can't apply to it.
     */
    private void displayAddressInfo(){
        setPayWay();

        StringBuilder builder = new StringBuilder();
        builder.append(addressBean.address);
        if(!StringUtils.isNullWithTrim(addressBean.detailaddr)){
            builder.append(addressBean.detailaddr);
        }
        CharSequence destText = TakeAwayAddressTagUtils.getSpanableIcon(mContext, addressBean, builder);

        platformAddressTv.setText(destText == null ? "" : destText);
        platformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        platformPhoneTv.setVisibility(View.VISIBLE);
        platformPhoneTv.setText(addressBean.contact+"\t\t"+addressBean.mobile);



        // A coupon with useSelf 1 is kept only when the address mobile matches the logged-in
        // user's mobile. Dropping it also zeroes the single-coupon amount.
        if(mCoupon != null && mCoupon.getUseSelf()==1 && mLoginBean != null && !(mLoginBean.mobile.equals(addressBean.mobile))){
            mCoupon = null;
            mSingleCoupon = 0;
        }
        if(mPackageCoupon != null && mPackageCoupon.getUseSelf()==1 && mLoginBean != null && !(mLoginBean.mobile.equals(addressBean.mobile))){
            mPackageCoupon = null;
        }

        // Choosing an address hides the suggested-address banner.
        mSuspendedAddress = null;
        suspendedAddressLl.setVisibility(View.GONE);
    }

    /**
     * Clears the chosen address. The placeholder asks the user to add an address when none are
     * saved, and to select one otherwise.
     */
    private void reSetAddressAndDistance(){
        distance = 0;
        addressBean = null;

        if(platformAddressTv != null){
            platformPhoneTv.setVisibility(View.GONE);
            platformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            if(mBeanAddlist == null || mBeanAddlist.isEmpty()){
                platformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_add_address));
            }else{
                platformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_select_address));
            }
        }
    }

    /**
     * Measures the riding distance for a single address the user picked. On failure it falls back
     * to the straight line while the network is up, and otherwise clears the address.
     */
    public void countDistance(double userLat, double userLng, double willLat, double willLng){
        showProgressDialog("距离计算中...");
        RouteSearch mRouteSearch = null;
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            // The progress dialog shown above is not cancelled on this path.
            return;
        }

        LatLonPoint startPoint = new LatLonPoint(userLat, userLng);
        LatLonPoint endPoint = new LatLonPoint(willLat, willLng);

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 2);
        mRouteSearch.calculateRideRouteAsyn(query);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                cancelProgressDialog();

                if(rideRouteResult != null && rideRouteResult.getPaths() != null){
                    float distanceRoad = rideRouteResult.getPaths().get(0).getDistance() / 1000;
                    distance = MathExtendUtil.caluteCeil(distanceRoad);
                    // Out of range only when the shop has no map entries. The address is cleared,
                    // but send times are still fetched with the distance already stored.
                    if((mOutShopBean.map==null||mOutShopBean.map.size()<1) && distance > mOutShopBean.maxkm){
                        reSetAddressAndDistance();
                        DialogUtils.ComfirmDialog.showRangeaddress(mContext, "您选择的地址不在配送范围内，是否重新选择?", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                platformLocationClick();
                            }
                        }).show();
                    }
                    reGetSendTime(distance);

                }else if(Util.isNetwork(mContext)){
                    distance = Util.getDistanceFromKm(userLng, userLat, willLng, willLat);
                    distance = MathExtendUtil.caluteCeil(distance);
                    if((mOutShopBean.map == null || mOutShopBean.map.size() < 1) && distance > mOutShopBean.maxkm){
                        reSetAddressAndDistance();
                        DialogUtils.ComfirmDialog.showRangeaddress(mContext, "您选择的地址不在配送范围内，是否重新选择?", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                platformLocationClick();
                            }
                        }).show();
                    }
                    reGetSendTime(distance);

                }else {
                    // With no route and no network, the address is cleared and the user is asked
                    // to choose again.
                    reSetAddressAndDistance();
                    reGetSendTime(0);
                    DialogUtils.ComfirmDialog.showTakeNetworkError(mContext, "路线计算失败,请重新选择地址!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {

                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Dismisses a dialog that is still showing, so a repeat back press doesn't stack two dialogs.
     */
    private void showExitDialog(){
        if(exitDialog != null && exitDialog.isShowing()){
            exitDialog.dismiss();
        }
        exitDialog = DialogUtils.ComfirmDialog.showOrderPayInfoSaveDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // The first callback leaves the order screen; the second only closes the dialog.
                exitDialog.dismiss();
                finish();
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                exitDialog.dismiss();
            }
        });
    }

    private void outGetNewUserParamMethod(){
        loadDataView.loading();
        TakeAwayRequestHelper.outOrderParam(this, mLoginBean.id, 0, 1, 1, mOutShopBean.id+"", 1, 1, 1);
    }

    private void toCheckCoupon(){
        double couponMoney = couponEnableCondition();
        // The amount passed to the coupon screen is never negative.
        if(couponMoney < 0){
            couponMoney = 0;
        }
        CouponTakeAwayActivity.launchActivity(this, String.valueOf(couponMoney),mOutShopBean.id+"",mCoupon, addressBean,
                mPackageCoupon, mProdListPrice, shippingFeeMoney, joinVipCb.isChecked());
    }

    /**返回过滤了新用户优惠的使用优惠券的金额*/
    private double couponEnableCondition(){
        // Only first-order new users (-1) have the direct reduction taken off. For example 30
        // minus 5 leaves 25 for coupon matching.
        double couponMoney = noDiscountCountMoney;
        if(mNewGuestType == -1){
            couponMoney = MathExtendUtil.subtract(noDiscountCountMoney, mNewTypeReduceMoney);
        }
        return couponMoney;
    }

    /**
     * Returns the amount still payable after the new-user reduction and coupon. It is 0 whenever a
     * platform new-user offer (0 or 1), a special-price item or a ctype 4 coupon is in play.
     */
    private double newPeopleReduceMoney(){
        double reduceMoney = 0;
        if((mNewGuestType == 0 || mNewGuestType == 1) || isDiscountHave || dicountCountMoney > 0){
            reduceMoney = 0;
        }else if(mCoupon != null && mCoupon.getCtype()==4){
            reduceMoney = 0;
        }else{
            double useMoney = noDiscountCountMoney;
            if(useMoney > 0){
                if(mNewGuestType == -1){
                    useMoney = MathExtendUtil.subtract(useMoney, mNewTypeReduceMoney);
                }

                // Coupons with bit 0x20 set in their type are not applied to this amount.
                if(mCoupon != null && (mCoupon.getType() & 0x20) != 0x20){
                    useMoney = actualCouponMoney(useMoney);
                }
            }else{
                // With nothing left to pay, the meal fee below can push the value negative, and
                // the clamp then returns 0.
                useMoney = 0;
            }

            // When the meal fee can't be ticked, it is taken out. For example 25 minus 2 gives 23.
            if(!opeanMealfee){//不能勾选餐盒费
                useMoney = MathExtendUtil.subtract(useMoney, mealFeeMoney);
            }
            if(useMoney < 0.0){
                useMoney = 0.0;
            }
            reduceMoney = useMoney;
        }
        return reduceMoney;
    }

    /**
     * Works out mNewGuestType from the first offer of type 4 only, then syncs the VIP checkbox.
     */
    private void judgeNewGuest(){
        // Reset first, so a type 4 offer whose conditions don't match leaves 101.
        mNewGuestType = 101;
        boolean typeHad = false;
        if(specialOffersList != null && specialOffersList.size() > 0){
            for (int i = 0; i < specialOffersList.size(); i++) {
                TakeAwaySpecialOffersEntity offersEntity = specialOffersList.get(i);
                if(offersEntity.type == 4){
                    typeHad = true;
                    // The offer counts for delivery orders. Otherwise it counts unless marketType
                    // is 0, or exactly one of bits 1 and 2 is set and matches whether the offer's
                    // platformid is 0 or positive.
                    if(isDeliveryType()||!((mOutShopBean.marketType==0)||(
                            (mOutShopBean.marketType & 1) == 1  &&  specialOffersList.get(i).platformid==0  && (mOutShopBean.marketType & 2) !=2)
                            || ((mOutShopBean.marketType & 2) == 2 && specialOffersList.get(i).platformid > 0 && (mOutShopBean.marketType & 1) !=1))){
                        // The reduction is stored even when none of the user checks below match.
                        mNewTypeReduceMoney = offersEntity.newguest;
                        if(offersEntity.platforuser == 0 && platforUser == 1){//新用户第一笔订单,外卖平台优惠
                            mNewGuestType = 0;
                        }else if(offersEntity.platforuser == 1 && newGuest == 1){//新用户第一笔订单,本平台优惠
                            mNewGuestType = 1;
                        }else if(offersEntity.platforuser == -1 && newGuest == 1){//新人首单优惠
                            mNewGuestType = -1;
                        }
                    }
                    break;
                }
            }
        }
        // With no type 4 offer at all, any new-user flag gives type 2.
        if(!typeHad){
            if(platforUser == 1 || newGuest == 1){
                mNewGuestType = 2;
            }
        }
        // The platform new-user offers (0 and 1) untick joining VIP before the VIP state is
        // refreshed.
        if((mNewGuestType == 0 || mNewGuestType == 1)){//当用户是新用户有优惠的时候，是本平台用户或者外卖平台用户
            joinVipCb.setChecked(false);
        }
        setTakeawayVip();
    }
}
