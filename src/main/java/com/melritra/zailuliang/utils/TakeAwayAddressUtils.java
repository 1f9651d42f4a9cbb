/*
 * Edits the takeaway address held by BaseApplication, either clearing it or resetting one of its
 * flags, and writes each change back through setAddressBean. Both flag methods return without
 * change when no address is held.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;

public class TakeAwayAddressUtils {
    public static void clearAddress() {
        BaseApplication.getInstance().setAddressBean(null);
    }

    /**
     * 手机号与当前地址的手机号一致时，重置地址的手机号变更标志位
     */
    public static void changeMobile(String mobile) {
        // Returns early when no address is held or its contact is blank.
        if (null == BaseApplication.getInstance().getAddressBean()
                || StringUtils.isNullWithTrim(BaseApplication.getInstance().getAddressBean().contact)) {
            return;
        }
        TakeAwayAddressBean bean = BaseApplication.getInstance().getAddressBean();
        // changemobile is reset to 0 only when the given mobile is non-blank and equals the stored
        // mobile. A different or blank number leaves the flag as it was.
        if (!StringUtils.isNullWithTrim(mobile)
                && mobile.equals(bean.mobile)) {
            bean.changemobile = 0;
            BaseApplication.getInstance().setAddressBean(bean);
        }
    }

    /**
     * 将当前地址的penalty标志位清零
     */
    public static void changePenalty() {
        if (null == BaseApplication.getInstance().getAddressBean()) {
            return;
        }
        TakeAwayAddressBean bean = BaseApplication.getInstance().getAddressBean();
        // The double negative means penalty == 1, and only then is penalty set to 0. Any other
        // value is left unchanged.
        if (!(bean.penalty != 1)) {
            bean.penalty = 0;
            BaseApplication.getInstance().setAddressBean(bean);
        }
    }

}
