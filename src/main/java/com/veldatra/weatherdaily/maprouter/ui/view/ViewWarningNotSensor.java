/*
 * Warns that a needed sensor is missing and offers two choices: exit, which calls the caller's
 * FinishAppCallBack and then cancels, and OK, which only cancels. The callback is passed in the
 * constructor and kept for the dialog's whole life, and inflation and listener wiring all happen
 * in the constructor.
 */
package com.veldatra.weatherdaily.maprouter.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.entity.FinishAppCallBack;

public class ViewWarningNotSensor extends AlertDialog implements View.OnClickListener {
    private View rootView;
    private TextView tvExit, tvOk;
    private FinishAppCallBack finishAppCallBack;

    public ViewWarningNotSensor(Context context, FinishAppCallBack finishAppCallBack) {
        super(context);
        this.finishAppCallBack = finishAppCallBack;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.dialog_no_sensor, null);
        setView(rootView);
        initView();
    }

    private void initView() {
        tvExit = rootView.findViewById(R.id.tv_exit_dialog_sensor);
        tvOk = rootView.findViewById(R.id.tv_ok_dialog_sensor);
        tvExit.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit_dialog_sensor: {
                // The callback runs before cancel, so the caller starts finishing while this
                // dialog is still showing. finishAppCallBack must not be null, or this tap throws.
                finishAppCallBack.finishApp();
                cancel();
                break;
            }
            case R.id.tv_ok_dialog_sensor: {
                // OK never touches the callback, so the caller keeps running and only sees the
                // cancel.
                cancel();
                break;
            }
        }
    }
}
