// Stand-in for the ad service's answer to one ad request of the AdController facade: the request itself (its type,
// placement key and keywords).
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdLoader {
    private final Response.Data request;

    public AdLoader(String type, String key, Map<String, String> keywords) {
        this.request = new Response.Data(type, key,
                keywords == null ? Collections.<String, String>emptyMap() : new HashMap<>(keywords));
    }

    public Response load() {
        return new Response(request);
    }

    public static class Response {
        private final Data data;

        Response(Data data) {
            this.data = data;
        }

        public Data getData() {
            return data;
        }

        /**
         * The ad that was loaded: its type, its placement key and the keywords it was asked with.
         */
        public static class Data {
            private final String type;
            private final String key;
            private final Map<String, String> keywords;

            public Data(String type, String key, Map<String, String> keywords) {
                this.type = type;
                this.key = key;
                this.keywords = keywords;
            }

            public String getType() {
                return type;
            }

            public String getKey() {
                return key;
            }

            public Map<String, String> getKeywords() {
                return keywords;
            }
        }
    }
}
