/*
 * Masks phone numbers for display after checking them against a pattern chosen by
 * Constant.INDUSTRY_ID. Other checks in the class are reduced to fixed answers or to a
 * blank-string test.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
    /**
     * 手机号码的格式处理隐藏中间加*
     *
     * @param phone_num
     * @return
     */
    public static String MobileNumFormat(String phone_num) {
        String text = phone_num;
        // The middle four characters are masked only when the number matches: "13812345678"
        // becomes "138****5678", and a ten-digit "0412345678" becomes "041****678"; otherwise the
        // text is returned unchanged.
        if (isMobileNumWithNickName(phone_num)) {
            text = phone_num.substring(0, 3) + "****" + phone_num.substring(7, phone_num.length());
        }
        return text;
    }

    /**
     * 手机号码验证
     *
     * @param numStr
     * @return
     */
    private static boolean isMobileNumWithNickName(String numStr) {
        if (StringUtils.isNullWithTrim(numStr)) {
         /*为空的不比较*/
            return false;
        }

        Pattern p;
        Matcher m;
        String MobileRegx;
        // The four listed industry ids need 10 digits starting with 04, id 157 needs any 10
        // digits, and all others need 11 characters starting with 1 followed by one character from
        // the class and 9 digits.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338
                || Constant.INDUSTRY_ID == 343) {
            MobileRegx = "^04[0-9]{8}$"; /*验证规则*/
        } else if (Constant.INDUSTRY_ID == 157) {
            MobileRegx = "^[0-9]{10}$"; /*验证规则*/
        } else {
            MobileRegx = "^(1[3,4,5,6,8,7,9][\\d]{9})$";
        }
        p = Pattern.compile(MobileRegx);
        m = p.matcher(numStr);
        return m.matches();
    }

    /**
     * 是否为邮政编码
     */
    public static boolean isPostCodeNum(String numStr) {
        return !StringUtils.isNullWithTrim(numStr);
    }

    /**
     * 是否为手机号码
     */
    public static boolean isMobileNum(String numStr) {
        return true;
    }

    public static boolean isMobileNum(CharSequence charSequence) {
        return true;
    }
}
