// Stand-in for QMUI 1.x QMUILinkTextView: finds phone numbers, mail addresses and web URLs in its
// text, shows them as links, and reports a tapped one to its OnLinkClickListener. Written from
// this app's callers.
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QMUILinkTextView extends QMUISpanTouchFixTextView {

    private static final Pattern WEB_URL = Pattern.compile("(?:https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");
    private static final Pattern MAIL = Pattern.compile("[\\w.+\\-]+@[\\w\\-]+(?:\\.[\\w\\-]+)+");
    private static final Pattern TEL = Pattern.compile("(?<![\\d])(?:\\+?86[\\- ]?)?(?:1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|\\d{3,4}-\\d{7,8}|400-?\\d{3}-?\\d{4}|95\\d{3,6})(?![\\d])");

    private OnLinkClickListener mOnLinkClickListener;

    public QMUILinkTextView(Context context) {
        super(context);
        setMovementMethodCompat(LinkMovementMethod.getInstance());
    }

    public QMUILinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethodCompat(LinkMovementMethod.getInstance());
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        mOnLinkClickListener = onLinkClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        addLinks(spannable, WEB_URL, 2);
        addLinks(spannable, MAIL, 1);
        addLinks(spannable, TEL, 0);
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private void addLinks(SpannableString spannable, Pattern pattern, final int kind) {
        Matcher m = pattern.matcher(spannable);
        while (m.find()) {
            if (spannable.getSpans(m.start(), m.end(), LinkSpan.class).length > 0) {
                continue;
            }
            spannable.setSpan(new LinkSpan(m.group(), kind), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private class LinkSpan extends ClickableSpan {
        private final String link;
        private final int kind;

        LinkSpan(String link, int kind) {
            this.link = link;
            this.kind = kind;
        }

        @Override
        public void onClick(View widget) {
            if (mOnLinkClickListener == null) {
                return;
            }
            if (kind == 0) {
                mOnLinkClickListener.onTelLinkClick(link);
            } else if (kind == 1) {
                mOnLinkClickListener.onMailLinkClick(link);
            } else {
                mOnLinkClickListener.onWebUrlLinkClick(link);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#3A7BD5"));
            ds.setUnderlineText(false);
        }
    }

    public interface OnLinkClickListener {
        void onTelLinkClick(String phoneNumber);

        void onMailLinkClick(String mailAddress);

        void onWebUrlLinkClick(String url);
    }
}
