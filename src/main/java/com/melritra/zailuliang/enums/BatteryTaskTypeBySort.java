/*
 * Maps the integer task categories 0 to 15 to display data: a Chinese label, an icon drawable id
 * and a TextView title with an inline icon. getTaskSortList builds the filter entries for
 * categories 0 to 14. It calls the label lookup for each entry and, when the bean carries counts,
 * appends the count at the same index. The icon lookup returns a drawable id for each type. The
 * TextView variant writes a flag placeholder such as "[#jobs]" into a string and attaches an image
 * span over it. The int constants and the FLAG strings must stay in step across all three
 * switches, because each method branches on the same values.
 */
package com.melritra.zailuliang.enums;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.battery.BatterySortTempEntity;
import com.melritra.zailuliang.data.battery.TaskHallBean;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static constants and static methods, so nothing is stored between calls and no instance
 * is needed.
 */
public class BatteryTaskTypeBySort {

    /**
     *
     * 全部任务
     *
     * */
    public static final int TASK_ALL_TYPE=0;
    /**
     *
     * 商品交易
     *
     * */
    public static final int TASK_GOODS_TRADING=1;
    /**
     *
     * 信息服务
     *
     * */
    public static final int TASK_INFORMATION_SERVICE=2;
    /**
     *
     * 信息推广
     *
     * */
    public static final int TASK_INFORMATION_PROMOTION=3;
    /**
     *
     * 顺风车
     *
     * */
    public static final int TASK_SHARE_CAR=4;
    /**
     *
     * 房屋出租
     *
     * */
    public static final int TASK_HOUSES_RENT=5;
    /**
     *
     * 房租出售
     *
     * */
    public static final int TASK_HOUSES_SELL=6;
    /**
     *
     * 工作
     *
     * */
    public static final int TASK_JOBS=7;
    /**
     *
     * 车辆
     *
     * */
    public static final int TASK_CAR=8;
    /**
     *
     * 商铺出租
     *
     * */
    public static final int TASK_SHOP_RENT=9;
    /**
     *
     * 二手市场
     *
     * */
    public static final int TASK_SECOND_HAND=10;
    /**
     *
     * 门店转让
     *
     * */
    public static final int TASK_STORE_TRANSFER=11;
    /**
     *
     * 生意转让
     *
     * */
    public static final int TASK_BUSINESS_TRANSFER=12;
    /**
     *
     * 跑腿
     *
     * */
    public static final int TASK_RUN_ERRANDS=13;

    /**
     *
     * 短信
     *
     * */
    public static final int TASK_SMS=14;

    /**
     * Category 15 has no FLAG string, no label in setTaskType(int) and no entry in
     * getTaskSortList; the label lookup returns null for it and the icon lookup falls to its
     * default.
     */
    public static final int TASK_FORUM=15;

    /**
     * Each FLAG string starts with "[#" and ends with "]", so none occurs inside another: "[#car]"
     * is not found in "[#share_car]". The span method relies on this because it locates flags with
     * indexOf.
     */
    public static final String FLAG_ALL_TYPE="[#all_type]";
    public static final String FLAG_GOODS_TRADING="[#goods_trading]";
    public static final String FLAG_INFORMATION_SERVICE="[#service]";
    public static final String FLAG_INFORMATION_PROMOTION="[#promotion]";
    public static final String FLAG_SHARE_CAR="[#share_car]";
    public static final String FLAG_HOUSES_RENT="[#houses_rent]";
    public static final String FLAG_HOUSES_SELL="[#houses_sell]";
    public static final String FLAG_JOBS="[#jobs]";
    public static final String FLAG_CAR="[#car]";
    public static final String FLAG_SHOP_RENT="[#shop_rent]";
    public static final String FLAG_SECOND_HAND="[#second_hand]";
    public static final String FLAG_STORE_TRANSFER="[#store_transfer]";
    public static final String FLAG_BUSINESS_TRANSFER="[#business_transfer]";
    public static final String FLAG_RUN_ERRANDS="[#run_errands]";
    public static final String FLAG_SMS="[#sms]";

    /**
     * Returns the category filter list in fixed order 0 to 14, each entry holding its type and a
     * label from setTaskType(int). When bean.getTypeNum() is non-null and non-empty, entry i gets
     * the count at index i in parentheses; a count of 3 at index 7 gives "工作(3)". Otherwise the
     * bare label is used. A non-empty count list must then hold at least fifteen items, because
     * get(14) is read and a shorter list throws IndexOutOfBoundsException.
     */
    public static List<BatterySortTempEntity> getTaskSortList(TaskHallBean bean){
        List<BatterySortTempEntity>list=new ArrayList<BatterySortTempEntity>();
        BatterySortTempEntity allType=new BatterySortTempEntity();
        allType.type=TASK_ALL_TYPE;
        // The same three-part guard is repeated for every entry; a null bean, a null list or an
        // empty list all fall to the plain label.
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            allType.name=setTaskType(TASK_ALL_TYPE)+"("+bean.getTypeNum().get(0)+")";
        }else{
            allType.name=setTaskType(TASK_ALL_TYPE);
        }
        // Entries are added in type order, so each entry's list position equals its type value.
        list.add(allType);

        BatterySortTempEntity goodsTrading=new BatterySortTempEntity();
        goodsTrading.type=TASK_GOODS_TRADING;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            // Each category reads the count list at the index equal to its type constant, so the
            // order of the count list must match the constant values.
            goodsTrading.name=setTaskType(TASK_GOODS_TRADING)+"("+bean.getTypeNum().get(1)+")";
        }else{
            goodsTrading.name=setTaskType(TASK_GOODS_TRADING);
        }
        list.add(goodsTrading);

        BatterySortTempEntity informationService=new BatterySortTempEntity();
        informationService.type=TASK_INFORMATION_SERVICE;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            informationService.name=setTaskType(TASK_INFORMATION_SERVICE)+"("+bean.getTypeNum().get(2)+")";
        }else{
            informationService.name=setTaskType(TASK_INFORMATION_SERVICE);
        }
        list.add(informationService);

        BatterySortTempEntity informationPromotion=new BatterySortTempEntity();
        informationPromotion.type=TASK_INFORMATION_PROMOTION;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            informationPromotion.name=setTaskType(TASK_INFORMATION_PROMOTION)+"("+bean.getTypeNum().get(3)+")";
        }else{
            informationPromotion.name=setTaskType(TASK_INFORMATION_PROMOTION);
        }
        list.add(informationPromotion);

        BatterySortTempEntity shareCar=new BatterySortTempEntity();
        shareCar.type=TASK_SHARE_CAR;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            shareCar.name=setTaskType(TASK_SHARE_CAR)+"("+bean.getTypeNum().get(4)+")";
        }else{
            shareCar.name=setTaskType(TASK_SHARE_CAR);
        }
        list.add(shareCar);

        BatterySortTempEntity houseRent=new BatterySortTempEntity();
        houseRent.type=TASK_HOUSES_RENT;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            houseRent.name=setTaskType(TASK_HOUSES_RENT)+"("+bean.getTypeNum().get(5)+")";
        }else{
            houseRent.name=setTaskType(TASK_HOUSES_RENT);
        }
        list.add(houseRent);

        BatterySortTempEntity houseSell=new BatterySortTempEntity();
        houseSell.type=TASK_HOUSES_SELL;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            houseSell.name=setTaskType(TASK_HOUSES_SELL)+"("+bean.getTypeNum().get(6)+")";
        }else{
            houseSell.name=setTaskType(TASK_HOUSES_SELL);
        }
        list.add(houseSell);

        BatterySortTempEntity jobs=new BatterySortTempEntity();
        jobs.type=TASK_JOBS;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            jobs.name=setTaskType(TASK_JOBS)+"("+bean.getTypeNum().get(7)+")";
        }else{
            jobs.name=setTaskType(TASK_JOBS);
        }
        list.add(jobs);

        BatterySortTempEntity car=new BatterySortTempEntity();
        car.type=TASK_CAR;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            car.name=setTaskType(TASK_CAR)+"("+bean.getTypeNum().get(8)+")";
        }else{
            car.name=setTaskType(TASK_CAR);
        }
        list.add(car);

        BatterySortTempEntity shopRent=new BatterySortTempEntity();
        shopRent.type=TASK_SHOP_RENT;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            shopRent.name=setTaskType(TASK_SHOP_RENT)+"("+bean.getTypeNum().get(9)+")";
        }else{
            shopRent.name=setTaskType(TASK_SHOP_RENT);
        }
        list.add(shopRent);

        BatterySortTempEntity secondHand=new BatterySortTempEntity();
        secondHand.type=TASK_SECOND_HAND;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            secondHand.name=setTaskType(TASK_SECOND_HAND)+"("+bean.getTypeNum().get(10)+")";
        }else{
            secondHand.name=setTaskType(TASK_SECOND_HAND);
        }
        list.add(secondHand);

        BatterySortTempEntity storeTransfer=new BatterySortTempEntity();
        storeTransfer.type=TASK_STORE_TRANSFER;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            storeTransfer.name=setTaskType(TASK_STORE_TRANSFER)+"("+bean.getTypeNum().get(11)+")";
        }else{
            storeTransfer.name=setTaskType(TASK_STORE_TRANSFER);
        }
        list.add(storeTransfer);

        BatterySortTempEntity businessTransfer=new BatterySortTempEntity();
        businessTransfer.type=TASK_BUSINESS_TRANSFER;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            businessTransfer.name=setTaskType(TASK_BUSINESS_TRANSFER)+"("+bean.getTypeNum().get(12)+")";
        }else{
            businessTransfer.name=setTaskType(TASK_BUSINESS_TRANSFER);
        }
        list.add(businessTransfer);

        BatterySortTempEntity runErrands=new BatterySortTempEntity();
        runErrands.type=TASK_RUN_ERRANDS;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            runErrands.name=setTaskType(TASK_RUN_ERRANDS)+"("+bean.getTypeNum().get(13)+")";
        }else{
            runErrands.name=setTaskType(TASK_RUN_ERRANDS);
        }
        list.add(runErrands);

        BatterySortTempEntity sms=new BatterySortTempEntity();
        sms.type=TASK_SMS;
        if(bean!=null&&bean.getTypeNum()!=null&&!bean.getTypeNum().isEmpty()){
            sms.name=setTaskType(TASK_SMS)+"("+bean.getTypeNum().get(14)+")";
        }else{
            sms.name=setTaskType(TASK_SMS);
        }
        list.add(sms);

        // The list is newly built on each call, so a caller may change it without affecting later
        // calls.
        return list;
    }

    /**
     * Returns the drawable resource id of a category's icon. Two pairs share an image: information
     * service and promotion both give battery_info_service, and store and business transfer both
     * give battery_transfer.
     */
    public static int setTaskType(Context content,int type){
        switch (type){
            case TASK_GOODS_TRADING:
                return R.drawable.battery_trading;
            case TASK_INFORMATION_SERVICE:
                return R.drawable.battery_info_service;
            case TASK_INFORMATION_PROMOTION:
                return R.drawable.battery_info_service;
            case TASK_SHARE_CAR:
                return R.drawable.battery_share_car;
            case TASK_HOUSES_RENT:
                return R.drawable.battery_houses_rent;
            case TASK_HOUSES_SELL:
                return R.drawable.battery_houses_sell;
            case TASK_JOBS:
                return R.drawable.battery_jobs;
            case TASK_CAR:
                return R.drawable.battery_car;
            case TASK_SHOP_RENT:
                return R.drawable.battery_shop_rent;
            case TASK_SECOND_HAND:
                return R.drawable.battery_second_hand;
            case TASK_STORE_TRANSFER:
                return R.drawable.battery_transfer;
            case TASK_BUSINESS_TRANSFER:
                return R.drawable.battery_transfer;
            case TASK_RUN_ERRANDS:
                return R.drawable.battery_run_errands;
            case TASK_SMS:
                return R.drawable.battery_sms;
            // TASK_ALL_TYPE, TASK_FORUM and any other unmatched value land here and get the
            // trading icon rather than an error.
            default:
                return R.drawable.battery_trading;
        }
    }

    /**
     * Sets textView to a category icon followed by taskType. The switch puts the type's flag and a
     * space into sb, and taskType is appended unless StringUtils.isNullWithTrim rejects it. The
     * flag range is then covered by a VerticalImageSpan and the result is set on the view.
     * Example: TASK_JOBS with taskType "保洁" builds "[#jobs] 保洁"; "[#jobs]" is found at 0 and spans
     * 0 to 7, so the jobs icon span sits on it, followed by a space and 保洁.
     */
    public static void setTaskType(Context context,int type,TextView textView,String taskType){
        StringBuilder sb=new StringBuilder();
        // Each case appends exactly one flag, so before taskType is added sb holds at most one
        // placeholder.
        switch (type){
            case TASK_GOODS_TRADING:
                sb.append(FLAG_GOODS_TRADING);
                // The space keeps the icon apart from the text that follows.
                sb.append(" ");
                textView.setText("交易");
                break;
            case TASK_INFORMATION_SERVICE:
                sb.append(FLAG_INFORMATION_SERVICE);
                sb.append(" ");
                textView.setText("信息");
                break;
            case TASK_INFORMATION_PROMOTION:
                sb.append(FLAG_INFORMATION_PROMOTION);
                sb.append(" ");
                textView.setText("信息推广");
                break;
            case TASK_SHARE_CAR:
                sb.append(FLAG_SHARE_CAR);
                sb.append(" ");
                textView.setText("顺风车");
                break;
            case TASK_HOUSES_RENT:
                sb.append(FLAG_HOUSES_RENT);
                sb.append(" ");
                textView.setText("租房");
                break;
            case TASK_HOUSES_SELL:
                sb.append(FLAG_HOUSES_SELL);
                sb.append(" ");
                textView.setText("卖房");
                break;
            case TASK_JOBS:
                sb.append(FLAG_JOBS);
                sb.append(" ");
                textView.setText("招聘");
                break;
            case TASK_CAR:
                sb.append(FLAG_CAR);
                sb.append(" ");
                textView.setText("车辆");

                break;
            case TASK_SHOP_RENT:
                sb.append(FLAG_SHOP_RENT);
                sb.append(" ");
                textView.setText("商铺");
                break;
            case TASK_SECOND_HAND:
                sb.append(FLAG_SECOND_HAND);
                sb.append(" ");
                textView.setText("二手");
                break;
            case TASK_STORE_TRANSFER:
                sb.append(FLAG_STORE_TRANSFER);
                sb.append(" ");
                textView.setText("转让");
                break;
            case TASK_BUSINESS_TRANSFER:
                sb.append(FLAG_BUSINESS_TRANSFER);
                sb.append(" ");
                textView.setText("转让");
                break;
            case TASK_RUN_ERRANDS:
                sb.append(FLAG_RUN_ERRANDS);
                sb.append(" ");
                textView.setText("跑腿");
                break;
            case TASK_SMS:
                sb.append(FLAG_SMS);
                sb.append(" ");
                textView.setText("短信");
                break;
            // TASK_ALL_TYPE, TASK_FORUM or any unmatched type adds no flag, so no image span is
            // attached and only taskType is shown, or an empty text when taskType is rejected.
            default:

                break;
        }
        if(!StringUtils.isNullWithTrim(taskType)){
            sb.append(taskType);
        }
        // All thirteen icon drawables are loaded and wrapped in spans on every call, whatever the
        // type; below, only those whose flag is found in sb are attached.
        Drawable drawable = context.getResources().getDrawable(R.drawable.battery_trading);
        // size is the result of DensityUtils.dip2px(context, 16) and serves as the target icon
        // height in the width formula.
        int size = DensityUtils.dip2px(context, 16);
        int textSize = size;
        // Width keeps the image's aspect ratio at that height, multiplying before dividing so that
        // integer division does not truncate the ratio. With size 32 and a 30 by 20 minimum size,
        // 32*30/20 = 48, whereas 32*(30/20) would give 32*1 = 32. A drawable whose minimum height
        // is 0 would throw ArithmeticException here.
        int width = textSize * drawable.getMinimumWidth() / drawable.getMinimumHeight();
        drawable.setBounds(0, 0, width, textSize);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan trading = new VerticalImageSpan(drawable);
        // drawable1 and drawable2 are loaded from the same resource but are separate Drawable
        // objects, so each span holds its own drawable and bounds.
        Drawable drawable1 = context.getResources().getDrawable(R.drawable.battery_info_service);
        width = textSize * drawable1.getMinimumWidth() / drawable1.getMinimumHeight();
        drawable1.setBounds(0, 0, width, textSize);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        VerticalImageSpan service = new VerticalImageSpan(drawable1);
        Drawable drawable2 = context.getResources().getDrawable(R.drawable.battery_info_service);
        width = textSize * drawable2.getMinimumWidth() / drawable2.getMinimumHeight();
        drawable2.setBounds(0, 0, width, textSize);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        VerticalImageSpan promotion = new VerticalImageSpan(drawable2);
        Drawable drawable3 = context.getResources().getDrawable(R.drawable.battery_share_car);
        width = textSize * drawable3.getMinimumWidth() / drawable3.getMinimumHeight();
        drawable3.setBounds(0, 0, width, textSize);
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
        VerticalImageSpan shareCar = new VerticalImageSpan(drawable3);
        Drawable drawable4 = context.getResources().getDrawable(R.drawable.battery_houses_rent);
        width = textSize * drawable4.getMinimumWidth() / drawable4.getMinimumHeight();
        drawable4.setBounds(0, 0, width, textSize);
        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
        VerticalImageSpan housesRent = new VerticalImageSpan(drawable4);
        Drawable drawable5 = context.getResources().getDrawable(R.drawable.battery_houses_sell);
        width = textSize * drawable5.getMinimumWidth() / drawable5.getMinimumHeight();
        drawable5.setBounds(0, 0, width, textSize);
        drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
        VerticalImageSpan housesSell = new VerticalImageSpan(drawable5);
        Drawable drawable6 = context.getResources().getDrawable(R.drawable.battery_jobs);
        width = textSize * drawable6.getMinimumWidth() / drawable6.getMinimumHeight();
        drawable6.setBounds(0, 0, width, textSize);
        drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
        VerticalImageSpan jobs = new VerticalImageSpan(drawable6);
        Drawable drawable7 = context.getResources().getDrawable(R.drawable.battery_car);
        width = textSize * drawable7.getMinimumWidth() / drawable7.getMinimumHeight();
        drawable7.setBounds(0, 0, width, textSize);
        drawable7.setBounds(0, 0, drawable7.getMinimumWidth(), drawable7.getMinimumHeight());
        VerticalImageSpan car = new VerticalImageSpan(drawable7);
        Drawable drawable8 = context.getResources().getDrawable(R.drawable.battery_shop_rent);
        width = textSize * drawable8.getMinimumWidth() / drawable8.getMinimumHeight();
        drawable8.setBounds(0, 0, width, textSize);
        drawable8.setBounds(0, 0, drawable8.getMinimumWidth(), drawable8.getMinimumHeight());
        VerticalImageSpan shopRent = new VerticalImageSpan(drawable8);
        Drawable drawable9 = context.getResources().getDrawable(R.drawable.battery_second_hand);
        width = textSize * drawable9.getMinimumWidth() / drawable9.getMinimumHeight();
        drawable9.setBounds(0, 0, width, textSize);
        drawable9.setBounds(0, 0, drawable9.getMinimumWidth(), drawable9.getMinimumHeight());
        VerticalImageSpan secondHand = new VerticalImageSpan(drawable9);
        // A single transfer span serves both FLAG_STORE_TRANSFER and FLAG_BUSINESS_TRANSFER below.
        Drawable drawable10 = context.getResources().getDrawable(R.drawable.battery_transfer);
        width = textSize * drawable10.getMinimumWidth() / drawable10.getMinimumHeight();
        drawable10.setBounds(0, 0, width, textSize);
        drawable10.setBounds(0, 0, drawable10.getMinimumWidth(), drawable10.getMinimumHeight());
        VerticalImageSpan transfer = new VerticalImageSpan(drawable10);
        Drawable drawable11 = context.getResources().getDrawable(R.drawable.battery_run_errands);
        width = textSize * drawable11.getMinimumWidth() / drawable11.getMinimumHeight();
        drawable11.setBounds(0, 0, width, textSize);
        drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
        VerticalImageSpan runErrands = new VerticalImageSpan(drawable11);
        Drawable drawable12 = context.getResources().getDrawable(R.drawable.battery_sms);
        width = textSize * drawable12.getMinimumWidth() / drawable12.getMinimumHeight();
        drawable12.setBounds(0, 0, width, textSize);
        drawable12.setBounds(0, 0, drawable12.getMinimumWidth(), drawable12.getMinimumHeight());
        VerticalImageSpan sms = new VerticalImageSpan(drawable12);
        // SpannableString copies the characters of sb, so the indices found in sb below match
        // positions in spannableString.
        SpannableString spannableString = new SpannableString(sb);
        // indexOf returns -1 when the flag is absent, and endIndex is then meaningless, so setSpan
        // runs only when startIndex >= 0. Only the first occurrence of each flag is decorated, and
        // flag text inside taskType would also receive its icon.
        int startIndex = (sb).indexOf(FLAG_GOODS_TRADING);
		int endIndex = startIndex + FLAG_GOODS_TRADING.length();
		if (startIndex >= 0)
		spannableString.setSpan(trading, startIndex, endIndex,0);

        startIndex = (sb).indexOf(FLAG_INFORMATION_SERVICE);
        endIndex = startIndex + FLAG_INFORMATION_SERVICE.length();
        if (startIndex >= 0)
            spannableString.setSpan(service, startIndex, endIndex,0);

        startIndex = (sb).indexOf(FLAG_INFORMATION_PROMOTION);
        endIndex = startIndex + FLAG_INFORMATION_PROMOTION.length();
        if (startIndex >= 0)
            spannableString.setSpan(promotion, startIndex, endIndex,0);

        startIndex = (sb).indexOf(FLAG_SHARE_CAR);
        endIndex = startIndex + FLAG_SHARE_CAR.length();
        if (startIndex >= 0)
            spannableString.setSpan(shareCar, startIndex, endIndex,0);

        startIndex = (sb).indexOf(FLAG_HOUSES_RENT);
        endIndex = startIndex + FLAG_HOUSES_RENT.length();
        if (startIndex >= 0)
            spannableString.setSpan(housesRent, startIndex, endIndex,0);

        startIndex = (sb).indexOf(FLAG_HOUSES_SELL);
        endIndex = startIndex + FLAG_HOUSES_SELL.length();
        if (startIndex >= 0)
            spannableString.setSpan(housesSell, startIndex, endIndex,0);

        startIndex = (sb).indexOf(FLAG_JOBS);
        endIndex = startIndex + FLAG_JOBS.length();
        if (startIndex >= 0)
            spannableString.setSpan(jobs, startIndex, endIndex,0);

        startIndex = (sb).indexOf(FLAG_CAR);
        endIndex = startIndex + FLAG_CAR.length();
        if (startIndex >= 0)
            spannableString.setSpan(car, startIndex, endIndex,1);

        startIndex = (sb).indexOf(FLAG_SHOP_RENT);
        endIndex = startIndex + FLAG_SHOP_RENT.length();
        if (startIndex >= 0)
            spannableString.setSpan(shopRent, startIndex, endIndex,1);

        startIndex = (sb).indexOf(FLAG_SECOND_HAND);
        endIndex = startIndex + FLAG_SECOND_HAND.length();
        if (startIndex >= 0)
            spannableString.setSpan(secondHand, startIndex, endIndex,1);

        startIndex = (sb).indexOf(FLAG_STORE_TRANSFER);
        endIndex = startIndex + FLAG_STORE_TRANSFER.length();
        // The same span object is used for both transfer flags; since the switch writes at most
        // one flag, normally only one of these two blocks matches.
        if (startIndex >= 0)
            spannableString.setSpan(transfer, startIndex, endIndex,1);

        startIndex = (sb).indexOf(FLAG_BUSINESS_TRANSFER);
        endIndex = startIndex + FLAG_BUSINESS_TRANSFER.length();
        if (startIndex >= 0)
            spannableString.setSpan(transfer, startIndex, endIndex,1);

        startIndex = (sb).indexOf(FLAG_RUN_ERRANDS);
        endIndex = startIndex + FLAG_RUN_ERRANDS.length();
        if (startIndex >= 0)
            spannableString.setSpan(runErrands, startIndex, endIndex,1);

        startIndex = (sb).indexOf(FLAG_SMS);
        endIndex = startIndex + FLAG_SMS.length();
        if (startIndex >= 0)
            spannableString.setSpan(sms, startIndex, endIndex,1);

        // The view shows the final sb text with each attached span over its flag range.
        textView.setText(spannableString);
    }

    /**
     * Returns the Chinese label for a category, and getTaskSortList builds its entry names from
     * it. TASK_FORUM and any unmatched value give null, and string concatenation would turn that
     * into the text "null". getTaskSortList passes only 0 to 14, so it never receives null.
     */
    public static String setTaskType(int type){
        switch (type){
            // Unlike the icon and span methods, this lookup has a label for TASK_ALL_TYPE.
            case TASK_ALL_TYPE:
                return "全部任务";
            case TASK_GOODS_TRADING:
                return "商品交易";
            case TASK_INFORMATION_SERVICE:
                return "信息服务";
            case TASK_INFORMATION_PROMOTION:
                return "信息推广";
            case TASK_SHARE_CAR:
                return "顺风车";
            case TASK_HOUSES_RENT:
                return "房屋出租";
            case TASK_HOUSES_SELL:
                return "房租出售";
            case TASK_JOBS:
                return "工作";
            case TASK_CAR:
                return "车辆";
            case TASK_SHOP_RENT:
                return "商铺出租";
            case TASK_SECOND_HAND:
                return "二手市场";
            case TASK_STORE_TRANSFER:
                return "门店转让";
            case TASK_BUSINESS_TRANSFER:
                return "生意转让";
            case TASK_RUN_ERRANDS:
                return "跑腿宣传";
            case TASK_SMS:
                return "短信推广";
            default:
                return null;
        }
    }


}
