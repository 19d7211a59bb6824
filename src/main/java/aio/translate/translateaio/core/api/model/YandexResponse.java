/*
 * Holds the list of translated strings read from a Yandex answer.
 */
package aio.translate.translateaio.core.api.model;

import java.util.List;

public class YandexResponse {
    List<String> text;

    public List<String> getText() {
        return text;
    }
}
