/*
 * Searches locally stored scan drafts by waybill number and keeps a list of recent search terms.
 * historyList is loaded from and saved to SearchCacheUtils under "drafts_history_data" and is
 * shown in rvHistory. Pressing Enter stores the term and runs searchResult, while tapping a
 * history item runs searchResult without storing it. searchResult queries UploadFactory across
 * every opCode in the array and fills rvSearch. isVisibleStatus and searchResult switch which list
 * is visible. Result rows either delete their draft through its engine or open the detail route
 * with their opCode and uuid.
 */
package cn.jaldavo.sxz.core.ui.scan.data;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.SearchCacheUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/sto/draft/search")
public class SearchDraftsActivity extends SxzCoreThemeActivity {
    EditText etSearch;
    TextView tvSearchTitle;
    TextView tvCancel;
    RecyclerView rvHistory;
    RecyclerView rvSearch;
    ArrayList<String> historyList = null;
    RelativeLayout rlHistoryClear;
    /**
     * Maximum number of terms kept in historyList. doCacheLocal drops the oldest term once this is
     * reached.
     */
    private static final int HISTORY_SIZE = 10;
    private BaseQuickAdapter<String, BaseViewHolder> historyAdp = null;
    private BaseQuickAdapter<Map<String, String>, BaseViewHolder> searchAdp;
    /**
     * The whole array is passed to searchByWaybillNo, so a search spans drafts of all these
     * operation codes.
     */
    private String[] opCode = {"110", "210", "520", "710", "790", "795", "410", "q_g_l_j"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_drafts;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initViewById();
        historyList = new ArrayList<>();
        // The stored list may be null or empty. Entries are copied into historyList, which the
        // history adapter then holds directly.
        List<String> list = SearchCacheUtils.getList("drafts_history_data");

        if (list != null && list.size() > 0) {
            historyList.addAll(list);
        }
        setHistoryRV();
        isVisibleStatus();
        // The search adapter must exist before any searchResult callback runs, because the
        // callback writes into searchAdp.
        initSearchRv();
    }

    @Override
    protected void onDestroy() {
        // Saving on destroy also persists removals made with the per-row delete button, since that
        // button does not save.
        SearchCacheUtils.save(historyList, "drafts_history_data");
        super.onDestroy();
    }

    @Override
    public void setListener() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers a search, so one press runs a single search.
                // Returning true consumes the event.
                if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String trim = etSearch.getText().toString();
                    // The text is not trimmed. Input shorter than four characters only shows a
                    // warning: "123" is rejected and "1234" is searched.
                    if (TextUtils.isEmpty(trim) || trim.length() < 4) {
                        MyToastUtils.showWarnToast(getString(R.string.sxz_please_input_wayBillNo));
                        return true;
                    }
                    //记录本次搜索的运单号
                    doCacheLocal(trim);
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field returns to the history view. Typing non-empty text does not
                // switch views by itself.
                if (TextUtils.isEmpty(s.toString())) {
                    isVisibleStatus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlHistoryClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the stored copy and the in-memory list, so the list stays empty
                // after a restart.
                SearchCacheUtils.reset("drafts_history_data");
                historyList.clear();
                isVisibleStatus();
            }
        });
    }


    private void doCacheLocal(String searchText) {
        // New terms go to the front, so the newest term is at index 0. When the list already holds
        // 10, index 9 (the oldest) is removed first, keeping the size at 10. Repeated terms are
        // not merged, so searching the same number twice stores it twice.
        if (historyList.size() < HISTORY_SIZE) {
            historyList.add(0, searchText);
            SearchCacheUtils.save(historyList, "drafts_history_data");
        } else {
            historyList.remove(HISTORY_SIZE - 1);
            historyList.add(0, searchText);
            SearchCacheUtils.save(historyList, "drafts_history_data");
        }
        searchResult(searchText);
    }


    private void initViewById() {
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearchTitle = (TextView) findViewById(R.id.tv_search_title);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        rvHistory = (RecyclerView) findViewById(R.id.rvHistory);
        rvSearch = (RecyclerView) findViewById(R.id.rvSearch);
        rlHistoryClear = (RelativeLayout) findViewById(R.id.rl_history_clear);
    }


    /**
     * Sets the history title only when the field is blank. With history present it shows the
     * history list and hides results; with no history it hides only the history views. The adapter
     * is notified because historyList is changed directly by several callers.
     */
    final void isVisibleStatus() {
        if (TextUtils.isEmpty(this.etSearch.getText().toString().trim())) {
            tvSearchTitle.setText(R.string.sxz_search_history);
        }
        if (historyList != null && historyList.size() > 0) {
            rvHistory.setVisibility(View.VISIBLE);
            rlHistoryClear.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
        } else {
            rvHistory.setVisibility(View.GONE);
            rlHistoryClear.setVisibility(View.GONE);
        }
        if (historyAdp != null) {
            historyAdp.notifyDataSetChanged();
        }

    }

    @SuppressLint("CheckResult")
    final void searchResult(String searchText) {
        tvSearchTitle.setText(R.string.sxz_search_result);
        Observable
                .just(UploadFactory.searchByWaybillNo(getApplicationContext(), opCode, searchText))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List o) throws Exception {

                        // Round-tripping through JSON turns the raw list into List<Map<String,
                        // String>>, so convert can read every field by key as a string.
                        String s = GsonUtils.toJson(o);
                        Type type = new TypeToken<List<Map<String, String>>>() {
                        }.getType();
                        List<Map<String, String>> list = GsonUtils.getGson().fromJson(s, type);

                        searchAdp.setNewData(list);

                    }

                });
        // The result list is shown at once, before the results arrive, replacing the history
        // views.
        rvSearch.setVisibility(View.VISIBLE);
        rvHistory.setVisibility(View.GONE);
        rlHistoryClear.setVisibility(View.GONE);
    }

    private void setHistoryRV() {
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHistory.addItemDecoration(new RecyclerSpace(1));

        // The adapter wraps historyList itself, not a copy, so changes made elsewhere appear after
        // notifyDataSetChanged.
        historyAdp = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_draft_history_search, historyList) {
            @Override
            protected void convert(final BaseViewHolder holder, final String s) {
                TextView content = holder.getView(R.id.tv_content);
                content.setText(s);
                View view = holder.getView(R.id.tv_del);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the tapped term from memory only. The change is saved by the
                        // next doCacheLocal or in onDestroy.
                        historyList.remove(holder.getLayoutPosition());
                        isVisibleStatus();
                        notifyDataSetChanged();
                    }
                });
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting empty text first fires onTextChanged with an empty string, which
                        // runs isVisibleStatus. searchResult then sets the result title and views.
                        // The cursor is placed at the end of the term.
                        etSearch.setText("");
                        etSearch.setText(s);
                        etSearch.setSelection(s.length());
                        searchResult(s);
                    }
                });
            }
        };
        rvHistory.setAdapter(historyAdp);
    }

    private void initSearchRv() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearch.addItemDecoration(new RecyclerSpace(1));
        searchAdp = new BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.item_drafts_search) {

            @Override
            protected void convert(final BaseViewHolder helper, final Map<String, String> item) {
                LinearLayout llUploadFailedReason = helper.getView(R.id.llUploadFailedReason);
                helper.setText(R.id.tvOrderNum, "运单号：" + item.get("waybillNo"));
                helper.setText(R.id.tvTime, item.get("opTime"));
                helper.setText(R.id.tvName, "扫描员：" + item.get("userName"));

                // A sendStatus of "2" shows the row as failed, with its error description. Any
                // other value, including a missing one, shows it as not uploaded.
                if ("2".equals(item.get("sendStatus"))) {
                    llUploadFailedReason.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvReason, item.get("errorDescription"));
                    helper.setText(R.id.tvStatus, "上传失败");
                } else {
                    llUploadFailedReason.setVisibility(View.GONE);
                    helper.setText(R.id.tvStatus, "未上传");
                }

                View ivDelete = helper.getView(R.id.ivDelete);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the stored draft through the engine for that row's own opCode,
                        // then removes the row by its current position without rerunning the
                        // search.
                        UploadFactory.getScanDataEngine(getContext(), item.get("opCode"))
                                .deleteByKey(item.get("uuid"));

                        searchAdp.remove(helper.getLayoutPosition());
                    }
                });

                View llDrafts = helper.getView(R.id.llDrafts);
                llDrafts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with the "opCode" and "uuid" keys that its init
                        // reads.
                        Router.getInstance().build("/business/scan/data/wayBillNoDetails")
                                .paramString("opCode", item.get("opCode"))
                                .paramString("uuid", item.get("uuid"))
                                .route();
                    }
                });

            }
        };
        rvSearch.setAdapter(searchAdp);
    }
}
