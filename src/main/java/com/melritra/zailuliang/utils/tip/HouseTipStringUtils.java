/*
 * Provides the texts shown when a house listing is published with a field left unfilled, plus one
 * generic success text. Every method except getTestSuccessTip looks up a string resource through
 * the application singleton's base context at the time of the call. Their wording therefore
 * follows the app's resources and current configuration, while getTestSuccessTip returns a fixed
 * literal. The class holds no state. The resource-backed methods need
 * BaseApplication.getInstance() to return a live instance, since they dereference it without a
 * check.
 */
package com.melritra.zailuliang.utils.tip;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

public class HouseTipStringUtils {

    public static String picEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_add_img);
    }
    public static String villageEmpty(){
        // Reads house_publish_village, which lacks the toast_ prefix the other methods here use,
        // so editing that resource changes this tip as well.
        return BaseApplication.getInstance().getBaseContext().getString(R.string.house_publish_village);
    }
    public static String rentEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_rent);
    }
    public static String roomTypeEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_room_Type);
    }

    public static String rentalModeEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_rental_mode);
    }

    public static String areaEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_area);
    }
    public static String renovationTypeEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_renovation_type);
    }

    public static String orientationEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_orientation);
    }
    public static String floorEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_floor);
    }
    public static String floorSumEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_floor_sum);
    }
    public static String titleEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_title);
    }
    public static String descriptionEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_description);
    }
    public static String houseTypeEmpty(){
        return BaseApplication.getInstance().getBaseContext().getString(R.string.toast_house_publish_house_type);
    }

    public static String getTestSuccessTip(){
        // A literal, so it is not localized along with the resource-backed messages above.
        return "操作成功";
    }
}
