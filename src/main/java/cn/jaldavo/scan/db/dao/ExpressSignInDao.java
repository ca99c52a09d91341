/*
 * Maps ExpressSignIn objects to and from rows of the TABLE_EXPRESS_SIGN_IN SQLite table through
 * greenDAO's AbstractDao, with the text uuid column as primary key. The column layout is fixed in
 * four places that must agree: the Properties ordinals, the CREATE TABLE column order, the bind
 * positions in bindValues (ordinal plus one), and the cursor indexes in readEntity and readKey
 * (offset plus ordinal). Writes go through bindValues, which puts each non-null field at its
 * position. Reads go through readEntity, which builds a new entity or refills an existing one from
 * a cursor row. The static createTable and dropTable calls manage the table and its three
 * single-column indexes.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.ExpressSignIn;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 妥投记录表  DAO 数据库映射 */
public class ExpressSignInDao extends AbstractDao<ExpressSignIn, String> {

    /**
     * The schema statements below repeat this name as a literal instead of reading the constant,
     * so a rename has to change every statement as well.
     */
    public static final String TABLENAME = "TABLE_EXPRESS_SIGN_IN";

    /**
     * Each entry is greenDAO's Property(ordinal, Java type, field name, isPrimaryKey, column
     * name). Queries build conditions from these, for example Properties.SendStatus.eq(value). The
     * ordinal must equal the column's position in createTable, because binding and reading use it
     * directly.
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
         * ScanTime is the only primitive property and the only non-text column. It maps to INTEGER
         * NOT NULL, so every stored row has a value here.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Uuid is the only property flagged as primary key. Its ordinal 9 is why readKey reads
         * offset + 9 and bindValues binds it at position 10.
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
        public final static Property RecieverSignoff = new Property(18, String.class, "recieverSignoff", false, "RECIEVER_SIGNOFF");
        public final static Property SignoffImg = new Property(19, String.class, "signoffImg", false, "SIGNOFF_IMG");
        public final static Property VoiceUrl = new Property(20, String.class, "voiceUrl", false, "VOICE_URL");
        public final static Property LongitudeAndLatitude = new Property(21, String.class, "longitudeAndLatitude", false, "LONGITUDE_AND_LATITUDE");
    }


    /**
     * Builds the DAO from configuration alone, with no DaoSession passed to the base class.
     */
    public ExpressSignInDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the configuration and the DaoSession to AbstractDao.
     */
    public ExpressSignInDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the table and for all three indexes. With ifNotExists
        // true, the whole method can run again on an existing schema without error. With false, a
        // second call fails at CREATE TABLE before any index statement runs.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the cursor positions that readEntity reads. Inserting or
        // reordering a column means shifting every later Property ordinal, bind position and
        // offset to match.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_EXPRESS_SIGN_IN\" (" + //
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
                "\"EMP_CODE\" TEXT," + // 16: empCode
                "\"EMP_NAME\" TEXT," + // 17: empName
                "\"RECIEVER_SIGNOFF\" TEXT," + // 18: recieverSignoff
                "\"SIGNOFF_IMG\" TEXT," + // 19: signoffImg
                "\"VOICE_URL\" TEXT," + // 20: voiceUrl
                "\"LONGITUDE_AND_LATITUDE\" TEXT);"); // 21: longitudeAndLatitude
        // 附加查询索引
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_SIGN_IN_SEND_STATUS ON \"TABLE_EXPRESS_SIGN_IN\"" +
                " (\"SEND_STATUS\" ASC);");
        // This is the second of three ascending single-column indexes. Like the others, it takes
        // the same IF NOT EXISTS choice as the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_SIGN_IN_SCAN_TIME ON \"TABLE_EXPRESS_SIGN_IN\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_SIGN_IN_WAYBILL_NO ON \"TABLE_EXPRESS_SIGN_IN\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with the table, so no separate DROP INDEX is needed
        // for the three indexes createTable adds.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_EXPRESS_SIGN_IN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressSignIn entity) {
        // Clearing first resets every parameter to NULL. That is how a null field is stored as SQL
        // NULL, since the steps below skip binding it. Without the clear, a reused statement would
        // keep the previous entity's value at any skipped position.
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
        // scanTime is bound without a null check because it is a primitive long. It goes to
        // position 8, which is ordinal 7 plus one.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // If uuid is null, position 10 stays NULL and SQLite rejects the row, because the column
        // is PRIMARY KEY NOT NULL.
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
 
        String recieverSignoff = entity.getRecieverSignoff();
        if (recieverSignoff != null) {
            stmt.bindString(19, recieverSignoff);
        }
 
        String signoffImg = entity.getSignoffImg();
        if (signoffImg != null) {
            stmt.bindString(20, signoffImg);
        }
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(21, voiceUrl);
        }
 
        // This is the last of the 22 positions, equal to ordinal 21 plus one, so one value is
        // supplied for each table column.
        String longitudeAndLatitude = entity.getLongitudeAndLatitude();
        if (longitudeAndLatitude != null) {
            stmt.bindString(22, longitudeAndLatitude);
        }
    }

    /**
     * This overload does the same work against Android's SQLiteStatement instead of greenDAO's
     * Database abstraction. Its positions and null handling must stay identical to the overload
     * above, or rows written through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressSignIn entity) {
        // The reason is the same as in the other overload: clearing leaves every unbound position
        // NULL rather than holding a value from an earlier entity.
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
        // scanTime is bound unconditionally at position 8, matching the NOT NULL INTEGER column.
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
 
        String recieverSignoff = entity.getRecieverSignoff();
        if (recieverSignoff != null) {
            stmt.bindString(19, recieverSignoff);
        }
 
        String signoffImg = entity.getSignoffImg();
        if (signoffImg != null) {
            stmt.bindString(20, signoffImg);
        }
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(21, voiceUrl);
        }
 
        String longitudeAndLatitude = entity.getLongitudeAndLatitude();
        if (longitudeAndLatitude != null) {
            stmt.bindString(22, longitudeAndLatitude);
        }
    }

    /**
     * The SQLite rowId is ignored because the key is the text uuid, which the entity must already
     * carry before insert. The key is therefore returned unchanged, and nothing is copied back
     * from the insert.
     */
    @Override
    protected final String updateKeyAfterInsert(ExpressSignIn entity, long rowId) {
        return entity.getUuid();
    }
    
    /**
     * Returns null both for a null entity and for an entity whose uuid is unset, so callers cannot
     * tell those two cases apart from the result alone.
     */
    @Override
    public String getKey(ExpressSignIn entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this method dereferences the entity without a null check, so the caller must
     * pass a non-null entity. It returns true only once a uuid is set.
     */
    @Override
    public boolean hasKey(ExpressSignIn entity) {
        return entity.getUuid() != null;
    }

    /**
     * Reports to the base class that entities of this type are updatable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * offset is the cursor column where this entity's columns begin, so the row can sit after
     * other columns in a wider query. For example, with offset 5, uuid is read from cursor column
     * 14 and scanTime from column 12.
     */
    @Override
    public ExpressSignIn readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull so that SQL NULL becomes Java null rather than
        // going through getString. The 22 values are passed to the constructor in column order, so
        // the argument order must follow the Properties ordinals.
        ExpressSignIn entity = new ExpressSignIn( //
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
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // recieverSignoff
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // signoffImg
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // voiceUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // longitudeAndLatitude
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place instead of allocating a new one. Every setter runs, so a
     * NULL column overwrites the field with null instead of leaving the old value.
     */
    @Override
    public void readEntity(Cursor cursor, ExpressSignIn entity, int offset) {
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // scanTime is read straight as a long, with no null check, because the column is declared
        // NOT NULL.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEmpCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEmpName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRecieverSignoff(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSignoffImg(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVoiceUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLongitudeAndLatitude(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /**
     * Reads only the primary key, at ordinal 9 from the given offset, without building an entity.
     * It returns null when that column is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }
    
}
