/*
 * Draws a square icon over a view that fills the screen. The icon can be dragged, snaps to the
 * nearer left or right edge when touched or released, and slides half off that edge after three
 * idle seconds. The constructor loads the icons through ready, then schedules active followed by a
 * delayed sleep. onMeasure takes the measured size as the screen bounds and restores the last side
 * and top offset from SPUtils, which active writes back. In onTouchEvent, a press wakes the icon,
 * a move drags it, and a release wakes it again, reschedules sleep and may report a click.
 */
package com.sy277.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sy277.sdk.utils.MResource;
import com.sy277.sdk.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Yq277FloatView extends View {
    /**
     * Shared by every instance. Each constructor replaces it with a fresh Paint, and onDraw uses
     * it for both the bitmap and the red placeholder.
     */
    private static Paint paint = new Paint();

    /**
     * Touch-down point. ACTION_UP compares against it to decide whether the gesture counts as a
     * click.
     */
    private int mStartX;
    private int mStartY;
    private View.OnClickListener mClickListener;
    private Bitmap mBitmap = null;
    private Context mContext;

    private Handler mHandler = new Handler();

    private int mWidth;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Icon bounds in view coordinates, drawn by onDraw and moved by touch, active and sleep. While
     * asleep it extends half beyond the view edge.
     */
    private Rect mRect;

    private BitmapDrawable mBDNormal;
    private BitmapDrawable mBDSleep;

    private boolean isGameFloat = true;
    private SPUtils mSpUtils;
    /**
     * Preference keys for the side (true means right edge) and the top offset. ready switches both
     * to the _SY keys for a trial float, so the two kinds of float remember their positions
     * separately.
     */
    private String keyAlign = "DRAG_VIEW_ALIGN_RIGHT";
    private String keyPosition = "DRAG_VIEW_POSITION_TOP";

    /**
     * Set by ready when a float of that kind is constructed; nothing here resets them.
     */
    public static boolean isAddGameFloat = false;
    public static boolean isAddTrialFloat = false;

    //试玩的icon是否来自缓存文件
    public static boolean isUseIconFileTrial = false;
    //大悬浮的icon是否来自缓存文件
    public static boolean isUseIconFileFloat = false;
    //大悬浮的顶部icon是否来自缓存文件
    public static boolean isUseIconFileFloatTop = false;
    //大悬浮的底部icon是否来自缓存文件
    public static boolean isUseIconFileFloatBottom = false;
    //大悬浮的左侧icon是否来自缓存文件
    public static boolean isUseIconFileFloatLeft = false;
    //大悬浮的右侧icon是否来自缓存文件
    public static boolean isUseIconFileFloatRight = false;

    /**
     * 构造器
     *
     * @param context      context
     * @param attrs        attrs
     * @param mIsGameFloat 是否为游戏悬浮窗，否则为试玩悬浮窗
     */
    public Yq277FloatView(Context context, AttributeSet attrs, boolean mIsGameFloat) {
        super(context, attrs);

        mContext = context;
        mSpUtils = new SPUtils(context, "yq277_float");
        //init
        ready(mIsGameFloat);

        // 获取View宽度
        mWidth = dp2px(50);
        // Placeholder bounds until onMeasure replaces them. mWidth is 50dp, for example 150px at
        // density 3.
        mRect = new Rect(0, 0, mWidth, mWidth);

        paint = new Paint();
        // After 500 ms, shows the normal icon and snaps it to an edge. Sleep must be posted after
        // active, because active removes pending sleep callbacks.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                active();

                mHandler.postDelayed(mSleepRunnable, 3000);
            }
        }, 500);
    }

    /**
     * icon初始化
     *
     * @param isGameFloat
     */
    private void ready(boolean isGameFloat) {
        this.isGameFloat = isGameFloat;
        if (isGameFloat) {
            isAddGameFloat = true;
        } else {
            isAddTrialFloat = true;
        }
        if (isGameFloat) {
            // 获取到要显示的图片
            if (!isUseIconFileFloat) {
                mBDNormal = (BitmapDrawable) mContext.getResources().getDrawable(MResource.getResourceId(mContext, "drawable", "yqsdk_cy_icon_normal"));
            } else {
                // If the cached file cannot be decoded, createFromPath yields null. The later
                // getBitmap call then throws inside active's try, and the red placeholder stays.
                mBDNormal = (BitmapDrawable) BitmapDrawable.createFromPath(new File(getContext().getExternalCacheDir(), "float.png").getAbsolutePath());
            }
            // Only the game float loads a sleep icon. sleep checks isGameFloat before using it, so
            // a trial float keeps its normal icon while half hidden.
            mBDSleep = (BitmapDrawable) mContext.getResources().getDrawable(MResource.getResourceId(mContext, "drawable", "yqsdk_cy_icon_sleep"));
        } else {
            keyAlign = "DRAG_VIEW_ALIGN_RIGHT_SY";
            keyPosition = "DRAG_VIEW_POSITION_TOP_SY";
            // 获取到要显示的图片
            if (!isUseIconFileTrial) {
                mBDNormal = (BitmapDrawable) mContext.getResources().getDrawable(MResource.getResourceId(mContext, "drawable", "yqsdk_cy_icon_syzq"));
            } else {
                mBDNormal = (BitmapDrawable) BitmapDrawable.createFromPath(new File(getContext().getExternalCacheDir(), "trial.png").getAbsolutePath());
            }
        }
    }

    /**
     * dp转为px
     *
     * @param dpValue dp
     * @return px
     */
    private int dp2px(int dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, for example 50dp at density
        // 2.75 gives 137.5 + 0.5, which becomes 138.
        return (int) (scale * dpValue + 0.5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(widthSize, heightSize);

        // The whole size offered by the parent is treated as the screen, so icon positions and
        // clamping are computed against the view's own bounds.
        mScreenWidth = widthSize;
        mScreenHeight = heightSize;

        boolean align = mSpUtils.getBoolean(keyAlign, true);
        // With nothing saved, the icon is centred three quarters of the way down. For example,
        // height 1920 and width 150 give 1440 - 75 = 1365.
        int position = mSpUtils.getInt(keyPosition, mScreenHeight * 3 / 4 - mWidth / 2);

        // Every measure pass rebuilds the rect from the saved side and top, fully on screen, and
        // discards any position that active has not saved.
        mRect = new Rect(align ? mScreenWidth - mWidth : 0, position, align ? mScreenWidth : mWidth, position + mWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // mBitmap stays null until setBitmap or setImageResource runs. The whole bitmap is scaled
        // into mRect.
        if (mBitmap != null) {
            Rect src = new Rect();
            src.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            canvas.drawBitmap(mBitmap, src, mRect, paint);
        } else {
            paint.setColor(Color.RED);
            canvas.drawRect(mRect, paint);
        }
    }

    /**
     * 唤醒
     */
    private void active() {
        // 唤醒后设置图标
        try {
            setBitmap(mBDNormal.getBitmap());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Rect rect = new Rect(mRect);
            // 判断显示在左侧还是右侧
            if (mRect.left + mWidth / 2 < mScreenWidth / 2) {
                mSpUtils.putBoolean(keyAlign, false);
                // The top offset is stored before snapping, and onMeasure restores the side and
                // top from these keys.
                mSpUtils.putInt(keyPosition, mRect.top);

                mRect.left = 0;
                mRect.right = mWidth;
            } else {
                mSpUtils.putBoolean(keyAlign, true);
                mSpUtils.putInt(keyPosition, mRect.top);

                mRect.left = mScreenWidth - mWidth;
                mRect.right = mScreenWidth;
            }

            // 屏幕刷新
            rect.union(mRect);
            invalidate(rect);

            // 取消待执行的休眠
            mHandler.removeCallbacks(mSleepRunnable);
        }
    }

    /**
     * 休眠
     */
    public void sleep() {
        // 休眠后设置图标，并收起一半到屏幕边缘
        try {
            if (isGameFloat) {
                setBitmap(mBDSleep.getBitmap());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Rect rect = new Rect(mRect);
            // 判断显示在左侧还是右侧
            if (mRect.left + mWidth / 2 < mScreenWidth / 2) {
                mRect.left = -mWidth / 2;
                mRect.right = mWidth / 2;
            } else {
                mRect.left = mScreenWidth - mWidth / 2;
                mRect.right = mScreenWidth + mWidth / 2;
            }

            // 屏幕刷新
            rect.union(mRect);
            invalidate(rect);
        }
    }

    /**
     * Offset from the finger to the rect's top-left corner, taken at ACTION_DOWN, so dragging
     * keeps the same grab point under the finger.
     */
    private int deltaX, deltaY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for touches outside the icon leaves the gesture unconsumed, so
                // Android sends this view no further events for it.
                if (mRect.contains(eventX, eventY)) {
                    mStartX = eventX;
                    mStartY = eventY;

                    deltaX = eventX - mRect.left;
                    deltaY = eventY - mRect.top;

                    // 唤醒
                    active();
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Rect rect = new Rect(mRect);

                mRect.left = eventX - deltaX;
                // Clamping left and top to 0, and pulling the rect back when right or bottom
                // overshoot, keeps the full icon inside the view during a drag.
                if (mRect.left < 0) {
                    mRect.left = 0;
                }

                mRect.top = eventY - deltaY;
                if (mRect.top < 0) {
                    mRect.top = 0;
                }

                mRect.right = mRect.left + mWidth;
                if (mRect.right > mScreenWidth) {
                    mRect.right = mScreenWidth;
                    mRect.left = mScreenWidth - mWidth;
                }

                mRect.bottom = mRect.top + mWidth;
                if (mRect.bottom > mScreenHeight) {
                    mRect.bottom = mScreenHeight;
                    mRect.top = mScreenHeight - mWidth;
                }

                rect.union(mRect);

                invalidate(rect);
                break;
            case MotionEvent.ACTION_UP:
                // 唤醒
                active();

                // 延时休眠
                mHandler.postDelayed(mSleepRunnable, 3000);

                // Movement under 10 raw pixels on both axes since ACTION_DOWN counts as a click.
                if (Math.abs(mStartX - eventX) < 10
                        && Math.abs(eventY - mStartY) < 10) {
                    if (mClickListener != null) {
                        mClickListener.onClick(this);
                    }
                }
                break;
        }
        return true;
    }

    private final Runnable mSleepRunnable = new Runnable() {
        @Override
        public void run() {
            sleep();
        }
    };

    /**
     * 点击监听
     *
     * @param l OnClickListener
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mClickListener = l;
    }

    /**
     * Loads the file from the classpath folder /res/drawable-xhdpi/ through the context's class,
     * then applies the same centre-square crop as setBitmap.
     */
    public void setImageResource(String fileName) {
        InputStream is = getContext().getClass()
                .getResourceAsStream("/res/drawable-xhdpi/" + fileName);

        Bitmap bmp = BitmapFactory.decodeStream(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int w = bmp.getWidth();
        int h = bmp.getHeight();

        // Centre crop, for example 200x120 gives an x offset of (200 - 120) / 2 = 40 and a 120x120
        // square.
        if (w >= h) {
            mBitmap = Bitmap.createBitmap(bmp, (w - h) / 2, 0, h, h);
        } else {
            mBitmap = Bitmap.createBitmap(bmp, 0, (h - w) / 2, w, w);
        }
        invalidate();
    }

    /**
     * Crops the largest centred square, so the image is not stretched when scaled into the square
     * mRect.
     */
    public void setBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        if (w >= h) {
            mBitmap = Bitmap.createBitmap(bitmap, (w - h) / 2, 0, h, h);
        } else {
            mBitmap = Bitmap.createBitmap(bitmap, 0, (h - w) / 2, w, w);
        }
        invalidate();
    }
}
