// Stand-in for the Smaato SDK's banner landing-page listener (renamed into unnamed as SmaatoLandingPageListener).
package unnamed;

import com.smaato.soma.BaseView;

public interface SmaatoLandingPageListener {
    void onWillOpenLandingPage(BaseView view);

    void onWillCloseLandingPage(BaseView view);
}
