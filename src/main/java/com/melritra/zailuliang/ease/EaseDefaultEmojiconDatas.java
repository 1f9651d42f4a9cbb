/*
 * Builds one shared array of emoji objects at class load from a table of text and name pairs, and
 * hands that same array to every caller, including EaseSmileUtils, which walks it in table order.
 */
package com.melritra.zailuliang.ease;

/**
 * The default emojis, as Unicode characters, each with the bracketed name it may also be written
 * as ("[微笑]"); EaseSmileUtils turns such names into the characters.
 */
public class EaseDefaultEmojiconDatas {

    /**
     * Each row is {text, name}; createData reads column 0 as the text and column 1 as the name, so
     * swapping the columns would swap the fields.
     */
    private static final String[][] EMOJIS = {
            {"\uD83D\uDE0A", "微笑"}, {"\uD83D\uDE03", "大笑"}, {"\uD83D\uDE09", "眨眼"}, {"\uD83D\uDE2E", "惊讶"},
            {"\uD83D\uDE1B", "吐舌"}, {"\uD83D\uDE0E", "酷"}, {"\uD83D\uDE21", "生气"}, {"\uD83D\uDE33", "脸红"},
            {"\uD83D\uDE22", "流泪"}, {"\uD83D\uDE2D", "大哭"}, {"\uD83D\uDE12", "不屑"}, {"\uD83D\uDE2C", "尴尬"},
            {"\uD83D\uDE37", "口罩"}, {"\uD83D\uDE34", "睡觉"}, {"\uD83D\uDE0D", "色"}, {"\uD83D\uDE18", "飞吻"},
            {"\uD83D\uDE31", "惊恐"}, {"\uD83D\uDE05", "汗"}, {"\uD83D\uDE44", "白眼"}, {"\uD83E\uDD14", "思考"},
            {"\uD83D\uDE0F", "得意"}, {"\uD83D\uDE07", "天使"}, {"\uD83D\uDE08", "恶魔"}, {"\uD83D\uDE4F", "拜托"},
            {"\uD83D\uDC4D", "赞"}, {"\uD83D\uDC4E", "踩"}, {"\uD83D\uDC4F", "鼓掌"}, {"\uD83D\uDCAA", "加油"},
            {"\u270C\uFE0F", "胜利"}, {"\uD83D\uDC4C", "好的"}, {"\u2764\uFE0F", "爱心"}, {"\uD83D\uDC94", "心碎"},
            {"\uD83C\uDF39", "玫瑰"}, {"\uD83C\uDF81", "礼物"}, {"\u2615", "咖啡"}};

    /**
     * Declared after EMOJIS because static fields initialise in textual order; placed above it,
     * createData would find EMOJIS still null.
     */
    private static final EaseEmojicon[] DATA = createData();

    private static EaseEmojicon[] createData() {
        EaseEmojicon[] data = new EaseEmojicon[EMOJIS.length];
        for (int i = 0; i < EMOJIS.length; i++) {
            data[i] = new EaseEmojicon(EMOJIS[i][0], EMOJIS[i][1]);
        }
        return data;
    }

    public static EaseEmojicon[] getData() {
        // No copy is made, so every caller shares this one array.
        return DATA;
    }
}
