/*
 * A bottom dialog that lets the user pick a region path one level at a time from a local region
 * database, starting from a root list or from a grid of hot cities. mResultList holds the path
 * chosen so far. getChildData appends a region, refreshes the indicator tabs and header
 * visibility, then queries that region's children on an io thread, sorts them by pinyin initial
 * and shows them on the main thread. A level with no children ends the choice: the listener
 * receives the path and the dialog is dismissed. Indicator taps and a preset path trim mResultList
 * and replay getChildData to show an earlier level.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.LifecycleActivity;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.engine.RegionDbEngine;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.LoadingTransformer;
import cn.jaldavo.sxz.core.utils.Pinyin4jUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RegionChooseDialog extends Dialog implements View.OnClickListener {

    /**
     * handlerSort checks the first character of a name against these prefixes when that character
     * has several readings. A match takes the alphabetically first reading and any other name
     * takes the last.
     */
    public static final String[] REG_ARRAYS = {"长", "重", "鼓"};
    private RelativeLayout closeDialog;
    private TextView indicatorTitle1;
    private LinearLayout indicator1;
    private TextView indicatorTitle2;
    private LinearLayout indicator2;
    private TextView indicatorTitle3;
    private LinearLayout indicator3;
    private LinearLayout llIndicator;
    private TextView tvHotTitle;
    private RecyclerView rcvHot;
    private TextView tvRegionTitle;
    private RecyclerView rcvRegion;
    private ImageView uselessImageView;
    /**
     * Both adapters are built in onCreate before any query starts, because the query callbacks
     * call notifyDataSetChanged on them.
     */
    private BaseQuickAdapter<Region, BaseViewHolder> mRegionAdapter;
    private BaseQuickAdapter<Region, BaseViewHolder> mHotAdapter;
    final Context mContext;
    /**
     * May be null. In that case a leaf region neither reports a result nor closes the dialog, and
     * dismiss skips onDismiss.
     */
    private final OnChooseRegionListener mOnChooseRegionListener;

    private static final String[] HOT_CITY_CODE = new String[]{
            "110100",//北京市
            "310100",//上海市
            "440100",//广州市
            "440300",//深圳市
            "330100",//杭州市
            "320100",//南京市
            "320500",//苏州市
            "420100",//武汉市
            "430100",//长沙市
            "120100",//天津市
            "500100",//重庆市
            "510100",//成都市
            "410100",//郑州市
            "610100",//西安市
            "210100"//沈阳市
    };

    /**
     * Each of these lists is handed to its adapter at construction, so it is cleared and refilled
     * in place rather than replaced.
     */
    private List<Region> mHotList = new ArrayList<>();
    private List<Region> mRegionList = new ArrayList<>();
    /**
     * The chosen path, top level first. Its size drives both the indicator tabs and the choice
     * between the hot grid and the indicator row.
     */
    List<Region> mResultList = new ArrayList<>();
    private View indicatorLine1;
    private View indicatorLine2;
    private View indicatorLine3;

    /**
     * A non-empty preset is copied into mResultList and rebuilt later by initSelectedRegion. A
     * null or empty preset leaves the path empty.
     */
    public RegionChooseDialog(@NonNull final Context context, List<Region> result, OnChooseRegionListener onChooseRegionListener) {
        super(context, R.style.DialogTheme);
        mContext = context;
        mOnChooseRegionListener = onChooseRegionListener;
        if (result != null && result.size() > 0) {
            mResultList.clear();
            mResultList.addAll(result);
        }
    }

    /**
     * onResult receives mResultList itself once a region with no children is reached. onDismiss
     * reaches the listener once per close, from dismiss().
     */
    public interface OnChooseRegionListener {
        void onResult(List<Region> result);

        void onDismiss();
    }

    /**
     * Descends one level. The region is appended to the path before its children load, so the
     * indicators already show it while the query runs. A null region or an empty code is ignored
     * and the path is left unchanged. mContext must be a LifecycleActivity, because the chain
     * casts it to bind to that lifecycle.
     */
    @SuppressLint("CheckResult")
    final void getChildData(Region region) {
        if (region == null)
            return;
        String code = region.getCode();
        if (TextUtils.isEmpty(code))
            return;
        mResultList.add(region);
        setVisibleStatus();
        setIndicator();
        Observable.just(code)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<Region>>() {
                    @Override
                    public List<Region> apply(String s) throws Exception {
                        return DbEngineUtils.getCommonDbEngine(RegionDbEngine.class).getRegionsByParentCode(s);
                    }
                })
                .map(new Function<List<Region>, List<Region>>() {
                    @Override
                    public List<Region> apply(List<Region> regions) throws Exception {
                        handlerSort(regions);
                        return regions;
                    }
                })
                .compose(LoadingTransformer.<List<Region>>loading(mContext))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((LifecycleActivity) mContext).<List<Region>>bindToLifecycle())
                .subscribe(new Consumer<List<Region>>() {
                    @Override
                    public void accept(List<Region> result) throws Exception {
                        // An empty child list marks a leaf. The listener gets mResultList itself,
                        // not a copy, and dismiss follows, so onResult always comes before
                        // onDismiss.
                        if (result != null && result.size() > 0) {
                            notifyChildAdapter(result);
                        } else {
                            if (mOnChooseRegionListener != null) {
                                mOnChooseRegionListener.onResult(mResultList);
                                dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the fixed hot-city codes in one query. Nothing changes if the query returns no rows,
     * so the grid stays empty.
     */
    @SuppressLint("CheckResult")
    private void getHotData() {
        Observable.just(HOT_CITY_CODE)
                .subscribeOn(Schedulers.io())
                .map(new Function<String[], List<Region>>() {
                    @Override
                    public List<Region> apply(String[] hotcodee) throws Exception {
                        return DbEngineUtils.getCommonDbEngine(RegionDbEngine.class).getHotCity(hotcodee);
                    }
                })
                .compose(LoadingTransformer.<List<Region>>loading(mContext))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((LifecycleActivity) mContext).<List<Region>>bindToLifecycle())
                .subscribe(new Consumer<List<Region>>() {
                    @Override
                    public void accept(List<Region> result) throws Exception {
                        if (result != null && result.size() > 0) {
                            mHotList.clear();
                            mHotList.addAll(result);
                            mHotAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Loads the top-level list, namely the children of the fixed root code. Unlike getChildData,
     * it adds nothing to the path.
     */
    @SuppressLint("CheckResult")
    private void getParentData() {
        Observable.just("86")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<Region>>() {
                    @Override
                    public List<Region> apply(String s) throws Exception {
                        return DbEngineUtils.getCommonDbEngine(RegionDbEngine.class).getRegionsByParentCode(s);
                    }
                })
                .map(new Function<List<Region>, List<Region>>() {
                    @Override
                    public List<Region> apply(List<Region> regions) throws Exception {
                        handlerSort(regions);
                        return regions;
                    }
                })
                .compose(LoadingTransformer.<List<Region>>loading(mContext))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((LifecycleActivity) mContext).<List<Region>>bindToLifecycle())
                .subscribe(new Consumer<List<Region>>() {
                    @Override
                    public void accept(List<Region> result) throws Exception {
                        if (result != null && result.size() > 0) {
                            notifyChildAdapter(result);
                        }
                    }
                });
    }

    /**
     * Gives each region a pinyin string from the first character of its name, then orders the list
     * by the first letter of that string. Names that are empty or one character long are converted
     * whole.
     */
    private void handlerSort(List<Region> regions) {
        for (Region cf : regions) {
            String pyFirst = "";
            if (TextUtils.isEmpty(cf.getName()) || cf.getName().length() <= 1) {
                pyFirst = Pinyin4jUtils.converterToFirstSpell(cf.getName());
            } else {
                String name = cf.getName().substring(0, 1);
                String pinyin = Pinyin4jUtils.converterToFirstSpell(name);
                // A comma means the character has several readings. For example, "q,c" sorts to
                // [c, q]; a name starting with a REG_ARRAYS prefix takes c, and any other name
                // takes q.
                if (!TextUtils.isEmpty(pinyin) && pinyin.contains(",")) {
                    String[] split = pinyin.split(",");
                    Arrays.sort(split);//排序，依照首字母的拼音排序
                    if (isMatch(name)) {
                        pyFirst = split[0];
                    } else {
                        pyFirst = split[split.length - 1];
                    }
                } else {
                    pyFirst = Pinyin4jUtils.converterToFirstSpell(name);
                }
            }
            // An empty conversion leaves any pinyin the region already had untouched.
            if (!TextUtils.isEmpty(pyFirst)) {
                cf.setPinyin(pyFirst);
            }
        }
        //切根据字母排序
        Collections.sort(regions, new Comparator<Region>() {
            @Override
            public int compare(Region o1, Region o2) {
                // Only the first letter is compared, using an English collator. Collections.sort
                // is stable, so regions that share a letter keep the order the query returned them
                // in.
                char a = o1.getPinyin().charAt(0);
                char b = o2.getPinyin().charAt(0);
                Collator instance = Collator.getInstance(Locale.ENGLISH);
                return instance.compare(String.valueOf(a), String.valueOf(b));
            }
        });
    }

    /**
     * The hot grid has five columns. Tapping a city first finds its parent, so the path is rebuilt
     * with both levels.
     */
    private void initHotRcv() {
        rcvHot.setLayoutManager(new GridLayoutManager(mContext, 5));
        rcvHot.setNestedScrollingEnabled(false);
        mHotAdapter = new BaseQuickAdapter<Region, BaseViewHolder>(R.layout.item_select_pca_bottom, mHotList) {
            // Looks up the hot city's parent by its parent code. An empty parent code skips the
            // lookup and yields no parent.
            @SuppressLint("CheckResult")
            final void getParentHotRegion(final Region region) {
                Observable.just(region.getParentCode())
                        .subscribeOn(Schedulers.io())
                        .map(new Function<String, Region>() {
                            @Override
                            public Region apply(String code) throws Exception {
                                Region parent = null;
                                if (!TextUtils.isEmpty(code)) {
                                    parent = DbEngineUtils.getCommonDbEngine(RegionDbEngine.class)
                                            .getRegionByCode(code);
                                }
                                return parent;
                            }
                        })
                        .compose(LoadingTransformer.<Region>loading(mContext))
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(((LifecycleActivity) RegionChooseDialog.this.mContext).<Region>bindToLifecycle())
                        .subscribe(new Consumer<Region>() {
                            @Override
                            public void accept(Region parentRegion) throws Exception {
                                if (parentRegion == null) {
                                    MyToastUtils.showInfoToast("未获取到父节点数据");
                                    return;
                                }
                                // The path is reset to [parent], and getChildData then appends the
                                // city. The result is [parent, city], and the list shows the
                                // city's children.
                                mResultList.clear();
                                mResultList.add(parentRegion);
                                getChildData(region);
                            }
                        });
            }

            @Override
            protected void convert(BaseViewHolder helper, final Region item) {
                // Every 市 character is removed from the label, not only a trailing one.
                helper.setText(R.id.tv, item.getName().replace("市", ""));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap rejected by isFastClick is dropped. This keeps a quick double tap
                        // from starting a second query and appending the region to the path twice.
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        getParentHotRegion(item);
                    }
                });
            }
        };
        rcvHot.setAdapter(mHotAdapter);
    }

    /**
     * A vertical list with 3dp spacing. Tapping a row descends into that region through
     * getChildData.
     */
    private void initRegionRcv() {
        rcvRegion.setLayoutManager(new LinearLayoutManager(mContext));
        rcvRegion.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(3)));
        rcvRegion.setNestedScrollingEnabled(false);
        mRegionAdapter = new BaseQuickAdapter<Region, BaseViewHolder>(R.layout.rcv_item_region, mRegionList) {
            @Override
            protected void convert(BaseViewHolder helper, final Region item) {
                helper.setText(R.id.tvName, item.getName());
                setPinyin(helper, item);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        getChildData(item);
                    }
                });
            }
        };
        rcvRegion.setAdapter(mRegionAdapter);
    }

    /**
     * Rebuilds a preset path by removing entries and replaying getChildData, which appends the
     * removed region again and loads the level below it.
     */
    private void initSelectedRegion() {
        if (mResultList == null || mResultList.isEmpty())
            return;
        // Example: [P, C, D] drops D and takes C, leaving [P]. getChildData(C) then gives [P, C]
        // and lists C's children. Entries past the third are dropped along with D.
        if (mResultList.size() > 2) {
            mResultList.remove(mResultList.size() - 1);
            Region region = mResultList.get(mResultList.size() - 1);
            mResultList.remove(mResultList.size() - 1);
            setVisibleStatus();
            setIndicator();
            getChildData(region);
        } else if (mResultList.size() > 1) {
            Region region = mResultList.get(0);
            mResultList.clear();
            setVisibleStatus();
            setIndicator();
            getChildData(region);
        } else {
            mResultList.clear();
            setVisibleStatus();
            setIndicator();
            getParentData();
        }
    }

    /**
     * A prefix test against REG_ARRAYS. Since first is a single character here, it matches only
     * when that character equals one of the entries.
     */
    private boolean isMatch(String first) {
        for (String reg : Arrays.asList(REG_ARRAYS)) {
            if (first.startsWith(reg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty result keeps the current rows, so the list never blanks out between levels.
     */
    private void notifyChildAdapter(List<Region> result) {
        if (result == null || result.isEmpty())
            return;
        mRegionList.clear();
        mRegionList.addAll(result);
        mRegionAdapter.notifyDataSetChanged();
    }

    /**
     * With an empty path this returns at once and leaves the tabs as they were. setVisibleStatus
     * hides the whole indicator row in that state.
     */
    private void setIndicator() {
        if (mResultList == null || mResultList.isEmpty())
            return;
        // All tabs and underlines are hidden first. Each branch then shows only the tabs its path
        // length needs.
        indicatorLine1.setVisibility(View.GONE);
        indicatorLine2.setVisibility(View.GONE);
        indicatorLine3.setVisibility(View.GONE);
        indicator1.setVisibility(View.GONE);
        indicator2.setVisibility(View.GONE);
        indicator3.setVisibility(View.GONE);
        int index = mResultList.size();
        if (index == 0) {
            indicator1.setVisibility(View.VISIBLE);
            indicatorTitle1.setText("选择省份/地区");
            indicatorTitle1.setTextColor(mContext.getResources().getColor(R.color.color_fe7621));
            indicatorLine1.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            indicator1.setVisibility(View.VISIBLE);
            String province = mResultList.get(0).getName();
            indicatorTitle1.setText(TextUtils.isEmpty(province) ? "选择省份/地区" : province.replace("市", ""));
            indicatorTitle1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            indicatorLine1.setVisibility(View.GONE);

            indicator2.setVisibility(View.VISIBLE);
            indicatorLine2.setVisibility(View.VISIBLE);
            indicatorTitle2.setText("请选择");
            indicatorTitle2.setTextColor(mContext.getResources().getColor(R.color.color_fe7621));
        } else {
            indicator1.setVisibility(View.VISIBLE);
            String province = mResultList.get(0).getName();
            indicatorTitle1.setText(TextUtils.isEmpty(province) ? "选择省份/地区" : province.replace("市", ""));
            indicatorTitle1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            indicatorLine1.setVisibility(View.GONE);

            indicator2.setVisibility(View.VISIBLE);
            indicatorLine2.setVisibility(View.GONE);
            indicatorTitle2.setText(TextUtils.isEmpty(mResultList.get(1).getName()) ? "请选择" : mResultList.get(1).getName());
            indicatorTitle2.setTextColor(mContext.getResources().getColor(R.color.color_333333));

            indicator3.setVisibility(View.VISIBLE);
            indicatorLine3.setVisibility(View.VISIBLE);
            indicatorTitle3.setText("请选择");
            indicatorTitle3.setTextColor(mContext.getResources().getColor(R.color.color_fe7621));
        }

    }

    /**
     * Shows a letter header on a row only when it starts a new initial. For example, initials A,
     * A, B show headers at positions 0 and 2. This relies on mRegionList being sorted by
     * handlerSort.
     */
    private void setPinyin(BaseViewHolder holder, Region region) {
        String pinyin = region.getPinyin();
        int pos = holder.getLayoutPosition();
        if (!TextUtils.isEmpty(pinyin)) {
            char letter = pinyin.toUpperCase().charAt(0);
            holder.setText(R.id.tvLatter, String.valueOf(letter));
            // A previous row with no pinyin also hides this row's header.
            if (pos > 0) {
                Region forward = mRegionList.get(pos - 1);
                if (!TextUtils.isEmpty(forward.getPinyin())) {
                    char f = forward.getPinyin().toUpperCase().charAt(0);
                    if (letter == f) {
                        holder.setVisible(R.id.tvLatter, false);
                    } else {
                        holder.setVisible(R.id.tvLatter, true);
                    }
                } else {
                    holder.setVisible(R.id.tvLatter, false);
                }
            } else {
                holder.setVisible(R.id.tvLatter, true);
            }
        } else {
            holder.setVisible(R.id.tvLatter, false);
        }
    }

    /**
     * With an empty path the hot titles and hot grid show and the indicator row hides; otherwise
     * the reverse. rcvRegion stays visible in both cases.
     */
    private void setVisibleStatus() {
        if (mResultList == null || mResultList.size() <= 0) {
            tvHotTitle.setVisibility(View.VISIBLE);
            tvRegionTitle.setVisibility(View.VISIBLE);
            rcvHot.setVisibility(View.VISIBLE);
            llIndicator.setVisibility(View.GONE);
        } else {
            tvHotTitle.setVisibility(View.GONE);
            tvRegionTitle.setVisibility(View.GONE);
            rcvHot.setVisibility(View.GONE);
            llIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener hears onDismiss before the window is removed.
     */
    @Override
    public void dismiss() {
        if (mOnChooseRegionListener != null) {
            mOnChooseRegionListener.onDismiss();
        }
        super.dismiss();
    }

    /**
     * The close button and uselessImageView both just dismiss the dialog.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.closeDialog) {
            dismiss();

        } else if (i == R.id.uselessImageView) {
            dismiss();

        } else if (i == R.id.indicator1) {
            // Tab 1 returns to the root list with an empty path.
            mResultList.clear();
            setVisibleStatus();
            setIndicator();
            getParentData();

        } else if (i == R.id.indicator2) {
            // Tab 2 needs at least two path entries. It resets the path to the first entry and
            // lists that entry's children again, so the second level is chosen anew.
            if (mResultList == null || mResultList.size() <= 1)
                return;
            Region region = mResultList.get(0);
            mResultList.clear();
            setVisibleStatus();
            setIndicator();
            getChildData(region);

        } else if (i == R.id.indicator3) {

        }
    }

    /**
     * The views are looked up first and the adapters built next. Only then can the hot query and
     * the root or preset queries run, because their callbacks touch those adapters.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_choose_dialog);
        uselessImageView = findViewById(R.id.uselessImageView);
        closeDialog = findViewById(R.id.closeDialog);
        indicatorTitle1 = findViewById(R.id.indicatorTitle1);
        indicatorLine1 = findViewById(R.id.indicatorLine1);
        indicator1 = findViewById(R.id.indicator1);
        indicatorTitle2 = findViewById(R.id.indicatorTitle2);
        indicatorLine2 = findViewById(R.id.indicatorLine2);
        indicator2 = findViewById(R.id.indicator2);
        indicatorTitle3 = findViewById(R.id.indicatorTitle3);
        indicatorLine3 = findViewById(R.id.indicatorLine3);
        indicator3 = findViewById(R.id.indicator3);
        llIndicator = findViewById(R.id.ll_indicator);
        tvHotTitle = findViewById(R.id.tvHotTitle);
        rcvHot = findViewById(R.id.rcvHot);
        tvRegionTitle = findViewById(R.id.tvRegionTitle);
        rcvRegion = findViewById(R.id.rcvRegion);
        setCanceledOnTouchOutside(true);
        // setCanceledOnTouchOutside(true) also turns cancelable on, so this later call leaves the
        // dialog not cancelable. The close views or a leaf choice end it through dismiss.
        setCancelable(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // The window sits at the bottom and fills the screen. FLAG_NOT_FOCUSABLE keeps it from
        // taking key input focus.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initHotRcv();
        initRegionRcv();
        getHotData();
        // With no preset, the root list loads here and initSelectedRegion returns at once. With a
        // preset, only initSelectedRegion loads the list.
        if (mResultList.isEmpty()) {
            getParentData();
        }
        // A preset path is rebuilt here and loads the list of its own level.
        initSelectedRegion();
        closeDialog.setOnClickListener(this);
        uselessImageView.setOnClickListener(this);
        indicator1.setOnClickListener(this);
        indicator2.setOnClickListener(this);
    }

}
