/*
 * Lists signed and normal receipts in two tabs and offers waybill search, scanning, feedback and a
 * shortcut to the photo-signing screen. init reads from the Intent whether to show the photo
 * button and which tab to open, after attaching the pager adapter. A scan is launched through the
 * router with REQUEST_CODE and comes back in onActivityResult. Both the scan result and the search
 * box open BottomSheetQueryResultActivity, with the number stored under
 * BottomSheetDetailActivity.WAY_BILL_NO.
 */
package cn.jaldavo.sxz.core.ui.query.sheet;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.FragmentAdapter;
import cn.jaldavo.sxz.core.ui.scan.sign.ScanSignPhotoActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sto/form_management")
public class BottomSheetManagerActivity extends SxzCoreThemeActivity {

  /**
   * Index of the tab to open, read in init with a default of 0 (signed receipts).
   */
  public static final String CURRENT_KEY = "current_key";
  /**
   * Passed to the scan route and matched in onActivityResult.
   */
  public static final int REQUEST_CODE = 1050;
  public static final String IS_SHOW_PHOTO_KEY = "is_show_photo_key";
  /**
   * The order must match the fragment order added in initFragment: index 0 is signed, index 1 is
   * normal.
   */
  private static final String[] TITLES = {"签收底单", "普通底单"};


  private TabLayout tab;
  private ViewPager viewPager;
  private EditText etSearch;
  private LinearLayout llScan;
  private ImageView ivPhoto;
  private LinearLayout toolbarBack;
  private LinearLayout llDescription;

  @Override
  public int getLayoutId() {
    return R.layout.activity_bottom_sheet_manager;
  }

  @Override
  public void init(Bundle bundle) {
    super.init(bundle);
    assignViews();
    Intent intent = getIntent();

    // Defaults to true, so the photo button shows unless the caller passes false.
    boolean isShow = intent.getBooleanExtra(IS_SHOW_PHOTO_KEY, true);
    ivPhoto.setVisibility(isShow ? View.VISIBLE : View.GONE);

    // The adapter must be attached before setCurrentItem, otherwise the pager has no pages to move
    // to.
    initFragment();
    int position = intent.getIntExtra(CURRENT_KEY, 0);
    // ViewPager clamps the index to its pages, so a passed 5 opens the last tab, index 1.
    viewPager.setCurrentItem(position);

  }

  private void initFragment() {
    List<Fragment> fragments = new ArrayList<>();
    Fragment signFragment = SigningReceiptFragment.newInstance();
    Fragment normalFragment = NormalReceiptFragment.newInstance();
    fragments.add(signFragment);
    fragments.add(normalFragment);
    FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, TITLES);
    viewPager.setAdapter(fragmentAdapter);
    tab.setupWithViewPager(viewPager);
  }

  private void assignViews() {
    toolbarBack = findViewById(R.id.toolbar_back);
    etSearch = findViewById(R.id.etSearch);
    llScan = findViewById(R.id.llScan);
    llDescription = findViewById(R.id.llDescription);
    tab = findViewById(R.id.tab);
    viewPager = findViewById(R.id.viewPager);
    ivPhoto = findViewById(R.id.iv_photo);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handles only a successful result from the scan launched with REQUEST_CODE. The number is
    // read from the "scan_result_data" extra, and an empty value is ignored.
    if (data != null && REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
      String scanResultData = data.getStringExtra("scan_result_data");
      if (TextUtils.isEmpty(scanResultData)) {
        return;
      }
      Intent intent = new Intent(getContext(), BottomSheetQueryResultActivity.class);
      intent.putExtra(BottomSheetDetailActivity.WAY_BILL_NO,scanResultData);
      startActivity(intent);
    }
  }

  @Override
  public void setListener() {
    super.setListener();
    toolbarBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    llScan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Started for a result, so the scanned number returns through onActivityResult.
        Router.getInstance().build("/sto/input/scan").route(getContext(), REQUEST_CODE, null);
      }
    });
    llDescription.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Router.getInstance().build("/sto/setting/feedback").route();
      }
    });
    ivPhoto.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getContext(), ScanSignPhotoActivity.class);
        // True only when the signed-receipt tab, index 0, is selected.
        intent.putExtra(ScanSignPhotoActivity.IS_PHOTO_SIGN_KEY,
            viewPager.getCurrentItem() == 0 ? true : false);
        startActivity(intent);
      }
    });
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // The text is used exactly as typed; surrounding spaces are kept.
          String trim = etSearch.getText().toString();
          if (TextUtils.isEmpty(trim)) {
            MyToastUtils.showSuccessToast("请输入要搜索的单号");
          } else {
            Intent intent = new Intent(getContext(), BottomSheetQueryResultActivity.class);
            intent.putExtra(BottomSheetDetailActivity.WAY_BILL_NO,trim);
            startActivity(intent);
            QMUIKeyboardHelper.hideKeyboard(etSearch);
          }
          // Returning true consumes the search action; any other editor action returns false and
          // keeps its default handling.
          return true;
        }
        return false;
      }
    });
  }

}
