/*
 * Helpers for decimal arithmetic and number display. The arithmetic overloads build BigDecimal
 * from each operand's string form, so sums and products match the decimal literals. For example,
 * add(0.1, 0.2) returns 0.3, not 0.30000000000000004. The formatting helpers produce fixed-decimal
 * prices, percentages and capped counts. caluteCeil builds on subtract, add and
 * divisionSaveOnePoint, and formatDoublePrecision chains getFormatPoint into isHashDeimalPoint.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.core.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * <p>
 * 数学运算扩展类
 * <p>
 */
public
class MathExtendUtil {

    // 加法运算
    public static double add( double v1, double v2 ){
        BigDecimal b1 = new BigDecimal( Double.toString(v1) );
        BigDecimal b2 = new BigDecimal( Double.toString(v2) );
        return b1.add( b2 ).doubleValue();
    }

    /**
     * 精确的加法运算
     *
     * @param v1
     * @param v2
     * @param v3
     * @return
     */
    public static double add( double v1, double v2, double v3 ){
        BigDecimal b1 = new BigDecimal( Double.toString(v1) );
        BigDecimal b2 = new BigDecimal( Double.toString(v2) );
        BigDecimal b3 = new BigDecimal( Double.toString(v3) );
        return b3.add( b1.add( b2 ) ).doubleValue();
    }

    // 减法运算
    public static double subtract( double v1, double v2 ){
        BigDecimal b1 = new BigDecimal( Double.toString(v1) );
        BigDecimal b2 = new BigDecimal( Double.toString(v2) );
        return b1.subtract( b2 ).doubleValue();
    }

    // 减法运算
    public static double subtract( String v1, String v2 ){
        // The string overloads throw NumberFormatException on non-numeric text and
        // NullPointerException on null.
        BigDecimal b1 = new BigDecimal( v1 );
        BigDecimal b2 = new BigDecimal( v2 );
        return b1.subtract( b2 ).doubleValue();
    }

    // 精确的乘法运算
    public static double multiply( int v1, String v2 ){
        BigDecimal b1 = new BigDecimal( Integer.toString(v1) );
        BigDecimal b2 = new BigDecimal( v2 );
        return b1.multiply( b2 ).doubleValue();
    }

    /**
     * 精确的乘法运算
     *
     * @param v1
     * @param v2
     * @return
     */
    public static double multiply( double v1, double v2 ){
        BigDecimal b1 = new BigDecimal( Double.toString(v1) );
        BigDecimal b2 = new BigDecimal( Double.toString(v2) );
        return b1.multiply( b2 ).doubleValue();
    }

    // 精确的乘法运算
    public static double multiply( String v1, double v2 ){
        BigDecimal b1 = new BigDecimal( v1 );
        BigDecimal b2 = new BigDecimal( Double.toString( v2 ) );
        return b1.multiply( b2 ).doubleValue();
    }

    // 精确的乘法运算
    public static double multiply( float v1, double v2 ){
        BigDecimal b1 = new BigDecimal( Float.toString( v1 ) );
        BigDecimal b2 = new BigDecimal( Double.toString( v2 ) );
        return b1.multiply( b2 ).doubleValue();
    }

    // 精确的乘法运算
    public static double multiply( String v1, String v2 ){
        BigDecimal b1 = new BigDecimal( v1 );
        BigDecimal b2 = new BigDecimal( v2 );
        return b1.multiply( b2 ).doubleValue();
    }

    /**
     * 浮点型计算 结果以百分比 形式表现
     *
     * @param fenzi
     * @param fenmu
     * @return
     */
    public static String percentage( int fenzi, int fenmu ){
        NumberFormat numberFormat = NumberFormat.getInstance();
        //设置数的精度
        numberFormat.setMaximumFractionDigits(2);
        // The float division scales to a percentage, which a locale formatter renders with at most
        // two decimals. Example: (1, 3) gives 33.333…, shown as "33.33".
        return numberFormat.format( (float) fenzi / (float) fenmu * 100 );
    }

    /**
     * 浮点型计算 结果以百分比 形式表现
     *
     * @param value1
     * @param value2
     * @return
     */
    public static String barProgress( int value1, int value2 ){
        // Rounded to the nearest whole percent: (1, 3) gives 33.33, which becomes "33". A value2
        // of 0 makes the quotient infinite or NaN before rounding.
        double value = (double) value1 / (double) value2 * 100;
        long resultValue = Math.round( value );
        return "" + ( (int) resultValue );
    }

    /**
     * 保留小数点后两位
     *
     * @param big
     * @return
     */
    public static double save2pointWidthDouble( double big ){
        // BigDecimal.valueOf goes through Double.toString, so HALF_UP acts on the printed digits:
        // 2.345 becomes 2.35.
        return BigDecimal.valueOf( big ).setScale( 2, BigDecimal.ROUND_HALF_UP ).doubleValue();
    }

    /**
     * 以小数点后两位的格式显示
     *
     * @param
     * @return
     */
    public static String getFormatPoint( double price ){
        // DecimalFormat's default rounding mode, HALF_EVEN, applies here. The "#0.00" pattern
        // keeps at least one integer digit and exactly two decimals.
        return new DecimalFormat( "#0.00" ).format( price );
    }

    /**
     * 以小数点后两位 不四舍五入 格式显示
     *
     * @param
     * @return
     */
    public static String getFormatPointNo( double price ){
        DecimalFormat df = new DecimalFormat( "#0.00" );
        // DOWN truncates toward zero: 1.999 gives "1.99" and -1.999 gives "-1.99".
        df.setRoundingMode( RoundingMode.DOWN );
        return df.format( price );
    }

    /**
     * 折扣显示
     *
     * @param discount
     * @return
     */
    public static String getFormatDiscount( double discount ){
        return new DecimalFormat( "##0.0" ).format( discount );
    }

    /**
     * 以小数点后一位的格式显示
     *
     * @param price
     * @return
     */
    public static String getFormatOnePoint( double price ){
        String sdk = price + "";
        // Keeps the first three characters of the printed value: 3.14159 becomes "3.1".
        if (sdk.length() >= 3 )
            return sdk.substring( 0, 3 ); // 获取前三位
        else {
            DecimalFormat def = new DecimalFormat( "#.#" );
            def.setRoundingMode( RoundingMode.FLOOR ); // 向下取整
            return def.format( price ); // 返回浮点形式
        }
    }
    public static String getFormatOnePoint( float price ){
        String sdk = price + "";
        if (sdk.length() >= 3 )
            return sdk.substring( 0, 3 ); // 获取前三位
        else {
            DecimalFormat def = new DecimalFormat( "#.#" );
            def.setRoundingMode( RoundingMode.FLOOR ); // 向下取整
            return def.format( price ); // 返回浮点形式
        }
    }

    public static String formatDoublePrecision( double price ){
        return PriceUtil.formatPriceThreeAdd( isHashDeimalPoint( getFormatPoint( price ) ) );
    }

    /**
     * 判断是否有小数点后缀。
     * 0.00 返回 0
     * 0.10 返回 0.10
     * 20.00 返回 20
     */
    public static String isHashDeimalPoint( String price ){
        if (StringUtils.isNullWithTrim( price )) {
            return "0";
        }
        // Scientific text such as "1E5" is first expanded to "100000", so that the split on "."
        // sees plain digits.
        if (price.matches( "-?\\d+(\\.\\d+)?E-?\\d+" )) {
            price = new BigDecimal( price ).toPlainString();
        }
        String[] splitPrice = price.split( "\\." );
        if (splitPrice.length != 2) {
            return price;
        }
        // An all-zero fraction drops the decimals: "20.00" gives "20". Any other fraction is
        // reformatted to two truncated decimals: "1.5" gives "1.50".
        double double1 = Double.valueOf( splitPrice[1] );
        if (double1 == 0) {
            return splitPrice[0];
        }
        try {
            price = getFormatPointNo( Double.valueOf( price ) );
        } catch (Exception e) {
        }

        return price;
    }


    /**
     * 购物车，商品库存控制 大于999，赋字符串值 ：999+ ，反之 直接返回库存数量
     *
     * @return
     */
    public static String control999Number( int itemsstocks ){
        // Counts from 1000 upward are capped at the label "999+".
        if (itemsstocks < 1000)
            return String.valueOf( itemsstocks );
        else {
            return "999+";
        }
    }

    /**
     * @param number :整型
     * @return 格式化结果
     * @Title: controlNumber
     * @Description: 将整型数值格式化为 千+ 、 万+ 格式
     * @return: String
     */
    public static String controlNumber( int number ){
        if (number < 10000)
            return String.valueOf( number );
        else if (10000 <= number && number < 100000) {
            // Integer division sets the prefix digit: 15000 gives "1千+" and 250000 gives "2万+".
            return number / 10000 + "千+";
        } else {
            return number / 100000 + "万+";
        }
    }

    /**
     * 两值相除 以百分比显示，保留指定位数小数
     *
     * @param numberator 分子
     * @param demoninator 分母
     * @param point 保留的小数点
     * @return
     */
    public static String accuracy( double numberator, double demoninator, int point ){
        String str;
        // A locale instance, so grouping separators may appear. accuracy(1, 3, 2) gives 33.333…
        // and returns "33.33%".
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance();
        decimalFormat.setMaximumFractionDigits( point );                // 设置精确位数
        decimalFormat.setRoundingMode( RoundingMode.HALF_UP );
        str = decimalFormat.format( numberator / demoninator * 100 ) + "%";
        return str;
    }

    /**
     * 精度计算，按小数点后一位向上进位。
     */
    public static double caluteCeil( double distance ){
        // Splits the printed value at "." and subtracts the integer part exactly. The first
        // decimal digit is kept through divisionSaveOnePoint, and 0.1 is added when the remainder
        // modulo 0.01 is positive. Example: 2.0 has fraction 0, so nothing is added and 2.0 is
        // returned.
        String[] price = ( distance + "" ).split( "\\." );
        if (price.length > 0) {
            String left = price[0];
            double priceDou = Double.valueOf( price[0] );
            priceDou = subtract( distance, priceDou );

            int priceInt = (int) ( priceDou * 10 );
            double subPrice = 0;
            if (priceInt > 0) {
                subPrice = add( subPrice, Double.valueOf( divisionSaveOnePoint( priceInt, 10 ) ) );
            }
            if (priceDou % 0.01 > 0) {
                subPrice = add( subPrice, 0.1d );
            }
            distance = add( Double.parseDouble( left ), subPrice );
        }
        return distance;
    }

    /**
     * 获取两数相除保留一位小数点的值
     *
     * @param one
     * @param two
     * @return
     */
    public static String divisionSaveOnePoint( int one, int two ){
        DecimalFormat df = new DecimalFormat( "0.0" );
        // Float division rendered with exactly one decimal: (3, 10) gives "0.3".
        return df.format( one / (float) two );
    }

    /**
     * 获取两数相除保留两位小数点的值
     *
     * @param one
     * @param two
     * @return
     */
    public static String divisionSaveTonPoint( int one, int two ){
        DecimalFormat df = new DecimalFormat( "0.00" );
        // Float division rendered with exactly two decimals: (1, 4) gives "0.25".
        return df.format( one / (float) two );
    }

}
