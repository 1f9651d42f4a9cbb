/*
 * Maps a push message's type code to the icon resource and the title shown for it, using the
 * PushType constants. Both lookups test the same twelve constants in the same order and return the
 * first match, so if two constants shared a type code the earlier one would win. A code that
 * matches none falls back to the launcher icon or to the application name. Adding a push type
 * means adding a branch to each method.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.enums.PushType;

public class PushUtils {

    /**
     * 获取推送对应的icon
     * @param resId
     * @return
     */
    public static int getPushIcon(int resId){
        // resId is compared with getType(), so callers pass the push type code, not a drawable id.
        if(resId == PushType.SYSTEM.getType()){
            return PushType.SYSTEM.getIconres();
        }else if(resId == PushType.PALM.getType()){
            return PushType.PALM.getIconres();
        }else if(resId == PushType.COUPON.getType()){
            return PushType.COUPON.getIconres();
        }else if(resId == PushType.REDPAKAGE.getType()){
            return PushType.REDPAKAGE.getIconres();
        }else if(resId == PushType.WATHER.getType()){
            return PushType.WATHER.getIconres();
        }else if(resId == PushType.ORDERASSISTANT.getType()){
            return PushType.ORDERASSISTANT.getIconres();
        }else if(resId == PushType.GAME.getType()){
            return PushType.GAME.getIconres();
        }else if(resId == PushType.CITYLIFE.getType()){
            return PushType.CITYLIFE.getIconres();
        }else if(resId == PushType.JOB.getType()){
            return PushType.JOB.getIconres();
        }else if(resId == PushType.RECURITE.getType()){
            return PushType.RECURITE.getIconres();
        }else if(resId == PushType.EXAMINE.getType()){
            return PushType.EXAMINE.getIconres();
        }else if(resId == PushType.TALK.getType()){
            return PushType.TALK.getIconres();
        }
        // Any code matching none of the twelve gets the launcher icon instead of an error.
        return R.drawable.ic_launcher;
    }

    /**
     * 获取推送对应标题
     * @param resId
     * @return
     */
    public static String getPushTitle(int resId){
        // Mirrors getPushIcon branch for branch and returns each constant's getValue() text
        // instead of its icon.
        if(resId == PushType.SYSTEM.getType()){
            return PushType.SYSTEM.getValue();
        }else if(resId == PushType.PALM.getType()){
            return PushType.PALM.getValue();
        }else if(resId == PushType.COUPON.getType()){
            return PushType.COUPON.getValue();
        }else if(resId == PushType.REDPAKAGE.getType()){
            return PushType.REDPAKAGE.getValue();
        }else if(resId == PushType.WATHER.getType()){
            return PushType.WATHER.getValue();
        }else if(resId == PushType.ORDERASSISTANT.getType()){
            return PushType.ORDERASSISTANT.getValue();
        }else if(resId == PushType.GAME.getType()){
            return PushType.GAME.getValue();
        }else if(resId == PushType.CITYLIFE.getType()){
            return PushType.CITYLIFE.getValue();
        }else if(resId == PushType.JOB.getType()){
            return PushType.JOB.getValue();
        }else if(resId == PushType.RECURITE.getType()){
            return PushType.RECURITE.getValue();
        }else if(resId == PushType.EXAMINE.getType()){
            return PushType.EXAMINE.getValue();
        }else if(resId == PushType.TALK.getType()){
            return PushType.TALK.getValue();
        }
        // Unknown codes get the app_name string, read through the BaseApplication instance.
        return BaseApplication.getInstance().getString(R.string.app_name);
    }


}
