/*
 * Wraps a SignView drawing pad with a tip label, a clear button and a sign button, all from one
 * inflated layout. Clear wipes the pad and sets its background back to white and its pen to black.
 * Sign only calls the registered OnShotClickListener and leaves any capture to the caller.
 * getTouched and getBottomHeight report the pad's touched flag and the bottom bar's height.
 */
package cn.jaldavo.sxz.core.view.sign;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;

public class ElectSignView extends FrameLayout {

    private SignView signView;
    private Button btnClear;
    private Button btnSign;
    private TextView signTips;
    /**
     * Null until setOnShotListener is called; sign taps before that do nothing.
     */
    private OnShotClickListener onShoClicktListener;
    private LinearLayout llBottom;

    public ElectSignView(@NonNull Context context) {
        this(context, null);
    }

    public ElectSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElectSignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View rootView = View.inflate(context, R.layout.view_elect_sign, this);
        signView = (SignView) rootView.findViewById(R.id.signView);
        signTips = (TextView) rootView.findViewById(R.id.signTips);
        btnClear = (Button) rootView.findViewById(R.id.btnClear);
        btnSign = (Button) rootView.findViewById(R.id.btnSign);
        // The layout was inflated into this view, so calling findViewById on this finds the same
        // view as calling it on rootView.
        llBottom = (LinearLayout) findViewById(R.id.llBottom);

        btnClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the colours as well as the strokes, so a pad whose colours were changed
                // goes back to black on white.
                signView.clear();
                signView.setBackColor(Color.WHITE);
                signView.setPenColor(Color.BLACK);
            }
        });

        btnSign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShoClicktListener != null) {
                    onShoClicktListener.shotClick();
                }
            }
        });
    }

    /**
     * The measured height is 0 until the first measure pass, so call this only after layout.
     */
    public int getBottomHeight() {
        return llBottom.getMeasuredHeight();
    }

    public boolean getTouched() {
        return signView.getTouched();
    }

    public void setOnShotListener(OnShotClickListener onShotListener) {
        this.onShoClicktListener = onShotListener;
    }

    public void setSignTips(String content) {
        signTips.setText(content);
    }

    public interface OnShotClickListener {
        void shotClick();
    }
}
