package com.facebook.loadata;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.veldatra.weatherdaily.maprouter.R;

/**
 * Says that a new version is out; hidden until AppConfig.checkUpradel shows it, and a tap opens
 * the app's store page.
 */
public class UpgradelView extends TextView implements View.OnClickListener {

    public UpgradelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setText(R.string.new_version_available);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
    }
}
