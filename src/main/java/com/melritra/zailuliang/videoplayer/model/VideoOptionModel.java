package com.melritra.zailuliang.videoplayer.model;

/**
 * A playback option by category, name and value, e.g. (4, "framedrop", 50).
 */
public class VideoOptionModel {

    private final int category;
    private final String name;
    private final int value;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}
