// Stands in for ShareTrace's install attribution data.
package cn.net.shoot.sharetracesdk;

public class AppData {
    public String paramsData;
    public String channel;
}
