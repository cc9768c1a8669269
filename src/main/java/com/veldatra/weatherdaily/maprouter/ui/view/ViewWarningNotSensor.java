package com.veldatra.weatherdaily.maprouter.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.entity.FinishAppCallBack;

/**
 * Shown when the compass sensor is missing. The exit choice asks the caller to end the app, and OK
 * only closes the dialog.
 */
public class ViewWarningNotSensor extends AlertDialog implements View.OnClickListener {
    private View rootView;
    private TextView tvExit, tvOk;
    private FinishAppCallBack updateViewCompass;

    public ViewWarningNotSensor(Context context, FinishAppCallBack updateViewCompass) {
        super(context);
        this.updateViewCompass = updateViewCompass;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.dialog_no_sensor, null);
        setView(rootView);
        initView();
    }

    private void initView() {
        tvExit = (TextView) rootView.findViewById(R.id.tv_exit_dialog_sensor);
        tvOk = (TextView) rootView.findViewById(R.id.tv_ok_dialog_sensor);
        tvExit.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit_dialog_sensor: {
                // The callback runs before cancel, so the caller starts finishing while this
                // dialog is still showing. updateViewCompass must not be null, or this tap throws.
                updateViewCompass.finishApp();
                cancel();
                break;
            }
            case R.id.tv_ok_dialog_sensor: {
                cancel();
                break;
            }
        }
    }
}
