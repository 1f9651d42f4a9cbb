/*
 * Carries a list of runner user records and two lists of strings taken from one JSON object. None
 * of the fields are annotated, so the JSON keys must be spelled runner, end_buy and end_send.
 */
package com.melritra.zailuliang.data.runerrands;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.delivery.RunerUserInfo;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class RunErrandsRunner extends BaseBean implements Serializable {
    private List<RunerUserInfo> runner;
    private List<String> end_buy;
    private List<String> end_send;

    public List<RunerUserInfo> getRunner() {
        return runner;
    }

    public void setRunner(List<RunerUserInfo> runner) {
        this.runner = runner;
    }

    public List<String> getEnd_buy() {
        return end_buy;
    }

    public void setEnd_buy(List<String> end_buy) {
        this.end_buy = end_buy;
    }

    public List<String> getEnd_send() {
        return end_send;
    }

    public void setEnd_send(List<String> end_send) {
        this.end_send = end_send;
    }

    @Override
    public <T> T parser(T t) {
        // Rejects null and anything that does not begin exactly with "{". This includes arrays and
        // text with leading whitespace.
        if (null == t || !t.toString().startsWith("{")) {
            return null;
        }

        // Conversion is left to GsonUtil.toBean; the result is cast unchecked to the caller's
        // type.
        return (T) GsonUtil.toBean(t.toString(), RunErrandsRunner.class);
    }
}
