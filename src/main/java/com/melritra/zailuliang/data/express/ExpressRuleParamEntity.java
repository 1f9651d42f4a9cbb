/*
 * A Serializable holder that pairs a desc text with a list of PickWeights options, using plain
 * getters and setters. The list's element type is itself Serializable.
 */
package com.melritra.zailuliang.data.express;

import java.io.Serializable;
import java.util.List;

public class ExpressRuleParamEntity implements Serializable {

    private String desc;
    private List<ExpressConfBean.PickWeights> pickweights;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ExpressConfBean.PickWeights> getPickweights() {
        return pickweights;
    }

    public void setPickweights(List<ExpressConfBean.PickWeights> pickweights) {
        this.pickweights = pickweights;
    }
}
