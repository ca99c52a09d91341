/*
 * Maps ExpressDispatch records to rows of one SQLite table through greenDAO, with the string uuid
 * as the primary key. Four things follow one fixed order of 22 columns: the static Properties
 * ordinals, the column order in createTable, the 1-based bind indices in both bindValues
 * overloads, and the cursor offsets in readEntity and readKey. Position n in one of these is
 * therefore position n in the others. createTable and dropTable act on a Database on their own,
 * while the AbstractDao base class calls the instance methods when it inserts, updates, loads or
 * keys an entity. Any change to a field must be made in all these places together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.ExpressDispatch;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_EXPRESS_DISPATCH".
*/
public class ExpressDispatchDao extends AbstractDao<ExpressDispatch, String> {

    /**
     * Table name for this DAO; createTable and dropTable repeat the same literal inside their SQL
     * strings, so renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "TABLE_EXPRESS_DISPATCH";

    /**
     * Properties of entity ExpressDispatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity field name, primary-key flag and
         * column name; the ordinal equals the column's position in createTable, so UserCode at 0
         * is bound at index 1 and read from cursor column offset + 0.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * Only property typed long instead of String, matching the INTEGER NOT NULL column, so it
         * never holds null in the entity or in the row.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The single Property whose primary-key flag is true, at ordinal 9; readKey and parameter
         * 10 in bindValues depend on this position.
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
        /**
         * Example of the shared numbering: ordinal 18 maps to column REF_ID, bind parameter 19 and
         * cursor column offset + 18.
         */
        public final static Property RefId = new Property(18, String.class, "refId", false, "REF_ID");
        public final static Property EmpCode = new Property(19, String.class, "empCode", false, "EMP_CODE");
        public final static Property EmpName = new Property(20, String.class, "empName", false, "EMP_NAME");
        /**
         * Last ordinal is 21, so a row spans 22 columns; a new field would take ordinal 22, bind
         * parameter 23 and cursor offset + 22.
         */
        public final static Property FrequencyNo = new Property(21, String.class, "frequencyNo", false, "FREQUENCY_NO");
    }


    /**
     * Takes only the config that describes the table; the two-argument form below also ties the
     * DAO to a DaoSession.
     */
    public ExpressDispatchDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the config and the session to the base class unchanged.
     */
    public ExpressDispatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the same IF NOT EXISTS prefix goes into the table statement
        // and into all three index statements, so running this against a schema that already has
        // them does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Properties ordinal order; apart from the UUID primary key,
        // SCAN_TIME is the only NOT NULL column, and every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_EXPRESS_DISPATCH\" (" + //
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
                "\"WEIGHT\" TEXT," + // 16: weight
                "\"INPUT_WEIGHT\" TEXT," + // 17: inputWeight
                "\"REF_ID\" TEXT," + // 18: refId
                "\"EMP_CODE\" TEXT," + // 19: empCode
                "\"EMP_NAME\" TEXT," + // 20: empName
                "\"FREQUENCY_NO\" TEXT);"); // 21: frequencyNo
        // 创建索引
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_DISPATCH_SEND_STATUS ON \"TABLE_EXPRESS_DISPATCH\" (\"SEND_STATUS\" ASC);");
        // Index statements run after CREATE TABLE because an index can only be created on a table
        // that already exists; this one, like the SEND_STATUS index, orders rows by its column
        // ascending for lookups and range queries.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_DISPATCH_SCAN_TIME ON \"TABLE_EXPRESS_DISPATCH\" (\"SCAN_TIME\" ASC);");
        // This index is not unique, so several rows may share a waybill number; UUID is the only
        // column whose values must be distinct.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_DISPATCH_WAYBILL_NO ON \"TABLE_EXPRESS_DISPATCH\" (\"WAYBILL_NO\" ASC);");

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes execSQL fail; no index is dropped
        // explicitly because SQLite removes a table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_EXPRESS_DISPATCH\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity to a prepared Android SQLiteStatement; parameter n receives the Property
     * with ordinal n - 1.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressDispatch entity) {
        // Clearing first matters when a statement is reused: a null field is skipped below, and
        // without this reset its parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Each nullable String is bound only when it is non-null; an unbound parameter stays NULL
        // after clearBindings.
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
        // scanTime is a primitive long, so it is bound every time; a zero timestamp is stored as
        // 0, not as NULL.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid leaves parameter 10 NULL, which the NOT NULL primary key column rejects, so
        // the uuid must be set before the entity is inserted.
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
 
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(19, refId);
        }
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(20, empCode);
        }
 
        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(21, empName);
        }
 
        String frequencyNo = entity.getFrequencyNo();
        if (frequencyNo != null) {
            // Parameter 22 is the last one, matching the 22 columns declared in createTable.
            stmt.bindString(22, frequencyNo);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
     * wrapper; the two must stay identical, or rows written through one path would differ from
     * rows written through the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressDispatch entity) {
        // Reset before binding, for the same reason as in the other overload.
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
        // Bound unconditionally, as in the other overload, because the value is a primitive.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // Same precondition as above: the primary key constraint needs a non-null uuid on insert.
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
 
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(19, refId);
        }
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(20, empCode);
        }
 
        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(21, empName);
        }
 
        String frequencyNo = entity.getFrequencyNo();
        if (frequencyNo != null) {
            stmt.bindString(22, frequencyNo);
        }
    }

    /**
     * The key is the entity's own uuid, not the SQLite rowId, so the rowId argument is ignored and
     * the entity keeps the uuid it was inserted with.
     */
    @Override
    protected final String updateKeyAfterInsert(ExpressDispatch entity, long rowId) {
        return entity.getUuid();
    }
    
    /**
     * Accepts a null entity and returns null for it instead of throwing.
     */
    @Override
    public String getKey(ExpressDispatch entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, reads the uuid directly, so the entity passed in must be non-null; an entity
     * whose uuid is null reports that it has no key.
     */
    @Override
    public boolean hasKey(ExpressDispatch entity) {
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the row starting at column offset; offset is nonzero when these
     * columns follow others in a wider result, e.g. with offset 5 the uuid is read from cursor
     * column 14.
     */
    @Override
    public ExpressDispatch readEntity(Cursor cursor, int offset) {
        // Each String column is checked with isNull so that SQL NULL becomes Java null; scanTime
        // is read without a check because its column is NOT NULL, and the arguments must stay in
        // column order to match the constructor.
        ExpressDispatch entity = new ExpressDispatch( //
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
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // refId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // empCode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // empName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // frequencyNo
        );
        // Each call returns a newly constructed object.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, setting a field to null where its
     * column is NULL, so no earlier value survives the reload.
     */
    @Override
    public void readEntity(Cursor cursor, ExpressDispatch entity, int offset) {
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull check here, because the SCAN_TIME column is declared NOT NULL.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The uuid is overwritten too, so loading a different row into the same object also
        // changes its key.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeight(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInputWeight(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRefId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEmpCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEmpName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFrequencyNo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /**
     * Reads only the primary key, at offset + 9, which is the UUID position from Properties; a
     * NULL there yields null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    
    
}
