package cn.jaldavo.sxz.core.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.AddressBookReq;
import cn.jaldavo.sxz.core.bean.CommonCustomerReq;
import cn.jaldavo.sxz.core.bean.CommonCustomerRes;
import cn.jaldavo.sxz.core.bean.CreateCustomerRes;
import cn.jaldavo.sxz.core.bean.LocationDetail;
import cn.jaldavo.sxz.core.bean.RespExcelOrderBean;
import cn.jaldavo.sxz.core.bean.RespOrderDetailBean;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text, number, view and address helpers the screens share.
 */
public class CommonUtils {

    private static final String CACHE_FILE = "sxz_common_cache";
    private static final String ORDER_VOICE_KEY = "order_voice";

    private static Context context() {
        return AppBaseWrapper.getApplication();
    }

    /** null becomes "". */
    public static String checkIsEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String checkIsEmpty(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** null or blank becomes "0". */
    public static String checkIsEmptyReplaceZero(String s) {
        return TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim()) ? "0" : s;
    }

    public static String checkIsEmptyReplaceZero(Object o) {
        return o == null ? "0" : checkIsEmptyReplaceZero(String.valueOf(o));
    }

    /** null or empty becomes "0". */
    public static String checkIsNull(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    public static String checkIsNull(Double d) {
        return d == null ? "0" : String.valueOf(d);
    }

    public static String getTextString(TextView view) {
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(context(), colorId);
    }

    public static String getString(int stringId) {
        return context().getString(stringId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(context(), drawableId);
    }

    public static String[] getArrays(int arrayId) {
        return context().getResources().getStringArray(arrayId);
    }

    public static String[] getStringArray(int arrayId) {
        return getArrays(arrayId);
    }

    /** The mipmap resource with this name, or 0 when there is none. */
    public static int getMipmapId(String name) {
        Context c = context();
        return c.getResources().getIdentifier(name, "mipmap", c.getPackageName());
    }

    /** Two decimals, e.g. 3 -> "3.00". */
    public static String getFormatterNum(double d) {
        return getFormatterNum(d, 2);
    }

    public static String getFormatterNum(double d, int scale) {
        return new BigDecimal(d).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** At most two decimals, trailing zeros dropped, e.g. 3.50 -> "3.5". */
    public static String formatTwoDecimal(double d) {
        return new DecimalFormat("0.##").format(d);
    }

    public static double formatTwoDecimalDouble(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean isNumeric(String s) {
        return !TextUtils.isEmpty(s) && s.matches("\\d+");
    }

    /** Masks the middle of a mobile number with the given replacement, e.g. "$1****$2". */
    public static String getPhoneFormartNum(String phone, String replacement) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", replacement);
    }

    public static String getIdChartFormartNum(String idNo) {
        if (TextUtils.isEmpty(idNo)) {
            return "";
        }
        return idNo.replaceAll("(\\w{4})\\w*(\\w{4})", "$1****$2");
    }

    public static String formatCardNum(String cardNo) {
        return getIdChartFormartNum(cardNo);
    }

    public static String getEmailFormat(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        return email.replaceAll("(\\w{1,3})[^@]*(@.*)", "$1****$2");
    }

    /** Keeps the first character of a name and hides the rest. */
    public static String toConceal(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    public static String removeBlankSpaceAndLine(String s) {
        return s == null ? "" : s.replaceAll("[\\s-]", "");
    }

    public static boolean isMobileExact(String s) {
        return !TextUtils.isEmpty(s) && s.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isTel(String s) {
        return !TextUtils.isEmpty(s) && s.matches("^0\\d{2,3}-?\\d{7,8}$");
    }

    /** The keyword coloured in the text. */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        String t = checkIsEmpty(text);
        SpannableString span = new SpannableString(t);
        if (!TextUtils.isEmpty(keyword)) {
            Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(t);
            while (m.find()) {
                span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context(), "已复制", Toast.LENGTH_SHORT).show();
    }

    public static void copy(TextView view) {
        copy(getTextString(view));
    }

    public static void longClickCopy(final TextView view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copy(view);
                return true;
            }
        });
    }

    public static void dialPhone(String phone) {
        dialPhone(context(), phone);
    }

    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + checkIsEmpty(phone)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Dims (alpha < 1) or restores (1) the activity's window behind a popup. */
    public static void setBackgroundAlpha(Context context, float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /** Animates the view's height from 0 up to the given height. */
    public static void performAnim(final View view, int height) {
        ValueAnimator animator = ValueAnimator.ofInt(0, height);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight(view, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public static void setTextViewFlags(TextView view) {
        view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);
    }

    /** Limits the input to the given length. */
    public static void setChinese(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static void forbidKeyBoard(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }

    public static int getStatusBarHeight() {
        Context c = context();
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }

    /** True when the first date is later than the second. */
    public static boolean compareTime(Date first, Date second) {
        return first != null && second != null && first.getTime() > second.getTime();
    }

    /** Today moved by the given number of days. */
    public static Date setDate(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** Re-formats a date text from one pattern to another; "" when it does not parse. */
    public static String getStringByFormat(String date, String fromFormat, String toFormat) {
        try {
            Date d = new SimpleDateFormat(fromFormat, Locale.CHINA).parse(date);
            return new SimpleDateFormat(toFormat, Locale.CHINA).format(d);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** Pay mode code to its name: 1 寄付, 2 月结, 3 到付. */
    public static String getPayWay(String payMode) {
        if ("1".equals(payMode)) {
            return "寄付";
        } else if ("2".equals(payMode)) {
            return "月结";
        } else if ("3".equals(payMode)) {
            return "到付";
        }
        return "";
    }

    /** Goods type code ("1".. in the order of R.array.goodsType) to its name; unknown codes give "". */
    public static String getGoodsType(String code) {
        String[] types = getArrays(R.array.goodsType);
        try {
            int i = Integer.parseInt(code) - 1;
            return i >= 0 && i < types.length ? types[i] : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String getGoodsTypeCode(String name) {
        String[] types = getArrays(R.array.goodsType);
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(name)) {
                return String.valueOf(i + 1);
            }
        }
        return "";
    }

    public static boolean getIsOrderVoice(Context context) {
        return context.getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE).getBoolean(ORDER_VOICE_KEY, true);
    }

    public static void setIsOrderVoice(Context context, boolean on) {
        context.getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE).edit().putBoolean(ORDER_VOICE_KEY, on).apply();
    }

    /** Stores the list as JSON under the key. */
    public static void saveCacheJson(List<?> list, String key) {
        SharedPreferences sp = context().getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE);
        sp.edit().putString(key, new Gson().toJson(list)).apply();
    }

    /** The JSON stored under the key, or "" when none. */
    public static String getCacheJson(List<?> list, String key) {
        return context().getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void clearCache(String key) {
        context().getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /** Province, city and area joined. */
    public static String packagePca(AddressBookReq req) {
        if (req == null) {
            return "";
        }
        // Joined with spaces: the common customer screen splits the label back into its names.
        return (checkIsEmpty(req.getProv()) + " " + checkIsEmpty(req.getCity()) + " " + checkIsEmpty(req.getArea())).trim();
    }

    public static String packagePca(LocationDetail location) {
        if (location == null) {
            return "";
        }
        return checkIsEmpty(location.getProvince()) + checkIsEmpty(location.getCity()) + checkIsEmpty(location.getDistrict());
    }

    public static String getProvinceCityArea(AddressBookReq req) {
        return packagePca(req);
    }

    public static String convert2Address(AddressBookReq req) {
        if (req == null) {
            return "";
        }
        return checkIsEmpty(req.getProv()) + checkIsEmpty(req.getCity()) + checkIsEmpty(req.getArea())
                + checkIsEmpty(req.getAddress());
    }

    public static String convert2AddressNoEmpty(AddressBookReq req) {
        return convert2Address(req);
    }

    public static String convert2NameAndPhone(AddressBookReq req) {
        if (req == null) {
            return "";
        }
        return checkIsEmpty(req.getName()) + "  " + checkIsEmpty(req.getPhone());
    }

    public static String convert2NameAndPhoneAdapter(AddressBookReq req) {
        return convert2NameAndPhone(req);
    }

    public static AddressBookReq convert2AddressBookReq(CommonCustomerRes.CommonCustomer c) {
        if (c == null) {
            return null;
        }
        AddressBookReq req = new AddressBookReq();
        req.setName(c.getName());
        req.setPhone(c.getPhone());
        req.setProv(c.getProvince());
        req.setProvCode(c.getProvinceCode());
        req.setCity(c.getCity());
        req.setCityCode(c.getCityCode());
        req.setArea(c.getArea());
        req.setAreaCode(c.getAreaCode());
        req.setAddress(c.getAddress());
        req.setIdCard(c.getCardNo());
        return req;
    }

    public static AddressBookReq convert2AddressBookReq(CommonCustomerReq c) {
        if (c == null) {
            return null;
        }
        AddressBookReq req = new AddressBookReq();
        req.setName(c.getName());
        req.setPhone(c.getPhone());
        req.setProv(c.getProvince());
        req.setProvCode(c.getProvinceCode());
        req.setCity(c.getCity());
        req.setCityCode(c.getCityCode());
        req.setArea(c.getArea());
        req.setAreaCode(c.getAreaCode());
        req.setAddress(c.getAddress());
        req.setIdCard(c.getCardNo());
        return req;
    }

    public static AddressBookReq convert2Receiver(RespExcelOrderBean b) {
        AddressBookReq req = new AddressBookReq();
        req.setName(b.getReceiverName());
        req.setPhone(b.getReceiverMobile());
        req.setProv(b.getReceiverProv());
        req.setProvCode(b.getReceiverProvCode());
        req.setCity(b.getReceiverCity());
        req.setCityCode(b.getReceiverCityCode());
        req.setArea(b.getReceiverArea());
        req.setAreaCode(b.getReceiverAreaCode());
        req.setAddress(b.getReceiverAddress());
        req.setCustomerCode(b.getCustomerCode());
        req.setGoodsTypeCode(b.getGoodsTypeCode());
        req.setWeight(b.getWeight());
        req.setPayMode(b.getPayMode());
        return req;
    }

    public static AddressBookReq convert2Receiver(RespOrderDetailBean b) {
        AddressBookReq req = new AddressBookReq();
        req.setName(b.getReceiverName());
        req.setPhone(b.getReceiverMobile());
        req.setProv(b.getReceiverProv());
        req.setCity(b.getReceiverCity());
        req.setArea(b.getReceiverArea());
        req.setAddress(b.getReceiverAddress());
        return req;
    }

    public static AddressBookReq convert2Sender(RespOrderDetailBean b) {
        AddressBookReq req = new AddressBookReq();
        req.setName(b.getSenderName());
        req.setPhone(b.getSenderMobile());
        req.setProv(b.getSenderProv());
        req.setCity(b.getSenderCity());
        req.setArea(b.getSenderArea());
        req.setAddress(b.getSenderAddress());
        req.setCustomerCode(b.getCustomerNo());
        return req;
    }

    public static Bitmap compressByQuality(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
    }

    public static Bitmap view2Bitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the view's top part (its height less bottomHeight) as a PNG in the cache folder and
     * returns the path, or "" on failure.
     */
    public static String saveImage(View view, int bottomHeight) {
        Bitmap full = view2Bitmap(view);
        int h = Math.max(1, full.getHeight() - bottomHeight);
        Bitmap bitmap = Bitmap.createBitmap(full, 0, 0, full.getWidth(), Math.min(h, full.getHeight()));
        File file = new File(view.getContext().getCacheDir(), "sign_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    public static String encodeBase64File(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    /** The file's extension without the dot, "" when it has none. */
    public static String getImgExtension(String path) {
        if (TextUtils.isEmpty(path) || !path.contains(".")) {
            return "";
        }
        return path.substring(path.lastIndexOf('.') + 1);
    }

    /** Name and number of the picked contact, or null. */
    public static String[] getPhoneContacts(Uri uri) {
        Cursor cursor = context().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String[] contact = new String[2];
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            contact[0] = nameIndex >= 0 ? cursor.getString(nameIndex) : "";
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            contact[1] = numberIndex >= 0 ? cursor.getString(numberIndex) : "";
            return contact;
        } finally {
            cursor.close();
        }
    }
}
