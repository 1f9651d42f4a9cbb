/*
 * Pairs a name with a PublicMappingEntity link through two public fields, with no accessors or
 * checks.
 */
package com.melritra.zailuliang.data.information;

import com.melritra.zailuliang.data.PublicMappingEntity;
import java.io.Serializable;

public class InformationTplsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public PublicMappingEntity link;
    public String name;
}
