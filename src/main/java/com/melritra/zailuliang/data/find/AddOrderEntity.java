/*
 * Serves only as the enclosing type for Weixin, a set of string fields such as appid, partnerid,
 * prepayid, noncestr, timestamp and sign, which have setters for all and getters for most.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class AddOrderEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Weixin is a non-static inner class, so creating one needs an AddOrderEntity instance, as in
     * outer.new Weixin(), and Java serialization of a Weixin also writes that enclosing object.
     */
    public class Weixin implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * apikey and wpackage have setters but no getters, so once set they cannot be read back
         * through this class.
         */
        private String apikey;
        private String appid;
        private String noncestr;
        private String partnerid;
        private String prepayid;
        private String sign;
        /**
         * timestamp is a string like every field here, so it keeps whatever format the caller
         * supplies, with no conversion.
         */
        private String timestamp;
        private String wpackage;
        private String wxAppage;
        private String wxApplets;

        public void setApikey(String apikey) {
            this.apikey = apikey;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setWpackage(String wpackage) {
            this.wpackage = wpackage;
        }

        public String getWxAppage() {
            return wxAppage;
        }

        public void setWxAppage(String wxAppage) {
            this.wxAppage = wxAppage;
        }

        public String getWxApplets() {
            return wxApplets;
        }

        public void setWxApplets(String wxApplets) {
            this.wxApplets = wxApplets;
        }
    }
}
