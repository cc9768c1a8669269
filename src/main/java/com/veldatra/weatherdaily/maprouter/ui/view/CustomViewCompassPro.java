/*
 * Draws a compass dial as a square Android view: an outer ring, a thick inner ring, a shaded disc,
 * a 360° scale with letters and degree labels that turns by the heading from setVal, an arc and
 * number for the magnetic-field reading, and either a direction arrow or a level bubble with a
 * small top marker. onMeasure derives the radii from the measured side, and the constructor scales
 * most pixel sizes by the screen resolution's x over 1080. onDraw stores its canvas in a field
 * that every draw helper shares, so those helpers work only during a draw pass. Accelerometer
 * readings passed to setMetric are smoothed and turned into the bubble's pixel offset. Touches
 * compute a camera tilt and translation, and lifting the finger animates both back to zero with a
 * springy curve.
 */
package com.veldatra.weatherdaily.maprouter.ui.view;

import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.entity.BestNameUtils;

/**
 * Square view whose drawing is centred on (width/2, mOutSideRadius + mTextHeight), which is not
 * the same point as (mCenterX, mCenterY).
 */
public class CustomViewCompassPro extends View {
    /**
     * Side of the square, set in onMeasure; it is zero until the first measure, and getPercent
     * divides by it.
     */
    private int width;
    /**
     * 3/7 of width after integer division: 462 for width 1080, which puts the dial centre at y 462
     * + 50 = 512.
     */
    private int mOutSideRadius;
    /**
     * 4/5 of mOutSideRadius, 369 for width 1080; the ticks, labels, arc and arrow are all placed
     * relative to it.
     */
    private int mCircumRadius;//圆圈的半径
    /**
     * Equals width/2; the scale's per-step rotation pivots on it.
     */
    private int mCenterX;
    private int mCenterY;
    private float mCameraRotateX;//绕x轴旋转角度
    private float mCameraRotateY;//绕y轴旋转角度
    private float mMaxCameraRotate;//最大旋转角度
    //画文字的范围
    private int mTextHeight;
    //画笔
    private Paint mDeepGrayPaint;
    private Paint mLightGrayPaint;
    private Paint mNorthPaint;//北数字
    private Paint mOthersPaint;//其他数字
    private Paint mOthersPaint2;//其他数字
    private Rect mPositionRect;//绘制文本的伪装区域
    private Paint mCenterPaint;//中间的文字显示
    private Paint mSamllDegreePaint;//小字符显示
    private Matrix mCameraMatrix;//3D 操作矩阵
    private Camera mCamera;//3D 操作Camera
    private Canvas mCanvas;
    private Shader mInnerShader;
    private Paint mInnerPaint;
    private Paint mRingsOutPaint;
    private Paint mCircleCenterPaint;
    private Paint mCircleCenterPaint2;
    /**
     * 2% of mOutSideRadius, which caps the translation computed by getCameraTranslate.
     */
    private float mMaxCameraTranslate;
    private float mCameraTranslateX;
    private float mCameraTranslateY;
    private Rect mCenterTextRect;
    /**
     * Kept in a field so that a new touch can cancel a spring-back that is still running.
     */
    private ValueAnimator mValueAnimator;
    private Rect mSencondRect;
    private Rect mThirdRect;
    private Paint mTrianglePaint;
    private Paint mArrowLine;
    private Paint mlineCeterPaint;
    private Paint mLineCenterTop;
    private Paint mRingsCenterPaint;
    private Paint arcPaint;
    /**
     * Screen resolution x divided by 1080; for example 0.6667 on a 720-wide screen, which makes
     * sizeCricle 13 instead of 20.
     */
    private float scalle = 1.0f;
    /**
     * Bubble offsets in pixels, within ±maxOffset, written by getInclinations.
     */
    private double currentInclinationY;
    private double currentInclinationX;
    private Paint txtMagneticPaint;
    private Paint magneticFieldPaint;
    /**
     * Heading in degrees; the scale is rotated by -val, so a larger value turns the dial
     * counter-clockwise.
     */
    private float val;
    /**
     * Subtracted from the dial centre in drawCircle to place the bubble.
     */
    private float xMetric;
    private float yMetric;
    private Bitmap bmtXXX;

    /**
     * Arrow bearing in dial degrees; this setter requests no redraw, so the change shows at the
     * next draw.
     */
    public void setDirectionVal(float directionVal) {
        this.directionVal = directionVal;
    }

    private float directionVal;
    /**
     * Smoothed accelerometer vector. It is null until the first setMetric, which stores the
     * caller's array itself; later calls blend new readings into that array in place.
     */
    private float[] mGravity;
    /**
     * Smoothing factor for lowPass: each reading moves the stored value 30% of the way toward it.
     */
    private float BETA;
    /**
     * Radius of the bubble's outer circle, 20*scalle.
     */
    private int sizeCricle;
    /**
     * true draws the arrow and hides the bubble; false draws the bubble and the top marker
     * instead. No redraw is requested here.
     */
    public void setDirection(boolean direction) {
        isDirection = direction;
    }
    public boolean isDirection() {
        return isDirection;
    }

    private boolean isDirection;
    /**
     * Needs at least three values, because getInclinations reads indices 0 to 2, and later calls
     * must pass no more values than the first, because lowPass indexes the stored array by the
     * input length.
     */
    public void setMetric(float[] metric){
        mGravity = lowPass(metric, mGravity, BETA);
        getInclinations();
        // Both take the current offsets negated, -currentInclinationX and -currentInclinationY.
        double []after={-currentInclinationX,-currentInclinationY};

        // With scalle 1 and a unit gravity of (0.5, 0.5, 0.707): xMetric = 45 and yMetric = -45,
        // so drawCircle places the bubble 45 px left of the centre and 45 px below it.
        xMetric=(float)after[0];
        yMetric=(float)after[1];

        invalidate();
    }
    /**
     * 200*scalle; half of it minus half of sizeCricle bounds the bubble's travel, which is 100 -
     * 10 = 90 px at scalle 1.
     */
    private int wLineCenter;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The helpers draw on this field, so they must run only inside onDraw, after this
        // assignment.
        mCanvas = canvas;
        // The call order sets the stacking: rings, shaded disc, the scale with the cross and
        // bubble, the arc, and then the arrow or marker on top. An exception in any step is
        // printed and skips the remaining steps for this frame.
        try {
            drawRings();
            drawInnerCricle();
            drawCompassDegreeScale();
            drawArc();
            if (isDirection){
                drawArrow();
            }else {
                drawLineTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marker drawn when the arrow is hidden. The 60° turn about a pivot 10*scalle above the view's
     * top edge moves the triangle's centre from 20*scalle right of the pivot to about 10*scalle
     * right of it and 17*scalle below it.
     */
    private void drawLineTop() {
        mCanvas.rotate(60,width/2,(int)(-10*scalle));
        drawTriangle(mCanvas,mArrowLine,(width/2+(int)(20*scalle)),(int)(-10*scalle),(int)(40*scalle));
        mCanvas.rotate(-60,width/2,(int)(-10*scalle));
    }

    /**
     * Heading that turns the scale; it redraws immediately.
     */
    public void setVal(float val) {
        this.val = val;
        invalidate();
    }
    /**
     * Reading shown by drawArc as both an arc and a number.
     */
    private long magneticField=0;
    public void setMagneticField(long magneticField) {
        this.magneticField = magneticField;
        invalidate();
    }

    public CustomViewCompassPro(Context context) {
        this(context,null);
    }

    public CustomViewCompassPro(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Builds every paint once. Colours come from app resources, and all text paints share one
     * typeface loaded from the assets folder.
     */
    public CustomViewCompassPro(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
        //得到具体像素
        scalle=(float)BestNameUtils.getScreenResolution(context).x/1080;
        mMaxCameraRotate= 10*scalle;
        val=0;
        xMetric=0;
        yMetric=0;
        BETA=0.3f;
        sizeCricle=(int)(20*scalle);
        wLineCenter=(int)(200*scalle);
        directionVal=0;
        // The view starts in bubble mode.
        isDirection=false;
        mDeepGrayPaint = new Paint();
        mDeepGrayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDeepGrayPaint.setAntiAlias(true);
        mDeepGrayPaint.setStrokeCap(Paint.Cap.ROUND);
        mDeepGrayPaint.setColor(context.getResources().getColor(R.color.colorWhite));
        mLineCenterTop= new Paint();
        mLineCenterTop.setStyle(Paint.Style.FILL_AND_STROKE);
        mLineCenterTop.setAntiAlias(true);
        mLineCenterTop.setStrokeWidth(8*scalle);
        mLineCenterTop.setStrokeCap(Paint.Cap.ROUND);
        mLineCenterTop.setColor(context.getResources().getColor(R.color.colorWhite));
        mArrowLine= new Paint();
        mArrowLine.setStyle(Paint.Style.FILL_AND_STROKE);
        mArrowLine.setAntiAlias(true);
        mArrowLine.setStrokeWidth(8*scalle);
        mArrowLine.setStrokeCap(Paint.Cap.ROUND);
        mArrowLine.setColor(context.getResources().getColor(R.color.red));
        mLightGrayPaint = new Paint();
        mLightGrayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLightGrayPaint.setAntiAlias(true);
        mLightGrayPaint.setStrokeCap(Paint.Cap.ROUND);
        mLightGrayPaint.setColor(context.getResources().getColor(R.color.color_2f2f37));

        mlineCeterPaint=new Paint();
        mlineCeterPaint.setStyle(Paint.Style.FILL);
        mlineCeterPaint.setAntiAlias(true);
        mlineCeterPaint.setColor(context.getResources().getColor(R.color.color_959595));
        mCircleCenterPaint=new Paint();
        mCircleCenterPaint.setStyle(Paint.Style.FILL);
        mCircleCenterPaint.setAntiAlias(true);
        mCircleCenterPaint.setColor(context.getResources().getColor(R.color.white_tranfer));
        mCircleCenterPaint2=new Paint();
        mCircleCenterPaint2.setStyle(Paint.Style.FILL);
        mCircleCenterPaint2.setAntiAlias(true);
        mCircleCenterPaint2.setColor(Color.WHITE);
        mRingsOutPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mRingsOutPaint.setAntiAlias(true);
        mRingsOutPaint.setStyle(Paint.Style.STROKE);
        mRingsOutPaint.setColor(context.getResources().getColor(R.color.colorWhite));
        mRingsOutPaint.setStrokeWidth(5*scalle);

        mRingsCenterPaint= new Paint();
        mRingsCenterPaint.setAntiAlias(true);
        mRingsCenterPaint.setStyle(Paint.Style.STROKE);
        mRingsCenterPaint.setColor(context.getResources().getColor(R.color.color_2f2f37));
        mRingsCenterPaint.setStrokeWidth(90*scalle);
        mTrianglePaint= new Paint();
        mTrianglePaint.setStyle(Paint.Style.FILL);
        mTrianglePaint.setAntiAlias(true);
        mTrianglePaint.setColor(context.getResources().getColor(R.color.colorWhite));

        mNorthPaint = new Paint();
        mNorthPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mNorthPaint.setAntiAlias(true);
        mNorthPaint.setStrokeCap(Paint.Cap.ROUND);
        mNorthPaint.setStrokeWidth(1*scalle);
        mNorthPaint.setTextSize(55*scalle);
        mNorthPaint.setTypeface(typeface);
        mNorthPaint.setColor(context.getResources().getColor(R.color.red));

        mOthersPaint = new Paint();
        mOthersPaint.setStrokeCap(Paint.Cap.ROUND);
        mOthersPaint.setStrokeWidth(1*scalle);
        mOthersPaint.setAntiAlias(true);
        mOthersPaint.setTextSize(45*scalle);
        mOthersPaint.setTypeface(typeface);
        mOthersPaint.setColor(context.getResources().getColor(R.color.colorWhite));

        mOthersPaint2 = new Paint();
        mOthersPaint2.setStrokeCap(Paint.Cap.ROUND);
        mOthersPaint2.setStrokeWidth(1*scalle);
        mOthersPaint2.setAntiAlias(true);
        mOthersPaint2.setTextSize(60*scalle);
        mOthersPaint2.setTypeface(typeface);
        mOthersPaint2.setColor(context.getResources().getColor(R.color.colorWhite));

        mPositionRect = new Rect();

        mCenterTextRect = new Rect();

        mCenterPaint = new Paint();
        mCenterPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCenterPaint.setAntiAlias(true);
        mCenterPaint.setTextSize(80*scalle);
        mCenterPaint.setTypeface(typeface);
        mCenterPaint.setColor(context.getResources().getColor(R.color.colorWhite));

        mSamllDegreePaint = new Paint();
        mSamllDegreePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mSamllDegreePaint.setAntiAlias(true);
        mSamllDegreePaint.setTextSize(35*scalle);
        mSamllDegreePaint.setTypeface(typeface);
        mSamllDegreePaint.setColor(context.getResources().getColor(R.color.colorWhite));

        arcPaint=new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        // Stroke width 25 is in raw pixels and is not multiplied by scalle.
        arcPaint.setStrokeWidth(25f);
        arcPaint.setColor(0xFF00FF00);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        magneticFieldPaint = new Paint();
        magneticFieldPaint.setStrokeCap(Paint.Cap.ROUND);
        magneticFieldPaint.setStrokeWidth(1*scalle);
        magneticFieldPaint.setAntiAlias(true);
        magneticFieldPaint.setTextSize(35*scalle);
        magneticFieldPaint.setTypeface(typeface);
        magneticFieldPaint.setColor(context.getResources().getColor(R.color.colorWhite));

        txtMagneticPaint = new Paint();
        txtMagneticPaint.setStrokeCap(Paint.Cap.ROUND);
        txtMagneticPaint.setStrokeWidth(1*scalle);
        txtMagneticPaint.setAntiAlias(true);
        txtMagneticPaint.setTextSize(35*scalle);
        txtMagneticPaint.setTypeface(typeface);
        txtMagneticPaint.setColor(context.getResources().getColor(R.color.colorWhite));

        mSencondRect = new Rect();
        mThirdRect = new Rect();
        mInnerPaint = new Paint();
        mInnerPaint.setStyle(Paint.Style.FILL);
        mInnerPaint.setAntiAlias(true);

        // Reused by set3DMetrix so that no matrix or camera is allocated per frame.
        mCameraMatrix = new Matrix();
        mCamera = new Camera();
    }

    private void drawArc() {

        // gradeArc uses long division, so for magneticField 45 it is 22 and the arc ends 22° past
        // the top; values of 720 or more give a sweep of 360° or more.
        long gradeArc=magneticField/2;
        // The arc runs clockwise from the top of the ring, half a degree per µT, and the value with
        // its unit stands below the centre.
        int centerY=mOutSideRadius+mTextHeight;
        // The circle of radius mCircumRadius around the dial centre, which is where the inner ends
        // of the ticks lie.
        RectF oval=new RectF(width/2-mCircumRadius,centerY-mCircumRadius,width/2+mCircumRadius,centerY+mCircumRadius);
        mCanvas.drawArc(oval,-90,gradeArc,false,arcPaint);
        String value=String.valueOf(magneticField);
        // The number is centred by subtracting half its measured width, with its baseline half a
        // circumradius below the centre; the unit sits 40*scalle lower.
        mCanvas.drawText(value,width/2-magneticFieldPaint.measureText(value)/2,centerY+mCircumRadius/2,magneticFieldPaint);
        mCanvas.drawText("µT",width/2-txtMagneticPaint.measureText("µT")/2,centerY+mCircumRadius/2+40*scalle,txtMagneticPaint);

    }

    /**
     * Example: with val 30 and directionVal 90 the canvas turns 60° clockwise, which is where the
     * dial's 90 label sits after the scale's own -30° turn.
     */
    private void drawArrow() {
        // The arrow is turned by directionVal relative to the dial heading val; the matching
        // opposite rotation after drawing must stay, or everything drawn later in this pass would
        // inherit the turn.
        mCanvas.rotate(-val+directionVal,width/2,mOutSideRadius+mTextHeight);
        // The line passes through the centre and extends 125*scalle past the circumradius on both
        // sides.
        mCanvas.drawLine(width/2,mOutSideRadius+mTextHeight-mCircumRadius-125*scalle,width/2,mOutSideRadius+mTextHeight+mCircumRadius+125*scalle,mArrowLine);
        // The arrowhead is centred 110*scalle beyond the circumradius on the line, with a fixed 35
        // px size that is not scaled (half of 35 is 17).
        drawTriangle(mCanvas, mArrowLine, width / 2, (int) (mOutSideRadius + mTextHeight - mCircumRadius-110 * scalle), 35);
        mCanvas.rotate(val-directionVal,width/2,mOutSideRadius+mTextHeight);

    }

    //视图变换 3D->2D
    private void set3DMetrix(){
        // Builds a tilt from mCameraRotateX/Y and applies it to mCanvas, so it affects only what
        // is drawn after it in the same onDraw. The Camera save and restore stop rotations from
        // piling up between calls, and reset drops the previous matrix.
        mCameraMatrix.reset();
        mCamera.save();
        mCamera.rotateX(mCameraRotateX);//绕x轴翻转
        mCamera.rotateY(mCameraRotateY);//绕y轴翻转
        mCamera.getMatrix(mCameraMatrix);
        mCamera.restore();
        mCameraMatrix.preTranslate(-getWidth()/2,-getHeight()/2);//先平移到原点，在旋转
        mCameraMatrix.postTranslate(getWidth()/2,getHeight()/2);//旋转后，在在平移回来。
        mCanvas.concat(mCameraMatrix);//作用于画布
    }
    //画内部圆环
    private void drawInnerCricle(){
        // Rebuilt on every draw from the current centre and radius. Its radius equals the disc's,
        // so the second colour is reached exactly at the rim; the 40 is in raw pixels.
        mInnerShader=new RadialGradient(width / 2, mOutSideRadius + mTextHeight, mCircumRadius - 40, Color.parseColor("#323232"), Color.parseColor("#000000"), Shader.TileMode.CLAMP);
        mInnerPaint.setShader(mInnerShader);
        mCanvas.drawCircle(width / 2, mOutSideRadius + mTextHeight, mCircumRadius-40, mInnerPaint);
    }
    private void drawCircle(){
        // An outer circle of radius sizeCricle and a 5*scalle dot, both at the centre minus
        // (xMetric, yMetric).
        mCanvas.drawCircle(width / 2-xMetric, mOutSideRadius + mTextHeight-yMetric, sizeCricle, mCircleCenterPaint);
        mCanvas.drawCircle(width / 2-xMetric, mOutSideRadius + mTextHeight-yMetric, 5*scalle, mCircleCenterPaint2);
    }
    private void drawRings(){
        // For width 1080 at scalle 1: the centre is (540, 512) and the radius 502, so the ring
        // stays 10 px inside the top edge and fits between x 38 and 1042.
        mCanvas.drawCircle(width/2,mOutSideRadius+mTextHeight,mOutSideRadius+mTextHeight-10*scalle,mRingsOutPaint);
        // A 90*scalle-wide stroke at radius mOutSideRadius - 110*scalle; at width 1080 it covers
        // radii 307 to 397.
        mCanvas.drawCircle(width/2,mOutSideRadius+mTextHeight,mOutSideRadius-110*scalle,mRingsCenterPaint);
    }
    //画中心的十字
    public void drawCenterCompass() {
        // Needs mCanvas from onDraw. Each arm reaches a quarter of mOutSideRadius from the centre,
        // about 115 px at width 1080, and the stroke width of 5 is not scaled.
        mlineCeterPaint.setStrokeWidth(5);
        mCanvas.drawLine(width / 2 - mOutSideRadius / 4, mOutSideRadius + mTextHeight, width / 2 + mOutSideRadius / 4, mOutSideRadius + mTextHeight, mlineCeterPaint);
        // The ends are computed as 5/4 and 3/4 of the radius, so integer rounding can shift them
        // by a pixel: at width 1080 they are 627 and 396, which is 115 below and 116 above the
        // centre 512.
        mCanvas.drawLine(width / 2, mOutSideRadius * 5 / 4 + mTextHeight, width / 2, mOutSideRadius * 3 / 4 + mTextHeight, mlineCeterPaint);
    }

    //画刻度和数字
    private void drawCompassDegreeScale() {
        //保存画布，目的是闭合主画布所有 坐标系变换操作
        mCanvas.save();
        //北字刻度
        mNorthPaint.getTextBounds("N", 0, 1, mPositionRect);
        // The width and height of the N bounds place most of the letters below.
        int textSizeNorth = mPositionRect.width();
        int textHeightNorth = mPositionRect.height();
        //西字刻度
        mNorthPaint.getTextBounds("W", 0, 1, mPositionRect);
        // Used only to centre the W label.
        int textSizeWest = mPositionRect.width();
        int textHeightWest= mPositionRect.height();

        //30刻度
        mSamllDegreePaint.getTextBounds("30", 0, 1, mSencondRect);
        int textSize30 = mSencondRect.width();
        int textHeight30= mSencondRect.height();
        //60刻度
        mSamllDegreePaint.getTextBounds("30", 0, 1, mThirdRect);
        int textSize60 = mThirdRect.width();
        int textHeight60= mThirdRect.height();

        //绘制文字,北东南西，文字宽度的一半的一般，方便居中
        //绘制大刻度线
        drawCenterCompass();
        // The cross and bubble are drawn after save but before the rotation, so they stay fixed
        // while the scale turns.
        if (!isDirection){
            drawCircle();
        }
        // Turns the whole scale by -val about the dial centre; the loop's rotations add on top of
        // this until restore.
        mCanvas.rotate(-val, width / 2, mOutSideRadius + mTextHeight);
        // 240 steps of 1.5° make one full turn, so step i sits at i*1.5°: i = 20 is 30°, i = 60 is
        // 90° and i = 150 is 225°.
        for (int i = 0; i < 240; i++) {
                // Step 0 gets the red 100*scalle tick. Multiples of 20 get white 80*scalle ticks
                // every 30°, other even steps get dim ticks every 3° with a 20*scalle gap above
                // the circumradius, and odd steps draw no tick.
                if (i == 0) {
                    mDeepGrayPaint.setStrokeWidth(10 * scalle);
                    // The colour and width stay set on mDeepGrayPaint, so the major-tick branch
                    // sets both again each time.
                    mDeepGrayPaint.setColor(getResources().getColor(R.color.red));
                    mCanvas.drawLine(getWidth() / 2, mTextHeight + mOutSideRadius - mCircumRadius - 100 * scalle, getWidth() / 2, mTextHeight + mOutSideRadius - mCircumRadius , mDeepGrayPaint);
                } else if (i == 60 || i == 120|| i == 180|| i == 20 || i == 40 || i == 80 || i == 100 || i == 140 || i == 160 || i == 200 || i == 220) {
                    mDeepGrayPaint.setColor(getResources().getColor(R.color.colorWhite));
                    mDeepGrayPaint.setStrokeWidth(8 * scalle);
                    mCanvas.drawLine(getWidth() / 2, mTextHeight + mOutSideRadius - mCircumRadius - 80 * scalle, getWidth() / 2, mTextHeight + mOutSideRadius - mCircumRadius , mDeepGrayPaint);
                } else if (i % 2 == 0) {
                    mLightGrayPaint.setStrokeWidth(5 * scalle);
                    mCanvas.drawLine(getWidth() / 2, mTextHeight + mOutSideRadius - mCircumRadius - 80 * scalle, getWidth() / 2, mTextHeight + mOutSideRadius - mCircumRadius-20 * scalle, mLightGrayPaint);
                }
                // Each label is drawn along the current spoke, inside the circumradius: degree
                // numbers just inside it and the letters about 80 to 100*scalle further in.
                // Because they are drawn on the rotated canvas, the text turns with the dial.
                if (i == 0) {
                    mSamllDegreePaint.setColor(getResources().getColor(R.color.red));
                    mSamllDegreePaint.setColor(getResources().getColor(R.color.colorWhite));
                    mCanvas.drawText("N", width / 2 - textSizeNorth / 2 - 10 * scalle, mTextHeight + mOutSideRadius - mCircumRadius + 80 * scalle+textHeightNorth, mNorthPaint);
                }else if (i == 30) {
                    mCanvas.drawText("NE", width / 2 - textSizeNorth / 2 - 10 * scalle, mTextHeight + mOutSideRadius - mCircumRadius + 90 * scalle+textHeightNorth, mOthersPaint);
                }else if (i == 60) {
                    mCanvas.drawText("90", width / 2 - textSize60 / 2 - 20 * scalle, mTextHeight + mOutSideRadius - mCircumRadius + 10 * scalle+textHeight60, mSamllDegreePaint);
                    mCanvas.drawText("E", width / 2 - textSizeNorth / 2 , mTextHeight + mOutSideRadius - mCircumRadius + 100 * scalle+textHeightNorth, mOthersPaint2);
                }else if (i==90) {
                    mCanvas.drawText("SE", width / 2 - textSizeNorth / 2 - 40 * scalle, mTextHeight + mOutSideRadius - mCircumRadius + 90 * scalle+textHeightNorth, mOthersPaint);
                }else if (i == 120) {
                    mCanvas.drawText("180", width / 2 - textSize60 / 2 - 20 * scalle, mTextHeight + mOutSideRadius - mCircumRadius + 10 * scalle+textHeight60, mSamllDegreePaint);
                    mCanvas.drawText("S", width / 2 - textSizeNorth / 2 - 10 * scalle, mTextHeight + mOutSideRadius - mCircumRadius + 80 * scalle+textHeightNorth, mOthersPaint2);
                }else if (i==150) {
                    mCanvas.drawText("SW", width / 2 - textSizeNorth / 2 - 60 * scalle, mTextHeight + mOutSideRadius - mCircumRadius + 90 * scalle+textHeightNorth, mOthersPaint);
                }else if (i == 180) {
                    mCanvas.drawText("270", width / 2 - textSize60 / 2 - 20 * scalle, mTextHeight + mOutSideRadius - mCircumRadius + 10 * scalle+textHeight60, mSamllDegreePaint);
                    mCanvas.drawText("W", width / 2 - textSizeWest / 2 , mTextHeight + mOutSideRadius - mCircumRadius + 80 * scalle+textHeightWest, mOthersPaint2);
                }else if (i==210) {
                    mCanvas.drawText("NW", width / 2 - textSizeNorth / 2 - 30 * scalle, mTextHeight + mOutSideRadius - mCircumRadius + 90 * scalle+textHeightNorth, mOthersPaint);
                } else if (i == 20) {
                    mCanvas.drawText("30", width / 2 - textSize30 / 2-20*scalle, mTextHeight + mOutSideRadius - mCircumRadius + 10 * scalle+textHeight30, mSamllDegreePaint);
                }else if (i==40){
                    mCanvas.drawText("60", width / 2 - textSize30 / 2 -10*scalle, mTextHeight + mOutSideRadius - mCircumRadius + 10 * scalle+textHeight30, mSamllDegreePaint);
                }else if (i==80){
                    mCanvas.drawText("120", width / 2 - textSize60 / 2 - 20 * scalle, mTextHeight + mOutSideRadius - mCircumRadius + 10 * scalle+textHeight60, mSamllDegreePaint);
                } else if (i == 100) {
                    mCanvas.drawText("150", width / 2 - textSize60 / 2 - 20 * scalle, mTextHeight + mOutSideRadius - mCircumRadius + 10 * scalle+textHeight60, mSamllDegreePaint);
                } else if (i==140){
                    mCanvas.drawText("210", width / 2 - textSize60 / 2 - 20 * scalle, mTextHeight + mOutSideRadius - mCircumRadius + 10 * scalle+textHeight60, mSamllDegreePaint);
                }else if (i==160){
                    mCanvas.drawText("240" ,width / 2 - textSize60 / 2 -20*scalle, mTextHeight + mOutSideRadius - mCircumRadius + 10 * scalle+textHeight60, mSamllDegreePaint);
                } else if (i==200){
                    mCanvas.drawText("300", width / 2 - textSize60 / 2 -20*scalle, mTextHeight + mOutSideRadius - mCircumRadius + 10 * scalle+textHeight60, mSamllDegreePaint);
                }else if (i==220){
                    mCanvas.drawText("330" ,width / 2 - textSize60 / 2 -20*scalle, mTextHeight + mOutSideRadius - mCircumRadius + 10 * scalle+textHeight60, mSamllDegreePaint);
                }
            // Advances one step. mCenterX equals width/2, so this pivot matches the -val turn
            // above.
            mCanvas.rotate(1.5f,mCenterX,mOutSideRadius+mTextHeight);

        }
        //画完，恢复画布的所有旋转平移操作

        mCanvas.restore();

    }
    /**
     * Upward isosceles triangle centred at (x, y): the apex is half the size above y and a
     * full-size base lies half the size below. With width 40 the apex is 20 above, and the base
     * runs from x-20 to x+20 at 20 below. The parameter hides the field of the same name.
     */
    public void drawTriangle(Canvas canvas, Paint paint, int x, int y, int width)
    {
        int halfWidth = width / 2;

        Path path = new Path();
        path.moveTo(x, y - halfWidth); // 此点为多边形的起点
        path.lineTo(x - halfWidth, y + halfWidth);
        path.lineTo(x + halfWidth, y + halfWidth);
        path.lineTo(x, y - halfWidth);
        path.close(); // 使这些点构成封闭的多边形

        canvas.drawPath(path, paint);
    }
    //控件尺寸测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The side is the smaller spec size unless one mode is UNSPECIFIED; then the other size is
        // used on its own. For example, 1080 exactly with UNSPECIFIED height gives 1080, and when
        // both are UNSPECIFIED the height size is used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //        高度等于宽度
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        //1.获取宽高测量模式及尺寸
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        //2.获取控件的宽高，默认使用测量的尺寸
        width = Math.min(specWidthSize, specHeightSize);
        //3.确定实际尺寸(如果宽度或高度的测量模式为UNSPECIFIED 则以另一边的边长来确定)
        if (specWidthMode == MeasureSpec.UNSPECIFIED){
            width = specHeightSize;
        }else if (specHeightMode == MeasureSpec.UNSPECIFIED){
            width = specWidthSize;
        }
        //4.1 计算宽度相关的参数
        mTextHeight = 50;
        mCenterX = width/2;
        //4.2 计算高度相关的参数
        mCenterY = width/2 + mTextHeight;
        // At width 1080: 3240/7 = 462, then 1848/5 = 369 for mCircumRadius.
        mOutSideRadius = width*3/7;
        mCircumRadius=mOutSideRadius*4/5;
        // 462 * 0.02 = 9.24 px of maximum translation at width 1080.
        mMaxCameraTranslate = mOutSideRadius*0.02f;
        //5.保存测量尺寸
        setMeasuredDimension(width,width);
    }
    /**
     * Exponential smoothing. A null output returns the input itself, so the first reading passes
     * through unchanged; otherwise output is updated in place and must be at least as long as
     * input.
     */
    protected float[] lowPass( float[] input, float[] output, float alpha ) {
        if ( output == null )
            return input;

        for ( int i=0; i<input.length; i++ ) {
            // Example: a stored 0, an input of 10 and an alpha of 0.3 give 3; the next identical
            // input gives 5.1.
            output[i] = output[i] + alpha * (input[i] - output[i]);
        }
        return output;
    }
    /**
     * Turns the smoothed gravity into bubble offsets; the final two assignments decide the values
     * that setMetric reads.
     */
    private void  getInclinations(){

        // Normalising keeps each component in [-1, 1]; an all-zero reading divides 0 by 0 and
        // yields NaN offsets.
        double normOfG = Math.sqrt(mGravity[0] * mGravity[0] + mGravity[1] * mGravity[1] + mGravity[2] * mGravity[2]);
        double[] grav = new double[3];
        grav[0] = mGravity[0] / normOfG;
        grav[1] = mGravity[1] / normOfG;
        grav[2] = mGravity[2] / normOfG;
        currentInclinationX = -Math.toDegrees(Math.asin(grav[0]));
        currentInclinationY = Math.toDegrees(Math.asin(grav[1]));
        // 90 px at scalle 1, so the offsets lie within ±90.
        int maxOffset=wLineCenter/2-sizeCricle/2;
        // Example: grav[0] = 0.5 at scalle 1 gives -45; the sign is flipped again in setMetric.
        currentInclinationX=-grav[0]*maxOffset;
        currentInclinationY=grav[1]*maxOffset;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true without calling the superclass handler, so every gesture is consumed and
        // the view's own click handling does not run.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling first stops the spring-back from overwriting the values set for the
                // new touch.
                if (mValueAnimator != null && mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                getCameraRotate(event);
                getCameraTranslate(event);
                break;
            case MotionEvent.ACTION_MOVE:
                getCameraRotate(event);
                getCameraTranslate(event);
                break;
            case MotionEvent.ACTION_UP:
                // Only ACTION_UP starts the spring-back; ACTION_CANCEL falls to default and leaves
                // the last tilt in place.
                startRestore();
                break;
            default:
                break;
        }
        return true;
    }
    private void startRestore() {
        // The names are only keys read back through getAnimatedValue; a plain ValueAnimator needs
        // no matching setters.
        PropertyValuesHolder rotateX = PropertyValuesHolder.ofFloat("cameraRotateX", mCameraRotateX, 0f);
        PropertyValuesHolder rotateY = PropertyValuesHolder.ofFloat("cameraRotateY", mCameraRotateY, 0f);
        PropertyValuesHolder translateX = PropertyValuesHolder.ofFloat("canvasTranslateX", mCameraTranslateX, 0f);
        PropertyValuesHolder translateY = PropertyValuesHolder.ofFloat("canvasTranslateY", mCameraTranslateY, 0f);
        mValueAnimator = ValueAnimator.ofPropertyValuesHolder(rotateX, rotateY, translateX, translateY);
        mValueAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // Damped sine that goes from 0 at input 0 (sin of -π/2 gives -1, plus 1) to 1 at
                // input 1 (1.5 cycles, so the sine is 0), overshooting in between.
                return (float)(Math.pow(2,-2 * input) * Math.sin((input - 0.571429f/4) * (2 * Math.PI) / 0.571429f) + 1);
            }
        });
        // The spring-back lasts one second.
        mValueAnimator.setDuration(1000);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame copies the four animated values back into the fields used by the
                // touch math and set3DMetrix.
                mCameraRotateX = (float) animation.getAnimatedValue("cameraRotateX");
                mCameraRotateY = (float) animation.getAnimatedValue("cameraRotateY");
                mCameraTranslateX = (float) animation.getAnimatedValue("canvasTranslateX");
                mCameraTranslateY = (float) animation.getAnimatedValue("canvasTranslateY");
            }
        });
        mValueAnimator.start();
    }
    //计算相机的三维旋转度数
    private void getCameraRotate(MotionEvent event) {
        // The y offset is negated, so a touch above the centre gives a positive X rotation.
        // Example: a 1080 px view touched at y 0 gives 540/1080 = 0.5, which is 5*scalle degrees.
        float[] percent = getPercent(-(event.getY() - getHeight() / 2), event.getX() - getWidth() / 2);

        mCameraRotateX = percent[0] * mMaxCameraRotate;
        mCameraRotateY = percent[1] * mMaxCameraRotate;
    }
    //计算画布的移动距离
    private void getCameraTranslate(MotionEvent event) {
        // Unlike the rotation, y is not negated here, so the translation follows the finger.
        float[] percent = getPercent(event.getX() - getWidth() / 2, event.getY() - getHeight() / 2);

        mCameraTranslateX = percent[0] * mMaxCameraTranslate;
        mCameraTranslateY = percent[1] * mMaxCameraTranslate;
    }
    // 通过获取的值来获取相对于控件中心的百分比
    private float[] getPercent(float x,float y){
        float[] result = new float[2];
        //计算百分比
        float percentX = x / width;
        float percentY = y / width;
        //对百分比进行边界约束
        if (percentX > 1) {
            percentX = 1;
        } else if (percentX < -1) {
            percentX = -1;
        }
        if (percentY > 1) {
            percentY = 1;
        } else if (percentY < -1) {
            percentY = -1;
        }
        result[0] = percentX;
        result[1] = percentY;
        return result;
    }
}
