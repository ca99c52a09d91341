/*
 * Shows the sign-off photos of a list of waybill records as swipeable pages, with a header
 * describing the record on the current page. The records arrive in the launching intent and live
 * in one shared list that backs both the pager adapter and the header. Delete, retake and the
 * all-images screen each change that list, then notify the adapter and refresh the header through
 * updateItem. On back, the edited list goes back to the caller as the result.
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.scan.ScanTakePhotoActivity;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;
import cn.jaldavo.sxz.db.ScanDataTemp;
import cn.jaldavo.sxz.db.engine.ScanDataTempDbEngine;

import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;

/**
 * 拍照签名-图片列表页面
 */
public class PhotoSignImageListActivity extends SxzCoreThemeActivity {

    /**
     * Request codes for the retake photo screen and the all-images list screen, told apart again
     * in onActivityResult.
     */
    public static final int takePhotoRequestCode = 203;
    public static final int SIGN_PHOTO_LIST_REQ = 204;
    public static final String DATA_LIST_KEY = "data_list_key";
    /**
     * The single list behind the adapter count, the header and the returned result; it is changed
     * in place so the adapter and header always read the same records.
     */
    private ArrayList<ScanDataTemp> datas = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private TextView labelCOD;
    private TextView labelFreightCollect;
    private ViewPager vp;
    private ImageView ivBack;//返回按钮
    private TextView tvRight;//全部图片按钮
    private QMUIRoundButton tvSignPerson;//签收人
    private ImageView ivLeft;//左边箭头
    private ImageView ivRight;//右边箭头
    private QMUIRoundButton tvDelete;//删除按钮
    private QMUIRoundButton tvAgain;//再拍一次
    private TextView tvStatus;//单号状态
    private TextView tvWaybillNo;//单号
    private LinearLayout llCurrent;

    /**
     * Must run before updateItem or any listener, since all view fields stay null until it does;
     * init calls it first.
     */
    private void assignViews() {
        vp = (ViewPager) findViewById(R.id.vp);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        llCurrent = (LinearLayout) findViewById(R.id.ll_current);
        tvWaybillNo = (TextView) findViewById(R.id.tv_waybillNo);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        labelFreightCollect = (TextView) findViewById(R.id.labelFreightCollect);
        labelCOD = (TextView) findViewById(R.id.labelCOD);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvSignPerson = (QMUIRoundButton) findViewById(R.id.tv_sign_person);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvDelete = (QMUIRoundButton) findViewById(R.id.tv_delete);
        tvAgain = (QMUIRoundButton) findViewById(R.id.tv_again);
    }

    /**
     * Fills the header from the record at position, or hides it when position is -1 (empty list).
     * With three records, position 0 shows only the right arrow, 2 shows only the left, and 1
     * shows both.
     */
    private void updateItem(int position) {
        if (position == -1) {
            tvSignPerson.setVisibility(View.GONE);
            llCurrent.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            ivLeft.setVisibility(View.GONE);
            return;
        }
        ScanDataTemp item = datas.get(position);
        llCurrent.setVisibility(View.VISIBLE);
        tvWaybillNo.setText(item.getWaybillNo());
        // The status line shows when the record is flagged as a status error or has non-empty
        // latest-status text.
        boolean bWayNoStatus = TextUtils.isEmpty(item.getWaybillNoLatestStatus());
        tvStatus.setText(item.getWaybillNoLatestStatus());
        tvStatus.setVisibility((item.getIsStatusError() || !bWayNoStatus) ? View.VISIBLE : View.GONE);
        labelFreightCollect.setVisibility(item.getIsFreightCollect() ? View.VISIBLE : View.GONE);
        labelCOD.setVisibility(item.getIsCod() ? View.VISIBLE : View.GONE);
        tvSignPerson.setVisibility(View.VISIBLE);
        tvSignPerson.setText(item.getRecieverSignoff());

        // A single record hides both arrows, since there is no page to move to.
        if (datas.size() == 1 || datas.size() == 0) {
            ivRight.setVisibility(View.GONE);
            ivLeft.setVisibility(View.GONE);
        } else if (position == 0) {
            ivLeft.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
        } else if (position == datas.size() - 1) {
            ivLeft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.GONE);
        } else {
            ivLeft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_sign_image_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        assignViews();
        // The extra may be missing; datas then stays empty and the header is hidden.
        ArrayList<ScanDataTemp> list = getIntent().getParcelableArrayListExtra(DATA_LIST_KEY);
        if (list != null)
            datas.addAll(list);

        mAdapter = new MyPagerAdapter();
        vp.setAdapter(mAdapter);
        // ViewPager does not call onPageSelected for the page shown when the adapter is first set,
        // so the first header is filled here.
        updateItem(datas.isEmpty() ? -1 : 0);
    }

    @Override
    public void setListener() {
        super.setListener();

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                updateItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datas.isEmpty())
                    return;

                // Only the delete action has a listener; the cancel action passes null.
                CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "确认删除此运单", "取消", null, "删除", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // The page is read when the delete is confirmed, not when the button was
                        // tapped.
                        int pos = vp.getCurrentItem();
                        ScanDataTemp item = datas.get(pos);
                        // The stored row, found by op code and waybill number, is deleted before
                        // the record leaves the list.
                        ScanDataTempDbEngine.getInstance(getContext()).delete(item.getOpCode(), item.getWaybillNo());
                        datas.remove(pos);
                        // The header is refreshed with the pager's current item after the change,
                        // since the removed page may have been the last one.
                        mAdapter.notifyDataSetChanged();
                        if (datas.isEmpty())
                            updateItem(-1);
                        else
                            updateItem(vp.getCurrentItem());
                    }
                });
            }
        });

        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datas.isEmpty())
                    return;

                // The current page picks the waybill to retake; its number goes to the photo
                // screen under "Waybill_key".
                int pos = vp.getCurrentItem();
                ScanDataTemp item = datas.get(pos);
                Intent intent = new Intent(getContext(), ScanTakePhotoActivity.class);
                intent.putExtra("Waybill_key", item.getWaybillNo());
                startActivityForResult(intent, takePhotoRequestCode);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full list is sent to the list screen, and a list that comes back under the
                // same key replaces datas.
                Intent intent = new Intent(getContext(), PhotoSignCommonListActivity.class);
                intent.putParcelableArrayListExtra(DATA_LIST_KEY, datas);
                startActivityForResult(intent, SIGN_PHOTO_LIST_REQ);
            }
        });

        //左箭头
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard for the first page, so the left arrow never asks for page -1.
                int pos = vp.getCurrentItem();
                if (pos == 0) {
                    return;
                }
                vp.setCurrentItem(pos - 1);
            }
        });
        //右箭头
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard for the last page, so the right arrow never moves past the end.
                int pos = vp.getCurrentItem();
                if (pos == datas.size() - 1) {
                    return;
                }
                vp.setCurrentItem(pos + 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The new image URL comes back under "sign_photo_link_key" and goes into the
                // record on the page that is current when the result arrives. The record is then
                // saved through replace, and the pager reloads the image.
                case takePhotoRequestCode://再拍一次
                    String imgUrl = data.getStringExtra("sign_photo_link_key");
                    ScanDataTemp temp = datas.get(vp.getCurrentItem());
                    if (temp != null) {
                        temp.setImgUrl(imgUrl);
                        ScanDataTempDbEngine.getInstance(getContext()).replace(temp);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case SIGN_PHOTO_LIST_REQ:
                    // A returned list replaces the local records completely; if none is returned,
                    // the local list stays as it is.
                    ArrayList<ScanDataTemp> list = data.getParcelableArrayListExtra(DATA_LIST_KEY);
                    if (list != null) {
                        datas.clear();
                        datas.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        if (datas.isEmpty())
                            updateItem(-1);
                        else
                            updateItem(vp.getCurrentItem());
                    }

                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK with the current list, including deletes and new images,
        // so the caller can match its own copy.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(DATA_LIST_KEY, datas);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the page-change listener so updateItem is not called on views of a destroyed
        // activity.
        vp.clearOnPageChangeListeners();
    }

    // ViewPager适配器
    class MyPagerAdapter extends PagerAdapter {

        /**
         * Inflates one page per record and loads its photo from the URL built by
         * CoreSpUtils.getStoImageUrl from the record's imgUrl. The page view itself is returned as
         * the page key.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = View.inflate(getContext(), R.layout.item_image, null);

            PhotoView imageView = (PhotoView) view.findViewById(R.id.iv);
            ScanDataTemp item = datas.get(position);
            ImageLoadUtil.loadImage(getContext(), CoreSpUtils.getStoImageUrl(getContext(), item.getImgUrl()), imageView);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key returned by instantiateItem is the view, so a plain identity check
            // matches them.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page.
            // That is how deleted records disappear and retaken photos reload.
            return POSITION_NONE;
        }
    }

}
