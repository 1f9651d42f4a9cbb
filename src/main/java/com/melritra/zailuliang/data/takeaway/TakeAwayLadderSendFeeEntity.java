/*
 * Holds three double amounts named full, subsidy and cut.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeAwayLadderSendFeeEntity implements Serializable {
    public double full;
    public double subsidy;
    public double cut;
}
