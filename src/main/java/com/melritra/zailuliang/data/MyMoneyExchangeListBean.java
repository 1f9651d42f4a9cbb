/*
 * One balance change record: a log type, the amounts changed in currency and in points, and a
 * time.
 */
package com.melritra.zailuliang.data;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class MyMoneyExchangeListBean extends BaseBean {

    public int type; //logtype	int	记录类型 1:全部佣金变动，2：业务佣金变动 ，3：推广佣金变动
    public double bal_amount;//变动金额（物流币）
    public int poi_amount;//变动金额（积分）
    public String time;//时间

    @Override
    public <T> T parser(T data) {
        // Unlike the array-only parsers, there is no "[{" check. Any text other than null, "" or
        // "[]" is handed to GsonUtil.toBean as a List<MyMoneyExchangeListBean>.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            List<MyMoneyExchangeListBean> groupList = GsonUtil.toBean(data.toString(), new TypeToken<List<MyMoneyExchangeListBean>>() {
            }.getType());
            return (T) groupList;
        } else {
            return null;
        }
    }
}
