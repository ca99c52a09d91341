/*
 * Runs the real-name verification screen: the user scans both sides of an ID card through the OCR
 * tool, takes a person photo, confirms the recognised name and number, and then moves on to the
 * SMS step. Each scan's bitmap is compressed and uploaded, then uploadSuccess stores the
 * IdCardInfo and shows the image. The person photo goes through CommonEngine.uploadFile and only
 * its link is kept. Shared state lives in the two info fields, the three URL strings, and the
 * visibility of each placeholder against its image view, which the click handlers read to decide
 * whether a slot is already filled. The confirm dialog leads to doNextAction, which checks the ID
 * number with the server and builds the IDCardRequest from the stored state.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.IDCardRequest;
import cn.jaldavo.sxz.core.bean.PictureBean;
import cn.jaldavo.sxz.core.engine.CommonEngine;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;
import cn.jaldavo.sxz.core.utils.DateUtils;
import cn.jaldavo.sxz.core.utils.ToolServiceUtils;
import cn.jaldavo.sxz.core.view.RoundImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.bridge.service.tool.IdCardInfo;
import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;

@Route(path = "/sto/setting/account_security/real_name_auth")
public class RealNameAuthActivity extends SxzCoreThemeActivity {

    TitleLayout toolbarLayout;
    LinearLayout llPersonImg;
    ImageView ivPersonImg;
    LinearLayout llIdFront;
    RoundImageView ivFront;
    LinearLayout llIdBack;
    RoundImageView ivBack;
    TextView tvIdName;
    TextView tvIdNum;

    RelativeLayout personImgAction;
    ImageView deletePPAction;
    TextView clearDataAction;
    TextView nextAction;

    /**
     * These start empty so that "not uploaded" and "upload returned no link" both read as empty;
     * the card URLs are set only inside a successful upload callback.
     */
    String frontCardUrl = "";
    String backCardUrl = "";
    String personImgUrl = "";
    /**
     * These are null until uploadSuccess accepts a scan that has an image; showNextTipDialog and
     * doNextAction treat null as a missing side.
     */
    IdCardInfo frontIdCardInfo;  //正面证件信息
    IdCardInfo backIdCardInfo;    //反面证件信息

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_auth;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
    }

    @Override
    public void setListener() {
        // A visible delete icon means a person photo is held, so removing it brings back the
        // placeholder and empties the URL, which makes showNextTipDialog block again.
        deletePPAction.setOnClickListener(v -> {
            if (deletePPAction.getVisibility() == View.VISIBLE) {
                deletePPAction.setVisibility(View.GONE);
                llPersonImg.setVisibility(View.VISIBLE);
                ivPersonImg.setVisibility(View.GONE);
                personImgUrl = "";
            }
        });

        // Scanning starts only while no front image is shown; once a side is filled, the clear
        // button is the only way to reset it.
        llIdFront.setOnClickListener(v -> {
            if (ivFront.getVisibility() == View.GONE) {
                ocrDetectIdCard(true);
            }
        });

        llIdBack.setOnClickListener(v -> {
            if (ivBack.getVisibility() == View.GONE) {
                ocrDetectIdCard(false);
            }
        });

        // Clears both card sides together but leaves the person photo and its URL untouched.
        clearDataAction.setOnClickListener(v -> {
            clearIdFaceData();
            clearIdBackData();
        });

        nextAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextTipDialog();
            }
        });

        personImgAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new photo is offered only while the delete icon is hidden, that is, while no
                // person photo is held.
                if (deletePPAction.getVisibility() == View.GONE) {
                    showPhotoDialog();
                }
            }
        });
    }

    /**
     * The listeners in setListener dereference these fields, so this must have run before any
     * click is handled.
     */
    private void initView() {
        toolbarLayout = findViewById(R.id.toolbar_layout);
        llPersonImg = findViewById(R.id.ll_personImg);
        ivPersonImg = findViewById(R.id.iv_personImg);
        llIdFront = findViewById(R.id.ll_idFront);
        ivFront = findViewById(R.id.iv_front);
        llIdBack = findViewById(R.id.ll_idBack);
        ivBack = findViewById(R.id.iv_back);
        tvIdName = findViewById(R.id.tv_idName);
        tvIdNum = findViewById(R.id.tv_idNum);
        personImgAction = findViewById(R.id.personImgAction);
        deletePPAction = findViewById(R.id.deletePPAction);
        clearDataAction = findViewById(R.id.clearDataAction);
        nextAction = findViewById(R.id.nextAction);
    }

    private IDCardRequest idCardRequest;

    /**
     * Checks run in a fixed order: front info, back info, person photo, then the OCR name and
     * number. The first check that fails shows a warning and stops.
     */
    private void showNextTipDialog() {
        if (frontIdCardInfo == null) {
            MyToastUtils.showWarnToast("请拍摄正面照");
            return;
        }

        if (backIdCardInfo == null) {
            MyToastUtils.showWarnToast("请拍摄反面照");
            return;
        }

        if (TextUtils.isEmpty(personImgUrl)) {
            MyToastUtils.showWarnToast("请拍摄人物照");
            return;
        }

        if (TextUtils.isEmpty(frontIdCardInfo.name)
                || TextUtils.isEmpty(frontIdCardInfo.idNo)) {
            MyToastUtils.showWarnToast("身份证识别出错，请清楚重试");
            return;
        }

        // Label strings are appended straight after the warning sentence with no separator, so the
        // spans below are located purely by string length.
        String name = "姓名  " + frontIdCardInfo.name;
        String idNo = "身份证号 " + frontIdCardInfo.idNo;

        String tipContent = "请确认以下信息真实有效，实名信息将会用于支付宝和银行卡的绑定，确认后“不可”修改，请谨慎操作！" + name + idNo;
        SpannableStringBuilder builder = new SpannableStringBuilder(tipContent);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // Red covers the index range from 0 up to the warning's length P. Blue covers P up to the
        // full length. For a three-character name and an 18-digit number, that is 7 plus 23
        // characters, so blue runs from P to P+30.
        builder.setSpan(redSpan, 0, "请确认以下信息真实有效，实名信息将会用于支付宝和银行卡的绑定，确认后“不可”修改，请谨慎操作！".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan blueSpan = new ForegroundColorSpan(0xff0077ff);
        builder.setSpan(blueSpan, "请确认以下信息真实有效，实名信息将会用于支付宝和银行卡的绑定，确认后“不可”修改，请谨慎操作！".length(), ("请确认以下信息真实有效，实名信息将会用于支付宝和银行卡的绑定，确认后“不可”修改，请谨慎操作！" + name + idNo).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        QMUIDialog.MessageDialogBuilder builder1 = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage(builder)
                .addAction("返回-修改", (dialog, index) -> {
                    dialog.dismiss();
                }).addAction("确定", (dialog, index) -> {
                    // Confirming hands over to doNextAction, which performs the server check.
                    doNextAction();
                });

        builder1.create().show();
    }

    private void showPhotoDialog() {
        // The file comes from the base-class photo dialog. An upload that returns an empty link
        // resets the placeholder and leaves personImgUrl unchanged.
        showDefaultPhotoDialog(file -> {
            CommonEngine.uploadFile(true, getRequestId(), file, new StoResultCallBack<PictureBean>() {
                @Override
                public void success(PictureBean result) {
                    if (TextUtils.isEmpty(result.getFileLink())) {
                        llPersonImg.setVisibility(View.VISIBLE);
                        ivPersonImg.setVisibility(View.GONE);
                    } else {
                        personImgUrl = result.getFileLink();

                        deletePPAction.setVisibility(View.VISIBLE);
                        ivPersonImg.setVisibility(View.VISIBLE);

                        // The stored link is relative, so CoreSpUtils.getStoImageUrl turns it into
                        // a loadable URL before the image is displayed.
                        ImageLoadUtil.loadImage(RealNameAuthActivity.this, CoreSpUtils.getStoImageUrl(RealNameAuthActivity.this, result.getFileLink()), ivPersonImg);
                    }
                }
            });
        });
    }

    private void ocrDetectIdCard(boolean isFront) {
        ToolServiceUtils.goOcrDetectIdCardInfo(isFront, idCardInfo -> {
            // A null result from the OCR tool is ignored, leaving the slot as it was.
            if (idCardInfo == null) return;
            uploadImgByBitmap(isFront, idCardInfo);
        });
    }


    @SuppressLint("CheckResult")
    private void uploadImgByBitmap(boolean isFront, IdCardInfo idCardInfo) {
        if (idCardInfo == null) return;

        // JPEG compression at quality 30 runs on the io scheduler, the bytes are delivered on the
        // main thread, and the stream is bound to the activity through bindToLifecycle.
        Observable.just(isFront).subscribeOn(Schedulers.io())
                .map(front -> {
                    // If the chosen side's bitmap is null, compress throws inside map, and the
                    // error ends in the toast below instead of an upload.
                    Bitmap bitmap = front ? idCardInfo.idCardFrontImg : idCardInfo.idCardBackImg;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                    return baos.toByteArray();
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The upload name is the formatted timestamp followed directly by
                    // "idCard.jpg", with nothing between them.
                    CommonEngine.uploadFile(true, getRequestId(), result, DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss") + "idCard.jpg", new StoResultCallBack<PictureBean>() {
                        @Override
                        public void success(PictureBean picture) {
                            if (isFront) {
                                // The link is stored before uploadSuccess runs, and it is not
                                // checked for emptiness.
                                frontCardUrl = picture.getFileLink();
                            } else {
                                backCardUrl = picture.getFileLink();
                            }

                            uploadSuccess(isFront, idCardInfo);
                        }
                    });

                }, e -> {
                    // Only errors raised in the compression pipeline reach this toast; upload
                    // errors are handled inside StoResultCallBack.
                    MyToastUtils.showErrorToast("上传图片失败");
                });

    }

    /**
     * The parameter carries the info for whichever side was scanned. A missing bitmap for that
     * side restores the placeholder; otherwise the info is stored and the bitmap shown. Only the
     * front side fills the name and number text views.
     */
    final void uploadSuccess(boolean isFront, IdCardInfo frontIdCardInfo) {
        if (isFront) {
            if (frontIdCardInfo == null || frontIdCardInfo.idCardFrontImg == null) {
                llIdFront.setVisibility(View.VISIBLE);
                ivFront.setVisibility(View.GONE);
            } else {
                // The parameter shadows the field, so "this." is needed to store it.
                this.frontIdCardInfo = frontIdCardInfo;

                ivFront.setVisibility(View.VISIBLE);
                ivFront.setImageBitmap(frontIdCardInfo.idCardFrontImg);

                tvIdName.setText(TextUtils.isEmpty(frontIdCardInfo.name) ? "" : frontIdCardInfo.name);
                tvIdNum.setText(TextUtils.isEmpty(frontIdCardInfo.idNo) ? "" : frontIdCardInfo.idNo);
            }
        } else {
            if (frontIdCardInfo == null || frontIdCardInfo.idCardBackImg == null) {
                llIdBack.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
            } else {
                this.backIdCardInfo = frontIdCardInfo;

                ivBack.setVisibility(View.VISIBLE);
                ivBack.setImageBitmap(frontIdCardInfo.idCardBackImg);
            }
        }
    }

    /**
     * Restoring the placeholder also re-enables the scan click, because that click checks that the
     * image view is GONE.
     */
    private void clearIdBackData() {
        ivBack.setVisibility(View.GONE);
        llIdBack.setVisibility(View.VISIBLE);
        backIdCardInfo = null;
        backCardUrl = "";

    }

    private void clearIdFaceData() {
        ivFront.setVisibility(View.GONE);
        llIdFront.setVisibility(View.VISIBLE);
        tvIdNum.setText("");
        tvIdName.setText("");
        frontIdCardInfo = null;
        frontCardUrl = "";
    }

    /**
     * The server call is made with the front ID number; on success the returned string is not
     * inspected.
     */
    private void doNextAction() {
        if (frontIdCardInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(frontIdCardInfo.idNo)) {
            return;
        }
        Call call = ApiFactory.getApiService(UserApi.class).isBindIdCard(frontIdCardInfo.idNo);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(this)) {
            @Override
            public void success(String result) {
                // These are checked again because the clear button can null the fields while the
                // request is in flight.
                if (frontIdCardInfo == null) {
                    return;
                }

                if (backIdCardInfo == null) {
                    return;
                }

                idCardRequest = new IDCardRequest();
                idCardRequest.setAddress(frontIdCardInfo.address);
                if (TextUtils.isEmpty(frontIdCardInfo.birthday)) {
                    idCardRequest.setBirthday("");
                } else {
                    // Text shaped like YYYY年MM月DD日 becomes YYYY-MM-DD; a birthday in any other
                    // form passes through unchanged.
                    idCardRequest.setBirthday(frontIdCardInfo.birthday.replaceAll("(\\d{4})年(\\d{2})月(\\d{2})日", "$1-$2-$3"));
                }
                idCardRequest.setName(frontIdCardInfo.name);
                idCardRequest.setIdNo(frontIdCardInfo.idNo);
                // "男" maps to "1"; any other value, including null, maps to "2".
                idCardRequest.setSex("男".equals(frontIdCardInfo.sex) ? "1" : "2");
                idCardRequest.setNation(frontIdCardInfo.nation);
                idCardRequest.setIssuingAuth(backIdCardInfo.issuingAuth);
                if (TextUtils.isEmpty(backIdCardInfo.validDate)) {
                    idCardRequest.setValidDate("");
                } else {
                    // Every run of eight digits is rewritten as dddd.dd.dd, so a validity range
                    // made of two such runs has both ends converted.
                    idCardRequest.setValidDate(backIdCardInfo.validDate.replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1.$2.$3"));
                }

                idCardRequest.setImgOneUrl(frontCardUrl);
                idCardRequest.setImgTwoUrl(backCardUrl);
                idCardRequest.setIdPhotoUrl(personImgUrl);
                // The same person photo URL fills both the ID photo field and the face recognition
                // field.
                idCardRequest.setFaceRecogPhotoUrl(personImgUrl);

                // The request travels to the SMS route as a Parcelable under the key
                // "idCard_request".
                Router.getInstance().build("/user/info/RealNameValSMS")
                        .paramParcelable("idCard_request", idCardRequest)
                        .route();
            }

            // Both failure overloads let the base class handle the error first and then show the
            // message in an alert.
            @Override
            public void onFailure(int error, String msg) {
                super.onFailure(error, msg);
                showErrorDialog(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                showErrorDialog(msg);
            }
        });
    }

    private void showErrorDialog(String errorMsg) {
        String errorTip = errorMsg;
        // An empty server message falls back to a generic "ID card verification failed" text.
        if (TextUtils.isEmpty(errorMsg)) {
            errorTip = "验证身份证失败";
        }

        CommonAlertDialogUtils.showCommonAlertDialog(RealNameAuthActivity.this, errorTip, (dialog, which) -> {
            dialog.dismiss();
        });
    }
}
