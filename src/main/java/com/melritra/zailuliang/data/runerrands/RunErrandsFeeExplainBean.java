/*
 * Holds a fee breakdown for an errand order, alongside the delivery time entity. The breakdown
 * covers distance and distance fee, weight and specialist fees, coupon, tip and total. The class
 * is built in code through one of two constructors rather than parsed from JSON. One constructor
 * takes goods weight and a weight fee, the other a buy type, and whatever the chosen constructor
 * skips keeps its default until a setter fills it. The base distance, the extra fee and the run
 * types are set only through setters.
 */
package com.melritra.zailuliang.data.runerrands;

import com.melritra.zailuliang.data.delivery.RunnerSendTimeEntity;

import java.io.Serializable;
import java.util.List;

public class RunErrandsFeeExplainBean implements Serializable {



    private RunnerSendTimeEntity mTimeEntity;// 送达时间
    private double mTotalDistance;//总距离
    /**
     * Neither constructor writes this field, so it stays -1 until setmBaseDistance runs. That lets
     * a caller tell an unset base distance from a real 0.
     */
    private double mBaseDistance = -1;//基本距离
    private double mTotalDistanceFee;//距离费用
    private double mOtherFee;//超过基本距离额外费用
    private double mWeightFee;//重量费
    private double mSpecialistFee;//专人金额
    private double mTotalFee;//总金额
    /**
     * The tip is stored as the text it was given, with no numeric conversion here.
     */
    private String mTipMoney;//打赏金额
    private int mGoodsWeight;//物品重量
    private boolean isSpecialist;//是否专人配送
    private double mCouponFee;//折扣金额 ，显示用，显示字段为减
    private int buyType;
    private List<RunErrandsSendBean.RuntypesBean> runtypes;


    /**
     * The weight form of the constructor: buyType stays 0, mOtherFee stays 0 and runtypes stays
     * null. Five adjacent double parameters (totalDistance, totalDistanceFee, weightFee,
     * specialistFee, totalFee) mean that swapping two of them still compiles, so keep this order
     * at every call site.
     */
    public RunErrandsFeeExplainBean(RunnerSendTimeEntity timeEntity,
                                    double totalDistance, double totalDistanceFee, double weightFee, double specialistFee,
                                    double totalFee, String tipMoney, int goodsWeight, boolean isSpecialist,
                                    double mCouponFee) {
        mTotalDistance = totalDistance;
        mTotalDistanceFee = totalDistanceFee;
        mWeightFee = weightFee;
        mSpecialistFee = specialistFee;
        mTotalFee = totalFee;
        mTipMoney = tipMoney;
        mGoodsWeight = goodsWeight;
        mTimeEntity = timeEntity;
        this.isSpecialist = isSpecialist;
        this.mCouponFee = mCouponFee;
    }


    /**
     * The buy-type form of the constructor: it takes no weight arguments, so mWeightFee and
     * mGoodsWeight stay 0. Note that the coupon amount comes after buyType here.
     */
    public RunErrandsFeeExplainBean(RunnerSendTimeEntity timeEntity, double totalDistance, double totalDistanceFee,
                                    double specialistFee, double totalFee, String tipMoney,

                                    boolean isSpecialist,int buyType, double mCouponFee) {
        mTotalDistance = totalDistance;
        mTotalDistanceFee = totalDistanceFee;

        mSpecialistFee = specialistFee;
        mTotalFee = totalFee;
        mTipMoney = tipMoney;
        this.buyType = buyType;
        mTimeEntity = timeEntity;
        this.isSpecialist = isSpecialist;
        this.mCouponFee = mCouponFee;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public RunnerSendTimeEntity getTimeEntity() {
        return mTimeEntity;
    }

    public void setTimeEntity(RunnerSendTimeEntity timeEntity) {
        mTimeEntity = timeEntity;
    }

    public double getTotalDistance() {
        return mTotalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        mTotalDistance = totalDistance;
    }

    public double getTotalDistanceFee() {
        return mTotalDistanceFee;
    }

    public void setTotalDistanceFee(double totalDistanceFee) {
        mTotalDistanceFee = totalDistanceFee;
    }

    public double getWeightFee() {
        return mWeightFee;
    }

    public void setWeightFee(double weightFee) {
        mWeightFee = weightFee;
    }

    public double getSpecialistFee() {
        return mSpecialistFee;
    }

    public void setSpecialistFee(double specialistFee) {
        mSpecialistFee = specialistFee;
    }

    public double getTotalFee() {
        return mTotalFee;
    }

    public void setTotalFee(double totalFee) {
        mTotalFee = totalFee;
    }

    public String getTipMoney() {
        return mTipMoney;
    }

    public void setTipMoney(String tipMoney) {
        mTipMoney = tipMoney;
    }

    public int getGoodsWeight() {
        return mGoodsWeight;
    }

    public void setGoodsWeight(int goodsWeight) {
        mGoodsWeight = goodsWeight;
    }

    public boolean isSpecialist() {
        return isSpecialist;
    }

    public void setSpecialist(boolean specialist) {
        isSpecialist = specialist;
    }

    public double getCouponFee() {
        return mCouponFee;
    }

    public void setCouponFee(double couponFee) {
        mCouponFee = couponFee;
    }

    /**
     * Returns null unless setRuntypes was called, since no constructor fills it.
     */
    public List<RunErrandsSendBean.RuntypesBean> getRuntypes() {
        return runtypes;
    }

    public void setRuntypes(List<RunErrandsSendBean.RuntypesBean> runtypes) {
        this.runtypes = runtypes;
    }

    /**
     * Reads the same field as getTotalDistance, and setmTotalDistance writes the same field as
     * setTotalDistance. Either pair can be used with the same effect.
     */
    public double getmTotalDistance() {
        return mTotalDistance;
    }

    public void setmTotalDistance(double mTotalDistance) {
        this.mTotalDistance = mTotalDistance;
    }

    /**
     * Returns -1 until setmBaseDistance is called.
     */
    public double getmBaseDistance() {
        return mBaseDistance;
    }

    public void setmBaseDistance(double mBaseDistance) {
        this.mBaseDistance = mBaseDistance;
    }

    /**
     * Returns 0 until setmOtherFee is called, because neither constructor assigns this fee.
     */
    public double getmOtherFee() {
        return mOtherFee;
    }

    public void setmOtherFee(double mOtherFee) {
        this.mOtherFee = mOtherFee;
    }
}
