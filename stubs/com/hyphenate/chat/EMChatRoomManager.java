// Stands in for the Hyphenate chat SDK's chat rooms: this device is in none.
package com.hyphenate.chat;

public class EMChatRoomManager {

    public void leaveChatRoom(String roomId) {
    }
}
