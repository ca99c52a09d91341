/*
 * Wraps the greenDAO accessor for barcode scan rules, taken from the session by getDao. getRegular
 * reads the rules for one code type and check flag. It turns each usable prefix/length pair into a
 * regex fragment through buildRegex and joins them. The constants give the code-type and
 * check-flag values that callers pass in.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.ScanRuleDao;
import cn.jaldavo.db.table.basedata.ScanRule;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class ScanRuleDbEngine extends BaseCommonDbEngine<ScanRule> {
    /**运单号*/
    public static final String WAYBILL_TYPE="CODE0001";
    /**物品条码*/
    public static final String BAG_TYPE="CODE0002";
    /**车封条码*/
    public static final String CAR_SEAL_TYPE="CODE0003";
    /**扫描校验*/
    public static final String CHECK_YES="1";
    /**扫描不校验*/
    public static final String CHECK_NO="0";
    public ScanRuleDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // A rule is removed when either Status or IsEnable is '0'.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ")
                .append(getDao().getTablename())
                .append(" WHERE ")
                .append(ScanRuleDao.Properties.Status.columnName).append(" = '0' or ")
                .append(ScanRuleDao.Properties.IsEnable.columnName).append(" = '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    protected AbstractDao<ScanRule, String> getDao() {
        return session.getScanRuleDao();
    }

    @Override
    public String getMaxVersion() {
        // Returns the VersionNo of the first row in a descending sort, or "0" for an empty table.
        List<ScanRule> result = getDao().queryBuilder()
                .orderDesc(ScanRuleDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (result != null && !result.isEmpty()) {
            return result.get(0).getVersionNo();
        }
        return "0";
    }



    /**
     * 查询正则表达式
     * @param code
     * @param BARCODE_CHECK 0 不校验 1校验
     * @return
     */
    public String getRegular(String code, String BARCODE_CHECK){
        StringBuilder sb = new StringBuilder();
        QueryBuilder<ScanRule> qb = getDao().queryBuilder();
        // Both conditions must hold: the rule's Code must equal code and its BarcodeCheck must
        // equal the flag. With no matching rules the loop is skipped and an empty string comes
        // back.
        List<ScanRule> result = qb.where(ScanRuleDao.Properties.Code.eq(code), ScanRuleDao.Properties.BarcodeCheck.eq(BARCODE_CHECK)).list();
        for (ScanRule rule : result) {
            String scanBarcodePrefix = rule.getPrefix();
            // The length is turned into a String here, so buildRegex can parse it back as a
            // decimal integer.
            String scanBarcodeLength = rule.getScanBarcodeLength()+"";
            String regex = buildRegex(scanBarcodePrefix, scanBarcodeLength);
            // Rules whose prefix or length cannot form a pattern give null and are left out of the
            // result.
            if(regex != null){
                sb.append(regex);
            }
        }
        return sb.toString();
    }

    private String buildRegex(String prefix, String length) {
        // A missing or empty prefix yields null, because the pattern needs a literal start.
        if(prefix == null || prefix.length() == 0) {
            return null;
        }
        if(length == null) {
            return null;
        }
        if(length.length() == 0) {
            return null;
        }
        // If the prefix is longer than the total length, no digit count is left, so null is
        // returned. A length that is not a decimal integer makes parseInt throw
        // NumberFormatException.
        if(prefix.length() > Integer.parseInt(length)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // The digit count is the total length minus the prefix length. For example, prefix "JD"
        // with length "12" gives "^((JD)[0-9]{10})$|". The prefix is inserted unescaped, so any
        // regex symbols in it act as pattern syntax.
        sb.append("^((")
                .append(prefix)
                .append(")[0-9]{")
                .append(Integer.parseInt(length) - prefix.length())
                .append("})$|");
        return sb.toString();
    }
}
