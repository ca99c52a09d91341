package cn.jaldavo.sxz.core.view.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Plays an audio file or URL with a seek bar that follows the playback position.
 */
public class MediaPlayerWithSeekBar extends LinearLayout {

    private final SeekBar seekBar;
    private final TextView tvState;
    private MediaPlayer player;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                seekBar.setProgress(player.getCurrentPosition());
                postDelayed(this, 300);
            }
        }
    };

    public MediaPlayerWithSeekBar(Context context) {
        this(context, null);
    }

    public MediaPlayerWithSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvState = new TextView(context);
        tvState.setText("未播放");
        addView(tvState);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (fromUser && player != null) {
                    player.seekTo(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void play(String url) {
        stopMusic();
        try {
            player = new MediaPlayer();
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    seekBar.setMax(mp.getDuration());
                    mp.start();
                    tvState.setText("播放中");
                    post(progress);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tvState.setText("播放完成");
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            tvState.setText("播放失败");
        }
    }

    public void stopMusic() {
        removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
