/*
 * Stores waybill records under fresh random ids. The sync-related overrides are neutral: the
 * version is always "0" and the purge does nothing.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.table.basedata.WaybillRecord;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;

public class WaybillRecordDbEngine extends BaseCommonDbEngine<WaybillRecord> {
    public WaybillRecordDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<WaybillRecord, String> getDao() {
        return session.getWaybillRecordDao();
    }

    @Override
    public String getMaxVersion() {
        return "0";
    }

    @Override
    public void deleteInvalidData() {

    }

    @Override
    public void insertOrReplace(List<WaybillRecord> records) {
        // Each record's id is overwritten with a new random UUID before insertion. As a result,
        // every call inserts new rows and never replaces existing ones, and any id the caller set
        // is lost.
        for(WaybillRecord record : records) {
            record.setId(UUID.randomUUID().toString());
        }
        // Inserts the whole list in a single transaction.
        getDao().insertInTx(records);
    }
}
