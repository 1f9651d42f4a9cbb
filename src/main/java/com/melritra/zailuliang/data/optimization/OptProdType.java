/*
 * Integer codes for ordinary, group-purchase and time-limited products: 0, 1 and 2.
 */
package com.melritra.zailuliang.data.optimization;

public class OptProdType {
    public static final int ORDINARY    = 0;
    public static final int GROUP_PURCHASE   = 1;
    public static final int TIME_PURCHASE   = 2;
}
