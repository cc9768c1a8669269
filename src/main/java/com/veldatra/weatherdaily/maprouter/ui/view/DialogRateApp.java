/*
 * Shows a rating dialog with five star images and an exit area, built entirely in the constructor
 * so it can be shown at once. Tapping a star fills every star up to it, stores a rated flag in the
 * app's private preferences file, and then either thanks the user with a toast (one to four stars)
 * or opens the store listing for this package (five stars), before dismissing. The exit area only
 * cancels and writes nothing.
 */
package com.veldatra.weatherdaily.maprouter.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.veldatra.weatherdaily.maprouter.R;

public class DialogRateApp extends AlertDialog implements View.OnClickListener {
    private View rootView;
    private ImageView ivRateStar1, ivRateStar2, ivRateStar3, ivRateStar4, ivRateStar5;
    /**
     * Used for preferences, toasts, the package name and startActivity.
     */
    private Activity mActivity;
    private RelativeLayout viewExit;

    public DialogRateApp(Activity mActivity) {
        super(mActivity);
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        // With a null parent, layout params on the XML root are not applied from a parent; the
        // dialog hosts the view through setView instead.
        rootView = layoutInflater.inflate(R.layout.dialog_show_rate_app, null);
        setView(rootView);
        this.mActivity = mActivity;
        // Must come after the inflate, because findView looks up children of rootView.
        findView();
    }

    private void findView() {
        ivRateStar1 = rootView.findViewById(R.id.iv_dialog_start_1);
        ivRateStar2 = rootView.findViewById(R.id.iv_dialog_start_2);
        ivRateStar3 = rootView.findViewById(R.id.iv_dialog_start_3);
        ivRateStar4 = rootView.findViewById(R.id.iv_dialog_start_4);
        ivRateStar5 = rootView.findViewById(R.id.iv_dialog_start_5);
        viewExit = rootView.findViewById(R.id.rl_exit_dialog);
        viewExit.setOnClickListener(this);
        ivRateStar1.setOnClickListener(this);
        ivRateStar2.setOnClickListener(this);
        ivRateStar3.setOnClickListener(this);
        ivRateStar4.setOnClickListener(this);
        ivRateStar5.setOnClickListener(this);
    }

    private void launcherStore() {
        String url = "market://details?id=" + mActivity.getPackageName();
        Uri uri = Uri.parse(url);

        // Launch the Play Store
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
            } catch (Exception exception) {
                // Nothing we can do now
                Toast.makeText(mActivity, "unable to find market app", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Preferences file FILE_DATA_APP in private mode; anything that reads the rated flag must
        // use this same file name and key.
        final SharedPreferences prefs = mActivity.getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE);

        switch (view.getId()) {
            case R.id.rl_exit_dialog: {
                // cancel() runs any OnCancelListener the caller set and then dismisses, and no
                // rated flag is stored.
                cancel();
                break;
            }
            case R.id.iv_dialog_start_1: {
                // Stars one through the tapped one get the selected image and the rest the empty
                // one; here only the first is selected.
                ivRateStar1.setImageResource(R.drawable.ic_start_select);
                ivRateStar2.setImageResource(R.drawable.ic_star_non);
                ivRateStar3.setImageResource(R.drawable.ic_star_non);
                ivRateStar4.setImageResource(R.drawable.ic_star_non);
                ivRateStar5.setImageResource(R.drawable.ic_star_non);

                // apply() writes in the background and does not report failure; the flag is set
                // for a one-star rating just as for five.
                prefs.edit().putBoolean("IS_RATED_IN_SROTE", true).apply();
                Toast.makeText(mActivity, "Thank you!", Toast.LENGTH_SHORT).show();
                // dismiss(), unlike cancel(), does not run an OnCancelListener, so a caller can
                // tell a rating from a plain exit.
                dismiss();
                break;
            }

            case R.id.iv_dialog_start_2: {
                ivRateStar1.setImageResource(R.drawable.ic_start_select);
                ivRateStar2.setImageResource(R.drawable.ic_start_select);
                ivRateStar3.setImageResource(R.drawable.ic_star_non);
                ivRateStar4.setImageResource(R.drawable.ic_star_non);
                ivRateStar5.setImageResource(R.drawable.ic_star_non);

                prefs.edit().putBoolean("IS_RATED_IN_SROTE", true).apply();
                Toast.makeText(mActivity, "Thank you!", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            }

            case R.id.iv_dialog_start_3: {
                ivRateStar1.setImageResource(R.drawable.ic_start_select);
                ivRateStar2.setImageResource(R.drawable.ic_start_select);
                ivRateStar3.setImageResource(R.drawable.ic_start_select);
                ivRateStar4.setImageResource(R.drawable.ic_star_non);
                ivRateStar5.setImageResource(R.drawable.ic_star_non);

                prefs.edit().putBoolean("IS_RATED_IN_SROTE", true).apply();
                Toast.makeText(mActivity, "Thank you!", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            }

            case R.id.iv_dialog_start_4: {
                ivRateStar1.setImageResource(R.drawable.ic_start_select);
                ivRateStar2.setImageResource(R.drawable.ic_start_select);
                ivRateStar3.setImageResource(R.drawable.ic_start_select);
                ivRateStar4.setImageResource(R.drawable.ic_start_select);
                ivRateStar5.setImageResource(R.drawable.ic_star_non);

                prefs.edit().putBoolean("IS_RATED_IN_SROTE", true).apply();
                Toast.makeText(mActivity, "Thank you!", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            }

            case R.id.iv_dialog_start_5: {
                ivRateStar1.setImageResource(R.drawable.ic_start_select);
                ivRateStar2.setImageResource(R.drawable.ic_start_select);
                ivRateStar3.setImageResource(R.drawable.ic_start_select);
                ivRateStar4.setImageResource(R.drawable.ic_start_select);
                ivRateStar5.setImageResource(R.drawable.ic_start_select);

                // The flag is stored before the store launch, so it stays set even when no store
                // or browser opens and only the toast appears.
                prefs.edit().putBoolean("IS_RATED_IN_SROTE", true).apply();
                launcherStore();
                // Runs after launcherStore returns, so the dialog closes whether or not the
                // listing opened.
                dismiss();
                break;
            }
        }
    }
}
