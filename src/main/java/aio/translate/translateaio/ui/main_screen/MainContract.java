package aio.translate.translateaio.ui.main_screen;

import aio.translate.translateaio.TranslateAIOApplication;
import aio.translate.translateaio.core.network.factory.ICallBack;
import aio.translate.translateaio.ui.base.TAIOAbstractView;

import android.app.Activity;

public interface MainContract {

    interface View extends TAIOAbstractView.View {
        void setInputText(String value);

        String getInputText();

        void setSourceText(String source);

        void setTargetText(String target);

        void setTranslator(String transTool);

        void switchSourceAndTarget();

        /**
         * Ends the current task with text, or with null when the translation failed.
         */
        void setTranslatedText(String text, String type);
    }

    interface Presenter extends TAIOAbstractView.Presenter {
        void initTranslating(Activity activity);

        void translate(String type, String input, String sourceCode, String targetCode,
                       TranslateAIOApplication application, String sourceCodeBaidu, String targetCodeBaidu);

        ICallBack getCallBack(TranslateAIOApplication application);
    }

    /**
     * Optional listener of the host screen; it mirrors the view's calls.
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
