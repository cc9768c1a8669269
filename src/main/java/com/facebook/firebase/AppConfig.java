package com.facebook.firebase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import com.facebook.loadata.LoadDataAsyn;
import com.facebook.loadata.UpgradelView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Firebase set-up, the push topic and the upgrade prompt.
 */
public class AppConfig {

    public static void setUp(Context context) {
        FirebaseApp.initializeApp(context);
    }

    public static void setUpToppic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    /**
     * Shows the view only when the newest version code stored by LoadDataAsyn is above the app's
     * own versionCode.
     */
    public static void checkUpradel(UpgradelView upgradelView, Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE);
        try {
            int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            boolean isNewer = preferences.getInt(LoadDataAsyn.NEW_VERSION_CODE, 0) > versionCode;
            upgradelView.setVisibility(isNewer ? View.VISIBLE : View.GONE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
