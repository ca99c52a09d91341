/*
 * Maps EbayExpressReceive entities to rows of TABLE_EBAY_EXPRESS_RECEIVE for greenDAO's
 * AbstractDao, which calls the methods here to insert, update, load and refresh rows. Each of the
 * 25 columns has one fixed position. That position is shared by the Properties ordinals, the
 * 1-based bind indexes in both bindValues methods and the 0-based cursor offsets in readEntity and
 * readKey. The primary key is the text UUID column, so the key given to the base class is the
 * entity's uuid string, not the SQLite row id. Adding, removing or moving a column means changing
 * all of these places together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.EbayExpressReceive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The type arguments fix the entity class and a String key, and every key method below returns or
 * reads the uuid value to match that String type.
 */
public class EbayExpressReceiveDao extends AbstractDao<EbayExpressReceive, String> {

    /**
     * DaoConfig reads this static field to learn the table name. createTable and dropTable spell
     * the same name out literally, so a rename must change those strings as well.
     */
    public static final String TABLENAME = "TABLE_EBAY_EXPRESS_RECEIVE";

    /**
     * Properties of entity EbayExpressReceive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's 0-based position, which readEntity uses as the cursor
         * offset. The bind index in bindValues is that position plus one, so UserCode at 0 binds
         * at 1 and ReceiveMobilePhone at 24 binds at 25.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * ScanTime is the only primitive long column, which is why its column is NOT NULL and it
         * is bound and read without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The fourth argument true marks Uuid as the primary key, and it is the only Property with
         * true. Position 9 gives bind index 10 and cursor column offset + 9, the same column that
         * readKey reads.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property Weight = new Property(16, String.class, "weight", false, "WEIGHT");
        public final static Property InputWeight = new Property(17, String.class, "inputWeight", false, "INPUT_WEIGHT");
        public final static Property DesAreaCode = new Property(18, String.class, "desAreaCode", false, "DES_AREA_CODE");
        public final static Property CustomCode = new Property(19, String.class, "customCode", false, "CUSTOM_CODE");
        public final static Property RefId = new Property(20, String.class, "refId", false, "REF_ID");
        public final static Property EmpCode = new Property(21, String.class, "empCode", false, "EMP_CODE");
        public final static Property EmpName = new Property(22, String.class, "empName", false, "EMP_NAME");
        public final static Property SendMobilePhone = new Property(23, String.class, "sendMobilePhone", false, "SEND_MOBILE_PHONE");
        public final static Property ReceiveMobilePhone = new Property(24, String.class, "receiveMobilePhone", false, "RECEIVE_MOBILE_PHONE");
    }


    /**
     * Builds the DAO from a config alone, so the base class holds no session.
     */
    public EbayExpressReceiveDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the owning session to the base class along with the config.
     */
    public EbayExpressReceiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, this prefix is also reused for both CREATE INDEX statements
        // below. Running this on a database that already has the table and indexes then does
        // nothing instead of failing. With false, an existing table or index makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder builder = new StringBuilder();
        // The column names here must match the column names given in Properties, which the base
        // class uses to build its statements. Every column is nullable TEXT except SCAN_TIME and
        // UUID.
        builder.append("CREATE TABLE ").append(constraint).append("\"TABLE_EBAY_EXPRESS_RECEIVE\" (");
        builder.append("\"USER_CODE\" TEXT,");
        builder.append("\"USER_NAME\" TEXT,");
        builder.append("\"ORG_CODE\" TEXT,");
        builder.append("\"SEND_STATUS\" TEXT,");
        builder.append("\"SCAN_ROLE\" TEXT,");
        builder.append("\"CLIENT_PROGRAM_ROLE\" TEXT,");
        builder.append("\"ERROR_DESCRIPTION\" TEXT,");
        // NOT NULL matches the primitive long in the entity. bindValues always binds a value here,
        // and readEntity reads it with getLong and no isNull check.
        builder.append("\"SCAN_TIME\" INTEGER NOT NULL ,");
        builder.append("\"UPLOAD_TIME\" TEXT,");
        // UUID is both primary key and NOT NULL, so each row needs a non-null uuid that no other
        // row has. bindValues leaves a null uuid unbound, so that insert is refused here. A plain
        // insert of a uuid already present is rejected as a duplicate key, while an
        // insert-or-replace overwrites the stored row.
        builder.append("\"UUID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"WAYBILL_NO\" TEXT,");
        builder.append("\"EXP_TYPE\" TEXT,");
        builder.append("\"OP_CODE\" TEXT,");
        builder.append("\"EFFECTIVE_TYPE\" TEXT,");
        builder.append("\"GOODS_TYPE\" TEXT,");
        builder.append("\"OP_TIME\" TEXT,");
        builder.append("\"WEIGHT\" TEXT,");
        builder.append("\"INPUT_WEIGHT\" TEXT,");
        builder.append("\"DES_AREA_CODE\" TEXT,");
        builder.append("\"CUSTOM_CODE\" TEXT,");
        builder.append("\"REF_ID\" TEXT,");
        builder.append("\"EMP_CODE\" TEXT,");
        builder.append("\"EMP_NAME\" TEXT,");
        builder.append("\"SEND_MOBILE_PHONE\" TEXT,");
        builder.append("\"RECEIVE_MOBILE_PHONE\" TEXT);");
        // The table must exist before the index statements run, because each CREATE INDEX names
        // it.
        db.execSQL(builder.toString());
        // Add Indexes
        StringBuilder builderIndex1 = new StringBuilder();
        // Indexes SEND_STATUS, so queries that filter rows by send status need not scan the whole
        // table.
        builderIndex1.append("CREATE INDEX ").append(constraint);
        builderIndex1.append("IDX_TABLE_EBAY_EXPRESS_RECEIVE_SEND_STATUS ON \"TABLE_EBAY_EXPRESS_RECEIVE\"");
        builderIndex1.append(" (\"SEND_STATUS\" ASC);");
        db.execSQL(builderIndex1.toString());
        // Second index, on SCAN_TIME, which serves filters and ordering by scan time.
        StringBuilder builderIndex2 = new StringBuilder();
        builderIndex2.append("CREATE INDEX ").append(constraint);
        builderIndex2.append("IDX_TABLE_EBAY_EXPRESS_RECEIVE_SCAN_TIME ON \"TABLE_EBAY_EXPRESS_RECEIVE\"");
        builderIndex2.append(" (\"SCAN_TIME\" ASC);");
        db.execSQL(builderIndex2.toString());
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        // With ifExists true, a missing table is skipped. With false, DROP TABLE fails when the
        // table is absent. SQLite removes both indexes from createTable together with the table.
        String suffix = ifExists ? "IF EXISTS " : "";
        builder.append(suffix).append("\"TABLE_EBAY_EXPRESS_RECEIVE\"");
        db.execSQL(builder.toString());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EbayExpressReceive entity) {
        // The base class reuses compiled statements. Null fields below are not bound, so without
        // this reset they would keep the previous entity's values instead of becoming NULL.
        stmt.clearBindings();

        // Each nullable String is bound only when it is non-null, and a null field stays at the
        // cleared NULL binding. The bind index is the Properties position plus one, so userCode at
        // position 0 binds at 1.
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
        // scanTime is a primitive long, so it is always bound, including a default of 0.
        stmt.bindLong(8, entity.getScanTime());

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }

        // uuid binds at index 10. A null uuid stays NULL, which the NOT NULL primary key column
        // rejects on insert.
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

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(17, weight);
        }

        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(18, inputWeight);
        }

        String desAreaCode = entity.getDesAreaCode();
        if (desAreaCode != null) {
            stmt.bindString(19, desAreaCode);
        }

        String customCode = entity.getCustomCode();
        if (customCode != null) {
            stmt.bindString(20, customCode);
        }

        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(21, refId);
        }

        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(22, empCode);
        }

        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(23, empName);
        }

        String sendMobilePhone = entity.getSendMobilePhone();
        if (sendMobilePhone != null) {
            stmt.bindString(24, sendMobilePhone);
        }

        String receiveMobilePhone = entity.getReceiveMobilePhone();
        if (receiveMobilePhone != null) {
            stmt.bindString(25, receiveMobilePhone);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EbayExpressReceive entity) {
        // Binds the same values as the SQLiteStatement version, but through greenDAO's Database
        // statement abstraction. The two methods must agree on every index and on null handling,
        // because the base class may use either one. The clearBindings reset is needed here for
        // the same reuse reason.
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
        // Index 8 must match index 8 in the other version. If the two differed, a field would land
        // in different columns depending on which path the base class took.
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

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(17, weight);
        }

        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(18, inputWeight);
        }

        String desAreaCode = entity.getDesAreaCode();
        if (desAreaCode != null) {
            stmt.bindString(19, desAreaCode);
        }

        String customCode = entity.getCustomCode();
        if (customCode != null) {
            stmt.bindString(20, customCode);
        }

        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(21, refId);
        }

        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(22, empCode);
        }

        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(23, empName);
        }

        String sendMobilePhone = entity.getSendMobilePhone();
        if (sendMobilePhone != null) {
            stmt.bindString(24, sendMobilePhone);
        }

        String receiveMobilePhone = entity.getReceiveMobilePhone();
        if (receiveMobilePhone != null) {
            stmt.bindString(25, receiveMobilePhone);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(EbayExpressReceive entity, long rowId) {
        // The base class calls this after an insert. The SQLite row id is ignored because the key
        // is the uuid the entity already carried, so nothing is written back into the entity.
        return entity.getUuid();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(EbayExpressReceive entity) {
        // A null entity gives a null key here rather than a dereference.
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(EbayExpressReceive entity) {
        // A key exists exactly when uuid is non-null; no other field is checked.
        return entity.getUuid() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh an existing entity in place through the
        // three-argument readEntity below, not only build new instances.
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public EbayExpressReceive readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, 0 for a plain query. Table
        // column i is read at offset + i, so with offset 25 the uuid comes from cursor column 34.
        // Nullable columns are checked with isNull first so that SQL NULL becomes a Java null. The
        // constructor arguments follow the Properties order exactly, so any reordering there must
        // be repeated here.
        EbayExpressReceive entity = new EbayExpressReceive(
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
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // weight
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // inputWeight
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // desAreaCode
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // customCode
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // refId
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // empCode
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // empName
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // sendMobilePhone
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // receiveMobilePhone
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, EbayExpressReceive entity, int offset) {
        // Every field is assigned, including those whose column is NULL, so a refreshed entity
        // keeps no stale values. Positions are the same as in the constructor call above.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read with getLong and no isNull check, relying on the NOT NULL constraint on SCAN_TIME.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The key field is also overwritten, so after a refresh the entity carries the uuid stored
        // in the row.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeight(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInputWeight(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDesAreaCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCustomCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRefId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEmpCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEmpName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSendMobilePhone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setReceiveMobilePhone(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the uuid column at offset + 9, the same position readEntity uses, so the base
        // class can get a row's key without building the whole entity. A NULL there returns null
        // rather than a string.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }
}
