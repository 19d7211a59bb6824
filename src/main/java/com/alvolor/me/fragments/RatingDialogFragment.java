/*
 * Shows a five-star rating dialog and, on confirmation, either shows a toast or sends the user to
 * the app's store listing. onCreateDialog inflates the layout and wires each star so that a tap
 * sets all five star images and the highRated flag. It also wires the two buttons. highRated is
 * the state shared between the star listeners and the positive button. Stars four and five set the
 * flag true and stars two and three set it false. Star one is handed to a RatingStarListener built
 * with this fragment and all five stars. rateApp tries the store app first and falls back to a web
 * page through openUrl.
 */
package com.alvolor.me.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvolor.me.R;

import unnamed.RatingStarListener;

public class RatingDialogFragment extends DialogFragment {

    /**
     * Starts false, so confirming without tapping any star takes the toast branch rather than
     * rateApp.
     */
    private boolean highRated = false;

    public static void showDialog(Context context, FragmentManager fragmentManager) {
        RatingDialogFragment dialog = new RatingDialogFragment();
        // Shown with a null tag, so the fragment cannot later be found through the manager by tag.
        dialog.show(fragmentManager, null);
    }

    public static void rateApp(Context context) {

        try {
            // The market scheme targets an installed store app. If no activity handles it,
            // startActivity throws ActivityNotFoundException, and the catch opens the same package
            // id as an https Play Store page.
            Intent rateIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(rateIntent);

        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }

    }

    public static void openUrl(Context context, String url) {

        Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // When no app can handle the URL, resolveActivity returns null and the method does nothing
        // instead of throwing.
        if (webIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(webIntent);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because builder.setView hands the view to the dialog, which
        // supplies the container.
        View view = inflater.inflate(R.layout.rating_dialog_layout, null, false);
        builder.setView(view);

        final ImageView star1 = (ImageView) view.findViewById(R.id.btnStar1);
        final ImageView star2 = (ImageView) view.findViewById(R.id.btnStar2);
        final ImageView star3 = (ImageView) view.findViewById(R.id.btnStar3);
        final ImageView star4 = (ImageView) view.findViewById(R.id.btnStar4);
        final ImageView star5 = (ImageView) view.findViewById(R.id.btnStar5);
        final Button btnPositive = (Button) view.findViewById(R.id.btnPositive);
        final Button btnNegative = (Button) view.findViewById(R.id.btnNegative);

        star1.setOnClickListener(new RatingStarListener(this, star1, star2, star3, star4, star5));

        // Each star listener rewrites all five images, so the result depends only on the last tap.
        // For example, tapping star 4 after star 5 leaves stars 1 to 4 showing szrracjpazclyf and
        // star 5 showing ucyulriixpeqfgajcdi, with highRated still true.
        star2.setOnClickListener((v) -> {
            star1.setImageResource(R.drawable.szrracjpazclyf);
            star2.setImageResource(R.drawable.szrracjpazclyf);
            star3.setImageResource(R.drawable.ucyulriixpeqfgajcdi);
            star4.setImageResource(R.drawable.ucyulriixpeqfgajcdi);
            star5.setImageResource(R.drawable.ucyulriixpeqfgajcdi);
            highRated = false;
        });

        star3.setOnClickListener((v) -> {
            star1.setImageResource(R.drawable.szrracjpazclyf);
            star2.setImageResource(R.drawable.szrracjpazclyf);
            star3.setImageResource(R.drawable.szrracjpazclyf);
            star4.setImageResource(R.drawable.ucyulriixpeqfgajcdi);
            star5.setImageResource(R.drawable.ucyulriixpeqfgajcdi);
            highRated = false;
        });


        star4.setOnClickListener((v) -> {
            star1.setImageResource(R.drawable.szrracjpazclyf);
            star2.setImageResource(R.drawable.szrracjpazclyf);
            star3.setImageResource(R.drawable.szrracjpazclyf);
            star4.setImageResource(R.drawable.szrracjpazclyf);
            star5.setImageResource(R.drawable.ucyulriixpeqfgajcdi);
            highRated = true;
        });

        star5.setOnClickListener((v) -> {
            star1.setImageResource(R.drawable.szrracjpazclyf);
            star2.setImageResource(R.drawable.szrracjpazclyf);
            star3.setImageResource(R.drawable.szrracjpazclyf);
            star4.setImageResource(R.drawable.szrracjpazclyf);
            star5.setImageResource(R.drawable.szrracjpazclyf);
            highRated = true;
        });

        btnPositive.setOnClickListener((v) -> {

            // Written before the branch, so the flag is stored whatever rating was chosen; apply
            // commits the edit without blocking the click.
            getSharedPreferences(getActivity()).edit().putBoolean("DISABLED",true).apply();

            // A rating of two or three stars, or no star tapped at all, ends here with a long
            // toast and no store visit.
            if (!highRated) {
                Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.kfqlcvvoz), Toast.LENGTH_LONG).show();
                dismiss();
            } else {
                rateApp(getActivity());
                dismiss();
            }
        });

        // Only dismisses, so the DISABLED flag is not written on this path.
        btnNegative.setOnClickListener((v) -> dismiss());

        return builder.create();
    }

    /**
     * Private mode limits the APP_RATER preferences file to this app's own process user.
     */
    private SharedPreferences getSharedPreferences(Context c) {
        return c.getSharedPreferences("APP_RATER", Context.MODE_PRIVATE);
    }

    /**
     * Leaves the same state a one-star choice would. Only the first image uses szrracjpazclyf, and
     * highRated is reset to false.
     */
    public final void updateStars(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, View view) {
        star1.setImageResource(R.drawable.szrracjpazclyf);
        star2.setImageResource(R.drawable.ucyulriixpeqfgajcdi);
        star3.setImageResource(R.drawable.ucyulriixpeqfgajcdi);
        star4.setImageResource(R.drawable.ucyulriixpeqfgajcdi);
        star5.setImageResource(R.drawable.ucyulriixpeqfgajcdi);
        highRated = false;
    }
}
