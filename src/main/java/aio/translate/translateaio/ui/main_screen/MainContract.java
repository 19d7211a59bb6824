package aio.translate.translateaio.ui.main_screen;

import aio.translate.translateaio.TranslateAIOApplication;
import aio.translate.translateaio.core.network.factory.ICallBack;
import aio.translate.translateaio.ui.base.TAIOAbstractView;

import android.app.Activity;

public interface MainContract {

    /**
     * The view takes the same calls as the host's Callback.
     */
    interface View extends TAIOAbstractView.View, Callback {
    }

    interface Presenter extends TAIOAbstractView.Presenter {
        void initTranslating(Activity activity);

        void translate(String type, String input, String sourceCode, String targetCode,
                       TranslateAIOApplication application, String sourceCodeBaidu, String targetCodeBaidu);

        ICallBack getCallBack(TranslateAIOApplication application);
    }

    /**
     * Optional listener of the host screen, told of each call the view gets. A null translated
     * text means the translation failed.
     */
    interface Callback {
        void setInputText(String value);

        String getInputText();

        void setSourceText(String source);

        void setTargetText(String target);

        void setTranslator(String transTool);

        void switchSourceAndTarget();

        void setTranslatedText(String text, String type);
    }
}
