// Stands in for the Hyphenate chat SDK's file content: a file on this device (no server holds a remote copy).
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

    /** Empty: there is no chat server to hold the file. */
    public String getRemoteUrl() {
        return "";
    }
}
