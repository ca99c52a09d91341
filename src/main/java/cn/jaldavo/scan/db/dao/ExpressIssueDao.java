/*
 * Maps ExpressIssue objects to and from rows of the TABLE_EXPRESS_ISSUE table through greenDAO's
 * AbstractDao. The static createTable and dropTable methods manage the schema. The Properties list
 * fixes each column's position. The two bindValues overloads write an entity's fields into 1-based
 * statement parameters, and readKey and the readEntity methods rebuild values from a cursor using
 * 0-based offsets. The key is the text uuid, so keys always come from the entity and never from
 * SQLite row ids. Column order in the CREATE statement, Properties ordinals, bind indexes and
 * cursor offsets must stay in step, or values silently land in the wrong fields.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.ExpressIssue;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings("all")
/**
 * DAO for table "TABLE_EXPRESS_ISSUE".
 */
public class ExpressIssueDao extends AbstractDao<ExpressIssue, String> {

    /**
     * createTable and dropTable spell this name out as a literal instead of using the constant, so
     * a rename has to touch all three places.
     */
    public static final String TABLENAME = "TABLE_EXPRESS_ISSUE";

    /**
     * Properties of entity ExpressIssue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 20 follow the column order of the CREATE statement. Each ordinal is also
         * the cursor offset used by the readEntity methods and one less than the bind index used
         * by bindValues.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * Of all the properties, only this one uses a primitive type. That is why its column is
         * declared NOT NULL and why it is bound and read without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Only this property has the primary-key flag set. Its ordinal 9 is the offset readKey
         * reads.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property IssueType = new Property(16, String.class, "issueType", false, "ISSUE_TYPE");
        public final static Property IssueDescription = new Property(17, String.class, "issueDescription", false, "ISSUE_DESCRIPTION");
        public final static Property IssueImg = new Property(18, String.class, "issueImg", false, "ISSUE_IMG");
        public final static Property Feature = new Property(19, String.class, "feature", false, "FEATURE");
        public final static Property RefId = new Property(20, String.class, "refId", false, "REF_ID");
    }


    public ExpressIssueDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but the DaoSession is also passed to AbstractDao.
     */
    public ExpressIssueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for every index statement. A call with true therefore leaves
        // an existing table and its indexes untouched, while a call with false fails on the first
        // statement if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is a TEXT primary key, so in SQLite it is not an alias for the row id. SCAN_TIME is
        // NOT NULL to match the primitive long field.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_EXPRESS_ISSUE\" (" +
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
                "\"ISSUE_TYPE\" TEXT," + // 16: issueType
                "\"ISSUE_DESCRIPTION\" TEXT," + // 17: issueDescription
                "\"ISSUE_IMG\" TEXT," + // 18: issueImg
                "\"FEATURE\" TEXT," + // 19: feature
                "\"REF_ID\" TEXT);"); // 20: refId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_ISSUE_SEND_STATUS ON \"TABLE_EXPRESS_ISSUE\"" +
                " (\"SEND_STATUS\" ASC);");
        // Ascending single-column indexes on SEND_STATUS, SCAN_TIME and WAYBILL_NO let lookups and
        // ordering on those three columns avoid a full table scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_ISSUE_SCAN_TIME ON \"TABLE_EXPRESS_ISSUE\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_ISSUE_WAYBILL_NO ON \"TABLE_EXPRESS_ISSUE\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without the IF EXISTS prefix, dropping a missing table throws. SQLite removes the three
        // indexes together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_EXPRESS_ISSUE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressIssue entity) {
        // Clearing is required because a null field skips its bind. On a reused statement, a
        // skipped parameter would otherwise keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // Bind index is the property ordinal plus one. For example, userCode at ordinal 0 binds to
        // parameter 1, and refId at ordinal 20 binds to parameter 21. A null field leaves its
        // parameter unbound, which SQLite stores as NULL.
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
        // Bound unconditionally because a long cannot be null. An entity whose scan time was never
        // set stores 0.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // If uuid is null, parameter 10 stays NULL, and the NOT NULL primary key makes SQLite
        // reject the write.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }
 
        // The waybill number goes to parameter 11, the column covered by the WAYBILL_NO index.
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
 
        String issueType = entity.getIssueType();
        if (issueType != null) {
            stmt.bindString(17, issueType);
        }
 
        String issueDescription = entity.getIssueDescription();
        if (issueDescription != null) {
            stmt.bindString(18, issueDescription);
        }
 
        String issueImg = entity.getIssueImg();
        if (issueImg != null) {
            stmt.bindString(19, issueImg);
        }
 
        String feature = entity.getFeature();
        if (feature != null) {
            stmt.bindString(20, feature);
        }
 
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(21, refId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressIssue entity) {
        // Cleared for the same reason as in the other overload, so values skipped as null do not
        // carry over from an earlier bind.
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
        // Parameter 8 is always bound, matching the NOT NULL SCAN_TIME column.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        // A null uuid leaves the primary-key parameter NULL here too, so the NOT NULL constraint
        // fails the write.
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
 
        String issueType = entity.getIssueType();
        if (issueType != null) {
            stmt.bindString(17, issueType);
        }
 
        String issueDescription = entity.getIssueDescription();
        if (issueDescription != null) {
            stmt.bindString(18, issueDescription);
        }
 
        String issueImg = entity.getIssueImg();
        if (issueImg != null) {
            stmt.bindString(19, issueImg);
        }
 
        String feature = entity.getFeature();
        if (feature != null) {
            stmt.bindString(20, feature);
        }
 
        String refId = entity.getRefId();
        if (refId != null) {
            // Parameter 21 is the last placeholder; the statement must have exactly 21 columns in
            // this order.
            stmt.bindString(21, refId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row. With offset 0 the key
        // is column 9, and with offset 5 it is column 14. A NULL cell yields a null key rather
        // than an empty string.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public ExpressIssue readEntity(Cursor cursor, int offset) {
        // Arguments are positional, so their order must match the ExpressIssue constructor's
        // parameter order exactly. Each text column is null-checked first so that a NULL cell
        // becomes null instead of whatever getString returns for NULL.
        ExpressIssue entity = new ExpressIssue( //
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // issueType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // issueDescription
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // issueImg
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // feature
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // refId
        );
        // The result is a fresh object holding all 21 column values from the current cursor row.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExpressIssue entity, int offset) {
        // Refreshes an existing object in place, overwriting all 21 fields from the row. Any
        // unsaved changes on the entity are lost, and its uuid is replaced by the row's key.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Same direct getLong read as in the constructor-based readEntity, relying on the NOT NULL
        // column.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIssueType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIssueDescription(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIssueImg(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFeature(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRefId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ExpressIssue entity, long rowId) {
        // The rowId SQLite reports is ignored because the key is the caller-supplied uuid. For
        // example, after an insert that returns row id 42, the key is still the entity's uuid
        // string.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ExpressIssue entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be changed through this DAO, not only inserted or
        // deleted.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(ExpressIssue entity) {
        // The entity is dereferenced directly, so unlike getKey this method requires a non-null
        // entity. An entity counts as keyed only once its uuid is set.
        return entity.getUuid() != null;
    }

}
