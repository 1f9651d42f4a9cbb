// Stands in for ShareSDK's WeChat message as handed to the app's entry activity.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String wxminiprogram_ext_msg;

    public interface IMediaObject {
    }
}
