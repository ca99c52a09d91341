package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of bars that follows the microphone level while recording; while initializing the bars
 * stay low.
 */
public class VoiceAnimationView extends View {

    private static final int BARS = 5;
    private static final float MAX_DB = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float level;
    private boolean recording;
    private int phase;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            phase++;
            invalidate();
            postDelayed(this, 120);
        }
    };

    public VoiceAnimationView(Context context) {
        this(context, null);
    }

    public VoiceAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#0077FF"));
    }

    public void setCurrentDBLevelMeter(float db) {
        level = Math.max(0, Math.min(MAX_DB, db)) / MAX_DB;
        invalidate();
    }

    public void startRecordingAnimation() {
        recording = true;
        removeCall();
        post(tick);
    }

    public void startInitializingAnimation() {
        recording = false;
        level = 0;
        removeCall();
        post(tick);
    }

    /**
     * Stops the animation.
     */
    public void removeCall() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCall();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            float wave = ((phase + i) % BARS + 1) / (float) BARS;
            float h = getHeight() * (recording ? Math.max(0.1f, level * wave) : 0.1f * wave);
            float left = i * 2 * w;
            canvas.drawRect(left, (getHeight() - h) / 2, left + w, (getHeight() + h) / 2, paint);
        }
    }
}
