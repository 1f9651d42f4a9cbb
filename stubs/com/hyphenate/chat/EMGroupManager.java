// Stands in for the Hyphenate chat SDK's groups: this device belongs to none.
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return null;
    }
}
