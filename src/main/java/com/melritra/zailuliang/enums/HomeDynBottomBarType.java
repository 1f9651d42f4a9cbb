/*
 * Holds a smaller set of bottom-bar entries, with ids and types 1 to 7. It uses the same id, type
 * and label layout as the larger bottom-bar enum, and its lookups likewise return null for unknown
 * numbers.
 */
package com.melritra.zailuliang.enums;

public enum HomeDynBottomBarType {
    HOME(1,1,"首页"),
    FIND(2,2,"发现"),
    FORUM(3,3,"本地生活"),
    MINE(4,4,"精选商家"),
    CHAT(5,5,"精选商品"),
    NEWS(6,6,"生活服务"),
    FUNCTION(7,7,"生活服务");
    private int id;
    private int type;
    private String value;

    HomeDynBottomBarType(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    /**
     * Returns the first constant in the chain whose id equals i, so 4 gives MINE and 8 gives null.
     */
    public static HomeDynBottomBarType getObjWithId(int i){
        if(i == HOME.id){
            return HOME;
        }else if(i == FIND.id){
            return FIND;
        }else if(i == FORUM.id){
            return FORUM;
        }else if(i == MINE.id) {
            return MINE;
        }else if(i ==CHAT.id){
            return CHAT;
        }else if(i ==NEWS.id){
            return NEWS;
        }else if(i ==FUNCTION.id){
            return FUNCTION;
        }else if(i ==FUNCTION.id){
            return FUNCTION;
        }else {
            return null;
        }
    }

    /**
     * Matches on type. NEWS and FUNCTION are tested in reverse declaration order, which only
     * matters if setType gives them the same value.
     */
    public static HomeDynBottomBarType getObjWithType(int type){
        if(type == HOME.type){
            return HOME;
        }else if(type == FIND.type){
            return FIND;
        }else if(type == FORUM.type){
            return FORUM;
        }else if(type == MINE.type) {
            return MINE;
        }else if(type ==CHAT.type){
            return CHAT;
        }else if(type ==FUNCTION.type){
            return FUNCTION;
        }else if(type ==NEWS.type){
            return NEWS;
        }else{
            return null;
        }
    }


    /**
     * Labels come out in declaration order. NEWS and FUNCTION share one label, so the array holds
     * it twice.
     */
    public static String[] getValues(){
        String[] s = new String[HomeDynBottomBarType.values().length];
        for(int i=0;i<HomeDynBottomBarType.values().length;i++){
            s[i] = HomeDynBottomBarType.values()[i].getValue();
        }
        return s;
    }

    public int getId(){
        return id;
    }

    /**
     * Mutates the shared constant, which changes what getObjWithId matches.
     */
    public void setId(int id){
        this.id = id;
    }


    public int getType(){
        return type;
    }

    public void setType(int type){
        this.type = type;
    }

    public String getValue(){
        return value;
    }

    public void setValue(String value){
        this.value = value;
    }
}
