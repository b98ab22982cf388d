/*
 * Plays a frame-by-frame animation, picked by the type given to the constructor, on a SurfaceView
 * and then tells the owning AnimActivity that it has finished. initBitmap loads the frames for
 * that type into ani_Bitmap and works out a vertical offset. On each pass, the inner drawing
 * thread calls Logic to advance num and onDraw to paint the current frame into the Bmp_buffer_bg
 * buffer, then scales that buffer by X_factor onto the surface. surfaceCreated starts the thread,
 * and surfaceDestroyed joins it before recycling the bitmaps it draws from.
 */
package com.lannonex.dota.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lannonex.dota.util.BmpTool;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;

/**
 * The drawing thread calls onDraw directly with its own buffer canvas instead of going through
 * invalidate, which is the call this lint suppression covers.
 */
@SuppressLint("WrongCall")
public class Animations extends SurfaceView implements
        SurfaceHolder.Callback {

    Paint paint;
    private TutorialThread thread;
    public int State;
    AnimActivity activity;
    /**
     * Holds up to 50 frames, but initBitmap fills only the first len slots, and surfaceDestroyed
     * recycles only those.
     */
    private Bitmap[] ani_Bitmap = new Bitmap[50];
    long Ready_Time_Span = 800;
    int type;
    /**
     * Time of the last frame advance; Logic compares the current time with it and resets it each
     * time num moves on.
     */
    long startMs;
    long step = 50;
    /**
     * Minimum gap in milliseconds between frame advances. The loop checks about every 20 ms and
     * the test is strictly greater-than, so each frame stays up for roughly 100 to 120 ms.
     */
    long logo_Delay_Time = 100;
    /**
     * Index of the frame to draw. It can reach len before the finish branch runs, which is why
     * onDraw clamps it to len - 1.
     */
    int num = 0;
    /**
     * Number of extra replays of a loop of frames; only types 0 and 2 set it. cur_repeat counts
     * how many replays have happened.
     */
    int repeat = 0;
    int cur_repeat = 0;
    public Bitmap Bmp_buffer_bg;
    /**
     * Set once the finish message has been sent. After that the thread stops calling Logic but
     * keeps redrawing the final frame until its flag is cleared.
     */
    boolean die = false;
    /**
     * Number of frames loaded for the current type. It stays 0 for a type initBitmap does not
     * handle, so Logic reports completion on its first advance.
     */
    int len;
    Paint paint1, paint2;
    PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
            Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    Matrix ScaleMatrix;
    public int choosehero;

    float height;

    /**
     * The thread is created here but not started; surfaceCreated starts it once the holder has a
     * surface. startMs is set last, so the first frame is timed from the end of bitmap loading.
     */
    public Animations(AnimActivity activity, int _type) {
        super(activity);
        this.activity = activity;
        type = _type;
        paint = new Paint();
        paint1 = new Paint();
        paint2 = new Paint();
        getHolder().addCallback(this);
        thread = new TutorialThread(getHolder(), this);
        initBitmap(activity);
        ScaleMatrix = new Matrix();
        startMs = System.currentTimeMillis();

    }

    /**
     * Called from the constructor and again from surfaceCreated after surfaceDestroyed has
     * recycled the bitmaps, so it must reload every bitmap it sets.
     */
    public void initBitmap(Context ct) {

        Resources r = ct.getResources();
        // Off-screen target for each pass: the thread wraps it in a new Canvas and onDraw paints
        // over it with the black fill and the frame.
        Bmp_buffer_bg = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                r, R.drawable.ground1);

        // 按动画类型加载各帧图片
        switch (type) {
            // 13 frames with one replay: Logic resets num to 0 the first time it reaches 13, so
            // the whole sequence plays twice.
            case 0:
                len = 13;
                ani_Bitmap[0] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua1);
                ani_Bitmap[1] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua3);
                ani_Bitmap[2] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua5);
                ani_Bitmap[3] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua6);
                ani_Bitmap[4] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua7);
                ani_Bitmap[5] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua8);
                ani_Bitmap[6] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua10);
                ani_Bitmap[7] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua11);
                ani_Bitmap[8] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua12);
                ani_Bitmap[9] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua13);
                ani_Bitmap[10] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua15);
                ani_Bitmap[11] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua17);
                ani_Bitmap[12] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.qianghua18);
                height = ani_Bitmap[0].getHeight();
                repeat = 1;
                break;
            // 18 frames played once; repeat keeps its default of 0.
            case 1:
                len = 18;
                ani_Bitmap[0] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu1);
                ani_Bitmap[1] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu3);
                ani_Bitmap[2] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu4);
                ani_Bitmap[3] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu6);
                ani_Bitmap[4] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu7);
                ani_Bitmap[5] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu8);
                ani_Bitmap[6] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu9);
                ani_Bitmap[7] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu11);
                ani_Bitmap[8] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu13);
                ani_Bitmap[9] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu14);
                ani_Bitmap[10] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu16);
                ani_Bitmap[11] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu17);
                ani_Bitmap[12] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu18);
                ani_Bitmap[13] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu20);
                ani_Bitmap[14] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu21);
                ani_Bitmap[15] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu22);
                ani_Bitmap[16] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu24);
                ani_Bitmap[17] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.shu25);
                height = ani_Bitmap[0].getHeight();
                break;
            // 10 frames. With repeat 3, Logic plays frames 0 to 4 three extra times before the
            // sequence runs on to frame 9.
            case 2:
                len = 10;
                ani_Bitmap[0] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.chuangong2);
                ani_Bitmap[1] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.chuangong3);
                ani_Bitmap[2] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.chuangong4);
                ani_Bitmap[3] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.chuangong5);
                ani_Bitmap[4] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.chuangong7);
                ani_Bitmap[5] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.chuangong8);
                ani_Bitmap[6] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.chuangong9);
                ani_Bitmap[7] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.chuangong10);
                ani_Bitmap[8] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.chuangong12);
                ani_Bitmap[9] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.chuangong15);

                height = ani_Bitmap[0].getHeight();
                repeat = 3;
                break;
            case 6:
                len = 13;
                ani_Bitmap[0] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo1);
                ani_Bitmap[1] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo2);
                ani_Bitmap[2] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo4);
                ani_Bitmap[3] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo5);
                ani_Bitmap[4] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo7);
                ani_Bitmap[5] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo9);
                ani_Bitmap[6] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo10);
                ani_Bitmap[7] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo11);
                ani_Bitmap[8] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo12);
                ani_Bitmap[9] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo14);
                ani_Bitmap[10] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo16);
                ani_Bitmap[11] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo18);
                ani_Bitmap[12] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.fuhuo19);
                height = ani_Bitmap[0].getHeight();
                break;
            case 3:
                len = 11;
                ani_Bitmap[0] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.duihuan1);
                ani_Bitmap[1] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.duihuan2);
                ani_Bitmap[2] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.duihuan3);
                ani_Bitmap[3] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.duihuan5);
                ani_Bitmap[4] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.duihuan6);
                ani_Bitmap[5] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.duihuan7);
                ani_Bitmap[6] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.duihuan9);
                ani_Bitmap[7] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.duihuan11);
                ani_Bitmap[8] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.duihuan13);
                ani_Bitmap[9] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.duihuan15);
                ani_Bitmap[10] = BmpTool.loadBitmap(BmpTool.FAST_BITMAP_CONFIG,
                        r, R.drawable.duihuan17);

                height = ani_Bitmap[0].getHeight();
                break;

        }
        // Centres the frame vertically. The free space is measured in screen pixels and halved,
        // then converted to design units by 480 / screen width, because the thread scales the
        // whole buffer by X_factor. Example: a 720 x 1280 screen, X_factor 1.5 and frame height
        // 600 give (1280 - 900) / 2 = 190 pixels, times 480 / 720, which is about 126.7.
        topmargin = (getSuiApplication().getScreenHeight() - height
                * getSuiApplication().X_factor) / 2
                * (480f / getSuiApplication().getScreenWidth());
    }

    float topmargin;

    /**
     * Advances num by one once more than logo_Delay_Time has passed. When num has already reached
     * len, it instead posts message 1 to the activity's handler, sets tuichu and sets die; because
     * die stops further calls, this finish branch runs only once.
     */
    public void Logic() {

        long Current_Ms = System.currentTimeMillis();
        MLog.i("num1", num + "");
        if (Current_Ms - startMs > logo_Delay_Time) {
            if (num >= len) {
                activity.myHandler.sendEmptyMessage(1);
                activity.tuichu = true;
                die = true;
            } else {
                num++;
                startMs = System.currentTimeMillis();
                if (type == 0) {
                    // The sound fires when frame 3 comes up, which happens on both passes of type
                    // 0.
                    if (num == 3)
                        SoundPlayer.qhBoom();
                }

            }
        }

        // Replays are applied in the same call as the advance, so onDraw next shows frame 0, and
        // the frame at the reset index is never drawn on a replayed pass.
        switch (type) {
            case 0:
                // With repeat 1: num goes from 12 to 13, is reset to 0, and cur_repeat becomes 1.
                // On the second pass num reaches 13 and stays there, drawn as frame 12. The next
                // advance sees num >= len and finishes.
                if (num == 13 && cur_repeat < repeat) {
                    num = 0;
                    cur_repeat++;
                }
                break;
            case 2:
                // With repeat 3: frames 0 to 4 play, then num hits 5 and returns to 0. After three
                // resets cur_repeat equals repeat, so num runs on through 5 to 10 and the
                // animation ends.
                if (num == 5 && cur_repeat < repeat) {
                    num = 0;
                    cur_repeat++;
                }
                break;

        }

    }

    /**
     * The cast throws ClassCastException if the application context is not a SuiApplication.
     */
    public SuiApplication getSuiApplication() {
        return (SuiApplication) activity.getApplicationContext();
    }

    /**
     * Paints a complete frame into the canvas it is given, which is the thread's buffer canvas: a
     * black fill over the screen size, then the current frame at x 0 and topmargin. Any exception,
     * such as index -1 when len is 0, is caught and the rest of the pass is skipped.
     */
    public void onDraw(Canvas canvas) {

        try {

            canvas.save();
            canvas.setDrawFilter(pfd);
            paint1.setColor(Color.BLACK);
            canvas.drawRect(0, 0, getSuiApplication().getScreenWidth(),
                    getSuiApplication().getScreenHeight(), paint1);
            canvas.drawBitmap(ani_Bitmap[Math.min(num, len - 1)], 0, topmargin, paint);
            canvas.restore();
        } catch (Exception ex) {
        }
    }

    // 设置缓冲线程
    class TutorialThread extends Thread {

        private SurfaceHolder surfaceHolder;
        /**
         * Written by the UI thread in the surface callbacks and read by the loop; volatile makes a
         * stop request visible to the running thread.
         */
        private volatile boolean flag = false;
        private int span = 20;
        private Animations m_Animation;

        public TutorialThread(SurfaceHolder surfaceHolder, Animations Animation) {
            this.surfaceHolder = surfaceHolder;
            m_Animation = Animation;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        /**
         * Each pass renders into the buffer, copies it scaled to the surface, then sleeps so the
         * copy step takes up span. The loop ends only when flag is cleared.
         */
        public void run() {

            while (this.flag) {
                long Current_Ms = System.currentTimeMillis();

                // Canvas(Bitmap) requires a mutable bitmap.
                Canvas c = new Canvas(Bmp_buffer_bg);

                if (!die)
                    Logic();
                m_Animation.onDraw(c);

                Canvas c1 = null;
                long start = System.currentTimeMillis();
                try {

                    // lockCanvas can return null when the surface is not ready; that pass then
                    // skips the copy.
                    c1 = surfaceHolder.lockCanvas();
                    if (c1 != null) {

                        ScaleMatrix.reset();
                        ScaleMatrix.postTranslate(0, 0);
                        // Scaling by X_factor on both axes maps design units to pixels. The clip
                        // stops at the screen width and at 800 design units of height.
                        ScaleMatrix.postScale(getSuiApplication().X_factor,
                                getSuiApplication().X_factor);
                        c1.clipRect(0, 0, getSuiApplication().getScreenWidth(),
                                800 * getSuiApplication().X_factor);
                        c1.drawBitmap(Bmp_buffer_bg, ScaleMatrix, null);

                    }
                } catch (Exception e) {

                } finally {
                    // The surface is unlocked in finally, and only when the lock succeeded, so an
                    // exception while drawing does not leave it locked.
                    if (c1 != null)
                        surfaceHolder.unlockCanvasAndPost(c1);
                }
                try {

                    long end = System.currentTimeMillis();
                    // start is taken after onDraw, so only the copy counts toward the period.
                    // Example: a 5 ms copy leads to a 15 ms sleep, and a copy of 20 ms or more
                    // leads to no sleep.
                    if (end - start < span) {// 如果单次循环执行，时间小于线程应该休眠的
                        Thread.sleep(span - (end - start));
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        // A Thread can be started only once. If this one has already run, the surface is being
        // recreated after the bitmaps were recycled, so they are reloaded and a new thread is
        // made.
        if (thread.getState() != Thread.State.NEW) {
            initBitmap(activity);
            thread = new TutorialThread(getHolder(), this);
        }
        thread.setFlag(true);
        thread.start();// 执行 绘图操作的线程
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The loop must have exited before recycling, because it draws from these bitmaps until it
        // stops.
        boolean retry = true;
        thread.setFlag(false);
        try {
            // sleep is static, so this pauses the calling UI thread, not the drawing thread.
            thread.sleep(250);
        } catch (Exception e) {

        }
        // join is retried until it returns normally, so an interrupt cannot let recycling begin
        // while the thread is still drawing.
        while (retry) {// 循环等待thread结束

            try {
                thread.join();// 阻塞当前线程直到这个线程终止
                retry = false;
            } catch (InterruptedException e) {
            }
        }
        Bmp_buffer_bg.recycle();
        for (int i = 0; i < len; i++) {
            ani_Bitmap[i].recycle();
        }
        System.gc();

    }

}
