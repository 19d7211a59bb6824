package aio.translate.translateaio.core.network.factory;

/**
 * A translation service. The result of translate comes back through the callback.
 */
public interface ITranslator {
    void translate(String from, String to, String text, String json, String label, ICallBack callBack);

    void destroy();
}
