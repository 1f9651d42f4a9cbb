// Stands in for the Hyphenate chat SDK's image content; the image itself serves as its thumbnail.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {

    EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    /** Empty: there is no chat server to hold a thumbnail. */
    public String getThumbnailUrl() {
        return "";
    }
}
