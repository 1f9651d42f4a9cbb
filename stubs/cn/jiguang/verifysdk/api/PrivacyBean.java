// Stands in for JVerification's privacy link entry (name, url, separator, suffix); no login page shows it here.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {

    public PrivacyBean(String name, String url, String separator, String suffix) {
    }
}
