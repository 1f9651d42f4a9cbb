// Stands in for a ShareSDK platform's account record; no account signs in here, so it holds nothing.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserIcon() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String get(String key) {
        return null;
    }
}
