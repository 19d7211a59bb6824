/*
 * Click handler that passes each click to the rating dialog's updateStars, along with the clicked
 * view and all five star images. One instance can be set on each of the five stars, because the
 * clicked view is passed along with the full set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.alvolor.me.fragments.RatingDialogFragment;

public final class RatingStarListener implements View.OnClickListener {
    private final RatingDialogFragment dialog;
    private final ImageView star1;
    private final ImageView star2;
    private final ImageView star3;
    private final ImageView star4;
    private final ImageView star5;

    public RatingStarListener(RatingDialogFragment dialog, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.dialog = dialog;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View v) {
        this.dialog.updateStars(this.star1, this.star2, this.star3, this.star4, this.star5, v);
    }
}
