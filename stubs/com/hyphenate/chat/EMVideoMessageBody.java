// Stands in for the Hyphenate chat SDK's video content.
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;
    private final int duration;

    EMVideoMessageBody(String localUrl, String localThumb, int duration) {
        super(localUrl);
        this.localThumb = localThumb;
        this.duration = duration;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return getLocalUrl() == null ? 0 : new File(getLocalUrl()).length();
    }

    /** The thumbnail made when the video was sent, where the device's chat service holds it. */
    public String getThumbnailUrl() {
        return localThumb == null ? "" : localThumb;
    }
}
