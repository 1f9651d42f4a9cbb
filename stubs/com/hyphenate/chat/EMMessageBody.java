// Stands in for the Hyphenate chat SDK's message content.
package com.hyphenate.chat;

import java.io.Serializable;

/** Serializable, so a message carries its content through a Parcel. */
public abstract class EMMessageBody implements Serializable {
}
