/*
 * Shows a no-internet notice from dialog_no_internet whose single close text cancels the dialog;
 * the constructor inflates the layout and wires the listener, so the dialog is ready to show once
 * built.
 */
package com.veldatra.weatherdaily.maprouter.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veldatra.weatherdaily.maprouter.R;

public class DialogWarrningNoInternet extends AlertDialog implements View.OnClickListener {
    private View rootView;
    private TextView tvOK;

    public DialogWarrningNoInternet(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.dialog_no_internet, null);
        setView(rootView);
        findView();
    }

    private void findView() {
        tvOK = rootView.findViewById(R.id.tv_close);
        tvOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close: {
                // cancel() rather than dismiss(), so any OnCancelListener the caller set also
                // runs.
                cancel();
                break;
            }
        }
    }
}
