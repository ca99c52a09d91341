/*
 * Shows the protocol customer list fetched from CustomerApi in pages of up to 1000, grouped under
 * first-letter headers with a side index bar and a local search box. Each fetch goes through
 * getProtocolCustomerList, whose callbacks pass the page to refreshData, which either replaces
 * (page 1) or appends to (later pages) mDatas. sortFirstSpell then gives each customer a letter
 * off the main thread, and applySpellGroups writes the sorted list back into mDatas and the
 * adapter. Typing filters mDatas into mFilterList across five text fields, and clearing the text
 * restores mDatas. The type argument decides whether tapping a customer returns it to the calling
 * activity or opens a detail route.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.ClearEditText;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ProtocolCustomer;
import cn.jaldavo.sxz.core.bean.ProtocolCustomerRespBean;
import cn.jaldavo.sxz.core.engine.service.CustomerApi;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.Pinyin4jUtils;
import cn.jaldavo.sxz.core.utils.SpannableBuilder;
import cn.jaldavo.sxz.core.view.WaveSideBar;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

public class MyCustomerListFragment extends BaseFragment {
    /**
     * First characters that make buildSpellGroups, through isMatch, take the alphabetically first
     * of several pinyin readings instead of the last.
     */
    public static final String[] REG_ARRAYS = {"长", "重", "鼓"};
    /**
     * Type codes for setEmptyView(int, String): 0 shows the no-signal icon and 1 shows the
     * empty-data icon.
     */
    private static final int TYPE_NO_SIGNAL = 0;
    private static final int TYPE_NO_DATA = 1;
    private WaveSideBar sideBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private QMUIRoundLinearLayout rlSearch;
    private ClearEditText etInput;
    private BaseQuickAdapter<ProtocolCustomer, BaseViewHolder> mAdapter;
    /**
     * The full fetched list, sorted in place by applySpellGroups; the adapter shows either this
     * list or mFilterList.
     */
    private ArrayList<ProtocolCustomer> mDatas = new ArrayList<>();
    private ArrayList<ProtocolCustomer> mFilterList = new ArrayList<>();
    /**
     * Page count derived from the server's total row count in success; onLoadMore compares
     * pageIndex against it.
     */
    private int maxSize = 0;
    private int pageSize = 1000;
    private int pageIndex = 1;
    /**
     * Read from the arguments in init; "1" puts item taps into pick-and-return mode, and any other
     * value opens the detail route.
     */
    private String type = "0";
    private TextWatcher textWatcher;
    /**
     * Stays false until the first onResume, so that resume does not repeat the request init
     * already started.
     */
    private boolean isOnce = false;

    public MyCustomerListFragment() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters; an empty string, including the one
                // getProtocolCustomerList sets, puts the full mDatas back on the adapter.
                if (s.toString().length() > 0) {
                    filterProtocolCustomer(s.toString());
                } else {
                    if (null != mAdapter) {
                        mAdapter.setNewData(mDatas);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_customer_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Reads the views that initView looked up, so it must run after initView; the watcher is
        // attached last, after the first request has already cleared the input.
        type = getArguments().getString("type", "0");
        initRecyclerView();
        initSidebar();
        etInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        rlSearch = rootView.findViewById(R.id.rl_search);
        etInput = rootView.findViewById(R.id.et_input);
        sideBar = rootView.findViewById(R.id.side_bar);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
    }

    /**
     * Stores type in the arguments so that init can read it back, falling back to "0".
     */
    public static MyCustomerListFragment newInstance(String type) {
        MyCustomerListFragment fragment = new MyCustomerListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        // Search bar and side bar stay hidden until applySpellGroups has a sorted list or a search
        // is typed.
        rlSearch.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<ProtocolCustomer, BaseViewHolder>(R.layout.rcv_protocol_customer_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, final ProtocolCustomer item) {
                int position = helper.getLayoutPosition();
                TextView groupIndex = helper.getView(R.id.item_group_index);
                // A letter header appears only on the first item of each group: at position 0 or
                // when the previous item's pinyin differs, e.g. A, A, B puts headers on items 0
                // and 2.
                if (position != 0 && TextUtils.equals(getData().get(position - 1).getPinyin(), item.getPinyin())) {
                    groupIndex.setVisibility(View.GONE);
                } else {
                    groupIndex.setVisibility(View.VISIBLE);
                    groupIndex.setText(item.getPinyin());
                }
                View line = helper.getView(R.id.item_line);
                // The divider is drawn only when the next item is in the same group, so the last
                // item of each group has none.
                if (getData() != null && position < getData().size() - 1 &&
                        TextUtils.equals(getData().get(position + 1).getPinyin(), item.getPinyin())) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
                TextView tvLabel = helper.getView(R.id.tv_label);
                String customerName = item.getCustomerName();
                if (TextUtils.isEmpty(customerName)) {
                    tvLabel.setText("");
                } else if (customerName.length() >= 4) {
                    String label = item.getCustomerName().substring(0, 4);
                    StringBuilder builder = new StringBuilder();
                    builder.append(label.substring(0, 2))
                            .append("\n").append(label.substring(2));
                    tvLabel.setText(builder.toString());
                } else {
                    tvLabel.setText(customerName);
                }
                // The trimmed search text is passed to CommonUtils.matcherSearchText with each
                // field, so the shown text can mark the search match in the highlight color.
                String searchContent = etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(item.getCustomerName())) {
                    SpannableString textSpan = CommonUtils.matcherSearchText(Color.parseColor("#0077FF"),
                            item.getCustomerName(), searchContent);
                    helper.setText(R.id.tv_customer_name, textSpan);
                } else {
                    helper.setText(R.id.tv_customer_name, "");
                }
                if (!TextUtils.isEmpty(item.getCustomerCode())) {
                    SpannableString textSpan = CommonUtils.matcherSearchText(Color.parseColor("#0077FF"),
                            item.getCustomerCode(), searchContent);
                    helper.setText(R.id.tv_customer_code, textSpan);
                } else {
                    helper.setText(R.id.tv_customer_code, "");
                }
                if (!TextUtils.isEmpty(item.getAddress())) {
                    SpannableString textSpan = CommonUtils.matcherSearchText(Color.parseColor("#0077FF"),
                            item.getAddress(), searchContent);
                    helper.setText(R.id.tv_address, textSpan);
                } else {
                    helper.setText(R.id.tv_address, "");
                }
                if (!TextUtils.isEmpty(item.getLinkMan())) {
                    SpannableString textSpan = CommonUtils.matcherSearchText(Color.parseColor("#0077FF"),
                            item.getLinkMan(), searchContent);
                    helper.setText(R.id.tv_linkMan, textSpan);
                } else {
                    helper.setText(R.id.tv_linkMan, "");
                }
                if (!TextUtils.isEmpty(item.getMobile())) {
                    SpannableString textSpan = CommonUtils.matcherSearchText(Color.parseColor("#0077FF"),
                            item.getMobile(), searchContent);
                    helper.setText(R.id.tv_mobile, textSpan);
                } else {
                    helper.setText(R.id.tv_mobile, "");
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.getCustomerCode())) return;
                        // Type "1" is pick mode: the tapped customer is returned to the calling
                        // activity with RESULT_OK and the activity closes. Any other type
                        // opens the protocol detail route. Items without a code do nothing.
                        if (TextUtils.equals(type, "1")) {
                            Intent intent = new Intent();
                            intent.putExtra("ProtocolCustomer", item);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        } else {
                            Router.getInstance().build("/sto/client/protocol/examine")
                                    .paramString("code", item.getCustomerCode()).route();
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A further page is requested only while pageIndex has not passed maxSize, the
                // page count set by the last success.
                if (pageIndex <= maxSize) {
                    pageIndex++;
                    getProtocolCustomerList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh goes back to page 1 and re-enables load-more, so refreshData
                // takes the replace path.
                pageIndex = 1;
                refreshLayout.setNoMoreData(false);
                getProtocolCustomerList();
            }
        });
        getProtocolCustomerList();
    }

    private void getProtocolCustomerList() {
        // Clearing the input fires the watcher, which puts the unfiltered mDatas back before the
        // new page arrives.
        etInput.setText("");
        CustomerApi apiService = ApiFactory.getApiService(CustomerApi.class);
        // Page index and size are sent as strings.
        Call call = apiService.getProtocolCustomerList(pageIndex + "", pageSize + "");
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<ProtocolCustomerRespBean>() {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Two failure overloads, one for numeric and one for string codes, do the same
                // thing. refreshData(null) runs first, and on page 1 it puts up the no-data view;
                // the following call then replaces it with the no-signal view and the message.
                refreshData(null);
                setNoDataViewNoSignal(TYPE_NO_SIGNAL, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                refreshData(null);
                setNoDataViewNoSignal(TYPE_NO_SIGNAL, msg);
            }

            @Override
            public void success(ProtocolCustomerRespBean result) {
                if (result != null) {
                    int count = result.getTotalRows();
                    // Rounds the row count up to whole pages: 2500 rows give 2499 / 1000 + 1 = 3,
                    // and 1000 rows give 999 / 1000 + 1 = 1.
                    maxSize = (count - 1) / pageSize + 1;
                    List<ProtocolCustomer> datas = result.getCustomerList();
                    refreshData(datas);
                } else {
                    // A null body is handled like a failure with an empty message, so the empty
                    // view falls back to its default no-signal text.
                    refreshData(null);
                    setNoDataViewNoSignal(TYPE_NO_SIGNAL, "");
                }
            }
        });
    }

    private void initSidebar() {
        sideBar.setTextColor(Color.parseColor("#0077FF"));
        sideBar.setMaxOffset(100);
        sideBar.setPosition(0);
        sideBar.setTextAlign(0);
        sideBar.setLazyRespond(false);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Jumps to the first item in mDatas whose letter equals the tapped index and puts
                // it at the top with zero offset; if no item matches, nothing scrolls.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getPinyin().equals(index)) {
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Collects the distinct letters in list order for the side bar, e.g. A, A, B, # gives [A, B,
     * #]. An empty list returns early and leaves the previous index items in place.
     */
    private void filterIndexItems(List<ProtocolCustomer> dataList) {
        if (dataList.isEmpty()) return;
        List<String> indexItems = new ArrayList<>();
        for (ProtocolCustomer bean : dataList) {
            if (!indexItems.contains(bean.getPinyin())) {
                indexItems.add(bean.getPinyin());
            }
        }
        String[] indexItemArray = new String[indexItems.size()];
        if (null != sideBar) {
            sideBar.setIndexItems(indexItems.toArray(indexItemArray));
        }
    }

    /**
     * Keeps every customer whose link man, name, code, mobile or address contains the key as a
     * case-sensitive substring; empty or null fields never match.
     */
    private void filterProtocolCustomer(String key) {
        if (mDatas.isEmpty()) return;
        mFilterList.clear();
        String linkMan = "";
        String customerName = "";
        String customerCode = "";
        String mobile = "";
        String address = "";
        for (ProtocolCustomer item : mDatas) {
            linkMan = item.getLinkMan();
            customerName = item.getCustomerName();
            mobile = item.getMobile();
            address = item.getAddress();
            customerCode = item.getCustomerCode();
            if (!(isLinkMan(key, linkMan) || isCustomerName(key, customerName) || isCustomerCode(key, customerCode) || isMobile(key, mobile) || isAddress(key, address))) {
                continue;
            }
            mFilterList.add(item);
        }
        // The search bar stays visible either way; with no match the side bar is hidden and the
        // keyword empty view is installed.
        if (mFilterList.isEmpty()) {
            rlSearch.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.GONE);
            setEmptyView(key);
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
        }
        if (null != mAdapter) {
            mAdapter.setNewData(mFilterList);
        }
    }

    private boolean isCustomerName(String key, String name) {
        if (!TextUtils.isEmpty(name) && name.contains(key)) {
            return true;
        }
        return false;
    }

    private boolean isLinkMan(String key, String linkMan) {
        if (!TextUtils.isEmpty(linkMan) && linkMan.contains(key)) {
            return true;
        }
        return false;
    }

    private boolean isCustomerCode(String key, String customerCode) {
        if (!TextUtils.isEmpty(customerCode) && customerCode.contains(key)) {
            return true;
        }
        return false;
    }

    private boolean isMobile(String key, String mobile) {
        if (!TextUtils.isEmpty(mobile) && mobile.contains(key)) {
            return true;
        }
        return false;
    }

    private boolean isAddress(String key, String address) {
        if (!TextUtils.isEmpty(address) && address.contains(key)) {
            return true;
        }
        return false;
    }

    /**
     * Page 1 path: mDatas is emptied first. An empty page marks no more data and shows the no-data
     * view, and a page shorter than pageSize also ends load-more. The sorted order appears only
     * after sortFirstSpell finishes asynchronously.
     */
    private void refresh(List<ProtocolCustomer> dataLists) {
        mDatas.clear();
        if (dataLists == null || dataLists.isEmpty()) {
            refreshLayout.setNoMoreData(true);
            setNoDataViewNoSignal(TYPE_NO_DATA, "");
        } else {
            if (dataLists.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            }
            mDatas.addAll(dataLists);
            sortFirstSpell(mDatas);
        }
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Later-page path: the new rows are appended, and the whole mDatas is sorted again. A page
     * shorter than pageSize, e.g. 400 of 1000, ends load-more; an empty page ends it at once.
     */
    private void load(List<ProtocolCustomer> dataLists) {
        if (dataLists == null || dataLists.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mDatas.addAll(dataLists);
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
            sortFirstSpell(mDatas);
            if (dataLists.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Hides the search and side bars before installing the status view.
     */
    private void setNoDataViewNoSignal(int type, String message) {
        rlSearch.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
        setEmptyView(type, message);
    }

    private void refreshData(List<ProtocolCustomer> models) {
        // Page 1 replaces the list and any other page appends to it.
        if (pageIndex == 1) {
            refresh(models);
        } else {
            load(models);
        }
    }

    /**
     * 判断是否为长、或重、或鼓开头的名称
     */
    private boolean isMatch(String text) {
        //匹配首字母
        Iterator<String> iterator = Arrays.asList(REG_ARRAYS).iterator();
        while (iterator.hasNext()) {
            // Checks only the start of the text against each of the REG_ARRAYS entries in turn.
            if (text.startsWith(iterator.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断拼音字母是否为a-z，A-Z
     */
    private boolean isMatchLetter(String text) {
        Pattern patterm = Pattern.compile("^[A-Za-z]+$");
        Matcher matcher = patterm.matcher(text);
        // matches() needs the whole string to be letters, so "b" and "ab" pass but "" or "b1"
        // fail.
        return matcher.matches();
    }

    private TextView tvResult = null;
    private View mSearchInflateView = null;

    /**
     * The keyword empty view is inflated once and reused; each call rewrites its text with the key
     * in a different color from the text around it.
     */
    private void setEmptyView(String key) {
        if (mSearchInflateView == null) {
            mSearchInflateView = View.inflate(getContext(), R.layout.protocol_customer_search_no_data, null);
            tvResult = mSearchInflateView.findViewById(R.id.tv_result);
        }
        if (tvResult != null) {
            tvResult.setText(SpannableBuilder.create(getContext()).append("暂无“", R.dimen.sp_12, R.color.color_999999)
                    .append(key, R.dimen.sp_12, R.color.color_0077FF).append("”相关的协议客户", R.dimen.sp_12, R.color.color_999999).build());
        }
        if (mSearchInflateView != null && mAdapter != null) {
            mAdapter.setEmptyView(mSearchInflateView);
        }
    }

    private View mInflateView = null;

    /**
     * @param type 0:网络错误1:暂无数据
     */
    private void setEmptyView(int type, String msg) {
        // Inflated once and cached together with its icon and text views; later calls only change
        // the icon and text.
        if (mInflateView == null) {
            mInflateView = View.inflate(getContext(), R.layout.protocol_customer_empty_view, null);
            mNoSignal = mInflateView.findViewById(R.id.iv_no_signal);
            mEmptyDesc = mInflateView.findViewById(R.id.tv_empty_desc);
        }
        if (mNoSignal != null) {
            if (type == 0) {
                mNoSignal.setImageResource(R.mipmap.icon_no_signal);
            } else if (type == 1) {
                mNoSignal.setImageResource(R.mipmap.icon_empty_message);
            }
        }
        if (mEmptyDesc != null) {
            // A non-empty message overrides the default text for either type.
            if (!TextUtils.isEmpty(msg)) {
                mEmptyDesc.setText(msg);
            } else if (type == 0) {
                mEmptyDesc.setText("网络出错了");
            } else if (type == 1) {
                mEmptyDesc.setText("暂无协议客户");
            }
        }
        if (mInflateView != null && mAdapter != null) {
            mAdapter.setEmptyView(mInflateView);
        }
    }

    private ImageView mNoSignal = null;
    private TextView mEmptyDesc = null;

    /**
     * 获取排序后的行集合
     */
    @SuppressLint("CheckResult")
    private void sortFirstSpell(List<ProtocolCustomer> dataList) {
        // Letters are assigned on the io scheduler and the result is applied on the main thread;
        // the chain is composed with bindToLifecycle(). buildSpellGroups sets the pinyin on the
        // shared item objects.
        if (dataList == null || dataList.isEmpty()) return;
        Observable.just(dataList)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<List<ProtocolCustomer>, Map<String, List<ProtocolCustomer>>>() {
                    @Override
                    public Map<String, List<ProtocolCustomer>> apply(List<ProtocolCustomer> list) throws Exception {
                        return buildSpellGroups(MyCustomerListFragment.this,list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Map<String, List<ProtocolCustomer>>>() {
                    @Override
                    public void accept(Map<String, List<ProtocolCustomer>> obj) throws Exception {
                        applySpellGroups(MyCustomerListFragment.this,obj);
                    }
                });
    }

    public static Map<String, List<ProtocolCustomer>> buildSpellGroups(MyCustomerListFragment fragment, List<ProtocolCustomer> list) throws Exception{

        Map<String, List<ProtocolCustomer>> spellGroups = new HashMap<String, List<ProtocolCustomer>>();

        List<ProtocolCustomer> azDataList = new ArrayList<ProtocolCustomer>();
        List<ProtocolCustomer> specialList = new ArrayList<>();

        for (ProtocolCustomer pojo : list) {
            // 取得客户名称
            String pinyinValue = "";
            // Names longer than one character are converted only by their first character. A
            // one-character, empty or null name is passed whole, and an empty result falls into
            // the "#" group.
            if (!TextUtils.isEmpty(pojo.getCustomerName()) && pojo.getCustomerName().length() > 1) {
                String contractName = pojo.getCustomerName().substring(0, 1);
                String pinyin = Pinyin4jUtils.converterToFirstSpell(contractName);
                // A comma-separated result such as "a,b" is sorted ascending. The first entry is
                // kept when the first character matches REG_ARRAYS, otherwise the last, so "a,b"
                // gives "a" or "b".
                if (!TextUtils.isEmpty(pinyin) && pinyin.contains(",")) {
                    String[] arrays = pinyin.split(",");
                    //升序排列拼音首字母
                    Arrays.sort(arrays);
                    if (fragment.isMatch(contractName)) {
                        pinyinValue = arrays[0];
                    } else {
                        pinyinValue = arrays[arrays.length - 1];
                    }
                } else {
                    pinyinValue = Pinyin4jUtils.converterToFirstSpell(contractName);
                }
            } else {
                pinyinValue = Pinyin4jUtils.converterToFirstSpell(pojo.getCustomerName());
            }
            // Only all-letter results are upper-cased and kept, e.g. "b" becomes "B"; anything
            // else goes to the "#" group.
            if (!TextUtils.isEmpty(pinyinValue) && fragment.isMatchLetter(pinyinValue)) {
                pojo.setPinyin(pinyinValue.toUpperCase());
                azDataList.add(pojo);
            } else {
                pojo.setPinyin("#");
                specialList.add(pojo);
            }
        }
        spellGroups.put("azList", azDataList);
        spellGroups.put("specialList", specialList);
        return spellGroups;
    }

    public static void applySpellGroups(MyCustomerListFragment fragment, Map<String, List<ProtocolCustomer>> obj) throws Exception {
        List<ProtocolCustomer> azDataList = obj.get("azList");
        List<ProtocolCustomer> specialList = obj.get("specialList");
        // Only applied when at least one item got a letter; otherwise mDatas keeps its fetched
        // order and the bars stay as they were.
        if (azDataList != null && azDataList.size() > 0) {
            //根据拼音首字母集合，重新排序
            Collections.sort(azDataList, new PinyinComparator(fragment));
            if (specialList != null && specialList.size() > 0) {
                azDataList.addAll(specialList);
            }
            fragment.mDatas.clear();
            fragment.mDatas.addAll(azDataList);
            fragment.filterIndexItems(fragment.mDatas);
            if (null != fragment.mAdapter) {
                fragment.rlSearch.setVisibility(View.VISIBLE);
                fragment.sideBar.setVisibility(View.VISIBLE);
                // The adapter is pointed back at mDatas, which also drops any filtered view that
                // was showing.
                fragment.mAdapter.setNewData(fragment.mDatas);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume because init already loads, and reloads from the current
        // pageIndex on every later resume.
        if (isOnce) {
            getProtocolCustomerList();
        }
        isOnce = true;
    }
}
