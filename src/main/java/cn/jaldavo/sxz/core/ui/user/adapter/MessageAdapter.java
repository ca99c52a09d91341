/*
 * RecyclerView adapter for a message thread whose list mixes three kinds of entries: a MessageBean
 * describing the message, ContentBean replies, and String time stamps. getItemViewType maps each
 * entry to a type constant, sending a ContentBean to the right or the left depending on whether
 * its creator site id equals companyID. onCreateViewHolder picks a layout for each type, and
 * onBindViewHolder checks the entry's class again before filling the matching holder. Image taps
 * hand the first file's path to OnItemClicklistener, and long presses copy text to the clipboard
 * and show a toast.
 */
package cn.jaldavo.sxz.core.ui.user.adapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.MsgDetailBean;
import cn.jaldavo.sxz.core.bean.MsgFileBean;

import com.bumptech.glide.RequestManager;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    private List<Object> mData;
    private Context mContext;
    /**
     * The values only select layouts in onCreateViewHolder; any type other than left or right gets
     * the shared center layout, which serves both message details and time stamps.
     */
    private static final int ITEM_CENTER_TIME = 2;
    private static final int ITEM_CENTER_MESSAGE = 1;
    private static final int ITEM_RIGHT_MESSAGE = 4;
    private static final int ITEM_LEFT_MESSAGE = 3;
    /**
     * Compared with each reply's creator site id to decide whether the reply is drawn on the right
     * or the left.
     */
    private String companyID;
    private OnItemClicklistener mOnItemClicklistener;
    private RequestManager mGlideRequests;


    public MessageAdapter(Context mContext, List<Object> mData, RequestManager mGlideRequests, String companyID) {
        this.mData = mData;
        this.mContext = mContext;
        this.companyID = companyID;
        this.mGlideRequests = mGlideRequests;
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries of any other class fall through to the time type, the same as String entries.
        if (mData.get(position) instanceof MsgDetailBean.MessageBean) {
            return ITEM_CENTER_MESSAGE;
        } else if (mData.get(position) instanceof MsgDetailBean.ContentBean) {
            if (((MsgDetailBean.ContentBean) mData.get(position)).getCreateSiteId().equals(companyID)) {//是自己发的
                return ITEM_RIGHT_MESSAGE;
            } else {
                return ITEM_LEFT_MESSAGE;
            }
        } else if (mData.get(position) instanceof String) {
            return ITEM_CENTER_TIME;
        }
        return ITEM_CENTER_TIME;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The class checks here mirror getItemViewType, which is what makes the holder casts match
        // the layout chosen in onCreateViewHolder.
        if (mData.get(position) instanceof MsgDetailBean.MessageBean) {
            MsgDetailBean.MessageBean bean = (MsgDetailBean.MessageBean) mData.get(position);
            CenterViewHolder centerViewHolder = (CenterViewHolder) holder;
            // The center holder is shared with time rows, so both visibilities are set on every
            // bind to undo whatever a recycled row left behind.
            centerViewHolder.wordsDetailLayout.setVisibility(View.VISIBLE);
            centerViewHolder.tvWordsTime.setVisibility(View.GONE);
            centerViewHolder.tvSendPerson.setText("发起人：" + bean.getCreateBy());
            centerViewHolder.tvSendNet.setText("发起网点：" + bean.getCreateSite());
            centerViewHolder.tvReceiverNet.setText("接收网点：" + bean.getDealSite());
            centerViewHolder.tvWordsType.setText("类型：" + bean.getMessageType());
            centerViewHolder.tvWordsTheme.setText("主题：" + bean.getTheme());
            centerViewHolder.tvWordsContent.setText("留言内容：" + bean.getDescribe());
            // Only the first attached file is shown; its size is given in dp and converted to
            // pixels before Glide crops to it.
            if (bean.getFiles() != null && !bean.getFiles().isEmpty()) {
                String thumbnail = ((MsgFileBean) bean.getFiles().get(0)).getFilePath();
                mGlideRequests.load(thumbnail)
                        .error(R.mipmap.thumbnail_default)
                        .placeholder(R.mipmap.thumbnail_default)
                        .dontAnimate()        //设置禁用加载动画
                        .override(DensityUtil.dp2px(80), DensityUtil.dp2px(150))
                        .centerCrop()
                        .into(centerViewHolder.ivWordsImg);
                centerViewHolder.ivWordsImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClicklistener != null) {
                            mOnItemClicklistener.onImgClick(thumbnail);
                        }
                    }
                });
            }
            // Returning false leaves the long press unconsumed, so other long-press handling on
            // the view can still run after the copy.
            centerViewHolder.cl_layout_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // An all-empty message yields an empty string, and then nothing is copied and
                    // no toast appears.
                    String stringBuffer = getStringBuffer(bean);
                    if (!TextUtils.isEmpty(stringBuffer)) {
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板
                        cm.setText(stringBuffer);
                        MyToastUtils.showSuccessToast("已复制");
                    }
                    return false;
                }
            });
        } else if (mData.get(position) instanceof MsgDetailBean.ContentBean) {
            MsgDetailBean.ContentBean bean = (MsgDetailBean.ContentBean) mData.get(position);
            WordsViewHolder wordsViewHolder = (WordsViewHolder) holder;
            String sendBy = bean.getCreateBy();
            // The avatar shows the last two characters of the sender name, e.g. a five-character
            // name shows its final two; names of two characters or fewer are shown whole.
            wordsViewHolder.tvHead.setText(sendBy.length() > 2 ? sendBy.substring(sendBy.length() - 2, sendBy.length()) : sendBy);
            wordsViewHolder.tvEmployName.setText(bean.getCreateSite() + "—" + bean.getCreateBy());
            // A reply that has files is shown as its first image instead of text, and the text
            // view is hidden.
            if (bean.getFiles() != null && !bean.getFiles().isEmpty()) {
                wordsViewHolder.ivWordsImg.setVisibility(View.VISIBLE);
                wordsViewHolder.tvWordsContent.setVisibility(View.GONE);
                String imgPath = ((MsgFileBean) bean.getFiles().get(0)).getFilePath();
                mGlideRequests.load(imgPath)
                        .error(R.mipmap.thumbnail_default)
                        .placeholder(R.mipmap.thumbnail_default)
                        .dontAnimate()
                        .override(DensityUtil.dp2px(100), DensityUtil.dp2px(150))
                        .centerCrop()
                        .into(wordsViewHolder.ivWordsImg);
                wordsViewHolder.ivWordsImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClicklistener != null) {
                            mOnItemClicklistener.onImgClick(imgPath);
                        }
                    }
                });
            } else {
                wordsViewHolder.ivWordsImg.setVisibility(View.GONE);
                wordsViewHolder.tvWordsContent.setVisibility(View.VISIBLE);
                wordsViewHolder.tvWordsContent.setText(bean.getContent());
            }
            wordsViewHolder.tvWordsContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reads the text back from the view, so the copy is whatever that view holds;
                    // empty text copies nothing.
                    String content = wordsViewHolder.tvWordsContent.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板
                        cm.setText(content);
                        MyToastUtils.showSuccessToast("已复制");
                    }
                    return false;
                }
            });
            // The failure marker is shown for any reply not flagged as uploaded.
            if (bean.isIfUpload()) {//上传成功
                wordsViewHolder.ivUploadFail.setVisibility(View.GONE);
            } else {
                wordsViewHolder.ivUploadFail.setVisibility(View.VISIBLE);
            }
        } else {//中间的系统时间
            // Any entry that is neither bean type is treated as a time string and drawn in the
            // center layout with only the time visible.
            String time = (String) mData.get(position);
            CenterViewHolder centerViewHolder = (CenterViewHolder) holder;
            centerViewHolder.wordsDetailLayout.setVisibility(View.GONE);
            centerViewHolder.tvWordsTime.setVisibility(View.VISIBLE);
            centerViewHolder.tvWordsTime.setText(time);
        }
    }

    /**
     * Builds one labelled line for each non-empty field in display order; every line ends with a
     * newline except the description, which comes last. For example, if only the theme and the
     * description are set, the result is two lines.
     */
    @NonNull
    private String getStringBuffer(MsgDetailBean.MessageBean bean) {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(bean.getCreateBy())) {
            sb.append("发起人：" + bean.getCreateBy() + "\n");
        }
        if (!TextUtils.isEmpty(bean.getCreateSite())) {
            sb.append("发起网点：" + bean.getCreateSite() + "\n");
        }
        if (!TextUtils.isEmpty(bean.getDealSite())) {
            sb.append("接收网点：" + bean.getDealSite() + "\n");
        }
        if (!TextUtils.isEmpty(bean.getMessageType())) {
            sb.append("类型：" + bean.getMessageType() + "\n");
        }
        if (!TextUtils.isEmpty(bean.getTheme())) {
            sb.append("主题：" + bean.getTheme() + "\n");
        }
        if (!TextUtils.isEmpty(bean.getDescribe())) {
            sb.append("留言内容：" + bean.getDescribe());
        }
        return sb.toString();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //根据条目类型选择布局
        RecyclerView.ViewHolder holder;
        // i is the value returned by getItemViewType for the row being created.
        switch (i) {
            case ITEM_LEFT_MESSAGE:
                holder = new WordsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_left_wrods, viewGroup, false));
                break;
            case ITEM_RIGHT_MESSAGE:
                holder = new WordsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_right_words, viewGroup, false));
                break;
            // Covers both the message-detail type and the time type, and binding later decides
            // which part of this layout is visible.
            default:
                holder = new CenterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_center_words, viewGroup, false));
                break;

        }
        return holder;
    }

    /**
     * Used for both the left and the right reply layouts, so both layouts must contain these view
     * ids.
     */
    static class WordsViewHolder extends RecyclerView.ViewHolder {
        TextView tvHead;
        TextView tvEmployName;
        TextView tvWordsContent;
        ImageView ivWordsImg;
        ImageView ivUploadFail;

        public WordsViewHolder(View itemView) {
            super(itemView);
            tvHead = itemView.findViewById(R.id.tv_head);
            tvEmployName = itemView.findViewById(R.id.tv_employName);
            tvWordsContent = itemView.findViewById(R.id.tv_wordsContent);
            ivWordsImg = itemView.findViewById(R.id.iv_wordsImg);
            ivUploadFail = itemView.findViewById(R.id.iv_uploadFail);
        }
    }

    /**
     * One layout holds both the message details and the time stamp; toggling wordsDetailLayout and
     * tvWordsTime chooses which one shows.
     */
    static class CenterViewHolder extends RecyclerView.ViewHolder {
        TextView tvWordsTime;
        TextView tvSendPerson;
        TextView tvSendNet;
        TextView tvReceiverNet;
        TextView tvWordsType;
        TextView tvWordsTheme;
        TextView tvWordsContent;
        ImageView ivWordsImg;
        LinearLayout wordsImgLayout;
        LinearLayout wordsDetailLayout;
        ConstraintLayout cl_layout_content;

        public CenterViewHolder(View itemView) {
            super(itemView);
            tvWordsTime = itemView.findViewById(R.id.tv_wordsTime);
            tvSendPerson = itemView.findViewById(R.id.tv_sendPerson);
            tvSendNet = itemView.findViewById(R.id.tv_sendNet);
            tvReceiverNet = itemView.findViewById(R.id.tv_reciverNet);
            tvWordsType = itemView.findViewById(R.id.tv_wordsType);
            tvWordsTheme = itemView.findViewById(R.id.tv_wordsTheme);
            tvWordsContent = itemView.findViewById(R.id.tv_wordsContent);
            ivWordsImg = itemView.findViewById(R.id.iv_wordsImg);
            wordsImgLayout = itemView.findViewById(R.id.wordsImg_layout);
            wordsDetailLayout = itemView.findViewById(R.id.wordsDetail_layout);
            cl_layout_content = itemView.findViewById(R.id.cl_layout_content);
        }
    }

    /**
     * Receives the path of the first attached file of the tapped message or reply.
     */
    public interface OnItemClicklistener {
        void onImgClick(String path);
    }

    /**
     * The click handlers read the field when a tap happens, so a listener set after binding still
     * receives later taps.
     */
    public void setmOnItemClicklistener(OnItemClicklistener mOnItemClicklistener) {
        this.mOnItemClicklistener = mOnItemClicklistener;
    }

    public OnItemClicklistener getmOnItemClicklistener() {
        return mOnItemClicklistener;
    }
}
