/*
 * Splits a payment result string on semicolons and keeps the braced value of each resultStatus,
 * result and memo part; a null or empty input leaves all three null.
 */
package com.melritra.zailuliang.alipay;

/**
 * 支付宝支付结果：解析 "resultStatus={9000};memo={...};result={...}" 形式的返回串
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null || rawResult.length() == 0) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result"; the other order
            // would store the status under result.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            } else if (part.startsWith("memo")) {
                memo = getValue(part, "memo");
            }
        }
    }

    /**
     * 取 key={value} 中的 value
     */
    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // Ends at the last closing brace in the part, so inner braces stay in the value; with none
        // after the prefix, the rest of the part is returned. Example: memo={a}} gives a}.
        int end = content.lastIndexOf("}");
        return end >= start ? content.substring(start, end) : content.substring(start);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * 结果码，9000 为支付成功，8000 为处理中
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 支付结果及签名信息
     */
    public String getResult() {
        return result;
    }
}
