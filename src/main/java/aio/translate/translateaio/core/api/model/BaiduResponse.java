/*
 * Holds a parsed Baidu translation reply. getTranslatedText returns the dst text of the first
 * result, or an empty string when trans_result is null or empty.
 */
package aio.translate.translateaio.core.api.model;

import java.util.List;

public class BaiduResponse {
    String from;
    String to;
    List<BaiduResult> trans_result;

    public String getTranslatedText() {
        return trans_result != null && trans_result.size() > 0 ? trans_result.get(0).getDst() : "";
    }

    class BaiduResult{
        String src;
        String dst;

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }
    }
}
