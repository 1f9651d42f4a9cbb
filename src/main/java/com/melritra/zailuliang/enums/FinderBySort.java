/*
 * Defines the sort orders for finder lists, each with an id, a separate type code and a Chinese
 * label. Constants can be looked up by id, by type or by exact label, and getValues builds the
 * label list ordered by id.
 */
package com.melritra.zailuliang.enums;

public enum FinderBySort {
    // 离我最近
    NearBy(4, 0, "离我最近"),
    // 销售排名
    Sales(1, 1, "销售排名"),
    // 人气最高
    Sentiment(0, 5, "人气最高"),
    // 价格排序
    Price(3, 3, "价格排序"),

    // 平台推荐
    Plateform(2, 4, "平台推荐"),
    // 评价最好
    Discuss(5, 6, "评价最好");
    /**
     * Ids cover 0 to 5 with no gaps, which getValues depends on.
     */
    private int id;
    /**
     * Differs from id for most constants, for example NearBy has id 4 but type 0, so the two
     * lookups must not be mixed.
     */
    private int type;
    private String value;


    private FinderBySort(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }


    public static FinderBySort getObjWithId(int id) {
        if (id == Sentiment.id) {
            return Sentiment;
        } else if (id == Sales.id) {
            return Sales;
        } else if (id == Plateform.id) {
            return Plateform;
        } else if (id == Price.id) {
            return Price;
        } else if (id == NearBy.id) {
            return NearBy;
        } else if (id == Discuss.id) {
            return Discuss;
        }
        return null;
    }

    public static FinderBySort getObjWithType(int type) {
        if (type == Sentiment.type) {
            return Sentiment;
        } else if (type == Sales.type) {
            return Sales;
        } else if (type == Plateform.type) {
            return Plateform;
        } else if (type == Price.type) {
            return Price;
        } else if (type == NearBy.type) {
            return NearBy;
        } else if (type == Discuss.type) {
            return Discuss;
        }
        return null;
    }

    /**
     * A null argument throws NullPointerException; an unknown label returns null.
     */
    public static FinderBySort getValue(String value) {
        int sales = Sales.id;
        if (value.equals(Sales.value)) {
            return Sales;
        } else if (value.equals(Sentiment.value)) {
            return Sentiment;
        } else if (value.equals(Price.value)) {
            return Price;
        } else if (value.equals(Plateform.value)) {
            return Plateform;
        } else if (value.equals(NearBy.value)) {
            return NearBy;
        } else if (value.equals(Discuss.value)) {
            return Discuss;
        }
        return null;
    }

    /**
     * Looks up each index as an id rather than reading values() in declaration order, so the list
     * comes out as 人气最高, 销售排名, 平台推荐, 价格排序, 离我最近, 评价最好; a new constant whose id is not the next
     * free number would make getObjWithId return null here and the call on it throw.
     */
    public static String[] getValues() {
        String[] valueArr = new String[FinderBySort.values().length];
        for (int i = 0; i < FinderBySort.values().length; i++) {
            valueArr[i] = FinderBySort.getObjWithId(i).findByValue();
        }
        return valueArr;
    }

    public int findById() {
        return this.id;
    }

    public String findByValue() {
        return this.value;
    }

    public int findByType() {
        return type;
    }
}
