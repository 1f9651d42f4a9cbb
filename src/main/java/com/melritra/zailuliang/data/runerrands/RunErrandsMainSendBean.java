/*
 * Holds the errand-delivery settings read from one JSON object: base time, distance and weight
 * limits, fee figures, the send window, distance surcharges, a recent address, delivery types and
 * tags, and first-order setup. parser() hands the text to GsonUtil.toBean only when it starts with
 * "{". @SerializedName annotations bind snake_case or one-letter keys to the Java field names.
 * Nested static classes carry the grouped parts. Callers may stamp the object with setSaveTime
 * after loading and read it back with getSaveTime; nothing in this class sets that value itself.
 */
package com.melritra.zailuliang.data.runerrands;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 跑腿主页配送信息
 *
 */
public class RunErrandsMainSendBean extends BaseBean implements Serializable {
    public double btime;//基础配送时间（分钟）

    /**
     * Stays 0 until setSaveTime is called, unless the incoming JSON happens to have a matching
     * key. It is not transient, so Java serialization of the bean carries it along with the server
     * data.
     */
    private long saveTime; // 记录取数据存入内存的系统时间
    @SerializedName("runstatus")
    public int runStatus;//跑腿状态

    public double maxscope;//最大配送距离（公里）
    public double bscope;//配送基础距离（公里）
    public double weightperfee;//配送超重每公斤收费（元）
    public double bweight;//基础公斤数（公斤）

    public String vipaddress;//VIP发货地址
    public String viplatitude;//VIP发货地址纬度
    public String viplongitude;//VIP发货地址经度
    public int vipguest;
    public int dedicated;//是否可以闪送（1：是；0：不是）
    @SerializedName("sendtime")
    public SendtimeBean sendTime;//配送时间范围
    public ExceedsendBean exceedsend;//超距收费
    @SerializedName("sender_count")
    public int senderCount;
    //////////////计算相关参数///////////////////
    public int wsetup;
    public int newguest;
    public String vipmobile;//VIP收货人电话
    public double runbfee;
    public double firstsingle;
    public double pertime;
    public int maxweight;//最大配送重量（公斤）
    public String bdesc;//配送业务描述富文本

    @SerializedName("money_flag")
    public String moneyFlag;// 特惠标识

    public List<String> ads;// 跑腿推荐图片地址
    public List<String> tipmoney;// 跑腿打赏

    public com.melritra.zailuliang.data.runerrands.RunErrandsMainSendBean.DedicatedfeeBean dedicatedfee;//闪送费用
    public com.melritra.zailuliang.data.runerrands.RunErrandsMainSendBean.RecentaddressBean recentaddress;//最近地址
    /**
     * runtypes and runtags share the RuntypesBean shape, so both lists read the same "i" and "n"
     * keys per entry.
     */
    public List<RunErrandsMainSendBean.RuntypesBean> runtypes;//配送类别
    public List<com.melritra.zailuliang.data.runerrands.RunErrandsMainSendBean.FsetupBean> fsetup;//首单减免
    public List<com.melritra.zailuliang.data.runerrands.RunErrandsMainSendBean.RuntypesBean> runtags;//配送类别-物品标签

    @SerializedName("sendstatus")
    public int sendStatus;//是否发单(sendstatus)

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * Only a value whose toString() begins with "{" is parsed; null, an array such as "[...]", ""
     * and text with leading whitespace all give null. The result is an unchecked cast to T, so a
     * caller whose T is not RunErrandsMainSendBean gets a ClassCastException where it uses the
     * value.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null) {
            if (t.toString().startsWith("{")) {
                return (T) GsonUtil.toBean(t.toString(), RunErrandsMainSendBean.class);
            }
        }
        return null;
    }

    /**
     * Each nested type implements Serializable because serializing the outer bean also writes
     * every non-null nested object. A nested field of a non-serializable type would throw
     * NotSerializableException.
     */
    public static class DedicatedfeeBean implements Serializable {
        @SerializedName("minute")
        public double minute;
        @SerializedName("type")
        public String type;
        @SerializedName("money")
        public double money;
    }

    /**
     * 超距收费
     */
    public static class ExceedsendBean implements Serializable {

        @SerializedName("runperfee1")
        public double runperfee1;
        @SerializedName("extra_distance2")
        public double extraDistance2;
        @SerializedName("extra_distance1")
        public double extraDistance1;
        @SerializedName("runperfee2")
        public double runperfee2;
    }

    public static class SendtimeBean implements Serializable {
        @SerializedName("start")
        public String start;
        @SerializedName("end")
        public String end;
    }

    public static class RecentaddressBean implements Serializable {
        public int id;
        public String latitude;
        public String longitude;
        public String address;
        public String contact;
        public String mobile;
        public String detailaddr;
    }

    public static class RuntypesBean implements Serializable {
        @SerializedName("i")
        public String id;

        @SerializedName("n")
        public String name;

        /**
         * Defaults to false until something sets it.
         */
        public boolean ischeck;
    }

    /**
     * The one-letter keys do not follow field order: "f" fills startTime and "t" fills endTime, so
     * keep the annotations intact when renaming the fields.
     */
    public static class FsetupBean implements Serializable {
        @SerializedName("t")
        public String endTime;
        @SerializedName("p")
        public double fee;
        @SerializedName("d")
        public int d;
        @SerializedName("f")
        public String startTime;
    }
}
