/*
 * Maps BitchDispatch records to and from the SQLite table TABLE_BITCH_DISPATCH through greenDAO,
 * keyed by a text UUID rather than the SQLite row id. The static createTable and dropTable methods
 * manage the schema. greenDAO's AbstractDao calls the bindValues overloads to write an entity into
 * a prepared insert or update statement, and calls readEntity and readKey to build entities from
 * query cursors. Properties, the CREATE TABLE column list, the bind indices and the cursor offsets
 * all share one column order, so a column that is added, removed or moved must be changed in all
 * four places at once.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.BitchDispatch;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 批量派件dao
 */

public class BitchDispatchDao extends AbstractDao<BitchDispatch, String> {
    /**
     * greenDAO uses this constant when it builds its own SQL, but createTable and dropTable repeat
     * the table name as a literal, so renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "TABLE_BITCH_DISPATCH";

    /**
     * Column metadata used for building queries. Each Property's first argument is its ordinal,
     * which equals its position in CREATE TABLE and its cursor offset in readEntity, and is one
     * less than its bind index in bindValues.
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
         * This is the only primitive column and it maps to INTEGER NOT NULL, so it is always bound
         * and is read without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * This is the one property flagged as the primary key; its ordinal 9 is why readKey reads
         * offset + 9 and bindValues binds it at index 10.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property BitchNo = new Property(16, String.class, "bitchNo", false, "BITCH_NO");
        public final static Property CarNo = new Property(17, String.class, "carNo", false, "CAR_NO");
        public final static Property BagNos = new Property(18, String.class, "bagNos", false, "BAG_NOS");
        public final static Property BitchStatus = new Property(19, String.class, "bitchStatus", false, "BITCH_STATUS");
    }


    public BitchDispatchDao(DaoConfig config) {
        super(config);
    }

    public BitchDispatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     *
     * @param db
     * @param ifNotExists
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is spliced into all three statements, so with ifNotExists true a rerun
        // on an existing schema leaves the table and both indexes untouched instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UUID is TEXT PRIMARY KEY NOT NULL, so an insert whose uuid is null fails with a
        // constraint error, and a second insert with the same uuid conflicts with the first.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BITCH_DISPATCH\" (" +
                "\"USER_CODE\" TEXT," +
                "\"USER_NAME\" TEXT," +
                "\"ORG_CODE\" TEXT," +
                "\"SEND_STATUS\" TEXT," +
                "\"SCAN_ROLE\" TEXT," +
                "\"CLIENT_PROGRAM_ROLE\" TEXT," +
                "\"ERROR_DESCRIPTION\" TEXT," +
                "\"SCAN_TIME\" INTEGER NOT NULL ," +
                "\"UPLOAD_TIME\" TEXT," +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"WAYBILL_NO\" TEXT," +
                "\"EXP_TYPE\" TEXT," +
                "\"OP_CODE\" TEXT," +
                "\"EFFECTIVE_TYPE\" TEXT," +
                "\"GOODS_TYPE\" TEXT," +
                "\"OP_TIME\" TEXT," +
                "\"BITCH_NO\" TEXT," +
                "\"CAR_NO\" TEXT," +
                "\"BAG_NOS\" TEXT," +
                "\"BITCH_STATUS\" TEXT);");
        // 上传状态-索引
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_BITCH_DISPATCH_SEND_STATUS" +
                " ON \"TABLE_BITCH_DISPATCH\"" +
                " (\"SEND_STATUS\" ASC);");

        // 扫描时间-索引
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_BITCH_DISPATCH_SCAN_TIME" +
                " ON \"TABLE_BITCH_DISPATCH\"" +
                " (\"SCAN_TIME\" ASC);");
    }

    /**
     * drop表
     *
     * @param db
     * @param ifExists
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named here, because SQLite drops a table's indexes along with it, so
        // the two indexes made in createTable need no separate statements. With ifExists false,
        // dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BITCH_DISPATCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BitchDispatch entity) {
        // Statements are reused across entities, so old bindings must be cleared first. A null
        // field is then simply left unbound and is written as SQL NULL, rather than keeping the
        // previous entity's value at that index.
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
        // This is bound unconditionally because the getter returns a primitive long; a default of
        // 0 is stored as 0, never as NULL.
        stmt.bindLong(8, entity.getScanTime());

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }

        // If uuid is null, index 10 stays NULL after clearBindings and the write breaks the NOT
        // NULL primary key rule.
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

        String bitchNo = entity.getBitchNo();
        if (bitchNo != null) {
            stmt.bindString(17, bitchNo);
        }

        String carNo = entity.getCarNo();
        if (carNo != null) {
            stmt.bindString(18, carNo);
        }

        String bagNos = entity.getBagNos();
        if (bagNos != null) {
            stmt.bindString(19, bagNos);
        }

        String bitchStatus = entity.getBitchStatus();
        if (bitchStatus != null) {
            stmt.bindString(20, bitchStatus);
        }
    }

    /**
     * This does the same binding as the SQLiteStatement overload but through greenDAO's Database
     * abstraction. The two overloads must stay identical in index order and null handling, or rows
     * written through one path would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BitchDispatch entity) {
        // Clearing here has the same reason as in the other overload: without it, a null field
        // would keep whatever value the previous entity bound at that index.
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
        // SCAN_TIME goes to index 8 with no null branch, matching the NOT NULL column and the
        // primitive getter.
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

        String bitchNo = entity.getBitchNo();
        if (bitchNo != null) {
            stmt.bindString(17, bitchNo);
        }

        String carNo = entity.getCarNo();
        if (carNo != null) {
            stmt.bindString(18, carNo);
        }

        String bagNos = entity.getBagNos();
        if (bagNos != null) {
            stmt.bindString(19, bagNos);
        }

        String bitchStatus = entity.getBitchStatus();
        if (bitchStatus != null) {
            stmt.bindString(20, bitchStatus);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at column ordinal 9 counted from offset, which lets the entity's columns
        // start partway into a wider cursor. With offset 0 it reads column 9, and with offset 20
        // it reads column 29.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    @Override
    public BitchDispatch readEntity(Cursor cursor, int offset) {
        // The arguments follow property ordinals 0 to 19, so the BitchDispatch constructor
        // parameters must keep that same order. Because nineteen of them are Strings, swapping two
        // would still compile but would load values into the wrong fields.
        BitchDispatch entity = new BitchDispatch( //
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
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bitchNo
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // carNo
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bagNos
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19)  // bitchStatus
        );
        // The entity is returned detached from any cursor; every text column has already turned
        // SQL NULL into a Java null rather than an empty string.
        return entity;
    }

    /**
     * This refills an existing entity in place instead of allocating a new one, which greenDAO
     * uses when refreshing an entity from the database. It reads the same offsets as the
     * constructor-based overload, so both must change together.
     */
    @Override
    public void readEntity(Cursor cursor, BitchDispatch entity, int offset) {
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull check is made here because SCAN_TIME is declared NOT NULL, so every stored row
        // holds a value.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Overwriting uuid during a refresh replaces the entity's key with the stored one, which
        // is the same value whenever the row was loaded by that key.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBitchNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCarNo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBagNos(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBitchStatus(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    /**
     * The rowId from SQLite is ignored because the key is the text UUID the entity already
     * carries, not an alias of the row id, so the entity's own uuid is returned unchanged as its
     * key after the insert.
     */
    @Override
    protected final String updateKeyAfterInsert(BitchDispatch object, long rowId) {
        return object.getUuid();
    }

    /**
     * This returns null for a null entity instead of throwing, so callers may pass an unchecked
     * reference.
     */
    @Override
    public String getKey(BitchDispatch entity) {
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so it requires a non-null argument. An
     * entity whose uuid is still null reports that it has no key.
     */
    @Override
    public boolean hasKey(BitchDispatch entity) {
        return entity.getUuid() != null;
    }

    /**
     * Returning true lets greenDAO's update and refresh operations accept these entities, which
     * the in-place readEntity overload supports.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
