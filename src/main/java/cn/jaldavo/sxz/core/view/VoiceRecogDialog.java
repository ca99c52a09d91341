/*
 * Shows a bottom-anchored, full-width dialog that starts speech recognition as soon as it is
 * created and passes each cleaned, non-empty result to a caller-supplied listener. onCreate binds
 * the views, sets up the window, builds the fade animations and, when an audio service is
 * available, starts recognition and switches the microphone to its active look. Recognized text
 * goes through filter before reaching OnRecogVoiceResultListener.onResult. dismiss notifies the
 * listener, then stops and releases recognition and resets the microphone views, so audioService
 * is the state shared between start and teardown.
 */
package cn.jaldavo.sxz.core.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;

import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.audio.AudioRecognizeCallback;
import com.milavan.wireless.bridge.service.audio.IAudioService;

public class VoiceRecogDialog extends Dialog {

    ImageView ivMicrophone;
    TextView tvMicrophoneText;
    VoiceAnimationView voiceAnimationView;
    LinearLayout llSpeech;

    private Animation openAnimation;
    private Animation closeAnimation;

    /**
     * Set in onCreate and null when no audio service is available; every method that uses it
     * checks for null first, so the dialog still shows without recognition.
     */
    private IAudioService audioService;

    /**
     * May be null; result delivery and dismiss both check for null before calling it.
     */
    private final OnRecogVoiceResultListener onRecogVoiceResultListener;


    public VoiceRecogDialog(@NonNull Context context, OnRecogVoiceResultListener onRecogVoiceResultListener) {
        super(context, R.style.ActDialogStyle);
        this.onRecogVoiceResultListener = onRecogVoiceResultListener;
    }

    /**
     * 取消或完成麦克风识别;
     */
    private void cancelMicrophone() {
        // Stops the running recognition session. dismiss calls this before destroyMicrophone, so a
        // session is stopped before its resources are released.
        if (audioService != null) {
            audioService.stopAsr();
        }
    }


    /**
     * 销毁声音识别
     */
    private void destroyMicrophone() {
        if (audioService != null) {
            audioService.releaseAsr();
        }
    }

    /**
     * 非法字符过滤
     *
     */
    public static String filter(String str) {
        // Removes every character except ASCII letters, digits and the two parentheses, because
        // the parentheses sit inside the class. For example, "Hello, 世界 (A1)!" becomes
        // "Hello(A1)".
        return str.replaceAll("[^(a-zA-Z0-9)]", "");
    }


    /**
     * 初始化麦克风图标的动画
     */
    private void initMicrView() {

        // Fade-in from fully transparent to opaque over 700 ms. The listener makes the wave view
        // visible when the fade starts, so the fade can be seen.
        openAnimation = new AlphaAnimation(0f, 1f);
        openAnimation.setDuration(700);
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                voiceAnimationView.setVisibility(View.VISIBLE);

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });

        // Fade-out over 500 ms. The wave view is hidden only when the fade ends, so the whole fade
        // stays visible.
        closeAnimation = new AlphaAnimation(1f, 0f);
        closeAnimation.setDuration(500);
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                voiceAnimationView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示麦克风
     *
     */
    private void showMicrophone(boolean isOpen) {
        if (isOpen) {
            ivMicrophone.setImageResource(R.drawable.microphone_blue);
            tvMicrophoneText.setVisibility(View.GONE);
            voiceAnimationView.setVisibility(View.VISIBLE);
            voiceAnimationView.startRecordingAnimation();// 开始动画
            // Starts the level meter at a fixed 8 so the wave shows activity before any sound
            // level arrives.
            voiceAnimationView.setCurrentDBLevelMeter(8);
        } else {
            ivMicrophone.setImageResource(R.drawable.microphone_black);
            tvMicrophoneText.setVisibility(View.VISIBLE);
            voiceAnimationView.setVisibility(View.GONE);
        }
    }


    /**
     * 开始麦克风识别
     */
    private void startMicrophone() {
        if (audioService == null) {
            return;
        }
        audioService.startAsr(new AudioRecognizeCallback() {
            @Override
            public void onSuccess(String recognizedText) {
                // Text that is empty after filtering, such as a result made only of punctuation,
                // is dropped and never reaches the listener.
                String resultText = filter(recognizedText);
                if (!TextUtils.isEmpty(resultText) && onRecogVoiceResultListener != null) {
                    Log.i("tag", "输出识别结果：" + resultText);
                    onRecogVoiceResultListener.onResult(resultText);
                }
            }

            @Override
            public void onFailure(String message) {
                // Failures are only logged. The dialog stays open and the listener is not told.
                Log.i("tag", "失败：" + message);
            }
        });
    }


    /**
     * 开始语音识别
     */
    private void startVoiceReco() {
        // Recognition is requested before the views switch to their active state. startMicrophone
        // returns early if the service is null.
        startMicrophone();
        if (voiceAnimationView != null) {
            //进入麦克风的初始动画
            voiceAnimationView.startInitializingAnimation();
        }
        showMicrophone(true);// 切换图标
    }

    @Override
    public void dismiss() {
        // The listener is notified first, before recognition is stopped and released and before
        // the window closes.
        if (onRecogVoiceResultListener != null) {
            onRecogVoiceResultListener.onDismiss();
        }
        cancelMicrophone();
        destroyMicrophone();
        // Puts the black icon and the prompt text back in place of the wave, so the views start
        // out inactive if the dialog is shown again.
        showMicrophone(false);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_recog);
        ivMicrophone = (ImageView) findViewById(R.id.iv_microphone);
        tvMicrophoneText = (TextView) findViewById(R.id.tv_microphone_text);
        voiceAnimationView = (VoiceAnimationView) findViewById(R.id.voiceAnimationView);
        llSpeech = (LinearLayout) findViewById(R.id.ll_speech);


        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        View outSide = findViewById(R.id.ll_container);
        // A tap on the container view dismisses the dialog through the overridden dismiss, so
        // recognition is always torn down.
        outSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the window to the bottom of the screen. Together with the MATCH_PARENT width and
        // WRAP_CONTENT height below, this makes it a full-width strip.
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        // Keeps the window from taking input focus, so key input stays with the window behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The animations must be built before recognition starts, because their listeners use
        // voiceAnimationView, which is bound above.
        initMicrView();
        audioService = ServiceUtil.audioService();
        if (audioService != null) {
            startVoiceReco();
        }
    }

    /**
     * Callback for the dialog's owner: onResult receives filtered recognized text, and onDismiss
     * runs at the start of every dismiss.
     */
    public interface OnRecogVoiceResultListener {
        void onResult(String result);

        void onDismiss();
    }
}
