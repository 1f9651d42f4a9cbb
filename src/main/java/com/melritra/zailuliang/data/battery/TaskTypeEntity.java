/*
 * Local display entry for a task type, holding an image resource ID, a name and a description.
 */
package com.melritra.zailuliang.data.battery;

public class TaskTypeEntity {
    public int typeResource; //本地图片资源ID
    public String typeName; //名字
    public String typeDescription; //描述
}
