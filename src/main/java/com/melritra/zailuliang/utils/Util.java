/*
 * Static helpers shared across the app: unit conversion, great-circle distances and their display
 * text, file-name building, network checks, HTML and Spannable text styling, MD5 digests, toasts
 * drawn from server JSON replies, and fixed sort-option lists. Most methods are stateless and work
 * only on their arguments. The exceptions are the takeaway spec cache, which reads and writes a
 * map held on the BaseApplication singleton, and the daily index-message flag, which lives in
 * preferences under one key. For that flag, call getIndexMessageShow to decide and then
 * setIndexMessageShow once the message has been shown.
 */
package com.melritra.zailuliang.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.ListView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.NetUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayProdDetailBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共工具类
 */
public class Util {
    public final static String SPLITSTR = "__";
    // 获得地球半径（赤道），单位：米
    public static final double EARTH_RADIUS = 6378137;

    /**
     * Converts dp to pixels with the screen density; adding 0.5f before the int cast rounds
     * positive results to the nearest pixel, e.g. density 3.0 and 10.2dp gives 30.6 + 0.5 = 31.1,
     * which becomes 31.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The inverse of dip2px, using the same rounding: 31px at density 3.0 gives 10.33 + 0.5, which
     * becomes 10dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取指定两点之间的距离，单位：米
     *
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     * @Return
     */
    public static String getDistance(double lng1, double lat1, double lng2,
                                     double lat2) {
        // A point at exactly (0,0) counts as an unknown location, so no distance text is produced
        // for it.
        if ((lng1 == 0 && lat1 == 0) || (lng2 == 0 && lat2 == 0)) {
            return "";
        }
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine formula on a sphere: a and b are the latitude and longitude differences in
        // radians, and s becomes the central angle, which times EARTH_RADIUS gives metres.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Below 1 km the metres are rounded to a whole number, e.g. 523.6 gives "524m". Otherwise
        // the value is shown in km with one decimal, e.g. 2345 m gives "2.3km". Beyond 10000 km it
        // is shown in units of ten thousand km, e.g. 25000 km gives "2.5万km".
        if (s < 1000) {
            return String.valueOf(Math.round(s) + "m");
        } else {
            s = s / 1000;
            if (s > 10000) {
                return String.format("%.1f", s / 10000) + "万km";
            } else {
                return String.format("%.1f", s) + "km";
            }
        }
    }

    /**
     * Applies the same three display ranges as getDistance to a distance already in metres,
     * without the (0,0) check.
     */
    public static String formatDistance(double jul) {
        if (jul < 1000) {
            return String.valueOf(Math.round(jul) + "m");
        } else {
            jul = jul / 1000;
            if (jul > 10000) {
                return String.format("%.1f", jul / 10000) + "万km";
            } else {
                return String.format("%.1f", jul) + "km";
            }
        }
    }

    /***
     *
     * 两点间距离（千米）
     */
    public static double getDistanceFromKm(double lng1, double lat1,
                                           double lng2, double lat2) {
        // Same haversine computation as getDistance, but with no (0,0) check and a raw kilometre
        // value instead of text.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return s / 1000;
    }

    // 角度转弧度
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /***
     * 是否赠送积分
     *
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     * @param scope
     * @return
     */
    public static boolean getSendScore(double lng1, double lat1, double lng2,
                                       double lat2, double scope) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // A scope of 0 disables the check. Otherwise the result is true only when the distance in
        // metres is strictly greater than scope kilometres, e.g. scope 2 and a distance of 2500 m
        // gives true.
        if (scope == 0)
            return false;
        if (s > scope * 1000)
            return true;
        else
            return false;
    }

    /***
     * 生成文件名
     *
     * @param pageIndex
     * @param uin_
     * @param user_md5
     * @param width
     * @param height
     * @return
     */
    public static String createFileName(int pageIndex, String uin_,
                                        String user_md5, int width, int height) {
        // The path is the current date as a folder, then the millisecond clock, pageIndex and uin_
        // joined with no separator, then the size:
        // "<date>/<millis><pageIndex><uin_>_<width>_<height>.png".
        return DateUtil.getCurDate() + "/" + System.currentTimeMillis() + pageIndex + uin_ + "_" + width + "_" + height + ".png";
    }

    /***
     * 带随机数生成文件名
     *
     * @param uin_
     * @param width
     * @param height
     * @return
     */
    public static String createSecretFileName(String uin_, int width, int height) {
        // Math.random() is in [0,1), so (x*9+1)*1000 lies in [1000,10000) and the cast gives a
        // four-digit number from 1000 to 9999. This lowers the chance of two names matching within
        // the same millisecond.
        int r = (int) ((Math.random() * 9 + 1) * 1000);
        return DateUtil.getCurDate() + "/" + System.currentTimeMillis() + "_" + r + "_" + width + "_" + height + ".png";
    }

    /**
     * Appends a suffix to the full file name, so "a.png" becomes "a.png.thumb.jpg".
     */
    public static String createThumbFileName(String fileName) {
        return fileName + ".thumb.jpg";
    }

    /**
     * Same check as enableNetwork, but also shows a short toast asking the user to check the
     * network when it fails.
     */
    public static boolean isNetwork(Context context) {
        boolean isNetwork = NetUtil.checkNetWork(context);
        if (isNetwork) {
            return true;
        } else {
            ToastUtils.showShortToast(context,
                    TipStringUtils.noNetworkCheckNetwork());
            return false;
        }
    }

    /**
     * Silent network check, for callers that show their own message or none.
     */
    public static boolean enableNetwork(Context context) {
        return NetUtil.checkNetWork(context);
    }

    // 组合红包类型标识
    public static String parasRedType(String typeId, String evId) {
        // Joins the two ids with "_", e.g. ("3","17") gives "3_17".
        return typeId + "_" + evId;
    }

    // 红包1~99等显示
    public static String pioNum(int num) {
        String s = "";
        // Any count above 99 shows as "99+"; 99 or less, including zero and negatives, is shown as
        // is.
        if (num > 99)
            s = "99+";
        else
            s = String.valueOf(num);
        return s;
    }

    // 回复提示显示
    public static String hintNum(int num) {
        String s = "";
        // Only counts strictly above 10000 are shortened. Integer division drops the remainder, so
        // 25999 gives "2万+", while exactly 10000 stays "10000".
        if (num > 10000) {
            int shiwanNum = 0;
            shiwanNum = num / 10000;
            s = shiwanNum + "万+";
        } else {
            s = String.valueOf(num);
        }

        return s;
    }

    /**
     * 按照优先级显示在html中的中,prefix(黑色),showContent(红色).suffix(黑色)
     *
     * @param prefix
     * @param showContent
     * @param suffix
     * @return
     */
    public static String jointStrColor(String prefix, String showContent,
                                       String suffix, int color) {
        // Each of the three parts is skipped when null or empty. The colour int is written in
        // decimal inside the font tag, so the result is meant for an HTML renderer.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(prefix)) {
            sb.append(prefix);
        }
        if (!TextUtils.isEmpty(showContent)) {
            sb.append("<font color=" + color + ">");
            sb.append(showContent);
            sb.append("</font>");
        }

        if (!TextUtils.isEmpty(suffix)) {
            sb.append(suffix);
        }
        return sb.toString();
    }

    /**
     * 按照优先级显示在html中的中,suffix(黑色),showContent(红色)
     *
     * @param suffix      黑色
     * @param showContent 红色
     * @param color
     * @return
     */
    public static String jointStrColor(String suffix, String showContent,
                                       int color) {
        // Two-part form: plain text first, then the coloured part. An empty part is left out, as
        // above.
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(suffix)) {
            sb.append(suffix);
        }
        if (!TextUtils.isEmpty(showContent)) {
            sb.append("<font color=" + color + ">");
            sb.append(showContent);
            sb.append("</font>");
        }
        return sb.toString();
    }

    /**
     * 按照优先级显示在html中的中,showContent(红色),suffix(黑色)
     *
     * @param showContent 红色
     * @param suffix      黑色
     * @param color
     * @return
     */
    public static String changeColorFromStrart(String showContent,
                                               String suffix, int color) {
        // Coloured part first, then plain text, the reverse order of the two-part jointStrColor.
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(showContent)) {
            sb.append("<font color=" + color + ">");
            sb.append(showContent);
            sb.append("</font>");
        }
        if (!TextUtils.isEmpty(suffix)) {
            sb.append(suffix);
        }

        return sb.toString();
    }

    /***
     * 字符串转换成字符串MD5
     */
    public static String getMD5(String content) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The digest is always 16 bytes. Encoding the input as UTF-8 keeps the hash of
            // non-ASCII text the same on every device.
            md5.update(content.getBytes("UTF-8"));
            byte[] b = md5.digest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xFF turns a signed byte into 0..255. Bytes below 0x10 give one hex
                // digit, so a leading "0" is added to keep two characters per byte and a
                // 32-character result.
                if (Integer.toHexString(0xFF & b[i]).length() == 1) {
                    buffer.append("0").append(
                            Integer.toHexString(0xFF & b[i]));
                } else {
                    buffer.append(Integer.toHexString(0xFF & b[i]));
                }

            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /***
     * 字符串转换成16位字符串MD5
     *
     * @param content
     * @return
     */
    public static String get16MD5(String content) {
        // Keeps the middle 16 hex characters, from index 8 up to 24, of the 32-character MD5.
        return getMD5(content).substring(8, 24);
    }

    /***
     * listview一些图片的内存释放机制
     */
    public static void destroyListViewResource(ListView listView, int imgId) {
        if (null != listView) {
            // getChildCount covers only the rows the ListView currently has attached. Each row's
            // image is marked with the imgview_cancel tag and its bitmap reference is cleared.
            for (int i = 0; i < listView.getChildCount(); i++) {
                ImageView imgView = (ImageView) listView.getChildAt(i)
                        .findViewById(imgId);
                if (null != imgView) {
                    imgView.setTag(R.id.imgview_cancel, true);
                    imgView.setImageBitmap(null);
                }
            }
        }
    }

    /**
     * (①明日 ②后天 ③4月17日 20:30)
     *
     * @return
     */
    public static String setDeliveryTime(String time) {
        if (StringUtils.isNullWithTrim(time)) {
            return "";
        }
        // Splits on a single space and swaps the first two pieces with a tab between them, e.g.
        // "明日 20:30" becomes "20:30\t明日". A string with no space comes back unchanged, and any
        // third piece is dropped.
        String[] array = time.split(" ");
        if (array.length < 2) {
            return time;
        }
        return array[1] + "\t" + array[0];
    }

    /**
     * (①明日 ②后天 ③4月17日 20:30)
     *
     * @return
     */
    public static String setRDeliveryTime(String time) {
        if (StringUtils.isNullWithTrim(time)) {
            return "";
        }
        String[] array = time.split(" ");
        if (array.length < 2) {
            return time;
        }
        // Same split as setDeliveryTime but keeps the original order, e.g. "明日 20:30" becomes
        // "明日\t20:30".
        return array[0] + "\t" + array[1];
    }

    /*
       * 设置SpannableString, value属性将以valueSize显示 adj.属性将以adjSize显示
       *
       * @param value :需要参与运算的金额
       *
       * @return 计算后的SpannableString
       */
    public static Spannable setDeliveryMoneyTextSize(Context mContext, double value) {
        String totalMoney = String.valueOf(value);
        String[] money = totalMoney.split("\\.");
        // String.valueOf(double) always writes a fraction, e.g. 12.0 becomes "12.0". A zero
        // fraction is dropped so the amount shows as "12", while 12.5 keeps "12.5".
        if (money.length >= 2 && Double.valueOf(money[1]) == 0) {
            totalMoney = money[0];
        }

        int valueSize = 0;
        String showMoney = totalMoney + MoneysymbolUtils.getCurMoneyUnitLabel();

        // Larger amounts get a smaller font so they fit. For example, 12.5 has a non-zero fraction
        // and is under 100, so it gets 22dp, while 12.0 gets 30dp and 2500 gets 13dp.
        if(value >= 10000){
            valueSize = 6 ;
        } else if(value >= 1000 && value < 10000){
            valueSize = 13 ;
        } else if(value >= 100 && value < 1000){
            if (money.length == 2 && Double.valueOf(money[1]) > 0) {
                valueSize = 12;
            } else {
                valueSize = 20;
            }
        } else {
            if (money.length == 2 && Double.valueOf(money[1]) > 0) {
                valueSize = 22 ;
            } else {
                valueSize = 30 ;
            }
        }

        Spannable result = new SpannableString(showMoney);
        // The amount, meaning the first totalMoney.length() characters, gets the size chosen above
        // and the dark red colour. The currency label after it always gets 12dp and the red_e9
        // colour.
        result.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, valueSize)), 0, totalMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        result.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 12)), totalMoney.length(), showMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_dark)), 0, totalMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_e9)), totalMoney.length(), showMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }

    public static Spannable setRecruitWantPeoplePublishNumSize(Context mContext, String value) {
        // The number is drawn at 28dp and the trailing unit character at 12dp, so span bounds come
        // from value.length().
        String showContent = value + "个";
        Spannable result = new SpannableString(showContent);
        result.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 28)), 0, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        result.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 12)), value.length(), showContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }

    public static void openGps(Context context) {
        // The location settings screen opens only when the GPS provider is off; otherwise nothing
        // happens.
        if (!((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context passed in is not an
            // Activity, such as the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * 获取优选条件组数据
     */
    public static List<ProductConditionScreenEntity> getOptimizationDataList() {

        // Builds a new list on each call, in the order added. The type values are the codes for
        // each sort option, so they differ from one list to the next; for example, "人气" is 0 here
        // but 5 and 2 in the next two lists.
        List<ProductConditionScreenEntity> datas = new ArrayList<ProductConditionScreenEntity>();
        ProductConditionScreenEntity one = new ProductConditionScreenEntity();
        one.setFullName("人气最高");
        one.setName("人气");
        one.setType(0);
        datas.add(one);

        ProductConditionScreenEntity two = new ProductConditionScreenEntity();
        two.setFullName("销量排序");
        two.setName("销量");
        two.setType(1);
        datas.add(two);

        ProductConditionScreenEntity three = new ProductConditionScreenEntity();
        three.setFullName("平台推荐");
        three.setName("推荐");
        three.setType(2);
        datas.add(three);

        ProductConditionScreenEntity four = new ProductConditionScreenEntity();
        four.setFullName("评价最好");
        four.setName("评价");
        four.setType(5);
        datas.add(four);

        return datas;

    }


    /**
     * 获取商品优选条件组
     */
    public static List<ProductConditionScreenEntity> getProductConditDataList() {

        // Five options, including distance ("距离") as type 0. Its type codes do not match
        // getOptimizationDataList, so callers must read the type from the list they used.
        List<ProductConditionScreenEntity> datas = new ArrayList<ProductConditionScreenEntity>();
        ProductConditionScreenEntity one = new ProductConditionScreenEntity();
        one.setFullName("人气最高");
        one.setName("人气");
        one.setType(5);
        datas.add(one);

        ProductConditionScreenEntity two = new ProductConditionScreenEntity();
        two.setFullName("销量排序");
        two.setName("销量");
        two.setType(1);
        datas.add(two);

        ProductConditionScreenEntity three = new ProductConditionScreenEntity();
        three.setFullName("平台推荐");
        three.setName("推荐");
        three.setType(4);
        datas.add(three);


        ProductConditionScreenEntity threes = new ProductConditionScreenEntity();
        threes.setFullName("离我最近");
        threes.setName("距离");
        threes.setType(0);
        datas.add(threes);


        ProductConditionScreenEntity four = new ProductConditionScreenEntity();
        four.setFullName("评价最好");
        four.setName("评价");
        four.setType(6);
        datas.add(four);

        return datas;

    }


    /**
     * 获取O2O商品优选条件组
     */
    public static List<ProductConditionScreenEntity> getEbussinessProductConditDataList() {

        // Three options, the only list with price sorting, type 3.
        List<ProductConditionScreenEntity> datas = new ArrayList<ProductConditionScreenEntity>();
        ProductConditionScreenEntity one = new ProductConditionScreenEntity();
        one.setFullName("人气最高");
        one.setName("人气");
        one.setType(2);
        datas.add(one);

        ProductConditionScreenEntity two = new ProductConditionScreenEntity();
        two.setFullName("销量排序");
        two.setName("销量");
        two.setType(1);
        datas.add(two);

        ProductConditionScreenEntity three = new ProductConditionScreenEntity();
        three.setFullName("价格排序");
        three.setName("价格");
        three.setType(3);
        datas.add(three);

        return datas;

    }


    // 判断当前线程是否主线程
    public static boolean isOnMainThread() {
        // myLooper() is null on a thread without a Looper, so such threads also count as not the
        // main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    //设置论坛分类颜色
    public static int setForumTypeColor(List<AppForumCategoryEntity> mForumCategorys, String currForumId, int defultColor) {
        if (mForumCategorys != null && mForumCategorys.size() > 0) {
            for (int i = 0; i < mForumCategorys.size(); i++) {
                AppForumCategoryEntity entity = mForumCategorys.get(i);
                // The first category whose title matches currForumId, ignoring case, decides the
                // colour. An empty list, a null list or no match gives defultColor.
                if (entity.getTitle().equalsIgnoreCase(currForumId)) {
                    if (StringUtils.isNullWithTrim(entity.getTc())) {
                        return defultColor;
                    } else {
                        // tc is stored without the '#'. An invalid value makes Color.parseColor
                        // throw IllegalArgumentException, which is not caught here.
                        return Color.parseColor("#" + entity.getTc());
                    }
                }
            }
        }
        return defultColor;
    }


    /**
     * 解析文本中的JSON数据并获得msg值
     *
     * @param msgLabel 替代msg
     */
    public static void parseJsonMsg(Context mcontext, String msgLabel, String data) {
        try {
            JSONObject jsonObject = null;
            if (StringUtils.isNullWithTrim(data)) {
                if (!StringUtils.isNullWithTrim(msgLabel)) {
                    ToastUtils.showShortToast(mcontext, msgLabel);
                }
                return;
            } else {
                jsonObject = new JSONObject(data);
                // 提示语
                String msg = jsonObject.optString("msg");
                // optString returns "" when "msg" is missing, and "[]" when it holds an empty JSON
                // array; both cases fall back to msgLabel. If data is not valid JSON, the error is
                // only logged and no toast appears.
                if (!StringUtils.isNullWithTrim(msg) && !msg.equals("[]")) {
                    ToastUtils.showShortToast(mcontext, msg);
                } else if (!StringUtils.isNullWithTrim(msgLabel)) {
                    ToastUtils.showShortToast(mcontext, msgLabel);
                }
            }
        } catch (JSONException e) {
            OLog.e(e.toString());
        }
    }

    /**
     * 解析文本中的JSON数据并获得msg值
     *
     * @param msgLabel 替代msg
     */
    public static String getJsonMsg(Context mcontext, String msgLabel, String data) {
        try {
            JSONObject jsonObject = null;
            // Empty data returns msgLabel directly; a parse failure also falls through to
            // returning msgLabel.
            if (StringUtils.isNullWithTrim(data)) {
                return msgLabel;
            }
            jsonObject = new JSONObject(data);
            // 提示语
            String msg = jsonObject.optString("msg");
            if (!StringUtils.isNullWithTrim(msg) && !msg.equals("[]")) {
                return msg;
            } else if (!StringUtils.isNullWithTrim(msgLabel)) {
                return msgLabel;
            }
        } catch (JSONException e) {
            OLog.e(e.toString());
        }
        return msgLabel;
    }


    /**
     * Unlike the String overload, the object's toString() is shown as-is, without JSON parsing.
     * Java picks this overload when the argument's static type is Object, not String.
     */
    public static void parseJsonMsg(Context mcontext, String msgLabel, Object responseInfo) {
        if (responseInfo == null) {
            if (!StringUtils.isNullWithTrim(msgLabel)) {
                ToastUtils.showShortToast(mcontext, msgLabel);
            }
        } else {
            ToastUtils.showShortToast(mcontext, responseInfo.toString());
        }
    }

    /**
     * 解析文本中的JSON数据并获得msg值
     *
     * @param msgLabel 替代msg
     */
    public static void parseJsonMsgShowLong(Context mcontext, String msgLabel, String data) {
        try {
            JSONObject jsonObject = null;
            if (StringUtils.isNullWithTrim(data)) {
                if (!StringUtils.isNullWithTrim(msgLabel)) {
                    ToastUtils.showShortToast(mcontext, msgLabel);
                }
                return;
            } else {
                jsonObject = new JSONObject(data);
                // 提示语
                String msg = jsonObject.optString("msg");
                // The server message is still a short toast; only the msgLabel fallback uses a
                // long one. Blank data also shows msgLabel as a short toast.
                if (!StringUtils.isNullWithTrim(msg) && !msg.equals("[]")) {
                    ToastUtils.showShortToast(mcontext, msg);
                } else if (!StringUtils.isNullWithTrim(msgLabel)) {
                    ToastUtils.showLongToast(mcontext, msgLabel);
                }
            }
        } catch (JSONException e) {
            OLog.e(e.toString());
        }
    }


    /**
     * 解析文本中的JSON数据并获得msg值
     *
     * @param msgLabel 返回标签的替代msg
     */
    public static String parseJsonMsgLabel(Context mcontext, String msgLabel, String data) {
        try {
            JSONObject jsonObject = null;
            // Same choice as parseJsonMsg, but the text is returned, not shown: "msg" when present
            // and not "[]", otherwise msgLabel. Blank or unparsable data also yields msgLabel.
            if (StringUtils.isNullWithTrim(data)) {
                return msgLabel;
            } else {
                jsonObject = new JSONObject(data);
                // 提示语
                String msg = jsonObject.optString("msg");
                if (!StringUtils.isNullWithTrim(msg) && !msg.equals("[]")) {
                    return msg;
                }
            }
        } catch (JSONException e) {
            OLog.e(e.toString());
        }
        return msgLabel;
    }

    /**
     * 解析文本中的JSON数据并获得msg值
     *
     * @param msgLabel 返回标签的替代msg
     */
    public static String parseJsonMsgLabel(Context mcontext, String msgLabel, Object responseInfo) {
        // Turns the object into text and parses it as JSON through the String overload; null gives
        // msgLabel directly.
        String data = null;
        if (responseInfo == null) {
            return msgLabel;
        } else {
            data = responseInfo.toString();
            return parseJsonMsgLabel(mcontext, msgLabel, data);
        }
    }

    /***
     * 检查悬浮窗权限
     *
     * @return
     */
    public static boolean checkAlertWindowsPermission(Context mContext) {
        try {
            Object object = mContext.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return false;
            }
            // checkOp(int, int, String) is called by reflection with an op code, a uid and a
            // package name. Any reflection or invoke failure lands in the catch and gives false.
            Class opsClass = object.getClass();
            Class[] paramTypes = new Class[3];
            paramTypes[0] = Integer.TYPE;
            paramTypes[1] = Integer.TYPE;
            paramTypes[2] = String.class;
            // getMethod throws NoSuchMethodException rather than returning null when the method is
            // absent, so a missing method ends in the catch block.
            Method method = opsClass.getMethod("checkOp", paramTypes);
            if (method == null) {
                return false;
            }
            Object[] args = new Object[3];
            // 24: 悬浮窗权限对应的操作码
            args[0] = 24;
            // Outside an incoming binder call, getCallingUid returns this process's own uid, so
            // the check applies to this app.
            args[1] = Binder.getCallingUid();
            args[2] = mContext.getPackageName();
            // Only MODE_ALLOWED counts as granted; any other mode returns false.
            int mode = ((Integer) method.invoke(object, args)).intValue();
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ex) {

        }
        return false;
    }

    /***
     *  获得外卖菜品规格商品
     * @param productId
     */
    public static TakeAwayProdDetailBean getTakeAwaySpecificationData(String shopId, String productId) {
        // A blank shop or product id returns null without touching the cache, as does a key that
        // was never saved.
        if (StringUtils.isNullWithTrim(shopId) || StringUtils.isNullWithTrim(productId)) {
            return null;
        }
        return BaseApplication.getInstance().takeAwaySpecificationMap.get(getTakeAwaySpecificationResult(shopId, productId));
    }


    /***
     *  缓存外卖菜品规格商品
     *
     * @param shopId
     * @param prodcutId
     */
    public static void savaTakeAwaySpecificationData(String shopId, String prodcutId, TakeAwayProdDetailBean data) {
        if (data == null) {
            return;
        }
        if (StringUtils.isNullWithTrim(shopId) || StringUtils.isNullWithTrim(prodcutId)) {
            return;
        }
        // The cache is an app-wide map on BaseApplication, so entries stay until
        // clearTakeAwaySpecificationData runs. Null data and blank ids are ignored, and saving the
        // same key again replaces the old entry.
        BaseApplication.getInstance().takeAwaySpecificationMap.put(getTakeAwaySpecificationResult(shopId, prodcutId), data);
    }

    /***
     *  获得外卖菜品规格Map ID字符串
     *
     * @param shopId
     * @param prodcutId
     */
    public static String getTakeAwaySpecificationResult(String shopId, String prodcutId) {
        // Cache key used by both the save and get paths, e.g. shop "12" and product "7" give
        // "12_7".
        return shopId + "_" + prodcutId;
    }

    /***
     *  清除外卖菜品规格商品
     *
     */
    public static void clearTakeAwaySpecificationData() {
        // Empties the whole map, for every shop, not just one.
        BaseApplication.getInstance().takeAwaySpecificationMap.clear();
    }


    public static void sendSmsWithBody(Context context, String number, String body) {

        Intent intent = new Intent(Intent.ACTION_SENDTO);

        // An "smsto:" URI with the "sms_body" extra opens an SMS app with the recipient and the
        // text filled in; the message is not sent automatically.
        intent.setData(Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }



    // 获取当前购物车数量
    public static int getShopCarCount(TakeAwayShopCartEntity750 shopCartEntity) {
        // Discounted items with pbshow 0 count as zero when the smaller of stock and discount
        // quantity is 0 or less; for example, stock 3 and discountNum 0 gives 0. Other items count
        // as zero when getO() is 0. In every other case the stored cart count is returned.
        if (shopCartEntity.getPbshow() == 0 && shopCartEntity.getMoreFlag() == TakeawayProductType.Discount.findByType()) {
            // 打折商品
            int needBuyNum = Math.min(shopCartEntity.getStockNum(), shopCartEntity.getDiscountNum());
            if (needBuyNum <= 0) {
                return 0;
            }
        } else {
            if (shopCartEntity.getO() == 0) {
                return 0;
            }
        }
        return shopCartEntity.getShopCarCount();
    }


    public static boolean getIndexMessageShow(PreferenceUtils mpreferenceUtils, final LoginBean user) {

        // The stored value has the form "<date>_<userId>", written by setIndexMessageShow; no
        // stored value means the message is shown.
        String value = mpreferenceUtils.readString("APP_INDEX_MESSAGE_KEY", null);
        OLog.d("show===" + value);
        boolean show = true;

        if (!StringUtils.isNullWithTrim(value)) {
            String[] tempMessage = value.split("_");
            // The message is hidden only when both today's date and the current user match the
            // stored ones. A new day or another account shows it again.
            if (DateUtil.getCurDate().equals(tempMessage[0]) && user.id.equals(tempMessage[1])) {
                show = false;
            }
        }

        return show;
    }

    public static void setIndexMessageShow(PreferenceUtils mpreferenceUtils, final LoginBean user) {
        // Records that this user has seen the message today, overwriting any earlier record for
        // any user.
        String value = DateUtil.getCurDate() + "_" + user.id;
        OLog.d("set===" + value);
        mpreferenceUtils.put("APP_INDEX_MESSAGE_KEY", value);
    }


    public static ForumVideoParameterEntity parseVideoInfo(String value) {

        ForumVideoParameterEntity entity = null;
        if (!StringUtils.isNullWithTrim(value)) {
            // Fields are read from the end of the underscore-split value, so extra underscores
            // earlier in it are harmless. For example, "v_12_3.5_640_480.mp4" gives time 12, size
            // 3.5, width 640 and height 480.
            String[] data = value.split("_");
            if (data != null) {
                try {
                    if (data.length >= 5) {
                        entity = new ForumVideoParameterEntity();
                        entity.setVideoWidth(Integer.valueOf(data[data.length - 2]));
                        // The last field carries the file extension, so the height is the text
                        // before its first '.', e.g. "480.mp4" gives 480.
                        int end = data[data.length - 1].indexOf(".");
                        entity.setVideoHeight(Integer.valueOf(data[data.length - 1].substring(0, end)));

                        entity.setVideoSize(Float.valueOf(data[data.length - 3]));
                        entity.setVideoTime(Long.valueOf(data[data.length - 4]));
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric field discards the partly filled entity, so callers get either
                    // all four values or null.
                    entity = null;
                    OLog.e(e.toString());
                }
            }
        }

        return entity;
    }

    public static List<String> invoiceTitle(String s) {
        // The first '#' field is a type code. For "1", everything after the first two characters
        // is kept as one entry, e.g. "1#Acme" gives ["Acme"]. For other codes, the text between
        // the first two characters and the last '#' is one entry and the text after the last '#'
        // is another, e.g. "2#Acme Ltd#123" gives ["Acme Ltd", "123"].
        String[] eles = s.split("#");
        List<String> title = new ArrayList<>();
        if ("1".equals(eles[0])) {
            title.add(s.substring(s.indexOf(eles[0]) + 2));
        } else {
            int cutPosition = s.lastIndexOf("#");
            title.add(s.substring(s.indexOf(eles[0]) + 2, s.lastIndexOf("#")));
            title.add(s.substring(s.lastIndexOf("#") + 1));
        }
        return title;
    }

    public static boolean isInformationTopOpen(int type) {
        int caltop = 0;
        // operat is a bit mask from the home data, and each known type maps to one bit. For
        // example, operat 0x0005 makes types 3 and 6 open and type 2 closed.
        int operat = BaseApplication.getInstance().getHomeResult().getAbout().getInformationTopStatu();
        switch (type) {
            case 3://外卖
                caltop = 0x0001;
                break;
            case 2://店铺
                caltop = 0x0002;
                break;
            case 6://美食
                caltop = 0x0004;
                break;
            case 8://酒店
                caltop = 0x0008;
                break;
            case 9://出行
                caltop = 0x0010;
                break;
            case 5://天下汇
                caltop = 0x0020;
                break;
            case 7://任务
                caltop = 0x0040;
                break;
        }
        // A type outside the switch leaves caltop at 0, so the AND is 0 and the result is false.
        if((caltop & operat)>0){
            return true;
        }
        return false;
    }

}
