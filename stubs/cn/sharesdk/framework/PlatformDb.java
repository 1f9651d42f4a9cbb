// Stands in for a ShareSDK platform's account record: it holds the account a test signed in (Platform.signInFor), else nothing.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String userName;

    public String getUserIcon() {
        return null;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserId() {
        return userId;
    }

    public String get(String key) {
        return null;
    }
}
