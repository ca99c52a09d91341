/*
 * Maps ExpressReturn objects to rows of one SQLite table through greenDAO, keyed by the uuid text
 * column rather than a numeric row id. The nested Properties list fixes each field's position.
 * createTable lays out columns in that same order, the two bindValues methods write parameters at
 * position plus one, and readKey and readEntity read cursor columns at offset plus position.
 * Schema setup calls createTable, and greenDAO's AbstractDao then drives inserts, updates and
 * loads through these overrides, so a column that is added or moved must change all of these
 * places together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.ExpressReturn;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Entities are keyed by a String, and that key is the uuid field, not SQLite's rowid.
 */
public class ExpressReturnDao extends AbstractDao<ExpressReturn, String> {

    /**
     * greenDAO uses this name for the SQL it builds, but createTable and dropTable spell the same
     * name out literally, so a rename must touch them too.
     */
    public static final String TABLENAME = "TABLE_EXPRESS_RETURN";

    /**
     * Properties of entity ExpressReturn.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. That ordinal is the column's position in
         * createTable and the cursor offset in readEntity, and it is one less than the bind index;
         * for example UserCode at 0 is bound at 1 and read at offset + 0.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * scanTime is the only primitive field, so it maps to an INTEGER NOT NULL column and is
         * never null when read or bound.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The only property whose primary-key flag is true; ordinal 9 gives bind index 10 and
         * cursor column offset + 9, the positions used by bindValues, readKey and readEntity.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property IssueType = new Property(16, String.class, "issueType", false, "ISSUE_TYPE");
        public final static Property IssueName = new Property(17, String.class, "issueName", false, "ISSUE_NAME");
        public final static Property IssueRemark = new Property(18, String.class, "issueRemark", false, "ISSUE_REMARK");
    }


    /**
     * Passes only the config to AbstractDao; the second constructor also hands over the DaoSession
     * that owns this DAO.
     */
    public ExpressReturnDao(DaoConfig config) {
        super(config);
    }

    public ExpressReturnDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional clause is reused for the table and all three indexes, so calling with
        // true on an existing database leaves every object in place instead of failing on the
        // first duplicate.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append(constraint);
        // Column order here must match the Property ordinals, because bindValues and readEntity
        // address columns by position, not by name.
        sb.append("\"TABLE_EXPRESS_RETURN\" (");
        sb.append("\"USER_CODE\" TEXT,");
        sb.append("\"USER_NAME\" TEXT,");
        sb.append("\"ORG_CODE\" TEXT,");
        sb.append("\"SEND_STATUS\" TEXT,");
        sb.append("\"SCAN_ROLE\" TEXT,");
        sb.append("\"CLIENT_PROGRAM_ROLE\" TEXT,");
        sb.append("\"ERROR_DESCRIPTION\" TEXT,");
        // NOT NULL matches the primitive long field, and every insert binds it, so this constraint
        // never rejects a row built from an entity.
        sb.append("\"SCAN_TIME\" INTEGER NOT NULL ,");
        sb.append("\"UPLOAD_TIME\" TEXT,");
        // Because the uuid primary key is NOT NULL, an entity whose uuid is null leaves parameter
        // 10 unbound after clearBindings, and this constraint rejects the insert.
        sb.append("\"UUID\" TEXT PRIMARY KEY NOT NULL ,");
        sb.append("\"WAYBILL_NO\" TEXT,");
        sb.append("\"EXP_TYPE\" TEXT,");
        sb.append("\"OP_CODE\" TEXT,");
        sb.append("\"EFFECTIVE_TYPE\" TEXT,");
        sb.append("\"GOODS_TYPE\" TEXT,");
        sb.append("\"OP_TIME\" TEXT,");
        sb.append("\"ISSUE_TYPE\" TEXT,");
        sb.append("\"ISSUE_NAME\" TEXT,");
        sb.append("\"ISSUE_REMARK\" TEXT);");
        db.execSQL(sb.toString());
        // 上传状态 create index
        sb.setLength(0);
        sb.append("CREATE INDEX ").append(constraint).append("IDX_TABLE_EXPRESS_RETURN_SEND_STATUS ON \"TABLE_EXPRESS_RETURN\"").append(" (\"SEND_STATUS\" ASC);");
        // Each statement runs on its own, so if a later index fails, the table and any earlier
        // indexes are already created unless the caller wraps this in a transaction.
        db.execSQL(sb.toString());
        // 扫描时间 create index
        sb.setLength(0);
        sb.append("CREATE INDEX ").append(constraint).append("IDX_TABLE_EXPRESS_RETURN_SCAN_TIME ON \"TABLE_EXPRESS_RETURN\"").append(" (\"SCAN_TIME\" ASC);");
        db.execSQL(sb.toString());
        // 运单号 create index
        sb.setLength(0);
        sb.append("CREATE INDEX ").append(constraint).append("IDX_TABLE_EXPRESS_RETURN_WAYBILL_NO ON \"TABLE_EXPRESS_RETURN\"").append(" (\"WAYBILL_NO\" ASC);");
        db.execSQL(sb.toString());
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder sb = new StringBuilder();
        // Only the table is dropped by name; SQLite removes the three indexes along with their
        // table, so no separate DROP INDEX is needed.
        sb.append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"TABLE_EXPRESS_RETURN\"");
        db.execSQL(sb.toString());
    }

    /**
     * Writes the entity into a prepared statement through greenDAO's Database abstraction. The
     * SQLiteStatement overload below does the same for Android's raw statement, and the two must
     * stay in step so that both paths write identical rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressReturn entity) {
        // Statements are reused across entities, so clearing comes first; without it, a field that
        // is null now would keep the previous entity's value instead of becoming NULL.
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
        // Bound unconditionally because a primitive long cannot be null; a value of 0 is stored as
        // 0, not NULL.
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

        String issueType = entity.getIssueType();
        if (issueType != null) {
            stmt.bindString(17, issueType);
        }

        String issueName = entity.getIssueName();
        if (issueName != null) {
            stmt.bindString(18, issueName);
        }

        String issueRemark = entity.getIssueRemark();
        if (issueRemark != null) {
            stmt.bindString(19, issueRemark);
        }
    }

    /**
     * Uses the same column-to-parameter mapping as the Database overload, applied to Android's
     * SQLiteStatement. Indexes 1 to 19 are one-based, so each is the Property ordinal plus one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressReturn entity) {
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

        String issueType = entity.getIssueType();
        if (issueType != null) {
            stmt.bindString(17, issueType);
        }

        String issueName = entity.getIssueName();
        if (issueName != null) {
            stmt.bindString(18, issueName);
        }

        String issueRemark = entity.getIssueRemark();
        if (issueRemark != null) {
            stmt.bindString(19, issueRemark);
        }
    }

    /**
     * Reads only the uuid column at offset + 9. With offset 0 that is column 9, and when a query
     * places this table's columns after 19 others, offset 19 gives column 28. A NULL column yields
     * a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ExpressReturn readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the constructor's parameter order must match the
        // Property ordinals; the trailing comments name the field that each position fills.
        ExpressReturn entity = new ExpressReturn(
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
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // issueName
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // issueRemark
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ExpressReturn entity, int offset) {
        // Refills an existing entity in place, column by column, so a held instance is refreshed
        // without allocating a new one; each string column turns NULL into null.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read without a null check because SCAN_TIME is declared NOT NULL.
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
        entity.setIssueName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIssueRemark(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(ExpressReturn entity, long rowId) {
        // The rowId that SQLite assigned is ignored: the key is the uuid already set on the entity
        // before the insert, so it is returned unchanged.
        return entity.getUuid();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ExpressReturn entity) {
        // A null entity gives a null key instead of throwing.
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
    public boolean hasKey(ExpressReturn entity) {
        // True only when uuid is set; unlike getKey, this dereferences the entity directly, so it
        // expects a non-null argument.
        return entity.getUuid() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true here, so AbstractDao treats this entity type as updateable.
        return true;
    }

}
