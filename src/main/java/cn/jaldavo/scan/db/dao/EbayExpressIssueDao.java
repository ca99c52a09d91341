/*
 * Maps EbayExpressIssue objects to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by a caller-supplied uuid string rather than by SQLite's rowid. The static createTable and
 * dropTable manage the schema and its three indexes. The bindValues overloads write an entity into
 * an insert or update statement, and readKey and both readEntity methods read it back from a
 * cursor. One column order links all of them: the CREATE TABLE order, the Properties ordinals, the
 * 1-based bind indexes (ordinal + 1) and the cursor positions (offset + ordinal) must stay in
 * step, so a column added or moved has to be changed everywhere together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.EbayExpressIssue;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_EBAY_EXPRESS_ISSUE".
 */
public class EbayExpressIssueDao extends AbstractDao<EbayExpressIssue, String> {

    /**
     * Used unquoted inside the index names and quoted as the table identifier, so the SEND_STATUS
     * index is named IDX_TABLE_EBAY_EXPRESS_ISSUE_SEND_STATUS.
     */
    public static final String TABLENAME = "TABLE_EBAY_EXPRESS_ISSUE";

    /**
     * Properties of entity EbayExpressIssue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, 0 to 18, matching the column's position in
         * CREATE TABLE and in the cursor. The fourth argument flags the primary key, which is true
         * only for Uuid.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only property with a primitive type; its column is INTEGER NOT NULL, so it is bound
         * and read without any null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Primary key at ordinal 9, which is why readKey reads cursor column offset + 9 and the
         * bind methods use index 10.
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
    }


    public EbayExpressIssueDao(DaoConfig config) {
        super(config);
    }

    /**
     * Both constructors only forward to AbstractDao; this one also hands over the DaoSession that
     * owns this DAO.
     */
    public EbayExpressIssueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the CREATE TABLE and each CREATE INDEX, so a repeated call
        // with true succeeds. With false, a second call fails because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder builder=new StringBuilder();
        // The columns are appended in ordinal order. Because UUID is a TEXT primary key, it does
        // not alias SQLite's rowid, and the table still keeps a separate hidden rowid.
        builder.append("CREATE TABLE ").append(constraint)
                .append("\""+TABLENAME+"\" (")
                .append("\"USER_CODE\" TEXT,") // 0: userCode
                .append("\"USER_NAME\" TEXT,") // 1: userName
                .append("\"ORG_CODE\" TEXT,") // 2: orgCode
                .append("\"SEND_STATUS\" TEXT,") // 3: sendStatus
                .append("\"SCAN_ROLE\" TEXT,") // 4: scanRole
                .append("\"CLIENT_PROGRAM_ROLE\" TEXT,") // 5: clientProgramRole
                .append("\"ERROR_DESCRIPTION\" TEXT,") // 6: errorDescription
                .append("\"SCAN_TIME\" INTEGER NOT NULL ," ) // 7: scanTime
                .append("\"UPLOAD_TIME\" TEXT,") // 8: uploadTime
                .append("\"UUID\" TEXT PRIMARY KEY NOT NULL ,") // 9: uuid
                .append("\"WAYBILL_NO\" TEXT,") // 10: waybillNo
                .append("\"EXP_TYPE\" TEXT,") // 11: expType
                .append("\"OP_CODE\" TEXT,") // 12: opCode
                .append("\"EFFECTIVE_TYPE\" TEXT,") // 13: effectiveType
                .append("\"GOODS_TYPE\" TEXT,") // 14: goodsType
                .append("\"OP_TIME\" TEXT,") // 15: opTime
                .append("\"ISSUE_TYPE\" TEXT,") // 16: issueType
                .append("\"ISSUE_DESCRIPTION\" TEXT,") // 17: issueDescription
                .append("\"ISSUE_IMG\" TEXT);") // 18: issueImg
                .append("")

                ;

        // The table must exist before the index statements below, since each one refers to it by
        // name.
        db.execSQL(builder.toString());
        // The three ascending indexes cover SEND_STATUS, SCAN_TIME and WAYBILL_NO, the columns
        // that queries can filter or sort on cheaply.
        db.execSQL("CREATE INDEX " +constraint+ "IDX_"+TABLENAME+"_SEND_STATUS ON "+"\""+TABLENAME+"\""
                + " (\"SEND_STATUS\" ASC);");
        db.execSQL("CREATE INDEX " +constraint+ "IDX_"+TABLENAME+"_SCAN_TIME ON "+"\""+TABLENAME+"\""
                + " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " +constraint+ "IDX_"+TABLENAME+"_WAYBILL_NO ON "+"\""+TABLENAME+"\""
                + " (\"WAYBILL_NO\" ASC);");

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with the table, so no separate DROP INDEX is needed
        // for the three created above.
        StringBuilder builder=new StringBuilder();
        builder.append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "")
        .append("\""+TABLENAME+"\"");
        db.execSQL(builder.toString());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EbayExpressIssue entity) {
        // Clearing is needed because the statement is reused and null fields are skipped below.
        // Without it, a slot skipped for this entity would keep the previous entity's value; a
        // cleared slot binds as NULL.
        stmt.clearBindings();
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            // SQLite parameters are 1-based, so each index is the property ordinal plus one; for
            // example, userCode at ordinal 0 binds to 1 and issueImg at ordinal 18 binds to 19.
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
        // Always bound, because getScanTime returns a primitive long, which matches the NOT NULL
        // column.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // A null uuid leaves parameter 10 as NULL, and the UUID column's NOT NULL constraint
            // then rejects the row, so every entity inserted needs a uuid.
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
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EbayExpressIssue entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's Database abstraction, with the same
        // index mapping; any column change must be made in both overloads.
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
        // As in the other overload, scanTime is bound unconditionally because it is a primitive
        // long.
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
 
        String issueDescription = entity.getIssueDescription();
        if (issueDescription != null) {
            stmt.bindString(18, issueDescription);
        }
 
        String issueImg = entity.getIssueImg();
        if (issueImg != null) {
            stmt.bindString(19, issueImg);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which can be non-zero
        // when the row carries other columns first. With offset 0, the key is read from column 9.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public EbayExpressIssue readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the ordinals 0 to 18. Each String column is checked
        // with isNull first, so an SQL NULL becomes a Java null instead of relying on how the
        // cursor's getString treats NULL.
        EbayExpressIssue entity = new EbayExpressIssue( //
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
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // issueImg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EbayExpressIssue entity, int offset) {
        // Refills an existing instance in place with the same offset + ordinal mapping as the
        // constructor path, overwriting every field, including uuid at offset + 9.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read without an isNull check, matching the NOT NULL INTEGER column it comes from.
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
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(EbayExpressIssue entity, long rowId) {
        // The SQLite rowId is ignored because the key is the uuid the entity already carries, not
        // a value the database generates.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(EbayExpressIssue entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EbayExpressIssue entity) {
        // An entity counts as keyed only when its uuid is non-null. Unlike getKey, there is no
        // null-entity guard here, so the entity passed must be non-null.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be updated; update
        // statements match rows by the uuid key.
        return true;
    }


}
