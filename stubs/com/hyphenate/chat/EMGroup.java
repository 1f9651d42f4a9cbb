// Stands in for a Hyphenate chat group; this device belongs to none, so none is ever made.
package com.hyphenate.chat;

public class EMGroup {
}
