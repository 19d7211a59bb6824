/*
 * Holds a parsed Bing translation reply as a list of translations. getTranslatedText returns the
 * first entry's text, or an empty string when the list is null or empty.
 */
package aio.translate.translateaio.core.api.model;

import java.util.List;

public class BingResponse {
    List<BingTranslatedTextModel> translations;

    public String getTranslatedText() {
        return translations != null && translations.size() > 0 ? translations.get(0).getText() : "";
    }

    class BingTranslatedTextModel {
        String to;
        String text;

        public String getText() {
            return text;
        }

        public String getTo() {
            return to;
        }
    }
}
