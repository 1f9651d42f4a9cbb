/*
 * Describes whether a flash-sale product is waiting for its sale window or already in it, with
 * equal id and type codes 0 and 1 and a Chinese label. Lookups return null when nothing matches,
 * and getValueById combines the id lookup with that null check.
 */
package com.melritra.zailuliang.enums;

/**
 * 抢购商品状态
 */
public enum PaincProductStatu {

    // 0等待开抢、1正在开抢
    WAITPAINC(0, 0, "等待开抢"), PAINCING(1, 1, "正在开抢");

    private int id;
    private int type;
    private String value;

    private PaincProductStatu(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public static PaincProductStatu getType(int id) {
        if (id == WAITPAINC.id) {
            return WAITPAINC;
        } else if (id == PAINCING.id) {
            return PAINCING;
        } else {
            return null;
        }
    }

    /**
     * Matches the label exactly; passing null throws NullPointerException from the equals call.
     */
    public static PaincProductStatu getValue(String value) {
        if (value.equals(WAITPAINC.value)) {
            return WAITPAINC;
        } else if (value.equals(PAINCING.value)) {
            return PAINCING;
        } else {
            return null;
        }
    }

    public int findById() {
        return this.id;
    }

    public String findByValue() {
        return this.value;
    }

    public int findByType() {
        return this.type;
    }

    public static String getValueById(int id) {
        PaincProductStatu type = PaincProductStatu.getType(id);
        return type != null ? type.findByValue() : null;
    }

    /**
     * Reads values() in declaration order, so index 0 holds the waiting label and index 1 holds
     * the in-progress label.
     */
    public static String[] getValues() {
        String[] items = new String[PaincProductStatu.values().length];
        for (int i = 0; i < PaincProductStatu.values().length; i++) {
            items[i] = PaincProductStatu.values()[i].findByValue();
        }
        return items;
    }
}
