package aio.translate.translateaio.ui.base;

/**
 * View and presenter halves of the app's MVP screens.
 */
public interface TAIOAbstractView {

    interface View {
        Presenter getPresenter();

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void attachView(View view);

        void detachView();

        void onViewCreate();

        void onViewStart();

        void onViewStop();

        void onViewDestroy();
    }
}
