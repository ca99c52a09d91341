/*
 * Maps ExpressSend objects to rows of one SQLite table through greenDAO, whose base class calls
 * the methods here when it inserts, updates, loads and deletes rows. The table has 23 columns, and
 * each column keeps one order everywhere: its Properties ordinal, its place in the CREATE TABLE
 * text, its bind position (ordinal plus one) and its cursor column (offset plus ordinal). The key
 * is the String uuid column, which the caller supplies; it is not the SQLite row id. createTable
 * and dropTable manage the schema, bindValues copies entity fields into prepared statements, and
 * the readEntity and readKey methods read them back from a cursor. Adding or moving a column means
 * changing all of these places together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.ExpressSend;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_EXPRESS_SEND".
*/
public class ExpressSendDao extends AbstractDao<ExpressSend, String> {

    /**
     * Table name used by greenDAO's generated SQL; the same literal is repeated, quoted, inside
     * createTable and dropTable, so a rename has to change all three.
     */
    public static final String TABLENAME = "TABLE_EXPRESS_SEND";

    /**
     * Properties of entity ExpressSend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, which fixes both the cursor column (offset + ordinal)
         * and the bind position (ordinal + 1). For example, UserCode's ordinal 0 is bind position
         * 1 and cursor column offset + 0.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only primitive property, so it maps to an INTEGER NOT NULL column and is bound and
         * read without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The only property with the primary-key flag set to true; its String type matches the key
         * type parameter of AbstractDao.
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
        public final static Property FrequencyNo = new Property(18, String.class, "frequencyNo", false, "FREQUENCY_NO");
        public final static Property NextOrgCode = new Property(19, String.class, "nextOrgCode", false, "NEXT_ORG_CODE");
        public final static Property NextOrgName = new Property(20, String.class, "nextOrgName", false, "NEXT_ORG_NAME");
        public final static Property RouteCode = new Property(21, String.class, "routeCode", false, "ROUTE_CODE");
        public final static Property RouteName = new Property(22, String.class, "routeName", false, "ROUTE_NAME");
    }


    /**
     * Builds the DAO from its table configuration alone, with no session attached.
     */
    public ExpressSendDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a session, which the base class holds for session-level work.
     */
    public ExpressSendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves the table and all three indexes, so createTable(db, true) can run
        // against an existing schema without failing on any of the four statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order written here must equal the Properties ordinals, because binding and
        // reading go by position and not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_EXPRESS_SEND\" (" + //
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
                "\"FREQUENCY_NO\" TEXT," + // 18: frequencyNo
                "\"NEXT_ORG_CODE\" TEXT," + // 19: nextOrgCode
                "\"NEXT_ORG_NAME\" TEXT," + // 20: nextOrgName
                "\"ROUTE_CODE\" TEXT," + // 21: routeCode
                "\"ROUTE_NAME\" TEXT);"); // 22: routeName
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_SEND_SEND_STATUS ON \"TABLE_EXPRESS_SEND\"" +
                " (\"SEND_STATUS\" ASC);");
        // Indexes SCAN_TIME in the same way as SEND_STATUS above, so that filtering or ordering on
        // scan time can use an index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_SEND_SCAN_TIME ON \"TABLE_EXPRESS_SEND\"" +
                " (\"SCAN_TIME\" ASC);");
        // Indexes WAYBILL_NO, a column that is not unique and can be NULL, so more than one row
        // may carry the same waybill number.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_SEND_WAYBILL_NO ON \"TABLE_EXPRESS_SEND\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also removes its indexes, so this call undoes all four
        // statements in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_EXPRESS_SEND\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, using the greenDAO database wrapper;
     * the SQLiteStatement overload below must stay identical to it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressSend entity) {
        // Statements are reused between entities, and null fields are skipped instead of being
        // bound. Clearing first makes a skipped position bind as NULL. Without it, if one entity
        // had userName "A" and the next had null, the second row would also get "A".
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
        // scanTime is a primitive long, so it is always bound; the NOT NULL column cannot receive
        // NULL from this method.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // Bind position 10 is the key column, ordinal 9. If uuid is null the position stays
        // cleared and NULL is sent, which the PRIMARY KEY NOT NULL column rejects.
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
 
        String frequencyNo = entity.getFrequencyNo();
        if (frequencyNo != null) {
            stmt.bindString(19, frequencyNo);
        }
 
        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(20, nextOrgCode);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(21, nextOrgName);
        }
 
        String routeCode = entity.getRouteCode();
        if (routeCode != null) {
            stmt.bindString(22, routeCode);
        }
 
        String routeName = entity.getRouteName();
        if (routeName != null) {
            stmt.bindString(23, routeName);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement, which greenDAO uses when it works with the framework database directly. Any
     * change to columns has to be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressSend entity) {
        // Needed here for the same reason as in the other overload: a reused statement would
        // otherwise keep a value bound for an earlier entity wherever this entity's field is null.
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
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(17, weight);
        }
 
        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(18, inputWeight);
        }
 
        String frequencyNo = entity.getFrequencyNo();
        if (frequencyNo != null) {
            stmt.bindString(19, frequencyNo);
        }
 
        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(20, nextOrgCode);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(21, nextOrgName);
        }
 
        String routeCode = entity.getRouteCode();
        if (routeCode != null) {
            stmt.bindString(22, routeCode);
        }
 
        String routeName = entity.getRouteName();
        if (routeName != null) {
            stmt.bindString(23, routeName);
        }
    }

    /**
     * After an insert, greenDAO asks for the key to store with the entity. Because the key is the
     * caller-supplied uuid, the rowId SQLite returns is ignored and the existing uuid is returned
     * unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(ExpressSend entity, long rowId) {
        return entity.getUuid();
    }
    
    /**
     * Returns the key the base class uses for its identity lookups and for deletes by entity.
     */
    @Override
    public String getKey(ExpressSend entity) {
        // A null entity yields a null key here instead of an exception, unlike hasKey below.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpressSend entity) {
        // Dereferences entity with no null check. An entity whose uuid has not been set reports no
        // key.
        return entity.getUuid() != null;
    }

    /**
     * Returning true tells greenDAO that it may write a reloaded row's values back into an
     * existing entity instance; readEntity(Cursor, ExpressSend, int) does that.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * offset is the cursor column where this entity's columns start, which is non-zero when its
     * columns follow others in a joined query. With offset 5, uuid is read from column 5 + 9 = 14
     * and routeName from 5 + 22 = 27.
     */
    @Override
    public ExpressSend readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order to the all-fields constructor. Every String column
        // maps a SQL NULL to a Java null, while scanTime is read with getLong and has no null
        // check.
        ExpressSend entity = new ExpressSend( //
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
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // frequencyNo
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // nextOrgCode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // nextOrgName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // routeCode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // routeName
        );
        // Returns a new instance each time; the base class, not this method, decides whether to
        // cache it by key.
        return entity;
    }
     
    /**
     * Refreshes an entity the caller already holds, instead of creating a new one. Every field is
     * overwritten, uuid included, so the instance ends up matching the row at the cursor's current
     * position.
     */
    @Override
    public void readEntity(Cursor cursor, ExpressSend entity, int offset) {
        // Each setter reads the same offset + ordinal column as the constructor argument in the
        // other readEntity, so the two methods must keep the same column order.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The same null-free read as in the constructor path, which the NOT NULL constraint on
        // SCAN_TIME allows.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The key is overwritten along with the other fields. If the cursor row belongs to another
        // uuid, the entity takes that uuid.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeight(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInputWeight(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFrequencyNo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNextOrgCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNextOrgName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRouteCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRouteName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /**
     * Reads only the key column so that greenDAO can look up a cached entity before building one
     * from the whole row.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset + 9 is the Uuid ordinal. A NULL there becomes a null key, which means no
        // cached entity is found for that row.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

}
