/*
 * Shows a daily quiz prompt built from an AnswerBean and tracks how many times a logged-in user
 * may put it off. onCreate fills the title and description, resets the postpone count to three in
 * SharedPreferences when the stored day differs from today, and then loads that count into
 * surpluNum. onClick spends one postponement, opens the quiz page, or records the close day. When
 * isForce is "1", the close icon is hidden and the dialog cannot be cancelled, so only the
 * postpone and start buttons dismiss it.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.AnswerBean;

import com.alibaba.android.arouter.launcher.ARouter;

public class AnswerDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivClose;
    private TextView tvWaiteAnswer;
    private TextView tvStartAnswer;
    //终端传的标题 内容
    private String title;
    private String content;
    private AnswerBean answerBean;

    //最大只能跳过三次
    private int surpluNum;
    private User user;


    public AnswerDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    /**
     * answerBean is required, because onCreate and the postpone click both use it without a null
     * check.
     */
    public AnswerDialog(Context context, AnswerBean answerBean) {
        this(context);
        this.answerBean = answerBean;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            // The close button stores today's date as a six-digit yyMMdd string, under a key
            // suffixed with the user code.
            String currentDate = TimeUtil.getCurrentDate("yyMMdd");
            if (user != null) {
                SPUtils.getInstance(AppBaseWrapper.getApplication(), "answer_sp_name").put("answer_day" + user.getCode(), currentDate);
            }
            dismiss();

        } else if (v.getId() == R.id.tvWaiteAnswer) {
            //如果不强制答题的时候
            if ("0".equals(answerBean.getIsForce())) {
                dismiss();
                return;
            }

            //还有跳过次数时，扣减一次并关闭
            if (surpluNum > 0) {
                surpluNum--;
                if (user != null) {
                    SPUtils.getInstance(AppBaseWrapper.getApplication(), "answer_sp_name").put("answer_number" + user.getCode(), surpluNum);
                }
                dismiss();
            }

        } else if (v.getId() == R.id.tvStartAnswer) {
            // Opens the quiz page through an ARouter path, passing its address under KEY_URL, and
            // then closes the dialog.
            ARouter.getInstance().build("/user/sys/StoWebViewBridge").withString("KEY_URL", "https://h5.example/sxz_dayTest/index.html").navigation();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_answer);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        tvWaiteAnswer = (TextView) findViewById(R.id.tvWaiteAnswer);
        tvStartAnswer = (TextView) findViewById(R.id.tvStartAnswer);

        ivClose.setOnClickListener(this);
        tvStartAnswer.setOnClickListener(this);
        tvWaiteAnswer.setOnClickListener(this);

        title = answerBean.getTestTitle();
        content = answerBean.getTestDescribe();
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvContent.setText(TextUtils.isEmpty(content) ? "" : content);

        // Runs once per day: if the shared answer_day value is not today's date, the user's count
        // is reset to 3 and today is saved. The first opening each day therefore restores all
        // three postponements.
        String currentDate = TimeUtil.getCurrentDate("yyMMdd");
        String spDay = SPUtils.getInstance(AppBaseWrapper.getApplication(), "answer_sp_name").getString("answer_day");
        user = LoginUserManager.getInstance().getUser();

        if (user != null) {
            //如果sp存的时间 不是 今天的时间，开始设置 答题的次数达到3次
            if (!TextUtils.equals(currentDate, spDay)) {
                SPUtils.getInstance(AppBaseWrapper.getApplication(), "answer_sp_name").put("answer_number" + user.getCode(), 3);
                SPUtils.getInstance(AppBaseWrapper.getApplication(), "answer_sp_name").put("answer_day", currentDate);
            }
            // The default of 3 covers a missing key.
            surpluNum = SPUtils.getInstance(AppBaseWrapper.getApplication(), "answer_sp_name").getInt("answer_number" + user.getCode(), 3);
        }

        if ("1".equals(answerBean.getIsForce())) {
            //强制答题的时候 次数为0就隐藏跳过按钮，且不能关闭弹框
            if (surpluNum == 0) {
                tvWaiteAnswer.setVisibility(View.GONE);
            }
            // The label shows remaining over three; for example, after one postponement it reads
            // "稍后回答(2/3)".
            tvWaiteAnswer.setText("稍后回答(" + surpluNum + "/3" + ")");
            ivClose.setVisibility(View.GONE);
            setCancelable(false);

        } else {
            //非强制答题的时候，显示关闭按钮，按钮文字为稍后回答
            ivClose.setVisibility(View.VISIBLE);
            tvWaiteAnswer.setText("稍后回答");
        }

        // Outside taps never close the dialog, in either mode.
        setCanceledOnTouchOutside(false);
    }


}
