/*
 * Shows one card per receiver address. Missing name, phone, address, goods type, weight or freight
 * parts are filled with placeholder words and highlighted in colour #E43037. Tapping the top area
 * routes to the consignee editor with the item, the lower area and the cash-on-delivery area call
 * onUpdate, and delete calls onDel with the position.
 */
package cn.jaldavo.sxz.core.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.AddressBookReq;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.UUID;

public class OrdersAdapter extends BaseQuickAdapter<AddressBookReq, BaseViewHolder> {

    private final @Nullable
    List<AddressBookReq> receiverList;
    private final IOnClickListener mIOnClickListener;

    public OrdersAdapter(int layoutResId, @Nullable List<AddressBookReq> data, IOnClickListener iOnClickListener) {
        super(layoutResId, data);
        receiverList = data;
        this.mIOnClickListener = iOnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookReq item) {

        // The number shown in tv_num is this layout position at bind time, and the delete handler
        // uses the same captured value.
        int position = helper.getLayoutPosition(); // 此处用的是它封装好得getLayoutPosition()

        LinearLayout llItemContent = helper.getView(R.id.ll_item_content);
        // The item-content area shows only when the list holds more than one entry.
        if (getData().size()<=1){
            llItemContent.setVisibility(View.GONE);
        }else {
            llItemContent.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_num, String.valueOf(position));

        String nameAndPhone = CommonUtils.convert2NameAndPhoneAdapter(item);

        // 待填充
        if (TextUtils.isEmpty(item.getName()) && TextUtils.isEmpty(item.getPhone())) {
            SpannableString stringBuilder = CommonUtils.matcherSearchText(Color.parseColor("#E43037"), nameAndPhone, nameAndPhone);
            helper.setText(R.id.tv_receiver_name_phone, stringBuilder);
        } else if (TextUtils.isEmpty(item.getName())) {
            SpannableString stringBuilder = CommonUtils.matcherSearchText(Color.parseColor("#E43037"), nameAndPhone, "姓名");
            helper.setText(R.id.tv_receiver_name_phone, stringBuilder);
        } else if (TextUtils.isEmpty(item.getPhone())) {
            SpannableString stringBuilder = CommonUtils.matcherSearchText(Color.parseColor("#E43037"), nameAndPhone, "手机/固话");
            helper.setText(R.id.tv_receiver_name_phone, stringBuilder);
        } else {
            helper.setText(R.id.tv_receiver_name_phone, nameAndPhone);
        }

        //收件人地址
        String packagePca = CommonUtils.packagePca(item);

        // If any one of province, city, area or street is empty, the whole address line is
        // highlighted.
        if (TextUtils.isEmpty(item.getProv()) || TextUtils.isEmpty(item.getCity()) || TextUtils.isEmpty(item.getArea())
                || TextUtils.isEmpty(item.getAddress())) {
            SpannableString stringBuilder = CommonUtils.matcherSearchText(Color.parseColor("#E43037"), packagePca, packagePca);
            helper.setText(R.id.tv_receiver_address, stringBuilder);
        } else {
            helper.setText(R.id.tv_receiver_address, packagePca);
        }

        //物流详情信息拼接
        StringBuilder goodsTypeNameAndWeightSb = new StringBuilder();

        if (!TextUtils.isEmpty(item.getGoodsTypeName())) {
            goodsTypeNameAndWeightSb.append(item.getGoodsTypeName());
        } else {
            goodsTypeNameAndWeightSb.append("物品类型");
        }

        // The builder already holds the goods-type part, so a slash comes before every later part.
        // A weight of "2" with an empty type gives "物品类型/2kg".
        if (!TextUtils.isEmpty(item.getWeight()) && Double.parseDouble(item.getWeight()) > 0) {
            if (!TextUtils.isEmpty(goodsTypeNameAndWeightSb)){
                goodsTypeNameAndWeightSb.append("/");
            }

            goodsTypeNameAndWeightSb.append(item.getWeight()+"kg");
        } else {
            if (!TextUtils.isEmpty(goodsTypeNameAndWeightSb)){
                goodsTypeNameAndWeightSb.append("/");
            }

            goodsTypeNameAndWeightSb.append("预估重量");

        }

        String predictCost = item.getFreight();
        String actualCost = item.getPrice();
        // Empty freight or price counts as 0. Freight "12" and price "5" give 7, which adds the
        // formatted 7 followed by 元; equal values give 0, which adds the "预估运费" placeholder.
        double predictCost1 = TextUtils.isEmpty(predictCost) ? 0 : Double.parseDouble(predictCost);
        double actualCost1 = TextUtils.isEmpty(actualCost) ? 0 : Double.parseDouble(actualCost);
        double subtract = BigDecimalUtils.subtract(predictCost1, actualCost1);
        if (subtract > 0) {
            if (!TextUtils.isEmpty(goodsTypeNameAndWeightSb)){
                goodsTypeNameAndWeightSb.append("/");
            }
            goodsTypeNameAndWeightSb.append(CommonUtils.getFormatterNum(subtract) + "元");
        }else{
            if (!TextUtils.isEmpty(goodsTypeNameAndWeightSb)){
                goodsTypeNameAndWeightSb.append("/");
            }

            goodsTypeNameAndWeightSb.append("预估运费");
        }


        if (!TextUtils.isEmpty(goodsTypeNameAndWeightSb.toString())) {//不为空
            helper.setVisible(R.id.tv_add_info, false);
            helper.setTextColor(R.id.tv_add_info, CommonUtils.getColor(R.color.color_666666));
            // Branches are tried in order, so only the first part that applies is highlighted.
            // With an empty type and a weight of "2", only "物品类型" is marked.
            if (TextUtils.isEmpty(item.getGoodsTypeName()) && TextUtils.isEmpty(item.getWeight()) && subtract <= 0) {
                SpannableString stringBuilder = CommonUtils.matcherSearchText(Color.parseColor("#E43037"), goodsTypeNameAndWeightSb.toString(), goodsTypeNameAndWeightSb.toString());
                helper.setText(R.id.tv_details, stringBuilder);
            } else if(TextUtils.isEmpty(item.getGoodsTypeName())){
                SpannableString stringBuilder = CommonUtils.matcherSearchText(Color.parseColor("#E43037"), goodsTypeNameAndWeightSb.toString(),  "物品类型");
                helper.setText(R.id.tv_details,stringBuilder);
            }else if (TextUtils.isEmpty(item.getWeight())){
                SpannableString stringBuilder = CommonUtils.matcherSearchText(Color.parseColor("#E43037"), goodsTypeNameAndWeightSb.toString(), "/预估重量");
                helper.setText(R.id.tv_details,stringBuilder);
            } else if(subtract <= 0){
                SpannableString stringBuilder = CommonUtils.matcherSearchText(Color.parseColor("#E43037"), goodsTypeNameAndWeightSb.toString(),  "/预估运费");
                helper.setText(R.id.tv_details,stringBuilder);
            }
            else {
                helper.setText(R.id.tv_details, goodsTypeNameAndWeightSb.toString());
            }
        } else {//为空
            helper.setVisible(R.id.tv_add_info, true);
            helper.setText(R.id.tv_add_info, "未添加");
            helper.setTextColor(R.id.tv_add_info, CommonUtils.getColor(R.color.color_FF6868));

            helper.setText(R.id.tv_details, "物流信息/包裹信息");
        }

        //代收货款
        String payForGoodsPrice = item.getPayForGoodsPrice();
        // An empty amount counts as 0, and any amount of 0 or less shows the "代收货款" label.
        double price = TextUtils.isEmpty(payForGoodsPrice) ? 0 : Double.parseDouble(payForGoodsPrice);
        helper.setText(R.id.tv_item_cod, price > 0 ? CommonUtils.getFormatterNum(price) + "元" : "代收货款");

        //收件人信息的跳转
        helper.getView(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传递具体数据到编辑界面
                item.setMyId(UUID.randomUUID().toString().replace("-", ""));

                Router.getInstance().build("/sto/create_consignee").paramString("from", "china_receiver_more").paramParcelable("address_data", item).route();
            }
        });

        helper.getView(R.id.ll_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mIOnClickListener) {
                    mIOnClickListener.onUpdate(item);
                }
            }
        });
        helper.getView(R.id.ll_cod_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mIOnClickListener) {
                    mIOnClickListener.onUpdate(item);
                }
            }
        });
        helper.getView(R.id.fl_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mIOnClickListener) {
                    mIOnClickListener.onDel(position);
                }
            }
        });
    }

    /**
     * onUpdate gets the item itself, while onDel gets only the position captured when the row was
     * bound.
     */
    public interface IOnClickListener {
        void onUpdate(AddressBookReq addressBookReq);

        void onDel(int position);
    }
}
