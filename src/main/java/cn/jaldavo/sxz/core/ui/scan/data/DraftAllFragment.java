/*
 * Draft-box tab that shows records from every op code in ScanDataDraftActivity.opCodes. For each
 * op code it queries the current user's records on an IO thread, converts them through Gson into
 * string maps, builds one QMUISection per op code, and shows only the non-empty sections. Adapter
 * callbacks post EventBus messages, and they delete a record after a confirm dialog and the upload
 * check from BaseDraftFragment. uploadData walks every ScanDataEnum, uploads that engine's pending
 * and failed records, adds up the returned counts, then refreshes. init calls initRv, which uses
 * rcvDraft, so initView must have run before init.
 */
package cn.jaldavo.sxz.core.ui.scan.data;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.sxz.base.data.upload.ScanDataEnum;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.data.upload.engine.CommonScanDataUpload;
import cn.jaldavo.sxz.base.data.upload.engine.CustomsReceiveUpload;
import cn.jaldavo.sxz.core.bean.SectionHeader;
import cn.jaldavo.sxz.core.bean.SectionItem;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.ui.adapter.DraftAllSectionAdapter;
import cn.jaldavo.sxz.core.utils.StatisticUtils;

import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.section.QMUISection;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:草稿箱  全部数据fragment
 */
public class DraftAllFragment extends BaseDraftFragment {
    /**
     * Created in initRv; changeUpdateUi's completion handler pushes each new section list into it.
     */
    private DraftAllSectionAdapter adapter;
    /**
     * Replaced on every refresh and filled one section at a time in onNext.
     */
    private ArrayList<QMUISection<SectionHeader, SectionItem>> list;
    /**
     * Stays false until init has built the adapter and run the first load, so setUserVisibleHint
     * cannot refresh earlier.
     */
    private boolean isLoad;

    public DraftAllFragment() {
    }

    private void initRv() {
        adapter = new DraftAllSectionAdapter();
        adapter.setDraftsAllCallBack(new DraftAllSectionAdapter.DraftsAllCallBack() {
            //查看更多
            @Override
            public void setOnSeeMoreClickListener(String opCode) {
                // Ignored while detached; otherwise the op code is posted so subscribers can react
                // to that section's "see more" tap.
                if (getActivity() == null) return;
                EventBus.getDefault().post(new MessageEvent(EventConstant.CHANGE_DRAFT_OPCODE, opCode));
            }

            //删除单条数据
            @Override
            public void setOnDeleteOnListener(int sectionIndex, int itemIndex, final String opCode, final String uuid) {
                showScanDialog(new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {

                        // The engine is looked up by the item's op code and cast to
                        // BaseScanDbEngine, which provides deleteByKey.
                        BaseScanDbEngine scanDataEngine = (BaseScanDbEngine) UploadFactory.getScanDataEngine(getContext(), opCode);
                        if (checkWayBillNoISUpload(scanDataEngine, uuid)) {
                            scanDataEngine.deleteByKey(uuid);
                            // A refresh event is posted only when the row was actually deleted.
                            EventBus.getDefault().post(new MessageEvent(EventConstant.REFRESH_DRAFT_DATA, true));
                        }
                        // The list reloads whether or not the deletion was allowed.
                        changeUpdateUi(ScanDataDraftActivity.QUERY_TYPE);
                        dialog.dismiss();
                    }
                });
            }
        });
        rcvDraft.setAdapter(adapter);
    }

    public static DraftAllFragment newInstance() {
        DraftAllFragment fragment = new DraftAllFragment();
        return fragment;
    }

    @Override
    public void changeUpdateUi(int type) {
        // Without a user nothing is queried, and the adapter keeps whatever it showed before.
        if (user == null) return;

        list = new ArrayList<>();

        // Emits one op code at a time; the sequential map steps keep the sections in opCodes
        // order.
        Observable.fromIterable(ScanDataDraftActivity.opCodes)
                .subscribeOn(Schedulers.io())
                //开启具体的io任务
                .map(new Function<String, List<Map<String, String>>>() {
                    @Override
                    public List<Map<String, String>> apply(String s) throws Exception {
                        //获取对应的数据引擎
                        BaseScanDbEngine scanDataEngine = (BaseScanDbEngine) UploadFactory.getScanDataEngine(getContext(), s);
                        List list;
                        // Type 0 calls queryNoAndError and any other type calls queryByStatus with
                        // status "2"; both receive the user code and the arguments 0 and 5.
                        if (type == 0) {
                            //查询未上传和上传异常的数据
                            list = scanDataEngine.queryNoAndError(user.getCode(), 0, 5);
                        } else {
                            //按上传状态查询
                            list = scanDataEngine.queryByStatus(user.getCode(), 0, 5, "2");
                        }
                        // The JSON round trip turns each engine's entity type into uniform string
                        // maps. A null or empty result becomes an empty list, because RxJava 2
                        // does not allow map to return null.
                        List<Map<String, String>> result = GsonUtils.getGson().fromJson(GsonUtils.toJson(list), new TypeToken<List<Map<String, String>>>() {
                        }.getType());
                        if (result != null && !result.isEmpty()) {
                            return result;
                        }
                        return new ArrayList<>();
                    }
                }).map(new Function<List<Map<String, String>>, QMUISection<SectionHeader, SectionItem>>() {
            @Override
            public QMUISection<SectionHeader, SectionItem> apply(List<Map<String, String>> sItems) throws Exception {

                //将查询出来的List<Map<String,String>> 转换为 List<SectionItem>
                if (!sItems.isEmpty()) {
                    List<SectionItem> items = new ArrayList<>();
                    for (Map<String, String> item : sItems) {
                        // Values are read by field name; a missing key yields null, except refId,
                        // which falls back to "0" for entity types without that field.
                        String userCode = item.get("userName");
                        String waybillNo = item.get("waybillNo");
                        String sendStatus = item.get("sendStatus");
                        String opTime = item.get("opTime");
                        String errorDescription = item.get("errorDescription");
                        String uuid = item.get("uuid");
                        String refId;
                        if (item.containsKey("refId")) {
                            refId = item.get("refId");
                        } else {
                            refId = "0";
                        }
                        String opCode = item.get("opCode");
                        items.add(new SectionItem(userCode, waybillNo, sendStatus, opTime, errorDescription, uuid, refId, opCode));
                    }
                    //返回单个分类section内容
                    return new QMUISection<SectionHeader, SectionItem>(new SectionHeader(items.get(0).getOpCode()), items);
                } else {
                    // With no rows, the section has an empty header and null items; onNext keeps
                    // only sections whose item count is above zero.
                    return new QMUISection<SectionHeader, SectionItem>(new SectionHeader(""), null);
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<QMUISection<SectionHeader, SectionItem>>bindToLifecycle())
                .subscribe(new Observer<QMUISection<SectionHeader, SectionItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QMUISection<SectionHeader, SectionItem> sections) {
                        if (sections.getItemCount() > 0) {
                            list.add(sections);//有几个section的数据会执行几次此函数
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; onComplete then never runs, so the empty view
                        // and adapter keep their previous state.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // The empty view and the list swap visibility depending on whether any
                        // section had rows.
                        if (list.isEmpty()) {
                            empty.setVisibility(View.VISIBLE);
                            rcvDraft.setVisibility(View.GONE);
                        } else {
                            empty.setVisibility(View.GONE);
                            rcvDraft.setVisibility(View.VISIBLE);
                        }
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Held false during the first load so a visibility callback cannot start a second refresh
        // at the same time.
        isLoad = false;

        initRv();
        changeUpdateUi(ScanDataDraftActivity.QUERY_TYPE);
        isLoad = true;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the tab becomes visible after init, it reloads and records a click statistic.
        if (isVisibleToUser && isLoad) {
            changeUpdateUi(ScanDataDraftActivity.QUERY_TYPE);
            StatisticUtils.clickStatistic("tab_x_all");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadData() {
        if (getActivity() == null) return;
        // A network status of 0 stops the upload with an error toast before any query runs.
        if (DeviceUtils.getNetStatus(getActivity()) == 0) {
            MyToastUtils.showErrorToast("无网络,无法上传");
            return;
        }

        // Shown when the stream is subscribed and dismissed in doFinally, whether the stream
        // completes or fails.
        final CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());

        // One emission per ScanDataEnum constant, so every engine is visited whether or not it
        // appears in opCodes.
        final Observable<ScanDataEnum> observable = Observable.fromArray(
                ScanDataEnum.values()
        );

        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        commonLoadingDialog.show();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        commonLoadingDialog.dismiss();
                    }
                })
                .map(new Function<ScanDataEnum, Integer>() {
                    @Override
                    public Integer apply(ScanDataEnum scanDataEnum) {
                        // Queries all pending and failed records for the user. CUSTOMS_RECEIVE
                        // uses its own uploader with a null argument and every other type uses
                        // CommonScanDataUpload; an engine with no records contributes 0.
                        BaseScanDbEngine scanDataEngine = (BaseScanDbEngine) UploadFactory.getScanDataEngine(getContext(), scanDataEnum.getOpCode());
                        //查询出异常数据和未传输数据
                        List list = scanDataEngine.queryAllNoAndError(user.getCode());
                        if (list != null && !list.isEmpty()) {
                            if (scanDataEnum == ScanDataEnum.CUSTOMS_RECEIVE) {
                                return new CustomsReceiveUpload(getContext(), user, scanDataEngine, list).upload(null);
                            } else {
                                return new CommonScanDataUpload(getContext(), user, scanDataEngine, list).upload();
                            }
                        } else {
                            return 0;
                        }
                    }
                })
                .collect(new Callable<List<Integer>>() {
                    @Override
                    public List<Integer> call() {
                        return new ArrayList<>();
                    }
                }, new BiConsumer<List<Integer>, Integer>() {
                    @Override
                    public void accept(List<Integer> integers, Integer integer) {
                        integers.add(integer);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<Integer>>bindToLifecycle())
                .subscribe(new Consumer<List<Integer>>() {
                    @Override
                    public void accept(List<Integer> integers) {
                        //具体更新ui
                        int size = 0;
                        for (Integer integer : integers) {
                            size += integer;
                        }
                        if (size == 0) {
                            MyToastUtils.showSuccessToast("上传成功");
                        } else {
                            MyToastUtils.showWarnToast("有" + size + "条记录上传失败");
                        }
                        changeUpdateUi(ScanDataDraftActivity.QUERY_TYPE);
                        EventBus.getDefault().post(new MessageEvent(EventConstant.REFRESH_DRAFT_DATA, true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only printed; the loading dialog is still dismissed by
                        // doFinally.
                        throwable.printStackTrace();
                    }
                });
    }
}
