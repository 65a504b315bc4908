/*
 * Splits a payment result string on semicolons and stores the status, memo and result values; keys
 * that never appear stay null, and toString rebuilds the same layout.
 */
package app.payresult;

import android.text.TextUtils;

/**
 * 解析形如 resultStatus={...};memo={...};result={...} 的结果字符串
 */
public class PayResult {

    private String resultStatus;

    private String result;

    private String memo;

    private String sign;

    /**
     * 对结果进行解析
     *
     * @param rawResult 结果字符串
     */
    public void parse(String rawResult) {
        // Null or empty input leaves all fields unchanged.
        if (TextUtils.isEmpty(rawResult))
            return;
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            // A later item for the same key overwrites an earlier one.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = extractValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = extractValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = extractValue(resultParam, "memo");
            }
        }
    }

    /**
     * 提取键值
     * 去掉首部的 key={ 以及尾部的 }，最终得到键值
     *
     * @param content 结果项
     * @param key     要提取的键名
     * @return 对应的键值
     */
    private String extractValue(String content, String key) {
        // Example: for memo={ok}, index is 0 + 6 = 6 and the last brace is at 7, giving ok; an
        // item without a closing brace makes substring throw.
        String prefix = key + "={";
        //跳过第一个出现的 key={
        int index = content.indexOf(prefix) + prefix.length();
        //去掉末尾的 }
        return content.substring(index, content.lastIndexOf("}"));
    }

    /**
     * 从 result 中提取 sign 字段值
     */
    private void parseSign() {
        // Example: a result of a=1&sign="xyz" yields xyz, since substring(6, length - 1) drops
        // sign=" and the trailing quote; only the first sign item is used.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        String[] results = result.split("&");
        if (results == null) {
            return;
        }
        for (String temp : results) {
            if (!TextUtils.isEmpty(temp)) {
                //去掉字段末尾和首部的"
                if (temp.startsWith("sign=")) {
                    sign = temp.substring(6, temp.length() - 1);
                    break;
                }
            }
        }
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    @Override
    public String toString() {
        // Null fields print as null, so the output differs from the input when a key was missing.
        StringBuilder sb = new StringBuilder();
        sb.append("resultStatus={");
        sb.append(resultStatus);
        sb.append("};memo={");
        sb.append(memo);
        sb.append("};result={");
        sb.append(result);
        sb.append("}");
        return sb.toString();
    }
}
