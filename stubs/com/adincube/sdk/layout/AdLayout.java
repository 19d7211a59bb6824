// Stand-in for the AdinCube SDK's full-screen ad layout: the ad's content fills it, a plain "Close" button
// sits at its top left and is shown only while the ad may be closed.
package com.adincube.sdk.layout;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class AdLayout extends RelativeLayout {
    public interface CloseListener {
        void onCloseClicked();
    }

    private final Button closeButton;
    private CloseListener closeListener;

    public AdLayout(Context context) {
        super(context);
        closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onCloseClicked();
                }
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_LEFT);
        addView(closeButton, params);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setClosable(boolean closable) {
        closeButton.setVisibility(closable ? VISIBLE : GONE);
        closeButton.bringToFront();
    }

    public boolean isClosable() {
        return closeButton.getVisibility() == VISIBLE;
    }

    public Button getCloseButton() {
        return closeButton;
    }

    public void setAspectRatio(Double aspectRatio) {
        requestLayout();
    }
}
