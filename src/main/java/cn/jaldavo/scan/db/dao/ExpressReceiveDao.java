/*
 * Maps ExpressReceive objects to rows of the SQLite table TABLE_EXPRESS_RECEIVE through greenDAO's
 * AbstractDao, using the text UUID column as the key. createTable and dropTable set up and remove
 * the schema, the bindValues pair writes an entity's fields into a prepared insert or update
 * statement, and the readEntity and readKey methods turn cursor columns back into objects. Every
 * part relies on one column order: the Properties ordinals 0 to 25, the CREATE TABLE column list,
 * the 1-based bind indexes (ordinal plus one) and the cursor offsets (offset plus ordinal) must
 * all agree, so a new column has to be added in the same position in each.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.ExpressReceive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_EXPRESS_RECEIVE".
*/
public class ExpressReceiveDao extends AbstractDao<ExpressReceive, String> {

    /**
     * createTable and dropTable write this name as a literal instead of reading it from here, so
     * renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "TABLE_EXPRESS_RECEIVE";

    /**
     * Properties of entity ExpressReceive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column's position, which readEntity adds to the
         * cursor offset and bindValues adds one to. The fourth argument marks the primary key, and
         * only Uuid sets it to true.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only property of a primitive type, which matches the INTEGER NOT NULL column and
         * explains why its bind and read steps have no null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Ordinal 9 is the key column, so readKey reads offset + 9 and the bind methods use index
         * 10 for it.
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
        public final static Property LongitudeAndLatitude = new Property(25, String.class, "longitudeAndLatitude", false, "LONGITUDE_AND_LATITUDE");
    }


    /**
     * Both constructors only hand their arguments to AbstractDao, which keeps the configuration
     * the other methods depend on.
     */
    public ExpressReceiveDao(DaoConfig config) {
        super(config);
    }
    
    public ExpressReceiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix is shared by the table and both index statements, so a repeated call with
        // ifNotExists true does nothing, while false makes SQLite raise an error if the table or
        // an index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"TABLE_EXPRESS_RECEIVE\" (");
        builder.append("\"USER_CODE\" TEXT,");
        builder.append("\"USER_NAME\" TEXT,");
        builder.append("\"ORG_CODE\" TEXT,");
        builder.append("\"SEND_STATUS\" TEXT,");
        builder.append("\"SCAN_ROLE\" TEXT,");
        builder.append("\"CLIENT_PROGRAM_ROLE\" TEXT,");
        builder.append("\"ERROR_DESCRIPTION\" TEXT,");
        // The table's only NOT NULL column other than the key. Because bindValues always binds
        // getScanTime(), inserts never fail on this column.
        builder.append("\"SCAN_TIME\" INTEGER NOT NULL ,");
        builder.append("\"UPLOAD_TIME\" TEXT,");
        // The key is supplied by the entity rather than generated by SQLite, so an entity with a
        // null uuid leaves parameter 10 unbound and SQLite rejects the insert with a NOT NULL
        // error.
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
        builder.append("\"RECEIVE_MOBILE_PHONE\" TEXT,");
        builder.append("\"LONGITUDE_AND_LATITUDE\" TEXT);");
        // The table is created before its indexes because CREATE INDEX refers to a table that must
        // already exist.
        db.execSQL(builder.toString());
        StringBuilder builder1 = new StringBuilder();
        // Indexes SEND_STATUS so that lookups filtered by that column avoid a full table scan. Its
        // name carries the table name so it does not clash with other tables' indexes.
        builder1.append("CREATE INDEX ");
        builder1.append(constraint);
        builder1.append("IDX_TABLE_EXPRESS_RECEIVE_SEND_STATUS ON \"TABLE_EXPRESS_RECEIVE\"");
        builder1.append(" (\"SEND_STATUS\" ASC);");
        db.execSQL(builder1.toString());
        StringBuilder builder2 = new StringBuilder();
        // A second index, on SCAN_TIME, for filtering or ordering rows by that column.
        builder2.append("CREATE INDEX ");
        builder2.append(constraint);
        builder2.append("IDX_TABLE_EXPRESS_RECEIVE_SCAN_TIME ON \"TABLE_EXPRESS_RECEIVE\"");
        builder2.append(" (\"SCAN_TIME\" ASC);");
        db.execSQL(builder2.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes both indexes created with it. Without IF EXISTS, SQLite
        // raises an error when the table is missing.
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        String str = "";
        if (ifExists) {
            str = "IF EXISTS ";
        }
        builder.append(str);
        builder.append("\"TABLE_EXPRESS_RECEIVE\"");
        String sql = builder.toString();
        db.execSQL(sql);
    }

    /**
     * Used by AbstractDao when it runs on a platform SQLiteStatement. The DatabaseStatement
     * overload below repeats the same steps for greenDAO's own statement interface, so the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressReceive entity) {
        // Prepared statements are kept and reused, and null fields are skipped below. Clearing
        // first means every skipped parameter reads as SQL NULL instead of keeping a value from
        // the entity bound before.
        stmt.clearBindings();
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            // SQLite bind indexes start at 1, so each index is the property ordinal plus one;
            // userCode has ordinal 0 and binds at 1.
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
        // scanTime is a primitive long and can never be null, so it is bound unconditionally at
        // index 8 (ordinal 7).
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // The key is bound like any other column at index 10. Whether the statement is an
            // insert or an update, its position here must match the column list AbstractDao built
            // from Properties.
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
 
        String longitudeAndLatitude = entity.getLongitudeAndLatitude();
        if (longitudeAndLatitude != null) {
            // The last column, ordinal 25, binds at index 26, which is also the parameter count
            // the statement needs.
            stmt.bindString(26, longitudeAndLatitude);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressReceive entity) {
        // Same clear-then-bind order as the SQLiteStatement version, for the same reason: reused
        // statements would otherwise keep values for fields that are null now.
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
        // As in the other overload, the one unconditional bind, since a long cannot be null.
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
 
        String longitudeAndLatitude = entity.getLongitudeAndLatitude();
        if (longitudeAndLatitude != null) {
            stmt.bindString(26, longitudeAndLatitude);
        }
    }

    /**
     * The row id SQLite returns is ignored: the key is the entity's own uuid, which is already set
     * before the insert, so the method just returns it.
     */
    @Override
    protected final String updateKeyAfterInsert(ExpressReceive entity, long rowId) {
        return entity.getUuid();
    }
    
    /**
     * Null-safe: a null entity gives a null key instead of an exception.
     */
    @Override
    public String getKey(ExpressReceive entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls entity.getUuid() directly, so callers must pass a non-null entity.
     * A false result means the entity has no key to look it up by.
     */
    @Override    
    public boolean hasKey(ExpressReceive entity) {
        return entity.getUuid() != null;
    }

    /**
     * Returning true lets AbstractDao run updates on these entities; rows are matched by the uuid
     * key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from one cursor row, starting at column offset. The offset lets the same
     * code read these 26 columns from a wider result, such as a join. For example, with offset 4,
     * userCode is read from column 4 and uuid from column 13.
     */
    @Override
    public ExpressReceive readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, so they must match the entity's constructor
        // parameters one for one. Each text column is checked with isNull first so that SQL NULL
        // becomes Java null rather than depending on what getString returns for NULL.
        ExpressReceive entity = new ExpressReceive( //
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
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // receiveMobilePhone
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // longitudeAndLatitude
        );
        // scanTime was read with getLong and no null check, because the NOT NULL column guarantees
        // a value.
        return entity;
    }
     
    /**
     * Refills an existing entity in place instead of creating a new one, using the same offsets as
     * the constructor form. Every field is overwritten, including uuid, so the instance ends up
     * matching the row completely.
     */
    @Override
    public void readEntity(Cursor cursor, ExpressReceive entity, int offset) {
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Like the constructor form, no null check here, because the column is NOT NULL.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The key is overwritten too, so if the row has a different uuid, the entity takes on the
        // row's identity.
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
        entity.setLongitudeAndLatitude(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /**
     * Reads only the key column, offset + 9 (the Uuid ordinal), so a row's key can be found
     * without building the whole entity. With offset 0 this is column 9. A NULL value gives null,
     * which the NOT NULL constraint on the key column prevents for stored rows.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    
 
}
