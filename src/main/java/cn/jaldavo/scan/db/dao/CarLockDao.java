/*
 * Maps CarLock objects to rows of the SQLite table TABLE_CAR_LOCK for greenDAO, and maps rows back
 * into objects. The 19 columns keep one fixed order that four places must agree on: the Properties
 * ordinals, the CREATE TABLE column list, the 1-based statement slots in both bindValues
 * overloads, and the cursor positions (offset plus ordinal) in readKey and both readEntity
 * methods. The string uuid at ordinal 9 is the primary key, so the key methods return it and never
 * the SQLite rowid. createTable must have run on the database before any insert or query reaches
 * this table.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CarLock;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "TABLE_CAR_LOCK".
*/
public class CarLockDao extends AbstractDao<CarLock, String> {

    /**
     * Table name used by greenDAO when it builds its own SQL; it must match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "TABLE_CAR_LOCK";

    /**
     * Properties of entity CarLock.<br/>
     * 可以使用Property在查询构建器中搜索值。
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. Ordinal n is read from cursor
         * position offset + n and bound to statement slot n + 1, so userCode at ordinal 0 goes to
         * slot 1.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * scanTime is the only primitive field, declared long, and its column is INTEGER NOT NULL,
         * so it is bound and read without any null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The only Property whose primary-key flag is true; the key type String in the class
         * declaration follows from it.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property TransportTaskNo = new Property(16, String.class, "transportTaskNo", false, "TRANSPORT_TASK_NO");
        public final static Property CarNo = new Property(17, String.class, "carNo", false, "CAR_NO");
        public final static Property LeadSealingNo = new Property(18, String.class, "leadSealingNo", false, "LEAD_SEALING_NO");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to the superclass.
     */
    public CarLockDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also passes the owning DaoSession to the
     * superclass.
     */
    public CarLockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 创建底层数据库表. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix feeds the CREATE TABLE and all three CREATE INDEX statements. With
        // ifNotExists true, running this on a database that already has the table and indexes
        // succeeds instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because the cursor reads below
        // rely on position. UUID is declared TEXT PRIMARY KEY NOT NULL, so SQLite refuses a row
        // whose uuid slot is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_CAR_LOCK\" (" + //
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
                "\"TRANSPORT_TASK_NO\" TEXT," + // 16: transportTaskNo
                "\"CAR_NO\" TEXT," + // 17: carNo
                "\"LEAD_SEALING_NO\" TEXT);"); // 18: leadSealingNo
        // 附加索引声明
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_LOCK_SEND_STATUS ON \"TABLE_CAR_LOCK\"" +
                " (\"SEND_STATUS\" ASC);");
        // Ascending single-column indexes on SEND_STATUS, SCAN_TIME and WAYBILL_NO speed up
        // queries that filter or sort on those columns. The price is extra work on every insert
        // and update.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_LOCK_SCAN_TIME ON \"TABLE_CAR_LOCK\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_LOCK_WAYBILL_NO ON \"TABLE_CAR_LOCK\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** 删除底层表. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes together with it, so the three indexes from createTable
        // need no separate DROP. With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_CAR_LOCK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarLock entity) {
        // The statement is reused across entities, and a null field leaves its slot unbound.
        // Clearing first makes that slot NULL. Without it, if entity A had userName "x" and the
        // next entity B has null, B would be written with "x".
        stmt.clearBindings();
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            // Slot number is the Property ordinal plus one: userCode is ordinal 0, so slot 1.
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
        // Always bound. A primitive long cannot be null, and the NOT NULL column needs a value.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        // Slot 10 is the primary-key column. When getUuid returns null the slot stays NULL after
        // clearBindings, and the NOT NULL constraint makes SQLite reject the insert.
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
 
        String transportTaskNo = entity.getTransportTaskNo();
        if (transportTaskNo != null) {
            stmt.bindString(17, transportTaskNo);
        }
 
        String carNo = entity.getCarNo();
        if (carNo != null) {
            stmt.bindString(18, carNo);
        }
 
        String leadSealingNo = entity.getLeadSealingNo();
        if (leadSealingNo != null) {
            // Slot 19, the last column, ordinal 18. A column added later must extend this chain,
            // the CREATE TABLE list, Properties and both readEntity methods together.
            stmt.bindString(19, leadSealingNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarLock entity) {
        // Same binding as the DatabaseStatement overload, but on the Android SQLiteStatement. The
        // slot numbers and null handling in both must stay identical, or the two paths would write
        // different rows.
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
 
        String transportTaskNo = entity.getTransportTaskNo();
        if (transportTaskNo != null) {
            stmt.bindString(17, transportTaskNo);
        }
 
        String carNo = entity.getCarNo();
        if (carNo != null) {
            stmt.bindString(18, carNo);
        }
 
        String leadSealingNo = entity.getLeadSealingNo();
        if (leadSealingNo != null) {
            stmt.bindString(19, leadSealingNo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and uuid sits 9 past it. With
        // offset 0 this reads column 9; if a joined query puts 5 other columns first, offset is 5
        // and column 14 is read. A NULL column gives a null key.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public CarLock readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 18 by position, so the CarLock
        // constructor's parameter order must match the table. Each nullable text column becomes
        // null when its cell is NULL.
        CarLock entity = new CarLock( //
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // transportTaskNo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // carNo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // leadSealingNo
        );
        // A fresh instance is returned for every call. Reusing an existing object is the job of
        // the three-argument readEntity.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarLock entity, int offset) {
        // Fills a caller-supplied instance instead of allocating one. Every field is overwritten,
        // so a NULL cell sets the field to null rather than leaving the old value.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // getLong is called without isNull because SCAN_TIME is NOT NULL in the schema.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Overwrites the key field too, so the instance takes the uuid of the row under the
        // cursor.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTransportTaskNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCarNo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLeadSealingNo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CarLock entity, long rowId) {
        // The key is the uuid text column, not the integer rowid SQLite assigns, so rowId is
        // ignored and the uuid already on the entity is returned. For example, rowId 42 still
        // yields whatever getUuid holds.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CarLock entity) {
        // Accepts a null entity and returns null for it, unlike hasKey.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarLock entity) {
        // Reports whether a key exists by checking the uuid for null. The entity itself must not
        // be null, because getUuid is called on it directly.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity.
        return true;
    }
    
}
