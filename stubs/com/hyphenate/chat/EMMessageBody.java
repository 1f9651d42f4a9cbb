// Stands in for the Hyphenate chat SDK's message content.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
