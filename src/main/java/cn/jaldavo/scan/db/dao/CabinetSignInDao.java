/*
 * Maps CabinetSignIn objects to rows of the SQLite table TABLE_CABINET_SIGN_IN for greenDAO's
 * AbstractDao, keyed by the uuid string. createTable and dropTable manage the schema and its
 * indexes. The two bindValues overloads copy an entity's fields into an insert or update
 * statement. readKey and both readEntity methods turn a cursor row back into a key or an entity.
 * All of them rely on one fixed column order: the column with Property ordinal n is bind parameter
 * n+1 and cursor column offset+n, so Properties, the CREATE TABLE text, the bind indexes and the
 * cursor offsets must change together. The key methods at the end tell AbstractDao that the key
 * comes from the entity's uuid and never from the SQLite rowid.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CabinetSignIn;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_CABINET_SIGN_IN".
*/
public class CabinetSignInDao extends AbstractDao<CabinetSignIn, String> {

    /**
     * The SQL strings in createTable and dropTable repeat this name as a literal, so renaming the
     * table means editing those strings as well.
     */
    public static final String TABLENAME = "TABLE_CABINET_SIGN_IN";

    /**
     * Properties of entity CabinetSignIn.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal position, which the bind indexes and cursor
         * offsets below depend on. The fourth argument marks the primary key, and only Uuid sets
         * it to true. The last argument is the column name used in generated SQL.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * This is the only column held as a primitive long rather than a String. It maps to
         * INTEGER NOT NULL, so it can never be read back as null.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Ordinal 9 is why readKey reads cursor column offset+9 and why bindValues binds uuid at
         * parameter 10.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property EmpCode = new Property(16, String.class, "empCode", false, "EMP_CODE");
        public final static Property RecieverSignoff = new Property(17, String.class, "recieverSignoff", false, "RECIEVER_SIGNOFF");
        public final static Property SignoffImg = new Property(18, String.class, "signoffImg", false, "SIGNOFF_IMG");
        public final static Property ExpressCabinet = new Property(19, String.class, "expressCabinet", false, "EXPRESS_CABINET");
    }


    /**
     * DaoConfig carries the table metadata and database handle that AbstractDao needs for every
     * operation here.
     */
    public CabinetSignInDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also ties the DAO to a DaoSession, which AbstractDao keeps for session-level
     * features.
     */
    public CabinetSignInDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the CREATE TABLE and every CREATE INDEX. With ifNotExists
        // true, repeating the call on an existing schema does nothing instead of failing on the
        // first object that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order. UUID is a TEXT primary key, so in SQLite
        // it is separate from the hidden integer rowid; this is why updateKeyAfterInsert ignores
        // rowId.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_CABINET_SIGN_IN\" (" + //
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
                "\"RECIEVER_SIGNOFF\" TEXT," + // 17: recieverSignoff
                "\"SIGNOFF_IMG\" TEXT," + // 18: signoffImg
                "\"EXPRESS_CABINET\" TEXT);"); // 19: expressCabinet
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CABINET_SIGN_IN_SEND_STATUS" +
                " ON \"TABLE_CABINET_SIGN_IN\"" +
                " (\"SEND_STATUS\" ASC);");
        // Together with the SEND_STATUS index above, these ascending indexes let queries that
        // filter or sort on these columns avoid scanning the whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CABINET_SIGN_IN_SCAN_TIME" +
                " ON \"TABLE_CABINET_SIGN_IN\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CABINET_SIGN_IN_WAYBILL_NO" +
                " ON \"TABLE_CABINET_SIGN_IN\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error. Dropping the
        // table also removes its indexes in SQLite, so no separate DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_CABINET_SIGN_IN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CabinetSignIn entity) {
        // Clearing first resets every parameter to NULL. A field skipped because it is null is
        // then stored as NULL, not as a value left over from an earlier entity bound to the same
        // statement.
        stmt.clearBindings();
 
        // Statement parameters are 1-based, so ordinal n binds at n+1. For example, userCode
        // (ordinal 0) binds at 1 and expressCabinet (ordinal 19) binds at 20.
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
        // scanTime is primitive, so it is always bound and needs no null check. This matches its
        // NOT NULL column.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid leaves parameter 10 as NULL, and the PRIMARY KEY NOT NULL column rejects it
        // on insert. Callers therefore need to set uuid before saving.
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
 
        String recieverSignoff = entity.getRecieverSignoff();
        if (recieverSignoff != null) {
            stmt.bindString(18, recieverSignoff);
        }
 
        String signoffImg = entity.getSignoffImg();
        if (signoffImg != null) {
            stmt.bindString(19, signoffImg);
        }
 
        String expressCabinet = entity.getExpressCabinet();
        if (expressCabinet != null) {
            stmt.bindString(20, expressCabinet);
        }
    }

    /**
     * Same mapping as the SQLiteStatement overload, but it targets greenDAO's Database
     * abstraction. The two must stay identical in index and null handling, or rows will differ
     * depending on which statement type AbstractDao uses.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CabinetSignIn entity) {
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
 
        String recieverSignoff = entity.getRecieverSignoff();
        if (recieverSignoff != null) {
            stmt.bindString(18, recieverSignoff);
        }
 
        String signoffImg = entity.getSignoffImg();
        if (signoffImg != null) {
            stmt.bindString(19, signoffImg);
        }
 
        String expressCabinet = entity.getExpressCabinet();
        if (expressCabinet != null) {
            stmt.bindString(20, expressCabinet);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index where this entity's columns start in the cursor, so uuid is at
        // offset+9. For example, with offset 0 it reads column 9, and with offset 5 (five other
        // columns before it in a joined query) it reads column 14.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public CabinetSignIn readEntity(Cursor cursor, int offset) {
        // Builds a new instance by passing all twenty columns to the CabinetSignIn constructor in
        // ordinal order, so that constructor's parameter order must match. Each String column
        // becomes null when SQL NULL. scanTime is read directly with getLong because its column is
        // NOT NULL.
        CabinetSignIn entity = new CabinetSignIn( //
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
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // recieverSignoff
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // signoffImg
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // expressCabinet
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CabinetSignIn entity, int offset) {
        // Overwrites every field of an existing instance, including uuid, from the same column
        // layout. This fills an object the caller already holds instead of allocating a new one.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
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
        entity.setRecieverSignoff(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSignoffImg(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setExpressCabinet(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CabinetSignIn entity, long rowId) {
        // The key is not derived from rowId, because a TEXT primary key is independent of SQLite's
        // rowid. The entity's own uuid, already written by the insert, is returned unchanged.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CabinetSignIn entity) {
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
        // Returning true makes AbstractDao call updateKeyAfterInsert after each insert and attach
        // the entity under the returned key.
        return true;
    }
    
    @Override
    public boolean hasKey(CabinetSignIn entity) {
        // Unlike getKey, this method expects a non-null entity. An entity counts as keyed exactly
        // when its uuid is set.
        return entity.getUuid() != null;
    }
}
