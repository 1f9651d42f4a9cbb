/*
 * Returns shop tips: two cart and purchase-limit texts resolved from string resources through the
 * application's base context, and one fixed literal for baskContentAndPicture that is not
 * localized.
 */
package com.melritra.zailuliang.utils.tip;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

public class OneShopTipStringUtils {
    public static String addSucced(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_add_cart_success);
    }
    public static String upToBuyMostCount(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_to_buy_most_often);
    }
    public static String baskContentAndPicture(){
        return  "请输入晒单内容并且添加图片!";
    }
}
