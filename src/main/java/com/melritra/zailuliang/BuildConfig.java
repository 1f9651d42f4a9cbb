package com.melritra.zailuliang;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melritra.zailuliang";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 20220121;
    public static final String VERSION_NAME = "8.9.0";
    public static final String APP_SOAP_URI = "https://is.appserver.example/";
    public static final String APP_SOAP_URI_OTHER = "https://isb.appserver.example/";
    public static final String APP_SOAP_URI_PHP = "apiserver_do.php?wsdl";
    public static final String APP_WEBSITE_URI_DEFAULT = "http://www.appserver.example/";
    public static final String appid = "YOUR_APP_ID";
    public static final boolean Log = false;
    public static final String special_app = "0";
    public static final boolean PUBLIC_UPGRADE = false;
    public static final boolean RUN_BYSERVER = true;
    public static final boolean isMultCity = false;
}
