// Stands in for the Hyphenate chat SDK's image content; the image itself serves as its thumbnail.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {

    EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    /** The image itself, as the device's chat service holds it. */
    public String getThumbnailUrl() {
        return getRemoteUrl();
    }
}
