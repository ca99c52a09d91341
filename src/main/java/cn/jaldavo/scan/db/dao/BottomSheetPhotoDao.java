/*
 * Maps BottomSheetPhoto objects to and from the SQLite table TABLE_BOTTOM_SHEET_PHOTO through
 * greenDAO's AbstractDao, keyed by the String uuid. createTable and dropTable manage the schema,
 * bindValues writes an entity into a prepared statement, and the readEntity and readKey methods
 * rebuild entities or keys from cursor rows. Four orderings must stay in step: the Properties
 * ordinals, the column order in CREATE TABLE, the 1-based bind positions (ordinal + 1), and the
 * cursor offsets (offset + ordinal). Adding or moving a column without changing all four shifts
 * values into the wrong fields.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.BottomSheetPhoto;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_BOTTOM_SHEET_PHOTO".
*/
public class BottomSheetPhotoDao extends AbstractDao<BottomSheetPhoto, String> {

    /**
     * Table name for greenDAO. createTable and dropTable repeat it as a string literal, so
     * renaming the table means editing those SQL strings as well.
     */
    public static final String TABLENAME = "TABLE_BOTTOM_SHEET_PHOTO";

    /**
     * Properties of entity BottomSheetPhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal equals the column's position in CREATE TABLE and its cursor offset. For
         * example, UserCode is ordinal 0, bind position 1 and cursor column offset + 0.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * Only property with a primitive type (long). Its column is INTEGER NOT NULL, so it is
         * always bound and read without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Only property whose primary-key flag is true. Its ordinal 9 is the column readKey reads,
         * and bind position 10 holds the key.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property ImgUrl = new Property(16, String.class, "imgUrl", false, "IMG_URL");
        public final static Property ImgType = new Property(17, String.class, "imgType", false, "IMG_TYPE");
    }


    public BottomSheetPhotoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the DaoSession to AbstractDao, so the DAO is tied to that session.
     */
    public BottomSheetPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards CREATE TABLE and both CREATE INDEX statements. With ifNotExists
        // true, repeated calls do nothing once the schema exists. With false, a second call makes
        // SQLite raise an error because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BOTTOM_SHEET_PHOTO\" (" + //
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
                "\"IMG_URL\" TEXT," + // 16: imgUrl
                "\"IMG_TYPE\" TEXT);"); // 17: imgType
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_BOTTOM_SHEET_PHOTO_SEND_STATUS ON \"TABLE_BOTTOM_SHEET_PHOTO\"" +
                " (\"SEND_STATUS\" ASC);");
        // Ascending indexes on SEND_STATUS and SCAN_TIME let queries that filter or sort on these
        // two columns avoid a full table scan. The index names are fixed strings, so they must not
        // clash with other tables' indexes.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_BOTTOM_SHEET_PHOTO_SCAN_TIME ON \"TABLE_BOTTOM_SHEET_PHOTO\"" +
                " (\"SCAN_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no such table present, SQLite raises an error. Dropping the
        // table also removes its two indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BOTTOM_SHEET_PHOTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BottomSheetPhoto entity) {
        // Statements are reused between entities, and null fields are skipped rather than bound.
        // Clearing first makes those skipped parameters NULL. Without it, a null field would keep
        // the value bound for the previous entity.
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
        // Bound unconditionally at position 8 because scanTime is a primitive long and the column
        // is NOT NULL.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        // A null uuid leaves parameter 10 as NULL after clearBindings. The UUID column is TEXT
        // PRIMARY KEY NOT NULL, so SQLite rejects that insert or update with a constraint error.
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
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(17, imgUrl);
        }
 
        String imgType = entity.getImgType();
        if (imgType != null) {
            stmt.bindString(18, imgType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BottomSheetPhoto entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement. Both
        // overloads must use identical positions. A column change made in only one makes the two
        // paths write different data.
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
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(17, imgUrl);
        }
 
        String imgType = entity.getImgType();
        if (imgType != null) {
            stmt.bindString(18, imgType);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(BottomSheetPhoto entity, long rowId) {
        // The key is the caller-supplied uuid, not the SQLite rowId. The rowId is ignored because
        // a TEXT primary key is not the rowid, so nothing needs to be copied back into the entity
        // after insert.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(BottomSheetPhoto entity) {
        // Null-safe, returning null for a null entity. hasKey below has no such check, and a null
        // entity there throws NullPointerException.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BottomSheetPhoto entity) {
        // Any non-null uuid, including an empty string, counts as having a key. This decides
        // whether the entity is treated as already stored.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update operations run for this entity type. They match
        // rows on the uuid key.
        return true;
    }
    
    @Override
    public BottomSheetPhoto readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, starting at column offset. A non-zero offset
        // lets this entity's columns sit after other columns in a joined query. For example, with
        // offset 5, uuid is read from column 14 and imgType from column 22. String columns turn
        // SQL NULL into a Java null, and the arguments follow the constructor's parameter order,
        // which must match the ordinals.
        BottomSheetPhoto entity = new BottomSheetPhoto( //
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // imgUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // imgType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BottomSheetPhoto entity, int offset) {
        // Refills an existing instance in place, overwriting every field, including uuid, with the
        // row's values. Fields are not merged: a NULL column sets the field to null even if the
        // entity held a value.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read without an isNull check, which relies on the NOT NULL constraint on SCAN_TIME.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImgUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setImgType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at ordinal 9, so the key is known without building the whole
        // entity. With offset 3, the uuid comes from column 12. A NULL column yields a null key.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

}
