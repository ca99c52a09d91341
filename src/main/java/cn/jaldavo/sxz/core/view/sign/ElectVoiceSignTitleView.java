package cn.jaldavo.sxz.core.view.sign;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the sign screen: back, and two tabs that switch between electronic signature and
 * voice signing.
 */
public class ElectVoiceSignTitleView extends LinearLayout {

    private final TextView tvElect;
    private final TextView tvVoice;
    private OnElectVoiceSignListener listener;

    public ElectVoiceSignTitleView(Context context) {
        this(context, null);
    }

    public ElectVoiceSignTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView tvBack = addItem("返回");
        tvElect = addItem("电子签名");
        tvVoice = addItem("语音签收");
        select(tvElect);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.back();
                }
            }
        });
        tvElect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tvElect);
                if (listener != null) {
                    listener.elect();
                }
            }
        });
        tvVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tvVoice);
                if (listener != null) {
                    listener.voice();
                }
            }
        });
    }

    private TextView addItem(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private void select(TextView tab) {
        tvElect.setTextColor(tab == tvElect ? Color.parseColor("#FE7621") : Color.parseColor("#333333"));
        tvVoice.setTextColor(tab == tvVoice ? Color.parseColor("#FE7621") : Color.parseColor("#333333"));
    }

    public void setOnElectVoiceSignListener(OnElectVoiceSignListener listener) {
        this.listener = listener;
    }

    public interface OnElectVoiceSignListener {
        void elect();

        void voice();

        void back();
    }
}
