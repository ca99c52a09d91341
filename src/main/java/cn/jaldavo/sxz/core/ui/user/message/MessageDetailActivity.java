package cn.jaldavo.sxz.core.ui.user.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.MsgDetailBean;
import cn.jaldavo.sxz.core.bean.MsgInputBean;
import cn.jaldavo.sxz.core.bean.ReciverMsgBean;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.user.adapter.MessageAdapter;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.milavan.wireless.sdk.router.extra.BundleWarp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;

/**
 * One leave message with its replies (opened from the message board and its search), where the
 * courier answers with text or a photo.
 */
@Route(path = "/sto/leave_message/detail")
public class MessageDetailActivity extends SxzCoreThemeActivity {

    public static final String MESSAGE_ID = "message_id";
    private static final String SOURCE = "shenxingzheApp";

    private String messageId;
    private final List<Object> mData = new ArrayList<>();
    private MessageAdapter mAdapter;
    private RecyclerView dataView;
    private EditText etReply;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        messageId = new BundleWarp(getIntent()).getString(MESSAGE_ID, "");
        dataView = findViewById(R.id.dataView);
        etReply = findViewById(R.id.et_reply);
        User user = LoginUserManager.getInstance().getUser();
        mAdapter = new MessageAdapter(this, mData, Glide.with(this), user == null ? "" : user.getCompanyId());
        dataView.setLayoutManager(new LinearLayoutManager(this));
        dataView.setAdapter(mAdapter);
        loadDetail();
    }

    @Override
    public void setListener() {
        findViewById(R.id.sendAction).setOnClickListener(v -> {
            if (!ViewClickUtils.isFastClick()) {
                replyText();
            }
        });
        findViewById(R.id.addImgAction).setOnClickListener(v -> showDefaultPhotoDialog(file -> {
            if (file != null) {
                replyImg(file);
            }
        }));
    }

    /** The message first, then its replies in order. */
    private void loadDetail() {
        Call<HttpResult<MsgDetailBean>> call = ApiFactory.getApiService(UserApi.class).getMessageDetail(SOURCE, messageId);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<MsgDetailBean>() {
            @Override
            public void success(MsgDetailBean detail) {
                mData.clear();
                if (detail != null) {
                    if (detail.getMessage() != null) {
                        mData.add(detail.getMessage());
                    }
                    if (detail.getContent() != null) {
                        mData.addAll(detail.getContent());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private ReciverMsgBean newReply(String replyType) {
        ReciverMsgBean reply = new ReciverMsgBean();
        reply.setSource(SOURCE);
        reply.setMessageId(messageId);
        reply.setReplyType(replyType);
        return reply;
    }

    private void replyText() {
        String text = etReply.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            MyToastUtils.showWarnToast("请输入回复内容");
            return;
        }
        ReciverMsgBean reply = newReply("1");
        reply.setContent(text);
        Call<HttpResult<String>> call = ApiFactory.getApiService(UserApi.class).replyMessage(ReqBodyWrapper.getReqBody(reply));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String result) {
                etReply.setText("");
                loadDetail();
            }
        });
    }

    /** The photo goes as a Base64 attachment, encoded and sent off the main thread. */
    @SuppressLint("CheckResult")
    private void replyImg(File file) {
        Observable.just(file).observeOn(Schedulers.io())
                .map(new MessageDetailActivityReplyImg0Function(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageDetailActivityReplyImg1Consumer(this),
                        new MessageDetailActivityReplyImg2Consumer(this),
                        new MessageDetailActivityReplyImg3Action(this));
    }

    static HttpResult<String> sendImageReply(MessageDetailActivity activity, File file) {
        MsgInputBean.AttachmentsBean attachment = new MsgInputBean.AttachmentsBean();
        attachment.setContent(CommonUtils.encodeBase64File(file));
        attachment.setFileUrl(file.getName());
        ReciverMsgBean reply = activity.newReply("2");
        reply.setAttachments(Collections.singletonList(attachment));
        return ApiFactory.getApiService(UserApi.class).replyMessageOb(ReqBodyWrapper.getReqBody(reply)).blockingFirst();
    }

    static void showImageReplyResult(MessageDetailActivity activity, HttpResult result) {
        if (result == null || !"000".equals(result.respCode)) {
            MyToastUtils.showErrorToast(result == null || TextUtils.isEmpty(result.resMessage) ? "图片回复失败" : result.resMessage);
        }
    }

    static void showImageReplyError(MessageDetailActivity activity, Throwable error) {
        MyToastUtils.showErrorToast("图片回复失败，请重试");
    }

    static void reloadAfterImageReply(MessageDetailActivity activity) {
        activity.loadDetail();
    }
}
