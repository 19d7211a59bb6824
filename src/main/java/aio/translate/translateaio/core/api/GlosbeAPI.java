package aio.translate.translateaio.core.api;

/**
 * Retrofit interface of glosbe.com. The Glosbe page is scraped with Jsoup, so it has no calls.
 */
public interface GlosbeAPI {
}
