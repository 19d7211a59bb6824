package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A network's native ad as an AdinCube native ad: its texts, shown in the views tagged "title",
 * "body" and "callToAction" of the container it is bound to.
 */
public class AdinCubeNativeAdWrapper<T> implements NativeAdItem {
    public static class Extras {
    }

    public final AdinCubeFacebookAdapter adapter;
    public final T ad;
    public Extras extras;
    private String title;
    private String body;
    private String callToAction;

    public AdinCubeNativeAdWrapper(AdinCubeFacebookAdapter adapter, T ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    /**
     * clearMissing: also clear the tagged views whose text is missing; otherwise they keep theirs.
     */
    public void bind(ViewGroup container, boolean clearMissing) {
        show(container, "title", title, clearMissing);
        show(container, "body", body, clearMissing);
        show(container, "callToAction", callToAction, clearMissing);
    }

    private static void show(ViewGroup container, String tag, String text, boolean clearMissing) {
        View view = container.findViewWithTag(tag);
        if (view instanceof TextView && (text != null || clearMissing)) {
            ((TextView) view).setText(text);
        }
    }
}
