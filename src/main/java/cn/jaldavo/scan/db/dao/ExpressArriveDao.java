/*
 * Maps ExpressArrive objects to rows of the SQLite table TABLE_EXPRESS_ARRIVE for the greenDAO
 * framework, using the entity's text uuid as the primary key. The static createTable and dropTable
 * methods manage the schema, and the framework calls the instance methods. The bindValues methods
 * copy an entity's 25 fields into a prepared statement's 1-based parameters. readKey and both
 * readEntity methods read them back from a cursor at 0-based positions shifted by an offset. The
 * column order in Properties, the CREATE TABLE text, the bind indexes and the cursor positions
 * must all stay in step, because each one hard-codes positions rather than looking them up.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.ExpressArrive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument, String, is the key type, and every key method below derives it from
 * the entity's uuid.
 */
public class ExpressArriveDao extends AbstractDao<ExpressArrive, String> {

    /**
     * The same name is written out as a quoted literal in every SQL string below, so renaming the
     * table means changing this constant and each of those strings together.
     */
    public static final String TABLENAME = "TABLE_EXPRESS_ARRIVE";

    /**
     * Each Property's first argument is its column's ordinal. That ordinal is the column's
     * position in CREATE TABLE and its cursor offset in readEntity, and the bind index is the
     * ordinal plus one. The fourth argument marks the primary key, and only Uuid sets it to true.
     * greenDAO query builders use these constants to name columns in conditions and orderings.
     */
    public static class Properties {
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * This is the only primitive field, so its column is INTEGER NOT NULL. Both bindValues
         * methods bind it unconditionally and both readEntity methods read it without a null
         * check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Ordinal 9 makes this bind parameter 10 and cursor position offset + 9, the position
         * readKey uses.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property FrequencyNo = new Property(16, String.class, "frequencyNo", false, "FREQUENCY_NO");
        public final static Property LastOrgCode = new Property(17, String.class, "lastOrgCode", false, "LAST_ORG_CODE");
        public final static Property LastOrgName = new Property(18, String.class, "lastOrgName", false, "LAST_ORG_NAME");
        public final static Property Weight = new Property(19, String.class, "weight", false, "WEIGHT");
        public final static Property InputWeight = new Property(20, String.class, "inputWeight", false, "INPUT_WEIGHT");
        public final static Property Width = new Property(21, String.class, "width", false, "WIDTH");
        public final static Property Height = new Property(22, String.class, "height", false, "HEIGHT");
        public final static Property Length = new Property(23, String.class, "length", false, "LENGTH");
        public final static Property Volume = new Property(24, String.class, "volume", false, "VOLUME");
    }

    /**
     * This constructor builds the DAO from its table configuration alone, without attaching a
     * session.
     */
    public ExpressArriveDao(DaoConfig config) {
        super(config);
    }

    /**
     * This constructor also passes the owning session to the framework.
     */
    public ExpressArriveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the table statement and all three index statements. With
        // ifNotExists true, a repeated call leaves an existing schema alone. With false, SQLite
        // raises an error if the table or any index already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The order of columns here fixes their cursor positions. A column moved or inserted here
        // must be moved or inserted at the same place in Properties, in both bindValues methods
        // and in both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_EXPRESS_ARRIVE\" (" +
                "\"USER_CODE\" TEXT," + // 0: userCode
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"ORG_CODE\" TEXT," + // 2: orgCode
                "\"SEND_STATUS\" TEXT," + // 3: sendStatus
                "\"SCAN_ROLE\" TEXT," + // 4: scanRole
                "\"CLIENT_PROGRAM_ROLE\" TEXT," + // 5: clientProgramRole
                "\"ERROR_DESCRIPTION\" TEXT," + // 6: errorDescription
                "\"SCAN_TIME\" INTEGER NOT NULL ," + // 7: scanTime
                "\"UPLOAD_TIME\" TEXT," + // 8: uploadTime
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 9: uuid
                "\"WAYBILL_NO\" TEXT," + // 10: waybillNo
                "\"EXP_TYPE\" TEXT," + // 11: expType
                "\"OP_CODE\" TEXT," + // 12: opCode
                "\"EFFECTIVE_TYPE\" TEXT," + // 13: effectiveType
                "\"GOODS_TYPE\" TEXT," + // 14: goodsType
                "\"OP_TIME\" TEXT," + // 15: opTime
                "\"FREQUENCY_NO\" TEXT," + // 16: frequencyNo
                "\"LAST_ORG_CODE\" TEXT," + // 17: lastOrgCode
                "\"LAST_ORG_NAME\" TEXT," + // 18: lastOrgName
                "\"WEIGHT\" TEXT," + // 19: weight
                "\"INPUT_WEIGHT\" TEXT," + // 20: inputWeight
                "\"WIDTH\" TEXT," + // 21: width
                "\"HEIGHT\" TEXT," + // 22: height
                "\"LENGTH\" TEXT," + // 23: length
                "\"VOLUME\" TEXT);"); // 24: volume
        // The three indexes speed up filtering or sorting on send status, scan time and waybill
        // number. Index names are global in an SQLite schema, so each one carries the table name.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_ARRIVE_SEND_STATUS" +
                " ON \"TABLE_EXPRESS_ARRIVE\" (\"SEND_STATUS\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_ARRIVE_SCAN_TIME" +
                " ON \"TABLE_EXPRESS_ARRIVE\" (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_ARRIVE_WAYBILL_NO" +
                " ON \"TABLE_EXPRESS_ARRIVE\" (\"WAYBILL_NO\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When SQLite drops a table it also removes the table's indexes, so no separate DROP INDEX
        // statements are needed. With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_EXPRESS_ARRIVE\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement for one entity. clearBindings runs first because a
     * prepared statement may be reused across entities. A null field skips its bind call and
     * therefore relies on that reset to become SQL NULL. For example, an entity whose userName is
     * null leaves parameter 2 unbound, so the row stores NULL rather than the previous entity's
     * user name.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressArrive entity) {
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
        // Parameter 8 holds column ordinal 7, one higher, as every bind index here is.
        stmt.bindLong(8, entity.getScanTime());

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }

        // A null uuid leaves parameter 10 as NULL, and SQLite then rejects the insert because the
        // UUID column is declared PRIMARY KEY NOT NULL.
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

        String frequencyNo = entity.getFrequencyNo();
        if (frequencyNo != null) {
            stmt.bindString(17, frequencyNo);
        }

        String lastOrgCode = entity.getLastOrgCode();
        if (lastOrgCode != null) {
            stmt.bindString(18, lastOrgCode);
        }

        String lastOrgName = entity.getLastOrgName();
        if (lastOrgName != null) {
            stmt.bindString(19, lastOrgName);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(20, weight);
        }

        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(21, inputWeight);
        }

        String width = entity.getWidth();
        if (width != null) {
            stmt.bindString(22, width);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(23, height);
        }

        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(24, length);
        }

        String volume = entity.getVolume();
        if (volume != null) {
            // The last parameter is 25, matching the 25 columns declared in createTable.
            stmt.bindString(25, volume);
        }
    }

    /**
     * Performs the same mapping through greenDAO's Database statement wrapper instead of the
     * Android statement. The framework may call either overload, so any change to one must be
     * repeated in the other, or rows will differ depending on which path writes them.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressArrive entity) {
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
        // As in the other overload, scanTime is bound with no null check because the getter
        // returns a primitive long.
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

        String frequencyNo = entity.getFrequencyNo();
        if (frequencyNo != null) {
            stmt.bindString(17, frequencyNo);
        }

        String lastOrgCode = entity.getLastOrgCode();
        if (lastOrgCode != null) {
            stmt.bindString(18, lastOrgCode);
        }

        String lastOrgName = entity.getLastOrgName();
        if (lastOrgName != null) {
            stmt.bindString(19, lastOrgName);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(20, weight);
        }

        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(21, inputWeight);
        }

        String width = entity.getWidth();
        if (width != null) {
            stmt.bindString(22, width);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(23, height);
        }

        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(24, length);
        }

        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(25, volume);
        }
    }

    /**
     * Reads only the primary key. offset is the position of this entity's first column in the
     * cursor row, so with offset 0 this reads column 9. If another entity's 25 columns came first
     * in the row, offset would be 25 and this would read column 34.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The isNull guard returns a Java null for a NULL cell instead of relying on what
        // getString does with one.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    @Override
    public ExpressArrive readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, passing the values in column order. The
        // ExpressArrive constructor's parameter order must therefore match the schema exactly.
        // Every text column becomes null when the cell is NULL, and the eight at index 7 is read
        // as a long.
        ExpressArrive entity = new ExpressArrive(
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
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // frequencyNo
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lastOrgCode
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // lastOrgName
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // weight
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // inputWeight
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // width
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // height
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // length
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // volume
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the cursor row, using the same offsets
     * as the constructing overload. This lets the framework refresh an object it already holds
     * rather than allocating a new one. The uuid is overwritten too, so the cursor must be
     * positioned on the row for that same entity.
     */
    @Override
    public void readEntity(Cursor cursor, ExpressArrive entity, int offset) {
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // A setter call replaces the constructor argument here, and the long read still has no
        // null check.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFrequencyNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLastOrgCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLastOrgName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeight(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setInputWeight(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWidth(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHeight(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLength(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // Offset 24 is the last column, so the entity occupies positions offset through offset +
        // 24 of the row.
        entity.setVolume(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
    }

    /**
     * After an insert the framework asks for the entity's key. The SQLite rowid is ignored because
     * the key is the uuid the entity already carried into the insert, not a number the database
     * assigns.
     */
    @Override
    protected final String updateKeyAfterInsert(ExpressArrive entity, long rowId) {
        return entity.getUuid();
    }

    /**
     * This method is null-safe and returns null for a null entity as well as for an entity without
     * a uuid.
     */
    @Override
    public String getKey(ExpressArrive entity) {
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this method dereferences the entity directly, so it requires a non-null
     * argument. It reports false exactly when the uuid is null, which is also when an insert would
     * fail the NOT NULL constraint.
     */
    @Override
    public boolean hasKey(ExpressArrive entity) {
        return entity.getUuid() != null;
    }

    /**
     * Returns true because every column has a setter on ExpressArrive, as the in-place readEntity
     * above relies on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
