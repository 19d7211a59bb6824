package aio.translate.translateaio.ui.main_screen;

import aio.translate.translateaio.TranslateAIOApplication;
import aio.translate.translateaio.core.network.GlosbeConnector;
import aio.translate.translateaio.core.network.YandexConnectorAPI;
import aio.translate.translateaio.core.network.factory.ICallBack;
import aio.translate.translateaio.core.network.factory.ITranslator;
import aio.translate.translateaio.ui.base.TAIOAbstractView;

import android.app.Activity;

/**
 * Picks the connector by translator name and hands every answer back to the view: the text on
 * success, null on failure, so the waiting worker always ends.
 */
public class MainPresenter implements MainContract.Presenter {

    private MainContract.View view;

    private final ICallBack callBack = new ICallBack() {
        @Override
        public void onSuccess(String text, String sourceTag) {
            MainContract.View v = view;
            if (v != null) {
                v.setTranslatedText(text, sourceTag);
            }
        }

        @Override
        public void onFailure(String sourceTag) {
            MainContract.View v = view;
            if (v != null) {
                v.setTranslatedText(null, sourceTag);
            }
        }
    };

    @Override
    public void attachView(TAIOAbstractView.View view) {
        this.view = (MainContract.View) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onViewCreate() {
    }

    @Override
    public void onViewStart() {
    }

    @Override
    public void onViewStop() {
    }

    @Override
    public void onViewDestroy() {
    }

    @Override
    public void initTranslating(Activity activity) {
        // The API connectors are singletons made on first use; they need no activity.
    }

    /**
     * "Glosbe Dictionary" goes to Glosbe; "Yandex Translate" and any other name to Yandex.
     */
    @Override
    public void translate(String type, String input, String sourceCode, String targetCode,
                          TranslateAIOApplication application, String sourceCodeBaidu, String targetCodeBaidu) {
        ITranslator translator;
        if ("Glosbe Dictionary".equals(type)) {
            translator = GlosbeConnector.getINSTANCE();
        } else {
            translator = YandexConnectorAPI.getINSTANCE();
        }
        translator.translate(sourceCode, targetCode, input, null, type, callBack);
    }

    @Override
    public ICallBack getCallBack(TranslateAIOApplication application) {
        return callBack;
    }
}
