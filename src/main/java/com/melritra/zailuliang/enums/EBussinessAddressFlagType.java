/*
 * Maps between address tags, Chinese display labels and integer type codes; getValues supplies the
 * labels in the order home, school, company, other, and getType turns a chosen label back into its
 * code.
 */
package com.melritra.zailuliang.enums;

import com.melritra.zailuliang.core.utils.StringUtils;

public class EBussinessAddressFlagType {
	public static final String HOME_FLAG = "#home";
	public static final String COMPANY_FLAG = "#company";
	public static final String SCHOOL_FLAG = "#school";
	public static final String OTHER_FLAG = "#other";

    public static final String HOME="家";
    public static final String SCHOOL="学校";
    public static final String COMPANY="公司";
    public static final String OTHER="其它";

	public static final int HOME_TYPE = 1;
	/**
	 * Evaluates to 3, one above COMPANY_TYPE's 2.
	 */
	public static final int SCHOOL_TYPE = 2 + HOME_TYPE;
	public static final int COMPANY_TYPE = 2;
	public static final int OTHER_TYPE = 4;
    public static String[] getValues(){
        String[] tags = {HOME,SCHOOL,COMPANY,OTHER};
        return tags;
    }
	/**
	 * Returns 0 for null, blank or unmatched input, so 0 means no type was recognised.
	 */
	public static int getType(String value) {
		if (StringUtils.isNullWithTrim(value)) {
			return 0;
		}
		if (value.equalsIgnoreCase(HOME)) {
			return HOME_TYPE;
		}
		if (value.equalsIgnoreCase(SCHOOL)) {
			return SCHOOL_TYPE;
		}
		if (value.equalsIgnoreCase(COMPANY)) {
			return COMPANY_TYPE;
		} 
		if (value.equalsIgnoreCase(OTHER)) {
			return OTHER_TYPE;
		}
		return 0;

	}

}
