package aio.translate.translateaio.core.network.factory;

/**
 * Result of one translation request; sourceTag names the translator that answered.
 */
public interface ICallBack {
    void onSuccess(String text, String sourceTag);

    void onFailure(String sourceTag);
}
