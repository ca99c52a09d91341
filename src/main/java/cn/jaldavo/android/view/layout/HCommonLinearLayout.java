/*
 * Builds a horizontal row from an inflated layout holding a category icon, a description text, a
 * status icon, a content icon and a content text, set up from XML attributes or from code. The
 * three-argument constructor inflates the children first, then reads the styled attributes into
 * fields, then replays the fields through the public setters in initData, so XML and code share
 * one path. Each setter updates its child view and records the value in the matching field. The
 * content icon and content text become visible only when given a non-null drawable or non-empty
 * text, while the category icon's visibility follows its own flag.
 */
package cn.jaldavo.android.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.view.R;

public class HCommonLinearLayout extends LinearLayout {

    private ImageView iv_category;
    private TextView tv_des;
    private ImageView iv_status;
    private ImageView iv_content;
    private TextView tv_content;

    private boolean isShowCategoryImage;//是否显示类别图
    private Drawable categoryImage;//类别图
    private String desText;//描述文本
    private float desTextSize;//描述文本字体大小
    private int desTextColor;//描述文本字体颜色

    private Drawable statusImage;//状态图标
    private float statusImage_width;//宽
    private float statusImage_height;//高

    private Drawable contentImage;//内容图标
    private float contentImage_width;//宽
    private float contentImage_height;//高

    private String contentText;//内容文本
    private float contentTextSize;//内容文本字体大小
    private int contentTextColor;//内容文本颜色


    public HCommonLinearLayout(Context context) {
        // Chains to the three-argument constructor so instances made in code get the same
        // inflation and default setup.
        this(context,null);
    }

    public HCommonLinearLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public HCommonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before initData, because every setter dereferences the child view fields that
        // init assigns.
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HCommonLinearLayout);
        desTextColor = typedArray.getColor(R.styleable.HCommonLinearLayout_desTextColor, Color.parseColor("#333333"));
        categoryImage = typedArray.getDrawable(R.styleable.HCommonLinearLayout_categoryImage);
        desText = typedArray.getString(R.styleable.HCommonLinearLayout_desText);
        // The fallback 16 is raw pixels, not dp or sp, while a supplied dimension is converted to
        // pixels for the current screen; for example 16dp at density 2.0 gives 32.
        desTextSize = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_desTextSize, 16);
        // Defaults to true, so the category icon shows unless the attribute turns it off.
        isShowCategoryImage = typedArray.getBoolean(R.styleable.HCommonLinearLayout_isShowCategoryImage, true);
        statusImage = typedArray.getDrawable(R.styleable.HCommonLinearLayout_statusImage);

        statusImage_width = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_statusImage_width, 16);
        statusImage_height = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_statusImage_height, 16);

        contentImage = typedArray.getDrawable(R.styleable.HCommonLinearLayout_contentImage);
        contentImage_width = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_contentImage_width, 16);
        contentImage_height = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_contentImage_height, 16);

        contentText = typedArray.getString(R.styleable.HCommonLinearLayout_contentText);
        contentTextSize = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_contentTextSize, 16);
        contentTextColor = typedArray.getColor(R.styleable.HCommonLinearLayout_contentTextColor, Color.parseColor("#333333"));

        // Recycled once every value has been copied into a field; nothing after this reads the
        // array.
        typedArray.recycle();
        initData();
    }

    private void init(){
        // Attaches the layout's children directly to this view, so the returned view is this
        // layout and the lookups below search its children.
        View view = View.inflate(getContext(), R.layout.common_llh_view, this);
        iv_category = (ImageView) view.findViewById(R.id.common_llh_view_iv_category);
        iv_status = (ImageView) view.findViewById(R.id.common_llh_view_iv_status);
        tv_des = (TextView) view.findViewById(R.id.common_llh_view_tv_des);
        iv_content = (ImageView) view.findViewById(R.id.common_llh_view_iv_content);
        tv_content = (TextView) view.findViewById(R.id.common_llh_view_tv_content);
    }

    private void initData(){
        // A null drawable or empty string is skipped by its setter here, so the inflated layout's
        // own content stays in those cases.
        setDesTextColor(desTextColor);
        setCategoryImage(categoryImage);
        setDesText(desText);
        setDesTextSize(desTextSize);
        setIsShowCategoryImage(isShowCategoryImage);

        setStatusImage(statusImage);
        setStatusImageWH(statusImage_width, statusImage_height);

        setContentText(contentText);
        setContentTextSize(contentTextSize);
        setContentTextColor(contentTextColor);

        setContentImage(contentImage);
        setContentImageWH(contentImage_width, contentImage_height);
    }

    /**
     * 获取ContentImageView
     * @return
     */
    public ImageView getContentImageView(){
        // Forces the content icon visible as a side effect, so a caller that sets an image on the
        // returned view needs no separate visibility change.
        iv_content.setVisibility(VISIBLE);
        return iv_content;
    }

    /**
     * 设置类别图
     * @param d
     */
    public void setCategoryImage(Drawable d){
        // A null drawable is ignored and the earlier background stays, so this method cannot clear
        // the image.
        if(d!=null) {
            iv_category.setBackgroundDrawable(d);
            categoryImage=d;
        }
    }

    /**
     * 设置内容图
     * @param d
     */
    public void setContentImage(Drawable d){
        // Null is ignored, so the icon keeps whatever visibility the layout gave it until a real
        // drawable arrives.
        if(d!=null) {
            iv_content.setVisibility(VISIBLE);
            iv_content.setBackgroundDrawable(d);
            contentImage=d;
        }
    }

    /**
     * 设置内容图宽高
     * @param w
     * @param h
     */
    public void setContentImageWH(float w, float h){
        // Reuses the params the inflated layout gave the view; the int casts truncate, so 24.7
        // becomes 24 pixels.
        ViewGroup.LayoutParams param = iv_content.getLayoutParams();
        param.width=(int)w;
        param.height=(int)h;
        iv_content.setLayoutParams(param);

        contentImage_width=w;
        contentImage_height=h;
    }

    /**
     * 内容文本
     * @param text
     */
    public void setContentText(String text){
        // Null or empty text is ignored, leaving the view's earlier text and visibility unchanged.
        if(!TextUtils.isEmpty(text)) {
            tv_content.setVisibility(VISIBLE);
            tv_content.setText(text);
            contentText=text;
        }
    }

    /**
     * 内容文本颜色
     * @param color
     */
    public void setContentTextColor(int color){
        tv_content.setTextColor(color);
        contentTextColor=color;
    }

    /**
     * 内容文本字体大小
     * @param size
     */
    public void setContentTextSize(float size){
        // Taken as pixels because the constructor's sizes are already converted to pixels; passing
        // sp or dp values here would render them at raw pixel size.
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        contentTextSize=size;
    }

    /**
     * 描述文本
     * @param text
     */
    public void setDesText(String text){
        if(!TextUtils.isEmpty(text)) {
            tv_des.setText(text);
            desText = text;
        }
    }

    /**
     * 描述文本颜色
     * @param color
     */
    public void setDesTextColor(int color){
        tv_des.setTextColor(color);
        desTextColor=color;
    }

    /**
     * 描述文本字体大小
     * @param size
     */
    public void setDesTextSize(float size){
        tv_des.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        desTextSize=size;
    }

    /**
     * 是否显示CategoryImageView
     * @param isShow
     */
    public void setIsShowCategoryImage(boolean isShow){
        // GONE rather than INVISIBLE, so a hidden icon also gives up its space in the row.
        if(isShow) iv_category.setVisibility(VISIBLE);
        else iv_category.setVisibility(GONE);
        isShowCategoryImage=isShow;
    }

    /**
     * 设置状态图
     * @param d
     */
    public void setStatusImage(Drawable d){
        if(d!=null){
            iv_status.setBackgroundDrawable(d);
            statusImage=d;
        }
    }

    /**
     * 设置状态图宽高
     * @param w
     * @param h
     */
    public void setStatusImageWH(float w, float h){
        ViewGroup.LayoutParams param = iv_status.getLayoutParams();
        param.width=(int)w;
        param.height=(int)h;
        iv_status.setLayoutParams(param);

        statusImage_width=w;
        statusImage_height=h;
    }
}
