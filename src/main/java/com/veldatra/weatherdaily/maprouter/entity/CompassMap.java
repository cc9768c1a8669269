/*
 * Turns accelerometer and magnetometer readings into a compass heading and a tilt reading. The
 * constructor looks up both sensors and clears Constant.IS_SENSOR if either is absent, and start
 * registers this listener for both. Each event smooths one vector, rebuilds the rotation matrix
 * and, unless Constant.IS_LOCK is set, sends the rounded heading to the EditText callback and
 * rotates arrowView and tvAzimuth. On a slower count the same events yield pitch and roll for
 * updateBall, and a pose check tells UpdateNiddle whether the screen is up. ivNeedle turns only
 * after such a check has set isVisibility.
 */
package com.veldatra.weatherdaily.maprouter.entity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class CompassMap implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;
    /**
     * Events since the last tilt refresh; reset to 0 when the refresh runs.
     */
    private int mCount;
    /**
     * Filtered vectors start at zero, so the first readings are pulled toward zero until the
     * filter settles.
     */
    private float[] mGravity = new float[3];
    private float[] mGeomagnetic = new float[3];
    private final float[] mR = new float[16];
    private final float[] mI = new float[16];
    private final float[] mOrientation = new float[3];
    /**
     * Latest heading, kept from 0 up to but not including 360.
     */
    private float azimuth = 0f;// degree
    /**
     * Heading the arrow was last turned to, which is where the next arrow animation starts.
     */
    private float mAzimuth=0;
    private EditText mEditText;
    private UpdateNiddle updateNiddle;
    /**
     * Set only by the tilt check; gates the needle animation.
     */
    private boolean isVisibility;

    public View tvAzimuth;


    public ImageView arrowView = null;// north arrow
    public ImageView ivNeedle = null;

    public CompassMap(Context mContext,EditText mEditText,UpdateNiddle updateNiddle) {
        this.mEditText = mEditText;
        this.updateNiddle = updateNiddle;
        sensorManager = (SensorManager) mContext
                .getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // A heading needs both sensors, so the shared flag tells other code the compass can't work
        // here.
        if (accelerometer == null || magnetometer == null) {
            Constant.IS_SENSOR = false;
        }

    }

    public void start() {
        sensorManager.registerListener(this, accelerometer,SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer,SensorManager.SENSOR_DELAY_GAME);
    }



    /**
     * Rotating by the negative heading turns the arrow against the device so it stays on north,
     * pivoting on the view's centre. The animation doesn't wrap: going from 350 to 10 animates
     * -350 to -10, a 340 degree sweep.
     */
    private void adjustArrow() {
        if (arrowView == null) {
            return;
        }

        float lastAzimuth = mAzimuth;
        Animation an = new RotateAnimation(-mAzimuth, -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The last shown heading is stored here, so the next animation starts where this one
        // ended; the label and the needle below turn from lastAzimuth as well.
        mAzimuth = azimuth;
        an.setDuration(500);
        an.setRepeatCount(0);
        // Keeps the view at the end angle; without it the view would snap back when the animation
        // ends.
        an.setFillAfter(true);
        arrowView.startAnimation(an);
        if (tvAzimuth!=null){
            RotateAnimation an1 = new RotateAnimation(-lastAzimuth, -azimuth,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            an1.setDuration(500);
            an1.setRepeatCount(0);
            an1.setFillAfter(true);
            tvAzimuth.startAnimation(an1);
        }

        if (isVisibility && ivNeedle!=null){
            Animation anNeddle = new RotateAnimation(-lastAzimuth, -azimuth,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // The needle turns in 200 ms, faster than the 500 ms of the arrow and label.
            anNeddle.setDuration(200);
            anNeddle.setRepeatCount(0);
            anNeddle.setFillAfter(true);
            ivNeedle.startAnimation(anNeddle);
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Each step keeps 97% of the old value and takes 3% of the new one: old 0 and
                // reading 9.8 give 0.294.
                final float alpha = 0.97F;
                // use low-pass filter
                mGravity[0] = alpha * mGravity[0] + (1 - alpha)
                        * event.values[0];
                mGravity[1] = alpha * mGravity[1] + (1 - alpha)
                        * event.values[1];
                mGravity[2] = alpha * mGravity[2] + (1 - alpha)
                        * event.values[2];

            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                // use low-pass filter
                final float alpha = 0.97F;

                mGeomagnetic[0] = alpha * mGeomagnetic[0] + (1 - alpha)
                        * event.values[0];
                mGeomagnetic[1] = alpha * mGeomagnetic[1] + (1 - alpha)
                        * event.values[1];
                mGeomagnetic[2] = alpha * mGeomagnetic[2] + (1 - alpha)
                        * event.values[2];

            } else {
                // Other sensor types end the call before any matrix or tilt work.
                return;
            }

            // Returns false when the vectors can't give a matrix; while the field vector is still
            // all zero, no heading is shown.
            if (SensorManager.getRotationMatrix(mR, mI, mGravity, mGeomagnetic)) {

                float[] orientation = new float[3];
                SensorManager.getOrientation(mR, orientation);
                azimuth = (float) Math.toDegrees(orientation[0]);
                // toDegrees gives -180 to 180; (-90 + 360) % 360 is 270, while 45 stays 45.
                azimuth = (azimuth + 360) % 360;
                if (!Constant.IS_LOCK) {
                    // Math.round can give 360: a heading of 359.6 is sent as 360, not 0.
                    mEditText.changeCoordinate(Math.round(azimuth));
                    adjustArrow();
                }
            }
        }

        // The second remap works on the output of the first, and pitch and roll are read from that
        // remapped frame. Overwriting mR does not disturb the heading, since the next event
        // rebuilds mR from the sensors.
        SensorManager.remapCoordinateSystem(mR, SensorManager.AXIS_X,
                SensorManager.AXIS_Z, mR);
        SensorManager.remapCoordinateSystem(mR, SensorManager.AXIS_Y,
                SensorManager.AXIS_MINUS_Z, mR);

        SensorManager.getOrientation(mR, mOrientation);

        // only refresh the tilt about every 50 sensor events
        if (mCount++ > 50) {
            mCount = 0;
            // 57.2957795 is degrees per radian, converting both angles to degrees.
            float incl = mOrientation[1] * 57.2957795f;
            float rol = mOrientation[2] * 57.2957795f;
            double pitch = incl;
            double roll = rol;
            mEditText.updateBall(pitch,roll);
            // While locked the ball still moves, but isVisibility and the screen callbacks keep
            // their last state.
            if (!Constant.IS_LOCK) {
                // Screen up means pitch strictly between -10 and 10 and roll strictly between -105
                // and -70: pitch 3 with roll -90 counts, roll -60 does not.
                if (pitch<10 && pitch >-10 && rol <-70 && rol>-105){
                    isVisibility = true;
                    updateNiddle.onScreenUp();
                }else {
                    isVisibility = false;
                    updateNiddle.onScreenDown();
                }
            }

        }

    }




    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Receives the rounded heading and, on each tilt refresh, pitch and roll in degrees.
     */
    public interface EditText{
        void changeCoordinate(float coordinate);
        void updateBall(double incl, double rol);
    }
}
