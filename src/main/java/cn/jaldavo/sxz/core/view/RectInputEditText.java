/*
 * Wraps an EditText hosted in a TextInputLayout and adds an optional clear button and an optional
 * show-password toggle. XML attributes are read once in init, then applied through the same public
 * setters that callers use later. The toggle switches the field to visible-password input and back
 * to the type set by the stored type string. Text changes, focus changes and toggle clicks are
 * also passed to optional caller listeners.
 */
package cn.jaldavo.sxz.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AnyRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jaldavo.sxz.core.R;

public class RectInputEditText extends FrameLayout {

    private TextInputLayout mTextInput;
    protected EditText inputEdit;
    private RelativeLayout mClearAction, mSeePwAction;
    private ImageView seePwsImg;
    private boolean showDelete, showEyePw;
    private String inputType;
    private String hintText;
    private int hintColor;
    private int textSize;
    @AnyRes
    private int evePwImg;
    private OnFocusChange onFocusChange;
    private OnTextWatcher onTextWatcher;
    private OnSeePWListener onSeePWListener;

    public RectInputEditText(@NonNull Context context) {
        this(context, null);
    }

    public RectInputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so attribute reading and layout setup run once per
     * instance.
     */
    public RectInputEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.view_rect_input_edittext, this);
        // Attributes are read into fields before the child views are found, and initLayout then
        // pushes each field through its setter, so XML and code configure the view the same way.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RectInputEditText);
        // When an attribute is absent the defaults are: the default see-password drawable, clear
        // button on, hint colour #D8D8D8, eye toggle off and text size 18.
        evePwImg = ta.getResourceId(R.styleable.RectInputEditText_comm_evePwImg, R.drawable.selector_default_see_pwd);
        showDelete = ta.getBoolean(R.styleable.RectInputEditText_comm_showDelete, true);
        hintText = ta.getString(R.styleable.RectInputEditText_comm_hintText);
        hintColor = ta.getColor(R.styleable.RectInputEditText_comm_hintColor, Color.parseColor("#D8D8D8"));
        // getDimension returns pixels, and dividing by scaledDensity gives the sp value that
        // setTextSize expects; for example, 36px at a scaledDensity of 2 gives 18.
        textSize = ta.hasValue(R.styleable.RectInputEditText_comm_textSize) ? Math.round(ta.getDimension(R.styleable.RectInputEditText_comm_textSize, 0) / context.getResources().getDisplayMetrics().scaledDensity) : 18;
        showEyePw = ta.getBoolean(R.styleable.RectInputEditText_comm_showEyePw, false);
        inputType = ta.getString(R.styleable.RectInputEditText_comm_inputType);
        // recycle hands the TypedArray back for reuse, so all attribute reads must come before it.
        ta.recycle();
        inputEdit = view.findViewById(R.id.editTextName);
        mClearAction = view.findViewById(R.id.rect_clear_action);
        mSeePwAction = view.findViewById(R.id.seePwAction);
        seePwsImg = view.findViewById(R.id.seePwImg);
        mTextInput = view.findViewById(R.id.textInputLayoutName);
        initLayout();
    }

    private void initLayout() {
        setHintText(hintText);
        setShowDelete(showDelete);
        setTextSize(textSize);
        setInputType(inputType);
        setShowEyePw(showEyePw);
        setEvePwImg(evePwImg);
        // Clicks anywhere on the frame move focus to the edit text, so the whole box acts as the
        // input target.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEdit.requestFocus();
            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onTextWatcher != null) {
                    onTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextWatcher != null) {
                    onTextWatcher.onTextChanged(s, start, before, count);
                }
                // Visibility is recomputed on each change, so deleting the last character hides
                // the button; with showDelete false this step is skipped.
                if (showDelete) {
                    mClearAction.setVisibility(inputEdit.getText().toString().length() > 0 ? VISIBLE : GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextWatcher != null) {
                    onTextWatcher.afterTextChanged(s);
                }
            }
        });

        inputEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mClearAction.setVisibility(GONE);
                } else {
                    mClearAction.setVisibility(TextUtils.isEmpty(inputEdit.getText().toString()) ? GONE : VISIBLE);
                }
                if (onFocusChange != null) {
                    onFocusChange.onChange(v,hasFocus);
                }
            }
        });

        mClearAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires onTextChanged, which hides the clear button while
                // showDelete is on.
                inputEdit.setText("");
            }
        });

        mSeePwAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state records whether the password is shown. Hiding it again
                // re-applies the stored type string, so a "password" field is masked again.
                if (!seePwsImg.isSelected()) {
                    inputEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    seePwsImg.setSelected(true);
                } else {
                    setInputType(inputType);
                    seePwsImg.setSelected(false);
                }
                // Puts the cursor after the last character once the input type has changed.
                inputEdit.setSelection(inputEdit.getText().length());
                if (onSeePWListener != null) {
                    onSeePWListener.seePwClick(seePwsImg.isSelected());
                }
            }
        });
    }

    public CharSequence getText() {
        return inputEdit.getText();
    }

    public void setEvePwImg(@AnyRes int evePwImg) {
        seePwsImg.setBackgroundResource(evePwImg);
        this.evePwImg = evePwImg;
    }

    public void setHintColor(int hintColor) {
        inputEdit.setHintTextColor(hintColor);
        this.hintColor = hintColor;
    }

    public void setHintText(String hint) {
        mTextInput.setHint(hint);
        this.hintText = hint;
    }

    /**
     * The raw InputType flags are passed through without updating the stored type string, so the
     * eye toggle still restores the type from that string.
     */
    public void setInputType(int type){
        inputEdit.setInputType(type);
    }

    /**
     * A null or unrecognised string falls back to plain text; "password" combines the text class
     * with the masked variation.
     */
    public void setInputType(String inputType) {
        if ("number".equals(inputType)) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("phone".equals(inputType)) {
            inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("password".equals(inputType)) {
            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setMaxLength(int maxLength) {
        // Replaces any existing input filters with this single length filter.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setOnFocusChange(OnFocusChange onFocusChange) {
        this.onFocusChange = onFocusChange;
    }

    public void setOnSeePWListener(OnSeePWListener onSeePWListener) {
        this.onSeePWListener = onSeePWListener;
    }

    /**
     * setSelection throws when the position is outside the text; that exception is printed here
     * and ignored, leaving the cursor where it was.
     */
    public void setSelection(int position) {
        try {
            inputEdit.setSelection(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Disabling hides the button at once; enabling does not show it, and the next text change or
     * focus gain with text does.
     */
    public void setShowDelete(boolean showDelete) {
        if (!showDelete) mClearAction.setVisibility(GONE);
        this.showDelete = showDelete;
    }

    public void setShowEyePw(boolean showEyePw) {
        if (showEyePw) mSeePwAction.setVisibility(VISIBLE);
        else mSeePwAction.setVisibility(GONE);
        this.showEyePw = showEyePw;
    }

    public void setText(CharSequence text) {
        inputEdit.setText(text);
    }

    public void setTextChangedListener(OnTextWatcher onTextWatcher) {
        this.onTextWatcher = onTextWatcher;
    }

    /**
     * The int is passed to EditText.setTextSize, which reads it as sp.
     */
    public void setTextSize(int textSize) {
        inputEdit.setTextSize(textSize);
        this.textSize = textSize;
    }

    public interface OnSeePWListener {
        void seePwClick(boolean isSelected);
    }

    public interface OnFocusChange {
        void onChange(View view, boolean hasFocus);
    }

    /**
     * The callbacks mirror TextWatcher and are called from the inner watcher; onTextChanged
     * reaches the listener before the clear button is updated.
     */
    public interface OnTextWatcher {
        void beforeTextChanged(CharSequence charSequence, int start, int count, int after);

        void onTextChanged(CharSequence charSequence, int start, int before, int count);

        void afterTextChanged(Editable editable);
    }
}
