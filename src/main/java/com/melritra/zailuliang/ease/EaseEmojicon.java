package com.melritra.zailuliang.ease;

/**
 * One emoji of the chat's emoji panel: its text (what goes into a message), its name, and for a
 * big expression the id it is sent under.
 */
public class EaseEmojicon {

    public enum Type {
        /** A small emoji, typed into the text. */
        NORMAL,
        /** A big expression, sent as a message of its own. */
        BIG_EXPRESSION
    }

    private final String emojiText;
    private final String name;
    private final Type type;
    private final String identityCode;

    public EaseEmojicon(String emojiText, String name) {
        this(emojiText, name, Type.NORMAL, null);
    }

    public EaseEmojicon(String emojiText, String name, Type type, String identityCode) {
        this.emojiText = emojiText;
        this.name = name;
        this.type = type;
        this.identityCode = identityCode;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public String getIdentityCode() {
        return identityCode;
    }
}
