/*
 * Configuration for the errand purchase screen. It includes buying time slots, fee setups, run
 * types, tip options, a recent address, surcharge tiers, three-level numeric lists under run_maps,
 * and several price, time and status numbers. parser accepts only text starting with "{" and
 * passes it to GsonUtil.toBean as one RunErrandsBuyBean. The nested RunTypeBean, FsetupBean and
 * RecentaddressBean classes give the shapes of the embedded JSON objects.
 */
package com.melritra.zailuliang.data.runerrands;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.takeaway.SurchargeTimeEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class RunErrandsBuyBean extends BaseBean implements Serializable {


    private static final long serialVersionUID = 819210144306254903L;

    @SerializedName("buytime")
    public List<RunErrandsSendBean.SendtimeBean> buytime;
    public List<FsetupBean> fsetup;
    public String bdesc;
    public List<String> ads;
    public RunErrandsBuyOrderBean orders;
    public List<RunTypeBean> runtype;
    public List<String> tipmoney;
    public int couponnum;
    public RecentaddressBean recentaddress;
    /**
     * Several int fields share this one declaration, and each still maps to the JSON key with its
     * own name.
     */
    public int open, runcash,type,perstime;
    @SerializedName("is_first")
    public int isFirst;
    @SerializedName("hide_flag")
    public int hideFlag;
    /**
     * These values are doubles, so a JSON number such as 3.5 keeps its fraction.
     */
    public double pertime,perfee,persfee,fixtime,fixfee;
    public double btime,bfee,bscope;
    public double efixtime,efixfee;
    public double maxscope;
    public String banner_url;
    public double first;

    @SerializedName("bm_flag")
    public int bmFlag; //币免费

    @SerializedName("run_maps")
    public List<List<List<Double>>> runMaps;
    @SerializedName("close_msg")
    public String closeMsg;


    @SerializedName("surcharge")
    public List<SurchargeTimeEntity> surchargeList;//加价阶梯
    @SerializedName("stime")
    public String sTime;//超人配送开始时间
    @SerializedName("etime")
    public String eTime;//超人配送结束时间
    @SerializedName("money_flag")
    public String moneyFlag;//币图片后缀
    @SerializedName("runnum")
    public int senderCount;//n人在线
    @SerializedName("money_name")
    public String moneyName;//币名字
    @SerializedName("run_flag")
    public int runStatus;//0运营中1未营业

    /**
     * Maps the one-letter keys t, n, i and k onto readable field names. id is a String, so type
     * codes must be compared as text, for example "1" rather than 1.
     */
    public static class RunTypeBean implements Serializable {
        @SerializedName("t")
        public String hint;
        @SerializedName("n")
        public String name;//类型描述
        @SerializedName("i")
        public String id;//跑腿类型id，1=跑腿；2=代取；3=代送
        @SerializedName("k")
        public List<String> second;
    }

    /**
     * The keys p, s, f and t map to descriptive names, while l keeps its short key name. startTime
     * and endTime are kept as strings with no time parsing here.
     */
    public static class FsetupBean implements Serializable {
        @SerializedName("p")
        public double fee;//基价
        @SerializedName("l")
        public double l;
        @SerializedName("s")
        public double s;//超公里时限
        @SerializedName("f")
        public String startTime;//开始时间
        @SerializedName("t")
        public String endTime;//结束时间
        @SerializedName("open")
        public int open;//1开0关
    }

    public static class RecentaddressBean implements Serializable {
        public int changemobile;
        public int id;
        public String longitude;
        public String latitude;
        public String address;
        public String contact;
        public String detailaddr;
        public String mobile;
    }


    @Override
    public <T> T parser(T data) {
        // Null input and any text that does not start with "{" return null. This also covers "[]"
        // and "", which fail the prefix test.
        if(data==null || !data.toString().startsWith("{"))
            return null;
        RunErrandsBuyBean bean = GsonUtil.toBean(data.toString(), RunErrandsBuyBean.class);
        return (T) bean;
    }
}
