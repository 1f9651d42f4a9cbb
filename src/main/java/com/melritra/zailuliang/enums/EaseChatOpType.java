/*
 * Lists the actions offered on a chat message, each with an id, a type and a Chinese label.
 * getType finds a constant by id, getValue by its exact label, and getValues builds the label
 * array in declaration order for showing as a menu.
 */
package com.melritra.zailuliang.enums;

public enum EaseChatOpType {
    // 复制
    COPY(1, 1, "复制"),
    // 删除
    REMOVE(2, 2, "删除"),
    // 撤回
    RECALL(3, 3, "撤回"),
    // 置顶
    TOP(4, 4, "置顶"),
    // 取消置顶
    UNTOP(5, 5, "取消置顶");
    private int id;
    /**
     * Holds the same number as id for every constant.
     */
    private int type;
    private String value;


    private EaseChatOpType(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    /**
     * Ids run 1 to 5; any other id returns null.
     */
    public static EaseChatOpType getType(int id) {
        if (id == COPY.id) {
            return COPY;
        } else if (id == REMOVE.id) {
            return REMOVE;
        } else if (id == RECALL.id) {
            return RECALL;
        } else if (id == TOP.id) {
            return TOP;
        } else if (id == UNTOP.id) {
            return UNTOP;
        }

        return null;
    }

    /**
     * Matches labels with case-sensitive equals and returns null when none match; a null argument
     * throws NullPointerException.
     */
    public static EaseChatOpType getValue(String value) {
        if (value.equals(COPY.value)) {
            return COPY;
        } else if (value.equals(REMOVE.value)) {
            return REMOVE;
        } else if (value.equals(RECALL.value)) {
            return RECALL;
        }else if (value.equals(TOP.value)) {
            return TOP;
        }else if (value.equals(UNTOP.value)) {
            return UNTOP;
        }
        return null;
    }

    /**
     * Yields 复制, 删除, 撤回, 置顶, 取消置顶 in that order.
     */
    public static String[] getValues() {
        String[] valueArr = new String[EaseChatOpType.values().length];
        for (int i = 0; i < EaseChatOpType.values().length; i++) {
            valueArr[i] = EaseChatOpType.values()[i].findByValue();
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
