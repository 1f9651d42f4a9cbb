/*
 * Builds display strings for campus delivery addresses from two bean types by joining the
 * non-blank fields in a fixed order. The detail builders start from what getAllAddress yields, and
 * getAllAddress on the school bean reuses getAddress. Those builders put a tab after each part.
 * The run-order builder uses single spaces instead and puts a '%' before the detail text.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.address.AddressScBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;

public class AddressTypeUtile {

    /**
     * Codes compared with a bean's atype; only OTHER is tested in this class.
     */
    public static String	STUDENTS_ROOM		= "1";
    public static String	STUDY_WORK			= "2";
    public static String	FACULTY_ROOM		= "3";
    public static String	OTHER				= "4";

    /**
     * Only the address field is read, so the result is either empty or that address plus a tab.
     */
    public static String getAllAddress(TakeAwayAddressBean addressBean){
        
        StringBuilder builder = new StringBuilder();
        if(!StringUtils.isNullWithTrim(addressBean.address)){
            builder.append(addressBean.address);
            builder.append("\t");

        }
        return builder.toString();
    }
    
    /**
     * Example: schoolName "A", dormName "B", floorName "C" with a non-OTHER type gives
     * "A\tB\tC\t".
     */
    public static String getAllAddress(AddressScBean addressBean){
        StringBuilder builder = new StringBuilder();
        if(!StringUtils.isNullWithTrim(addressBean.schoolName)){
            builder.append(addressBean.schoolName);
            builder.append("\t");
        }
        builder.append(getAddress(addressBean));
        return builder.toString();
    }

    public static String getAddress(AddressScBean addressBean){
        StringBuilder builder = new StringBuilder();

        // For the "other" type only the type name is used, if present
        if(OTHER.equals(addressBean.atype) && !StringUtils.isNullWithTrim(addressBean.atypeName)){
            builder.append(addressBean.atypeName);
            builder.append("\t");
            return builder.toString();
        }

        // Also reached when atype is OTHER but atypeName is blank, so dorm and floor are used
        // then.
        if(!StringUtils.isNullWithTrim(addressBean.dormName)){
            builder.append(addressBean.dormName);
            builder.append("\t");

        }

        if(!StringUtils.isNullWithTrim(addressBean.floorName)){
            builder.append(addressBean.floorName);
            builder.append("\t");

        }
            
        return builder.toString();
    }

    public static String getDetailsAddress(AddressScBean address) {
        StringBuilder builder = new StringBuilder();

        builder.append(getAllAddress(address));

        if (!StringUtils.isNullWithTrim(address.address)) {
            // Each '%' in the detail text is shown as a space.
            builder.append(address.address.replace("%", " "));
            builder.append("\t");
        }
        
        return builder.toString();
    }
    
    public static String getDetailsAddress(TakeAwayAddressBean address) {
        StringBuilder builder = new StringBuilder();

        builder.append(getAllAddress(address));

        // The takeaway bean keeps its detail text in detailaddr, not address.
        if (!StringUtils.isNullWithTrim(address.detailaddr)) {
            builder.append(address.detailaddr.replace("%", " "));
            builder.append("\t");
        }
        
        return builder.toString();
    }
    
    public static String getRunAddOrderAddress(AddressScBean tag){
        StringBuilder builder = new StringBuilder();
        //杭电 一号楼 扶老
        if(!StringUtils.isNullWithTrim(tag.schoolName)){
            builder.append(tag.schoolName);
            builder.append(" ");
        }
        // Unlike getAddress, an OTHER type with a blank atypeName adds nothing here and never
        // falls back to dorm and floor.
        if(OTHER.equals(tag.atype)){
            if(!StringUtils.isNullWithTrim(tag.atypeName)){
                builder.append(tag.atypeName);
                builder.append(" ");
            }
        } else{
            if(!StringUtils.isNullWithTrim(tag.dormName)){
                builder.append(tag.dormName);
                builder.append(" ");
            }
            
            if(!StringUtils.isNullWithTrim(tag.floorName)){
                builder.append(tag.floorName);
                builder.append(" ");
            }
        }
        
        if(!StringUtils.isNullWithTrim(tag.address)){
            // The detail address follows a "%" separator
            builder.append("%");
            builder.append(tag.address);
        }
        
        // Example: school "S", dorm "D", floor blank, address "x" gives "S D %x"; without a detail
        // address a trailing space remains.
        return builder.toString();
    }
}
