/*
 * Models one delivery time slot: whether it can go now, the day offset, the slot text, the fee,
 * the latest time, the date and the distance. equals and hashCode compare the same six fields:
 * mintime, fee, next, d, time and ymd. As a result, two slots that differ only in now or l count
 * as equal, and they collapse to one entry in a HashSet or match in List.contains.
 */
package com.melritra.zailuliang.data.delivery;

import java.io.Serializable;

/**
 * 时间段实体类
 */
public class RunnerSendTimeEntity implements Serializable {
    //是否可以立即送，1才是当前可送，0代表不能立即送
    private int now;
    //距离天数
    private int d;
    //时间段
    private String time;
    //此时间段送货时间描述
    private int next;
    //此时间段的配送费
    private double fee;
    //该日送达的最慢时间
    private int mintime;
    //此时段的日期
    private String ymd;
    //此时段的距离
    private double l;


    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getMintime() {
        return mintime;
    }

    public void setMintime(int mintime) {
        this.mintime = mintime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public String getYmd() {
        return ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }

    public double getL() {
        return l;
    }

    public void setL(double l) {
        this.l = l;
    }

    /**
     * Exact class equality is required, so a subclass instance is never equal to a plain
     * RunnerSendTimeEntity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RunnerSendTimeEntity that = (RunnerSendTimeEntity) o;

        if (mintime != that.mintime) return false;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0. This
        // matches hashCode, which hashes the fee through doubleToLongBits.
        if (Double.compare(that.fee, fee) != 0) return false;
        if (next != that.next) return false;
        if (d != that.d) return false;
        // The comparison is null-safe, so two slots with null time strings are equal on this
        // field.
        if (time != null ? !time.equals(that.time) : that.time != null)
            return false;
        return ymd != null ? ymd.equals(that.ymd) : that.ymd == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, in the same order, with the 31-multiplier pattern, so
        // equal slots get equal hashes. The 64-bit fee is folded into 32 bits by XORing its high
        // and low halves.
        int result;
        long temp;
        result = mintime;
        temp = Double.doubleToLongBits(fee);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + next;
        result = 31 * result + d;
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (ymd != null ? ymd.hashCode() : 0);
        return result;
    }
}
