/*
 * Input filter for money fields. It accepts only digits and a single decimal point, allows at most
 * two decimal places, allows no digit after a lone leading zero, and caps the value at
 * Integer.MAX_VALUE.
 */
package cn.jaldavo.sxz.core.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {
	Pattern mPattern = Pattern.compile("([0-9]|\\.)*");
	private static final String POINTER = ".";
	private static final String ZERO = "0";
	private static final int POINTER_LENGTH = 2;
	private static final int MAX_VALUE = Integer.MAX_VALUE;

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
							   int dend) {

		String sourceText = source.toString();
		String destText = dest.toString();

		//验证删除等按键
		if (TextUtils.isEmpty(sourceText)) {
			// An empty source means a deletion, and returning "" lets the deletion go ahead.
			return "";
		}

		//验证非数字或者小数点的情况
		Matcher matcher = mPattern.matcher(source);
		if (destText.contains(POINTER)) {
			if (!matcher.matches()) {
				return "";
			}

			if ( POINTER.equals(source.toString())) { //已经存在小数点的情况下，不能输入小数点
				return "";
			}
			//验证小数点精度，保证小数点后只能输入两位
			int index = destText.indexOf(POINTER);
			// Counts characters from the point up to the cursor end. For dest "12.34" typed at the
			// end, dend 5 minus index 2 gives 3, which is over the limit, so the filter refuses
			// the input by returning the replaced range unchanged.
			int length = dend - index;
			if (length > POINTER_LENGTH) {
				return dest.subSequence(dstart, dend);
			}
		} else {
			if (!matcher.matches()) {
				return "";
			}
			if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) { //第一个不能输入小数点
				return "";
			}
			// When dest is exactly "0", only "." may follow, so typing "5" after "0" is refused
			// while "0." is allowed.
			if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) { //第一个不是为小数点时，不能为0
				return "";
			}
		}

		//验证输入金额不能超过最大值
		double sumText;
		try {
			// Source is appended after the whole dest, whatever the cursor position. Pasting "1.2"
			// onto "3." gives "3.1.2", which fails to parse and is refused.
			sumText =  Double.parseDouble(dest.toString() + sourceText);
		} catch (NumberFormatException e) {
			return "";
		}
		if (sumText > MAX_VALUE) { return dest.subSequence(dstart, dend); }

		return sourceText;
	}
}
