/*
 * Runs a voice-sign recording screen as a small state machine. The states go IDLE, then
 * PLAY_RECORD (a three-second countdown), then RECORDING, then STOP, which toggles with
 * PLAY_AUDIO. setState stores the new state, and showStateView redraws the controls and starts the
 * side effects for that state: the countdown timer, a once-a-second runnable that advances the
 * elapsed time and the level meter, and commands sent to AudioCallListener. The view does no audio
 * work itself. Starting, stopping, playback, confirmation and the short-recording warning all
 * happen through the listener, so it has to be set before the user acts.
 */
package cn.jaldavo.sxz.core.view.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.view.VoiceAnimationView;

import java.util.Random;

public class AudioRecordSignView extends FrameLayout {
    private Animation mExpandAnimation;
    private Animation mCloseAnimation;

    private LinearLayout audioViewLayout;
    private TextView tvRecordTime;
    private VoiceAnimationView voiceAnimationView;
    private ImageView audioStateAction;

    private LinearLayout countDownLayout;
    private ImageView countDownState;
    private TextView tvCountDown;

    private TextView againAudioAction;
    private TextView confirmAction;
    private TextView tvSignContent;

    /**
     * A new timer is created each time PLAY_RECORD is entered; only onDetachedFromWindow cancels
     * it.
     */
    private CountDownTimer playRecordTimer;
    private AudioCallListener audioCallListener;
    /**
     * Set when RECORDING is entered and cleared by stopRecordTask after the length check. The "too
     * short" check therefore runs once per recording, and not when STOP is reached from
     * PLAY_AUDIO.
     */
    private boolean isStartRecord = false;

    /**
     * PLAY_AUDIO means playback of the recorded file has been requested through the listener.
     */
    public enum RecordViewState {
        IDLE,       // 空闲
        PLAY_RECORD, // 录音前倒计时
        RECORDING,  // 录音中
        STOP,       // 录音停止 等待播放 暂停，再次播放
        PLAY_AUDIO
    }

    /**
     * Written only in setState, under the view's monitor; showStateView and the tick runnable read
     * it to decide what to do.
     */
    private volatile RecordViewState state = RecordViewState.IDLE;
    private String signContent;
    private Random random = new Random();
    /**
     * Elapsed recording seconds. It is reset to 0 on entering RECORDING and incremented once per
     * tick of the runnable.
     */
    int record = 0;

    public interface AudioCallListener {
        void commandStart();

        void commandPause();

        void commandStop();

        void playAudioFile();

        void confirmAudioSign();

        void recordIsShort();
    }

    public AudioRecordSignView(@NonNull Context context) {
        this(context, null);
    }

    public AudioRecordSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordSignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * The expand animation makes audioViewLayout visible when it starts, and the close animation
     * hides it only when it ends, so the layout stays on screen while it fades out.
     */
    private void initAnimal() {
        mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_with_translate_y_in);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (audioViewLayout != null) {
                    audioViewLayout.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mCloseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_with_translate_y_out);
        mCloseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (audioViewLayout != null) {
                    audioViewLayout.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initView(Context context) {
        if (context == null) {
            return;
        }

        // Inflating with this as the root attaches the layout to this FrameLayout and returns
        // this, so rootView is the view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_audio_record_sign_layout, this);

        audioViewLayout = (LinearLayout) rootView.findViewById(R.id.audioView_layout);

        tvRecordTime = (TextView) rootView.findViewById(R.id.tv_recordTime);
        voiceAnimationView = (VoiceAnimationView) rootView.findViewById(R.id.voiceAnimationView);

        audioStateAction = (ImageView) rootView.findViewById(R.id.audioStateAction);

        countDownLayout = (LinearLayout) rootView.findViewById(R.id.countDown_layout);
        countDownState = (ImageView) rootView.findViewById(R.id.countDown_state);
        tvCountDown = (TextView) rootView.findViewById(R.id.tv_countDown);

        againAudioAction = (TextView) rootView.findViewById(R.id.againAudioAction);
        confirmAction = (TextView) rootView.findViewById(R.id.confirmAction);

        tvSignContent = (TextView) rootView.findViewById(R.id.tv_signContent);

        setListener();

        // 初始化
        showStateView();

        // This runs after the first showStateView. That order works only because the IDLE branch
        // starts no animation; an initial state that animates would find both animation fields
        // still null.
        initAnimal();
    }

    private void setListener() {
        // Taps are ignored during the countdown. IDLE starts the countdown, RECORDING stops, STOP
        // starts playback, and PLAY_AUDIO returns to STOP, so taps toggle between playing and
        // stopped.
        audioStateAction.setOnClickListener(v -> {
            if (state.equals(RecordViewState.PLAY_RECORD)) {
                return;
            }
            switch (state) {
                case IDLE:
                    setState(RecordViewState.PLAY_RECORD);
                    break;
                case RECORDING://开始录音时有暂停功能
                    setState(RecordViewState.STOP);
                    break;
                case STOP:
                    setState(RecordViewState.PLAY_AUDIO);
                    break;
                case PLAY_AUDIO:
                    setState(RecordViewState.STOP);
                    break;
            }
        });

        // Re-enters PLAY_RECORD from any state. That branch tells the listener to stop before a
        // fresh countdown begins.
        againAudioAction.setOnClickListener(v -> {
            setState(RecordViewState.PLAY_RECORD);
        });

        // Switching to STOP first removes the ticks, runs the short-recording check and sends
        // commandStop. All of this happens before confirmAudioSign reaches the listener.
        confirmAction.setOnClickListener(v -> {
            setState(RecordViewState.STOP);

            if (audioCallListener != null) {
                audioCallListener.confirmAudioSign();
            }
        });
    }

    /**
     * Hides the countdown row and the again and confirm buttons, and restores the 8dp top margin.
     * Each state branch then shows only what it needs.
     */
    private void showStateView() {
        countDownLayout.setVisibility(GONE);
        againAudioAction.setVisibility(GONE);
        confirmAction.setVisibility(GONE);

        audioViewLayout.clearAnimation();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) audioStateAction.getLayoutParams();
        params.setMargins(0, DensityUtil.dp2px(8), 0, 0);
        switch (state) {
            case IDLE:
                audioViewLayout.setVisibility(GONE);
                countDownLayout.setVisibility(VISIBLE);
                audioStateAction.setImageResource(R.mipmap.butt_record_not_started);
                countDownState.setImageResource(R.mipmap.icon_record_countdown);
                tvCountDown.setText("倒计时 3s");
                tvCountDown.setTextColor(Color.BLACK);
                break;
            case PLAY_RECORD:
                // The listener is told to stop before the countdown starts.
                if (audioCallListener != null) {
                    audioCallListener.commandStop();
                }

                audioViewLayout.setVisibility(GONE);

                countDownState.setImageResource(R.mipmap.icon_record_countdown_gray);
                countDownLayout.setVisibility(VISIBLE);

                tvCountDown.setTextColor(Color.LTGRAY);
                startPlayRecord();
                break;
            case RECORDING://开始录音时有暂停功能
                // Resets the counter and flags a live recording so the next stopRecordTask checks
                // its length.
                record = 0;
                isStartRecord = true;
                tvRecordTime.setText("00:00");
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) audioStateAction.getLayoutParams();
                params1.setMargins(0, 0, 0, 0);
                audioViewLayout.startAnimation(mExpandAnimation);
                audioStateAction.setImageResource(R.mipmap.butt_recording);

                if (voiceAnimationView != null) {
                    voiceAnimationView.startRecordingAnimation();
                }

                // post runs the first tick on the next message loop, so record becomes 1 almost at
                // once and the "00:00" set above is soon replaced.
                startRecordTask();

                if (audioCallListener != null) {
                    audioCallListener.commandStart();
                }
                break;
            case STOP:
                // Animates closed only if the layout is showing; coming from PLAY_AUDIO it is
                // already GONE.
                if (audioViewLayout.getVisibility() == VISIBLE) {
                    audioViewLayout.startAnimation(mCloseAnimation);
                }

                againAudioAction.setVisibility(VISIBLE);
                confirmAction.setVisibility(VISIBLE);

                audioStateAction.setImageResource(R.mipmap.butt_record_complete);

                if (voiceAnimationView != null) {
                    voiceAnimationView.removeCall();
                }

                stopRecordTask();

                if (audioCallListener != null) {
                    audioCallListener.commandStop();
                }
                break;
            case PLAY_AUDIO:
                audioViewLayout.setVisibility(GONE);
                audioStateAction.setImageResource(R.mipmap.butt_record_stop);

                againAudioAction.setVisibility(VISIBLE);
                confirmAction.setVisibility(VISIBLE);

                if (audioCallListener != null) {
                    audioCallListener.playAudioFile();
                }
                break;
        }
    }

    private void startPlayRecord() {
        // onTick fires at about 3300, 2300 and 1300 ms remaining. Integer division gives 3, 2 and
        // 1, which select the matching countdown image and text. The last 300 ms passes without a
        // tick, and then onFinish runs.
        playRecordTimer = new CountDownTimer(3300, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);

                if (tvCountDown != null) {
                    tvCountDown.setText("倒计时 " + time + "s");
                }

                if (time == 1) {
                    audioStateAction.setImageResource(R.mipmap.butt_record_countdown1);
                }

                if (time == 2) {
                    audioStateAction.setImageResource(R.mipmap.butt_record_countdown2);
                }

                if (time == 3) {
                    audioStateAction.setImageResource(R.mipmap.butt_record_countdown3);
                }
            }

            @Override
            public void onFinish() {
                // Entering RECORDING starts the tick runnable and sends commandStart.
                setState(RecordViewState.RECORDING);
            }
        };

        playRecordTimer.start();
    }

    public RecordViewState getState() {
        return state;
    }

    /**
     * A once-a-second tick. It ends the chain by returning without re-posting once the state is
     * STOP. Example: record 75 gives minute 1 and second 15, shown as "01:15". The meter level is
     * 8.3 × k × 8 for a random k from 1 to 6, so it ranges from 66.4 to 398.4.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (state == RecordViewState.STOP) {
                return;
            }

            record++;
            int second = record % 60;
            int minute = record / 60;
            if (tvRecordTime != null) {
                tvRecordTime.setText(String.format("%s:%s", minute < 10 ? "0" + minute : minute, second < 10 ? "0" + second : second));
            }

            if (voiceAnimationView != null) {
                voiceAnimationView.setCurrentDBLevelMeter((float) (8.3 * (random.nextInt(6) + 1) * 8));
            }
            // At 70 ticks setState(STOP) removes the callbacks, but the postDelayed below queues
            // this tick again. The STOP check at the top then ends the chain on that next run.
            if (record >= 70) {
                setState(RecordViewState.STOP);
            }

            postDelayed(this, 1000);
        }
    };

    /**
     * Removes a pending tick and cancels the countdown, so neither fires after the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (runnable != null) {
            removeCallbacks(runnable);
        }

        if (playRecordTimer != null) {
            playRecordTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setAudioCallListener(AudioCallListener audioCallListener) {
        this.audioCallListener = audioCallListener;
    }

    /**
     * A null or empty value leaves the previously shown text in place.
     */
    public void setSignContent(String signContent) {
        this.signContent = signContent;

        if (!TextUtils.isEmpty(signContent)) {
            tvSignContent.setText(signContent);
        }
    }

    /**
     * Does not compare against the current state, so setting the same state again re-runs all of
     * its side effects.
     */
    public void setState(RecordViewState state) {
        synchronized (this) {
            this.state = state;

            showStateView();
        }
    }

    public void startRecordTask() {
        post(runnable);
    }

    /**
     * Removes the tick from both the view and its Handler. Because the first tick is immediate,
     * record 3 is reached about two seconds in, and a recording stopped at that point or earlier
     * triggers recordIsShort.
     */
    public void stopRecordTask() {

        if (runnable != null) {
            removeCallbacks(runnable);
            if (getHandler() != null) {
                getHandler().removeCallbacks(runnable);
            }
        }

        if(isStartRecord){
            if (record <= 3 && audioCallListener != null){
                //提示录音时间过短
                audioCallListener.recordIsShort();
            }

            isStartRecord = false;
        }
    }
}
