// Stands in for the Hyphenate chat SDK's file content: a file on this device, where the device's chat service keeps it.
package com.hyphenate.chat;

import java.io.File;

public class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return localUrl == null ? null : new File(localUrl).getName();
    }

    /** The chat service is local to this device: the file is held where it was sent from. */
    public String getRemoteUrl() {
        return localUrl == null ? "" : localUrl;
    }
}
