/*
 * Provides a title bar with a title, a back area holding an icon, and optional left and right
 * icons and right-side text, all inflated from one layout. The constructor reads the attributes,
 * inflates the layout, then pushes the values through the public setters. Getters and setters find
 * child views by id on each call instead of caching them, so they work only after inflation.
 * Clicking the back area calls onBackPressed on the hosting Activity unless a listener is
 * supplied. Fields keep the last value passed to each setter so the getters can report it.
 */
package cn.jaldavo.android.view.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.view.R;

/**
 * 标题栏
 *
 */
public class TitleLayout extends RelativeLayout {

    /**
     * Root returned by inflation, which is this layout itself; every child lookup goes through it.
     */
    private View view;
    private Drawable backImage;//返回图标
    private int backImageW;//返回图标宽
    private int backImageH;//返回图标高

    private String title;//标题
    private float titleTextSize;//标题字体大小
    private int titleTextColor;//标题字体颜色

    /**
     * Only the XML-inflation constructor is declared, so creating this class in code needs an
     * AttributeSet.
     */
    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
        backImage = typedArray.getDrawable(R.styleable.TitleLayout_back_image);
        int w = typedArray.getDimensionPixelSize(R.styleable.TitleLayout_back_image_width, 16);
        int h = typedArray.getDimensionPixelSize(R.styleable.TitleLayout_back_image_height, 16);
        // These locals shadow the fields of the same names; the fields get their values only
        // through the setters called below.
        String title = typedArray.getString(R.styleable.TitleLayout_title_text);
        int titleTextColor = typedArray.getColor(R.styleable.TitleLayout_title_text_color, Color.parseColor("#333333"));
        // The fallback 16 is raw pixels, while a supplied dimension is converted to pixels for the
        // current screen.
        float titleTextSize = typedArray.getDimensionPixelSize(R.styleable.TitleLayout_title_text_size, 16);
        typedArray.recycle();
        // Must come before the setters, which all look up child views inside view.
        view = View.inflate(getContext(), R.layout.title_layout, this);
        setTitle(title);
        setTitleTextColor(titleTextColor);
        setTitleTextSize(titleTextSize);
        setBackImage(backImage);
        setBackImageWH(w,h);
        // The back area is shown with the default handler only when an icon was supplied;
        // otherwise it keeps the visibility the layout gives it.
        if(backImage != null) setBackListener(null);
    }

    /**
     * 获取返回图片
     * @return
     */
    public Drawable getBackImage() {
        return backImage;
    }

    /**
     * 获取backImageH高度
     * @return
     */
    public int getBackImageH() {
        return backImageH;
    }

    /**
     * 获取backImageView
     * @return
     */
    public ImageView getBackImageView(){
        return (ImageView) view.findViewById(R.id.title_iv_back);
    }

    /**
     * 获取backImageW宽度
     * @return
     */
    public int getBackImageW() {
        return backImageW;
    }

    /**
     * 获取右侧ImageView
     * @return
     */
    public ImageView getRightImageView(){
        return (ImageView) view.findViewById(R.id.title_iv_right);
    }

    /**
     * 获取右侧TextView
     * @return
     */
    public TextView getRightTextView(){
        return (TextView) view.findViewById(R.id.title_tv_right);
    }

    /**
     * 获取标题
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取标题字体颜色
     * @return
     */
    public int getTitleTextColor() {
        return titleTextColor;
    }

    /**
     * 获取标题字体大小
     * @return
     */
    public float getTitleTextSize() {
        return titleTextSize;
    }

    /**
     * 获取标题TextView
     * @return
     */
    public TextView getTitleView(){
        return (TextView) view.findViewById(R.id.title_tv_title);
    }

    /**
     * 设置返回图片
     * @param backImage
     */
    public void setBackImage(Drawable backImage) {
        this.backImage = backImage;
        getBackImageView().setBackgroundDrawable(backImage);
    }

    /**
     * 设置backImageH的高度
     * @param backImageH
     */
    public void setBackImageH(int backImageH) {
        // Only stores the value; the icon's layout params stay as they were, unlike
        // setBackImageWH.
        this.backImageH = backImageH;
    }

    /**
     * 设置backImage宽度
     * @param backImageW
     */
    public void setBackImageW(int backImageW) {
        // Stores the width only, with no effect on the displayed icon.
        this.backImageW = backImageW;
    }

    /**
     * 设置返回图片宽度高度
     * @param w  宽
     * @param h 高
     */
    public void setBackImageWH(int w, int h){
        // Width and height are pixel counts, as getDimensionPixelSize returns them; for example 48
        // means 48 px on any screen.
        backImageW=w;
        backImageH=h;
        ImageView backView = getBackImageView();
        ViewGroup.LayoutParams backParam = backView.getLayoutParams();
        backParam.width=w;
        backParam.height=h;
        backView.setLayoutParams(backParam);
    }

    /**
     * 设置返回图标监听listener，不设置则默认点击调用当前Activity的onBackPressed
     * @param listener
     */
    public void setBackListener(OnClickListener listener){
        // Makes the back area visible and replaces any earlier click listener on it.
        RelativeLayout back = (RelativeLayout) view.findViewById(R.id.title_rl_back);
        back.setVisibility(VISIBLE);
        if(listener!=null) back.setOnClickListener(listener);
        else back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // When the view's context is not an Activity itself, for instance a wrapper around
                // one, the click does nothing.
                if(context instanceof Activity){
                    Activity activity = (Activity) context;
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * 设置左侧ImageViw
     * @param resId
     * @param listener
     */
    public void setLeftIv(int resId, OnClickListener listener){
        ImageView leftIv = (ImageView) view.findViewById(R.id.title_iv_left);
        leftIv.setVisibility(VISIBLE);
        leftIv.setBackgroundResource(resId);
        // A null listener leaves any earlier listener in place rather than removing it.
        if(listener!=null) leftIv.setOnClickListener(listener);
    }

    /**
     * 设置右侧ImageViw
     * @param resId
     * @param listener
     */
    public void setRightIv(int resId, OnClickListener listener){
        ImageView rightIv = (ImageView) view.findViewById(R.id.title_iv_right);
        rightIv.setVisibility(VISIBLE);
        // Uses the background, not the image source, so the drawable stretches to the view's
        // bounds.
        rightIv.setBackgroundResource(resId);
        if(listener!=null) rightIv.setOnClickListener(listener);
    }

    /**
     * 设置右侧第二个ImageView
     * @param resId
     * @param listener
     */
    public void setRightIv2(int resId, OnClickListener listener){
        // Same steps as setRightIv, applied to the second right-hand icon.
        ImageView rightIv = (ImageView) view.findViewById(R.id.title_iv_right_2);
        rightIv.setVisibility(VISIBLE);
        rightIv.setBackgroundResource(resId);
        if(listener!=null) rightIv.setOnClickListener(listener);
    }

    /**
     * 设置右侧TextView
     * @param text 文本
     * @param textColor 颜色
     * @param listener 监听器，不设置则没有点击事件
     */
    public void setRightTv(String text, int textColor, OnClickListener listener){
        TextView rightTv = getRightTextView();
        rightTv.setVisibility(VISIBLE);
        rightTv.setTextColor(textColor);
        rightTv.setText(text);
        if(listener!=null) rightTv.setOnClickListener(listener);
    }

    /**
     * 设置右侧TextView
     * @param text
     * @param listener
     */
    public void setRightTv(String text, OnClickListener listener){
        // Unlike the three-argument form, this keeps the view's current text colour.
        TextView rightTv = getRightTextView();
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(text);
        if(listener!=null) rightTv.setOnClickListener(listener);
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
        getTitleView().setText(title);
    }

    /**
     * 设置标题字体颜色
     * @param titleTextColor
     */
    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        getTitleView().setTextColor(titleTextColor);
    }

    /**
     * 设置标题字体大小
     * @param titleTextSize
     */
    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        // Pixel units match the pixel value read from the attribute in the constructor.
        getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
    }
}
