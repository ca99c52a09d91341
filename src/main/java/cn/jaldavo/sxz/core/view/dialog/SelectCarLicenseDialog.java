/*
 * Bottom keyboard dialog for typing a vehicle licence plate in two stages: a 7-column grid of
 * province characters, then an 8-column grid of other characters that ends with a delete key.
 * builder() must be called before show(); it inflates the layout, creates both adapters and the
 * click handlers, and places the window at the bottom. The plate is held as carProvince plus
 * carNum and written into rtCarLicense after every key press. On commit, the displayed text is
 * checked against a regular expression before it is passed to CarLicenseListener.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.utils.RegexUtils;
import cn.jaldavo.android.view.RoundText;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * @description 选择车牌号dialog
 */

public class SelectCarLicenseDialog extends Dialog {
    private Context context;
    private SelectCarLicenseDialog.CarLicenseListener carLicenseListener;

    /**
     * The province click handler refreshes numAdapter, which builder() creates after
     * provinceAdapter but before any key can be tapped.
     */
    BaseQuickAdapter<String, BaseViewHolder> provinceAdapter, numAdapter;
    ViewHolder viewHolder;

    public SelectCarLicenseDialog(Context context) {
        super(context, R.style.dialog_base_style);
        this.context = context;
    }

    /**
     * Null until a province key is tapped; deleting the province does not clear it, and the next
     * province tap overwrites it.
     */
    String carProvince;
    String carNum = "";

    /**
     * Adapter positions whose keys request focus on rebind: provinceFocus follows the last
     * province tapped, while numFocus is only ever set to 0, here and in deleteCarNo.
     */
    int provinceFocus = 0;
    int numFocus = 0;


    /**
     * 删除选择的车牌号
     */
    final void deleteCarNo() {
        // Deletes from right to left: a province plus "A12" becomes the province plus "A1". Once
        // carNum is empty, the next delete drops the province and switches back to the province
        // grid.
        if (!TextUtils.isEmpty(carNum)) {
            //删除车牌号
            carNum = carNum.substring(0, carNum.length() - 1);
            viewHolder.rtCarLicense.setText(carProvince + carNum);
        } else {
            if (!TextUtils.isEmpty(carProvince)) {
                //删除车牌号
                viewHolder.rtCarLicense.setText("");
                numFocus = 0;
                viewHolder.btnCommit.setVisibility(View.GONE);
                viewHolder.rvNum.setVisibility(View.GONE);
                viewHolder.rvProvince.setVisibility(View.VISIBLE);
                // Rebinding the province grid applies focus again to the key at provinceFocus.
                provinceAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initClickListener() {
        //点击关闭
        viewHolder.btnClose.setOnClickListener(v -> dismiss());

        //点击提交
        viewHolder.btnCommit.setOnClickListener(v -> {
            // With no listener set, the tap only dismisses the dialog and skips validation.
            if (carLicenseListener != null) {
                String carLicenseStr = viewHolder.rtCarLicense.getText().toString();
                // Accepts a province character, then a letter, then one of three tails: five
                // characters ending in a letter, a digit or 挂港澳; D or F plus one character and
                // four digits; or five digits plus D or F. Valid plates are therefore 7 or 8
                // characters long.
                String regular = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}([A-H]|[J-N]|[P-Z]){1}(([(A-H|J-N|P-Z)0-9]{4}[(A-H|J-N|P-Z)0-9挂港澳]{1}$)|([(D|F)]{1}[(A-H|J-N|P-Z)0-9]{1}[0-9]{4}$)|([0-9]{5}[(D|F)]{1}$))";
                // On a mismatch the toast is shown, and the return keeps the dialog open so the
                // plate can be corrected.
                if (!RegexUtils.isMatch(regular, carLicenseStr)) {
                    MyToastUtils.showErrorToast("车牌号输入错误");
                    return;
                }

                carLicenseListener.commit(carLicenseStr);
            }
            dismiss();
        });
    }

    private void initNumAdp() {
        // The last array entry belongs to the delete key; its text is bound to a hidden button.
        List<String> list = Arrays.asList(CommonUtils.getArrays(R.array.pda_car_num_license));
        viewHolder.rvNum.setLayoutManager(new GridLayoutManager(context, 8));
        numAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_car_num_license, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                int position = helper.getLayoutPosition();
                TextView btn = helper.getView(R.id.btnNum);
                ImageView btnDelete = helper.getView(R.id.btnDelete);

                if (numFocus == position) {
                    btn.requestFocus();
                } else {
                    btn.clearFocus();
                }

                //最后一个删除按钮
                btn.setVisibility(position < list.size() - 1 ? View.VISIBLE : View.GONE);
                btnDelete.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);

                btn.setText(item);

                btn.setOnClickListener(v -> {
                    String currentLicense = viewHolder.rtCarLicense.getText().toString();
                    // A key appends while the display holds at most 8 characters, so the text can
                    // reach 9: a province plus 7 characters (length 8) still accepts one more. The
                    // commit pattern then rejects that 9-character plate.
                    if (currentLicense.length() <= 8) {
                        carNum += item;
                        viewHolder.rtCarLicense.setText(carProvince + carNum);
                    }
                });

                //点击删除
                btnDelete.setOnClickListener(v -> deleteCarNo());
            }
        };
        viewHolder.rvNum.setAdapter(numAdapter);
    }

    private void initProvinceAdp() {
        viewHolder.rvProvince.setLayoutManager(new GridLayoutManager(context, 7));
        viewHolder.rvProvince.addItemDecoration(new RecyclerSpace(2));
        provinceAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_car_province_license,
                Arrays.asList(CommonUtils.getArrays(R.array.pda_car_province_license))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                int position = helper.getLayoutPosition();
                Button btn = helper.getView(R.id.btnCarProvince);
                btn.setText(item);

                if (provinceFocus == position) {
                    btn.requestFocus();
                } else {
                    btn.clearFocus();
                }

                btn.setOnClickListener(v -> {
                    // Tapping a province switches to the number stage: the province grid is
                    // hidden, the number grid and commit button are shown, and the display is
                    // reset to just the province.
                    provinceFocus = position;
                    viewHolder.btnCommit.setVisibility(View.VISIBLE);
                    viewHolder.rvNum.setVisibility(View.VISIBLE);
                    viewHolder.rvProvince.setVisibility(View.GONE);
                    viewHolder.rtCarLicense.setText(item);
                    carProvince = item;
                    // Both grids are rebound so that the focus rules in convert run again.
                    provinceAdapter.notifyDataSetChanged();
                    numAdapter.notifyDataSetChanged();
                });
            }
        };
        viewHolder.rvProvince.setAdapter(provinceAdapter);
    }

    public SelectCarLicenseDialog builder() {
        // 1.得到LayoutInflater对象
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.pda_dialog_select_car_license, null);
        // 2.绑定控件
        viewHolder = new ViewHolder(view);
        // 3.设置省份适配器
        initProvinceAdp();
        // 4.设置数字适配器
        initNumAdp();
        //5.初始化点击按钮
        initClickListener();

        // 6.设置容器
        setContentView(view);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Zero offsets keep the dialog flush with the bottom edge set by the gravity.
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }

        return this;
    }

    public SelectCarLicenseDialog setCarLicenseListener(SelectCarLicenseDialog.CarLicenseListener carLicenseListener) {
        this.carLicenseListener = carLicenseListener;
        return this;
    }

    public interface CarLicenseListener {
        void commit(String carLicense);
    }

    static class ViewHolder {
        //车牌号
        RoundText rtCarLicense;
        //关闭按钮
        ImageView btnClose;
        //确定按钮
        TextView btnCommit;
        //数字按钮和删除按钮
        RecyclerView rvNum;
        //省份代码
        RecyclerView rvProvince;

        ViewHolder(View view) {
            btnCommit = view.findViewById(R.id.btnCommit);
            rvNum = view.findViewById(R.id.rvNum);
            rvProvince = view.findViewById(R.id.rvProvince);
            rtCarLicense = view.findViewById(R.id.rtCarLicense);
            btnClose = view.findViewById(R.id.btnClose);
        }
    }
}
