package aio.translate.translateaio.core.database.model;

/**
 * A translation request handed over as JSON ("KEY_BASE_MODEL"): ISO codes and the text.
 */
public class BaseModel {
    private String sourceCountry;
    private String targetCountry;
    private String sourceText;

    public String getSourceCountry() {
        return sourceCountry;
    }

    public String getTargetCountry() {
        return targetCountry;
    }

    public String getSourceText() {
        return sourceText;
    }
}
