/*
 * Maps StoreSignIn entities to and from the SQLite table TABLE_STORE_SIGN_IN through greenDAO's
 * AbstractDao, using the entity's String uuid as the primary key. createTable and dropTable build
 * and run the schema statements; the two bindValues overloads write an entity into a prepared
 * statement, and the two readEntity methods plus readKey read one cursor row back. All of them
 * depend on one fixed column order, which the Properties ordinals also record. Table columns are
 * numbered 0 to 22, bound statement parameters 1 to 23, and cursor reads use offset plus 0 to 22.
 * Adding, removing or reordering a column therefore means changing createTable, Properties, both
 * bindValues methods, both readEntity methods and readKey together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.StoreSignIn;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_STORE_SIGN_IN".
 */
public class StoreSignInDao extends AbstractDao<StoreSignIn, String> {

    /**
     * Table name used by the SQL in createTable and dropTable; every statement there repeats it as
     * a quoted literal rather than reading this constant.
     */
    public static final String TABLENAME = "TABLE_STORE_SIGN_IN";

    /**
     * Properties of entity StoreSignIn.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the column's place in createTable, its cursor offset in readEntity,
         * and one less than its bind index in bindValues; for example OrgCode is ordinal 2, cursor
         * offset + 2 and bind index 3.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only column typed as a primitive long, so it can never hold a Java null and is
         * stored as an INTEGER NOT NULL column.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The only Property flagged true as the primary key; getKey, hasKey, readKey and
         * updateKeyAfterInsert all work with this column.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property EmpCode = new Property(16, String.class, "empCode", false, "EMP_CODE");
        public final static Property EmpName = new Property(17, String.class, "empName", false, "EMP_NAME");
        public final static Property StoreCode = new Property(18, String.class, "storeCode", false, "STORE_CODE");
        public final static Property StoreName = new Property(19, String.class, "storeName", false, "STORE_NAME");
        public final static Property StoreAddress = new Property(20, String.class, "storeAddress", false, "STORE_ADDRESS");
        public final static Property StorePhone = new Property(21, String.class, "storePhone", false, "STORE_PHONE");
        public final static Property ReceiverPhone = new Property(22, String.class, "receiverPhone", false, "RECEIVER_PHONE");
    }


    /**
     * Builds the DAO from its config alone, passing no session.
     */
    public StoreSignInDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with the owning DaoSession passed through to AbstractDao.
     */
    public StoreSignInDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on all three indexes, so with ifNotExists true a
        // repeated call changes nothing, while with false a second call fails once SQLite finds
        // the existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"TABLE_STORE_SIGN_IN\" (");
        builder.append("\"USER_CODE\" TEXT,");
        builder.append("\"USER_NAME\" TEXT,");
        builder.append("\"ORG_CODE\" TEXT,");
        builder.append("\"SEND_STATUS\" TEXT,");
        builder.append("\"SCAN_ROLE\" TEXT,");
        builder.append("\"CLIENT_PROGRAM_ROLE\" TEXT,");
        builder.append("\"ERROR_DESCRIPTION\" TEXT,");
        // The trailing space before the comma only affects the SQL text, not the column
        // definition.
        builder.append("\"SCAN_TIME\" INTEGER NOT NULL ,");
        builder.append("\"UPLOAD_TIME\" TEXT,");
        // With TEXT PRIMARY KEY NOT NULL, inserting an entity whose uuid is null fails, because
        // bindValues leaves that parameter NULL.
        builder.append("\"UUID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"WAYBILL_NO\" TEXT,");
        builder.append("\"EXP_TYPE\" TEXT,");
        builder.append("\"OP_CODE\" TEXT,");
        builder.append("\"EFFECTIVE_TYPE\" TEXT,");
        builder.append("\"GOODS_TYPE\" TEXT,");
        builder.append("\"OP_TIME\" TEXT,");
        builder.append("\"EMP_CODE\" TEXT,");
        builder.append("\"EMP_NAME\" TEXT,");
        builder.append("\"STORE_CODE\" TEXT,");
        builder.append("\"STORE_NAME\" TEXT,");
        builder.append("\"STORE_ADDRESS\" TEXT,");
        builder.append("\"STORE_PHONE\" TEXT,");
        builder.append("\"RECEIVER_PHONE\" TEXT);");
        // Runs the table statement first, because the index statements that follow need the table
        // to exist.
        db.execSQL(builder.toString());
        // Three single-column ascending indexes follow, on SEND_STATUS, SCAN_TIME and WAYBILL_NO,
        // so lookups and sorts on those columns can avoid a full table scan.
        StringBuilder statusBuilder = new StringBuilder();
        statusBuilder.append("CREATE INDEX ");
        statusBuilder.append(constraint);
        statusBuilder.append("IDX_TABLE_STORE_SIGN_IN_SEND_STATUS ON \"TABLE_STORE_SIGN_IN\"");
        statusBuilder.append(" (\"SEND_STATUS\" ASC);");
        db.execSQL(statusBuilder.toString());
        StringBuilder scanTimeBuilder = new StringBuilder();
        scanTimeBuilder.append("CREATE INDEX ");
        scanTimeBuilder.append(constraint);
        scanTimeBuilder.append("IDX_TABLE_STORE_SIGN_IN_SCAN_TIME ON \"TABLE_STORE_SIGN_IN\"");
        scanTimeBuilder.append(" (\"SCAN_TIME\" ASC);");
        db.execSQL(scanTimeBuilder.toString());
        StringBuilder orderBuilder = new StringBuilder();
        orderBuilder.append("CREATE INDEX ");
        orderBuilder.append(constraint);
        orderBuilder.append("IDX_TABLE_STORE_SIGN_IN_WAYBILL_NO ON \"TABLE_STORE_SIGN_IN\"");
        orderBuilder.append(" (\"WAYBILL_NO\" ASC);");
        db.execSQL(orderBuilder.toString());
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // No DROP INDEX statements are needed, because SQLite drops a table's indexes together
        // with the table.
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        // With ifExists false, dropping a missing table makes SQLite raise an error instead of
        // doing nothing.
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("\"TABLE_STORE_SIGN_IN\"");
        db.execSQL(builder.toString());
    }

    /**
     * Copies every field of the entity into a greenDAO DatabaseStatement in column order; the
     * SQLiteStatement overload below does the same steps through Android's own statement type.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StoreSignIn entity) {
        // Clearing first matters because a statement object may be reused; without it, a field
        // that is null on this entity would keep the previous entity's value, since null fields
        // are skipped rather than bound.
        stmt.clearBindings();

        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(1, userCode);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(3, orgCode);
        }

        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(4, sendStatus);
        }

        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(5, scanRole);
        }

        String clientProgramRole = entity.getClientProgramRole();
        if (clientProgramRole != null) {
            stmt.bindString(6, clientProgramRole);
        }

        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(7, errorDescription);
        }
        // scanTime is bound with no null check because it is a primitive long; a value of 0 is
        // stored as 0, not as NULL.
        stmt.bindLong(8, entity.getScanTime());

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }

        // uuid is bound at parameter 10 and read back at cursor offset + 9, the same column
        // counted from 1 and from 0.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }

        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(11, waybillNo);
        }

        String expType = entity.getExpType();
        if (expType != null) {
            stmt.bindString(12, expType);
        }

        String opCode = entity.getOpCode();
        if (opCode != null) {
            stmt.bindString(13, opCode);
        }

        String effectiveType = entity.getEffectiveType();
        if (effectiveType != null) {
            stmt.bindString(14, effectiveType);
        }

        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(15, goodsType);
        }

        String opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindString(16, opTime);
        }

        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(17, empCode);
        }

        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(18, empName);
        }

        String storeCode = entity.getStoreCode();
        if (storeCode != null) {
            stmt.bindString(19, storeCode);
        }

        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(20, storeName);
        }

        String storeAddress = entity.getStoreAddress();
        if (storeAddress != null) {
            stmt.bindString(21, storeAddress);
        }

        String storePhone = entity.getStorePhone();
        if (storePhone != null) {
            stmt.bindString(22, storePhone);
        }

        String receiverPhone = entity.getReceiverPhone();
        if (receiverPhone != null) {
            stmt.bindString(23, receiverPhone);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, with the same parameter indexes 1 to 23; a
     * change to one overload has to be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StoreSignIn entity) {
        // Needed for the same reason as in the other overload: bindings stay on the statement
        // until cleared, so skipped null fields would otherwise keep old values.
        stmt.clearBindings();

        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(1, userCode);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(3, orgCode);
        }

        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(4, sendStatus);
        }

        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(5, scanRole);
        }

        String clientProgramRole = entity.getClientProgramRole();
        if (clientProgramRole != null) {
            stmt.bindString(6, clientProgramRole);
        }

        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(7, errorDescription);
        }
        stmt.bindLong(8, entity.getScanTime());

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }

        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(11, waybillNo);
        }

        String expType = entity.getExpType();
        if (expType != null) {
            stmt.bindString(12, expType);
        }

        String opCode = entity.getOpCode();
        if (opCode != null) {
            stmt.bindString(13, opCode);
        }

        String effectiveType = entity.getEffectiveType();
        if (effectiveType != null) {
            stmt.bindString(14, effectiveType);
        }

        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(15, goodsType);
        }

        String opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindString(16, opTime);
        }

        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(17, empCode);
        }

        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(18, empName);
        }

        String storeCode = entity.getStoreCode();
        if (storeCode != null) {
            stmt.bindString(19, storeCode);
        }

        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(20, storeName);
        }

        String storeAddress = entity.getStoreAddress();
        if (storeAddress != null) {
            stmt.bindString(21, storeAddress);
        }

        String storePhone = entity.getStorePhone();
        if (storePhone != null) {
            stmt.bindString(22, storePhone);
        }

        String receiverPhone = entity.getReceiverPhone();
        if (receiverPhone != null) {
            stmt.bindString(23, receiverPhone);
        }
    }

    /**
     * Overwrites every field of an existing entity from the row whose first column sits at offset,
     * so a reused entity keeps none of its earlier values; with offset 5, for example, storeCode
     * is read from cursor column 23.
     */
    @Override
    public void readEntity(Cursor cursor, StoreSignIn entity, int offset) {
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read with no isNull check, matching the NOT NULL column; if the cursor ever held NULL
        // here, Android's getLong would return 0.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The key column is read like any other nullable string, although the schema never stores
        // NULL in it.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEmpCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEmpName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStoreCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStoreName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStoreAddress(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStorePhone(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setReceiverPhone(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    /**
     * Returns the uuid already on the entity and ignores rowId, because the key is the text column
     * chosen by the caller and not SQLite's numeric row id; nothing is written back to the entity.
     */
    @Override
    protected final String updateKeyAfterInsert(StoreSignIn entity, long rowId) {
        return entity.getUuid();
    }

    /**
     * Returns null when given a null entity, and otherwise the uuid, which may also be null if
     * none has been set yet.
     */
    @Override
    public String getKey(StoreSignIn entity) {
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey there is no null check on the entity itself; the result is true only when a
     * uuid has been set.
     */
    @Override
    public boolean hasKey(StoreSignIn entity) {
        return entity.getUuid() != null;
    }

    /**
     * Returning true tells AbstractDao that loaded entities can be refreshed in place, which is
     * what the three-argument readEntity does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new entity through the all-fields constructor; its arguments must stay in the same
     * order as the columns, from userCode at offset + 0 to receiverPhone at offset + 22.
     */
    @Override
    public StoreSignIn readEntity(Cursor cursor, int offset) {
        StoreSignIn entity = new StoreSignIn( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userCode
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sendStatus
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scanRole
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // clientProgramRole
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // errorDescription
                cursor.getLong(offset + 7), // scanTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uploadTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uuid
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // waybillNo
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // expType
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // opCode
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // effectiveType
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // goodsType
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // opTime
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // empCode
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // empName
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // storeCode
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // storeName
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // storeAddress
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // storePhone
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // receiverPhone
        );
        return entity;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the uuid column, offset + 9, so a key can be found without building the whole
        // entity; a NULL column gives a null key.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }
}
