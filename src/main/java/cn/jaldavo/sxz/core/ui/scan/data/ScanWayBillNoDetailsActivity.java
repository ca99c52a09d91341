/*
 * Shows the stored fields of one scan record as a list of label and value rows. init reads
 * "opCode" and "uuid" from the launching intent and asks UploadFactory for the engine of that
 * opCode. The title and adapter are set only when an engine exists and uuid is non-empty. The
 * adapter loads the record's map once and binds rows by position. The waybill row, and for opCode
 * "795" the photo and recording rows, get tap behaviour. One lazily created MediaPlayer is shared
 * by recording rows and released in onDestroy.
 */
package cn.jaldavo.sxz.core.ui.scan.data;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.query.sheet.BottomSheetDetailActivity;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.IOException;
import java.util.Map;

/**
 * 功能简述：扫描数据详情界面
 */
@Route(path = "/business/scan/data/wayBillNoDetails")
public class ScanWayBillNoDetailsActivity extends SxzCoreThemeActivity {

    private TitleLayout titleLayout;
    private RecyclerView recyclerView;

    /**
     * Read once from the intent in init. uuid selects the record; opCode selects the engine and
     * also turns on the "795"-only rows in the adapter.
     */
    public String opCode;
    public String uuid;

    private IScanDataEngine engine;

    /**
     * Created on first use by getPlayer, then released and set to null in onDestroy.
     */
    private MediaPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_waybillno_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        BundleWarp bundleWarp = new BundleWarp(getIntent());
        opCode = bundleWarp.getString("opCode", null);
        uuid = bundleWarp.getString("uuid", null);
        initViewById();
        // Runs after initViewById, so the views are bound even when the check below returns early.
        engine = UploadFactory.getScanDataEngine(getApplicationContext(), opCode);
        // On this early return no adapter is attached, so the list stays empty and the title keeps
        // its layout default.
        if (engine == null || TextUtils.isEmpty(uuid)) {
            return;
        }

        titleLayout.setTitle(engine.getOpDescription() + "详情");
        initRecyclerView();
    }

    private void initViewById() {
        titleLayout = findViewById(R.id.titleLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ScanDataInfoAdapter());
    }


    /**
     * Turns the record's map into one row per entry. Rows are told apart by their label text, so a
     * label change in the stored data changes which row gets special handling.
     */
    class ScanDataInfoAdapter extends RecyclerView.Adapter<ScanDataInfoHolder> {

        private Map<String, String> dataInfo;
        private Map.Entry<String, String>[] array;

        ScanDataInfoAdapter() {
            // The map is read once, when the adapter is built. Later changes to the stored record
            // do not show until the screen is reopened.
            dataInfo = engine.getScanDataInfo(uuid);
            // Copying the entries into an array gives index access for getItemCount and
            // onBindViewHolder. Row order is the map's iteration order.
            array = dataInfo.entrySet().toArray(new Map.Entry[0]);
        }

        @Override
        public int getItemCount() {
            return array.length;
        }

        @NonNull
        @Override
        public ScanDataInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ScanDataInfoHolder(LayoutInflater.from(getContext()).inflate(
                    R.layout.item_scan_data_info, parent, false));

        }

        @Override
        public void onBindViewHolder(@NonNull final ScanDataInfoHolder holder, int position) {
            final Map.Entry<String, String> entry = array[position];
            holder.content.setDesText(entry.getKey());
            holder.content.setContentText(entry.getValue());
            // The first and last rows get color_0077FF and the rest get color_999999. For example,
            // with five entries, positions 0 and 4 are highlighted.
            holder.content.setContentTextColor(getResources().getColor(position == array.length - 1
                    || position == 0 ? R.color.color_0077FF : R.color.color_999999));
            if (TextUtils.equals("运单编号", entry.getKey())) {
                // The extra 15dp right padding leaves room for the arrow image set on the next
                // line.
                holder.content.setPadding(0, 0, QMUIDisplayHelper.dp2px(getContext(), 15), 0);
                holder.content.setStatusImage(getContext().getResources().getDrawable(R.mipmap.arrow_right));
                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap opens the tracking route, passing this row's value as "waybillNo".
                        Router.getInstance().build("/sto/waybill/track")
                                .paramString("waybillNo", entry.getValue()).route();
                    }
                });
                holder.content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // A long press copies the waybill value to the clipboard. Returning false
                        // leaves the long click unconsumed.
                        cm.setText(entry.getValue());

                        MyToastUtils.showSuccessToast("已复制");
                        return false;
                    }
                });
            } else if (TextUtils.equals(opCode, "795") && TextUtils.equals("拍照底单", entry.getKey())) {
                holder.content.setContentText(" ");
                holder.content.setPadding(0, 0, QMUIDisplayHelper.dp2px(getContext(), 15), 0);
                holder.content.setStatusImage(getContext().getResources().getDrawable(R.mipmap.arrow_right));
                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), BottomSheetDetailActivity.class);
                        intent.putExtra("wayBillNo", dataInfo.get("运单编号"));
                        intent.putExtra("signer", dataInfo.get("签收人"));
                        intent.putExtra("picUrl", dataInfo.get("拍照底单"));
                        startActivity(intent);
                    }
                });
            } else if (TextUtils.equals(opCode, "795") && TextUtils.equals("签收录音", entry.getKey())) {
                holder.content.setContentText(" ");
                holder.content.setPadding(0, 0, QMUIDisplayHelper.dp2px(getContext(), 15), 0);
                holder.content.setStatusImage(getContext().getResources().getDrawable(R.mipmap.butt_start));// 播放初始图片
                holder.content.setStatusImageWH(QMUIDisplayHelper.dpToPx(10), QMUIDisplayHelper.dpToPx(12));
                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String audioName = dataInfo.get("签收录音");
                        // All recording rows use this one player, so a tap while anything is
                        // playing stops it rather than starting this row.
                        final MediaPlayer mediaPlayer = getPlayer();
                        if (mediaPlayer.isPlaying()) {
                            // stop followed by reset returns the player to the idle state, ready
                            // for a new data source on the next tap.
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            holder.content.setStatusImage(getContext().getResources().getDrawable(R.mipmap.butt_start));
                            holder.content.setStatusImageWH(QMUIDisplayHelper.dpToPx(10), QMUIDisplayHelper.dpToPx(12));
                        } else {
                            try {
                                String audioUrl = CoreSpUtils.getStoImageUrl(getContext(), audioName);
                                // reset first, because setDataSource is only accepted in the idle
                                // state. This also covers a player left prepared or completed by
                                // an earlier tap.
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(audioUrl);
                                // prepareAsync returns at once. Playback and the switch to the
                                // 8x12dp pause icon happen in onPrepared, once the stream is
                                // ready.
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        mp.start();
                                        holder.content.setStatusImage(getContext().getResources().getDrawable(R.mipmap.butt_pause));
                                        holder.content.setStatusImageWH(QMUIDisplayHelper.dpToPx(8), QMUIDisplayHelper.dpToPx(12));
                                    }
                                });
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        holder.content.setStatusImageWH(QMUIDisplayHelper.dpToPx(10), QMUIDisplayHelper.dpToPx(12));
                                        holder.content.setStatusImage(getContext().getResources().getDrawable(R.mipmap.butt_start));
                                        // After playback completes, the start icon is restored and
                                        // the player is reset to idle. isPlaying is then false, so
                                        // the next tap takes the play branch.
                                        mp.reset();
                                    }
                                });
                            } catch (IOException e) {
                                // If setDataSource fails, the error is only printed. The row keeps
                                // its start icon and nothing plays.
                                e.printStackTrace();
                            }
                        }

                    }
                });
            } else {
                // Rows matching none of the branches above lose the status image, listeners and
                // padding that a recycled holder may still carry.
                holder.content.setStatusImage(null);
                holder.content.setOnClickListener(null);
                holder.content.setOnLongClickListener(null);
                // Restores the padding captured when the holder was created, undoing the 15dp
                // right padding a special row may have set.
                holder.content.setPadding(holder.paddingLeft, holder.paddingTop, holder.paddingRight, holder.paddingBottom);
            }

        }
    }


    /**
     * Lazily creates the shared player on the music stream. After onDestroy sets the field to
     * null, a later call would build a new one.
     */
    public MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        return player;
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // release frees the player's native resources. Setting the field to null stops later
            // code from touching a released player.
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * The content view's original padding is recorded at creation, before any bind changes it.
     * This gives the default branch a baseline to restore when holders are recycled.
     */
    class ScanDataInfoHolder extends RecyclerView.ViewHolder {

        private HCommonLinearLayout content;
        private int paddingLeft, paddingTop, paddingRight, paddingBottom;

        ScanDataInfoHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            paddingLeft = content.getPaddingLeft();
            paddingTop = content.getPaddingTop();
            paddingRight = content.getPaddingRight();
            paddingBottom = content.getPaddingBottom();
        }
    }
}
