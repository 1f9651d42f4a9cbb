// Stands in for a Huawei push message; nothing here delivers one.
package com.huawei.hms.push;

public class RemoteMessage {
}
