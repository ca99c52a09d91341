/*
 * Lists one operation code's scan records that are not uploaded yet or that failed, lets the user
 * delete, copy or open each row, and uploads them in bulk. init reads the opCode argument, gets
 * the matching engine from UploadFactory, builds the adapter and runs the first query.
 * changeUpdateUi reloads the rows on an io thread and hands them to the adapter on the main
 * thread. The last query type is kept in type, which getUploadDataList and the refresh after an
 * upload reuse, so an upload sends rows from the same query the list uses. Deletions and
 * successful uploads post REFRESH_DRAFT_DATA on EventBus.
 */
package cn.jaldavo.sxz.core.ui.scan.data;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.sxz.base.data.upload.IScanDataLoad;
import cn.jaldavo.sxz.base.data.upload.UploadCallBack;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.data.upload.engine.CommonScanDataUpload;
import cn.jaldavo.sxz.base.data.upload.engine.CustomsReceiveUpload;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.utils.StatisticUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milavan.wireless.sdk.router.Router;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DraftFragment extends BaseDraftFragment {
    /**
     * Rows are string maps converted from the engine's records, so convert reads every field by
     * key.
     */
    private BaseQuickAdapter<Map<String, String>, BaseViewHolder> adapter;
    /**
     * Engine for opCode, set in init; every query, delete and upload in this class goes through
     * it.
     */
    BaseScanDbEngine iScanDataEngine;
    /*扫描类型*/
    String opCode;

    /**
     * 0 selects not-uploaded and failed rows, and any other value selects only rows with status
     * "2"; it is stored even when user is null, so getUploadDataList still sees the latest choice.
     */
    private int type;

    @Override
    @SuppressLint("CheckResult")
    public void changeUpdateUi(int type) {
        this.type = type;
        // Without a user nothing is queried and the list keeps whatever data it already had.
        if (user == null) {
            return;
        }
        // The query runs on the io scheduler and the result is delivered on the main thread;
        // bindToLifecycle stops delivery once the fragment's lifecycle ends.
        Observable.just(type)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, List<Map<String, String>>>() {
                    @Override
                    public List<Map<String, String>> apply(Integer integer) {
                        List list;
                        // For example, integer 0 calls queryAllNoAndError(user code), while 1
                        // calls queryAllByStatus(user code, "2").
                        if (integer == 0) {
                            list = iScanDataEngine.queryAllNoAndError(user.getCode());
                        } else {
                            list = iScanDataEngine.queryAllByStatus(user.getCode(), "2");
                        }
                        // Round-trips the records through JSON so each becomes a Map<String,
                        // String> keyed by field name, such as "waybillNo", "uuid" or
                        // "sendStatus", which convert and the click handlers read.
                        return GsonUtils.getGson().fromJson(GsonUtils.toJson(list), new TypeToken<List<Map<String, String>>>() {
                        }.getType());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<Map<String, String>>>() {
                    @Override
                    public void accept(List<Map<String, String>> list) {
                        // Replaces all rows; an empty list shows the empty view set in init.
                        adapter.setNewData(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Errors are only printed, so the list stays as it was.
                        e.printStackTrace();
                    }
                });

    }


    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        // Without arguments opCode stays null and null is what UploadFactory receives.
        if (getArguments() != null) {
            opCode = getArguments().getString("opCode");
        }
        iScanDataEngine = (BaseScanDbEngine) UploadFactory.getScanDataEngine(getContext(), opCode);

        adapter = new BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.item_draft_layout) {

            @Override
            protected void convert(BaseViewHolder holder, Map<String, String> map) {

                holder.setText(R.id.tv_waybillNo, "运单号：" + map.get("waybillNo"));
                holder.setText(R.id.tv_time, map.get("opTime"));
                holder.setText(R.id.tv_status_name, "扫描员：" + map.get("userName"));
                // The refId marker shows only for opCode "710" rows whose refId is "1"; because
                // views are recycled, the else branch must hide it again.
                if (TextUtils.equals(opCode, "710") && map.containsKey("refId") && TextUtils.equals(map.get("refId"), "1")) {
                    holder.getView(R.id.tvIsRefId).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tvIsRefId).setVisibility(View.GONE);
                }
                String status = (String) map.get("sendStatus");
                RelativeLayout errReason = (RelativeLayout) holder.getView(R.id.rlErrorReason);
                // sendStatus "2" shows the error reason and 上传失败; any other value, including a
                // missing one, hides the reason and shows 未上传.
                if ("2".equals(status)) {
                    errReason.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvErrorReason, (String) map.get("errorDescription"));
                    holder.setText(R.id.tv_upload_status, "上传失败");
                } else {
                    errReason.setVisibility(View.GONE);
                    holder.setText(R.id.tv_upload_status, "未上传");
                }
                holder.getView(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showScanDialog(new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // The row is deleted only when checkWayBillNoISUpload returns true
                                // for its uuid; otherwise the dialog just closes. The layout
                                // position is read at click time, so it accounts for rows removed
                                // earlier.
                                if (checkWayBillNoISUpload(iScanDataEngine, map.get("uuid"))) {
                                    iScanDataEngine.deleteByKey(map.get("uuid"));
                                    remove(holder.getLayoutPosition());
                                    EventBus.getDefault().post(new MessageEvent<Boolean>(EventConstant.REFRESH_DRAFT_DATA, true));
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                });
                //长按复制运单号
                holder.getView(R.id.tv_waybillNo).setOnLongClickListener(new View.OnLongClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public boolean onLongClick(View v) {
                        // Copies the raw waybillNo without the 运单号 prefix shown in the text view.
                        ClipboardManager cm = (ClipboardManager) AppBaseWrapper.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(map.get("waybillNo"));
                        MyToastUtils.showSuccessToast("单号复制成功");
                        return false;
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The detail route gets the row's own opCode and uuid fields, not the
                        // fragment's opCode.
                        Router.getInstance()
                                .build("/business/scan/data/wayBillNoDetails")
                                .paramString("opCode", map.get("opCode"))
                                .paramString("uuid", map.get("uuid"))
                                .route();
                    }
                });
            }
        };
        rcvDraft.setAdapter(adapter);

        View emptyView = View.inflate(getContext(), R.layout.no_view_data_layout, null);
        adapter.setEmptyView(emptyView);

        // The first load uses the activity's static QUERY_TYPE, not a type passed in.
        changeUpdateUi(ScanDataDraftActivity.QUERY_TYPE);
    }

    /**
     * 提交扫描数据
     */
    @Override
    public void uploadData() {
        // A network status of 0 stops here, before the loading dialog is created.
        if (DeviceUtils.getNetStatus(getContext()) == 0) {
            MyToastUtils.showErrorToast("无网络,无法上传");
            return;
        }
        CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        dialog.show();

        IScanDataLoad load;

        // CustomsReceiveDbEngine gets its own uploader and every other engine gets the common one;
        // both receive the rows getUploadDataList returns at this moment.
        if (iScanDataEngine instanceof CustomsReceiveDbEngine) {
            load = new CustomsReceiveUpload(getContext(), user, iScanDataEngine, getUploadDataList());
        } else {
            load = new CommonScanDataUpload(getContext(), user, iScanDataEngine, getUploadDataList());
        }

        // Each callback dismisses the loading dialog, so it closes whichever way the upload ends.
        load.uploadAsync(new UploadCallBack() {

            @Override
            public void failed(String tip) {
                MyToastUtils.showErrorToast(tip);
                dialog.dismiss();
            }

            @Override
            public void noData() {
                dialog.dismiss();
            }

            @Override
            public void noNet() {
                MyToastUtils.showWarnToast("无网络");
                dialog.dismiss();
            }

            @Override
            public void success(int num, int errorNum) {
                // For example, errorNum 3 shows 有3条记录上传失败, while 0 shows 上传成功.
                if (errorNum == 0) {
                    MyToastUtils.showSuccessToast("上传成功");
                } else {
                    MyToastUtils.showWarnToast("有" + errorNum + "条记录上传失败");
                }
                dialog.dismiss();
                // Reloading with the same type drops uploaded rows from the list.
                changeUpdateUi(type);
                EventBus.getDefault().post(new MessageEvent<Boolean>(EventConstant.REFRESH_DRAFT_DATA, true));
            }

            @Override
            public void finish() {
                dialog.dismiss();
            }
        });

    }


    private List getUploadDataList() {
        // Same branches as changeUpdateUi, but the query runs synchronously on the calling thread.
        if (type == 0) {
            return iScanDataEngine.queryAllNoAndError(user.getCode());
        } else {
            return iScanDataEngine.queryAllByStatus(user.getCode(), "2");
        }
    }


    /**
     * opCode is stored in the arguments, where both init and setUserVisibleHint read it.
     */
    public static DraftFragment newInstance(String opCode) {
        Bundle bundle = new Bundle();
        bundle.putString("opCode", opCode);
        DraftFragment fragment = new DraftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads with QUERY_TYPE and logs a tab statistic
        // for opCodes 710, 795 and 410; other codes log nothing.
        if (isVisibleToUser) {
            changeUpdateUi(ScanDataDraftActivity.QUERY_TYPE);

            if (getArguments() != null) {
                String opCode = getArguments().getString("opCode");
                if (TextUtils.equals(opCode, "710")) {
                    StatisticUtils.clickStatistic("tab_x_delivery_package");
                } else if (TextUtils.equals(opCode, "795")) {
                    StatisticUtils.clickStatistic("tab_x_sign_package");
                } else if (TextUtils.equals(opCode, "410")) {
                    StatisticUtils.clickStatistic("tab_x_issue_package");
                }
            }
        }
    }
}
