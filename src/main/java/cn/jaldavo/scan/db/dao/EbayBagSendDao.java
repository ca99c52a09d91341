/*
 * Maps EbayBagSend objects to rows of the SQLite table TABLE_EBAY_BAG_SEND for greenDAO's
 * AbstractDao, which calls the overrides below when it inserts, updates, loads or identifies
 * entities. Twenty columns are described four times and must stay in the same order: the
 * Properties ordinals, the CREATE TABLE column list, the 1-based bind positions in both bindValues
 * overloads, and the cursor offsets in readEntity and readKey. The string uuid is the primary key,
 * so the key comes from the entity itself rather than from SQLite's rowid. createTable and
 * dropTable are static and take an open Database, so they can run before any DAO instance exists.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.EbayBagSend;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_EBAY_BAG_SEND".
*/
public class EbayBagSendDao extends AbstractDao<EbayBagSend, String> {

    /**
     * Table name exposed for queries; createTable and dropTable spell the same name as literals,
     * so renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "TABLE_EBAY_BAG_SEND";

    /**
     * Properties of entity EbayBagSend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which is also the cursor offset used
         * in readEntity and one less than the bind position in bindValues; for example, SendStatus
         * has ordinal 3, is bound at position 4 and is read from offset + 3.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only primitive property: the column is NOT NULL, bindValues binds it with no null
         * check, and readEntity reads it with getLong without an isNull test.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The only property whose primary-key flag is true, which makes uuid the String key type
         * named in AbstractDao<EbayBagSend, String>.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property NextOrgCode = new Property(16, String.class, "nextOrgCode", false, "NEXT_ORG_CODE");
        public final static Property NextOrgName = new Property(17, String.class, "nextOrgName", false, "NEXT_ORG_NAME");
        public final static Property ContainerNo = new Property(18, String.class, "containerNo", false, "CONTAINER_NO");
        public final static Property BagDesName = new Property(19, String.class, "bagDesName", false, "BAG_DES_NAME");
    }


    /**
     * Builds a DAO with no session, so it carries only the table configuration in DaoConfig.
     */
    public EbayBagSendDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds a DAO tied to a DaoSession; the base class receives the session together with the
     * table configuration.
     */
    public EbayBagSendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to all three indexes, so passing true lets
        // createTable run again on an existing schema without failing; passing false makes a
        // second call fail on the first statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint);
        builder.append("\"TABLE_EBAY_BAG_SEND\" (");
        builder.append("\"USER_CODE\" TEXT,"); // 0: userCode
        builder.append("\"USER_NAME\" TEXT,"); // 1: userName
        builder.append("\"ORG_CODE\" TEXT,"); // 2: orgCode
        builder.append("\"SEND_STATUS\" TEXT,"); // 3: sendStatus
        builder.append("\"SCAN_ROLE\" TEXT,"); // 4: scanRole
        builder.append("\"CLIENT_PROGRAM_ROLE\" TEXT,"); // 5: clientProgramRole
        builder.append("\"ERROR_DESCRIPTION\" TEXT,"); // 6: errorDescription
        // NOT NULL here matches the primitive long field, which can never hold null, so every
        // insert supplies a value.
        builder.append("\"SCAN_TIME\" INTEGER NOT NULL ,"); // 7: scanTime
        builder.append("\"UPLOAD_TIME\" TEXT,"); // 8: uploadTime
        // UUID is a TEXT primary key that also rejects NULL, so inserting an entity whose uuid is
        // null fails the constraint instead of receiving a generated key.
        builder.append("\"UUID\" TEXT PRIMARY KEY NOT NULL ,"); // 9: uuid
        builder.append("\"WAYBILL_NO\" TEXT,"); // 10: waybillNo
        builder.append("\"EXP_TYPE\" TEXT,"); // 11: expType
        builder.append("\"OP_CODE\" TEXT,"); // 12: opCode
        builder.append("\"EFFECTIVE_TYPE\" TEXT,"); // 13: effectiveType
        builder.append("\"GOODS_TYPE\" TEXT,"); // 14: goodsType
        builder.append("\"OP_TIME\" TEXT,"); // 15: opTime
        builder.append("\"NEXT_ORG_CODE\" TEXT,"); // 16: nextOrgCode
        builder.append("\"NEXT_ORG_NAME\" TEXT,"); // 17: nextOrgName
        builder.append("\"CONTAINER_NO\" TEXT,"); // 18: containerNo
        // The last column closes the list with a parenthesis and no trailing comma; any column
        // added after it has to move the closing text along.
        builder.append("\"BAG_DES_NAME\" TEXT);"); // 19: bagDesName
        db.execSQL(builder.toString());
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EBAY_BAG_SEND_SEND_STATUS ON \"TABLE_EBAY_BAG_SEND\" (\"SEND_STATUS\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EBAY_BAG_SEND_SCAN_TIME ON \"TABLE_EBAY_BAG_SEND\" (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EBAY_BAG_SEND_WAYBILL_NO ON \"TABLE_EBAY_BAG_SEND\" (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also removes its indexes, so the three indexes created above
        // need no separate DROP statements.
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("\"TABLE_EBAY_BAG_SEND\"");
        db.execSQL(builder.toString());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EbayBagSend entity) {
        // Prepared statements are reused between entities, and null fields are skipped rather than
        // bound, so clearing first stops a value from the previous entity staying in a slot; a
        // cleared parameter is written as SQL NULL.
        stmt.clearBindings();
 
        // Each nullable String is bound only when non-null; the position is the column ordinal
        // plus one, because statement parameters count from 1.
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
        // scanTime is always bound, because a primitive has no null case, and it meets the NOT
        // NULL column constraint.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // uuid goes to position 10, which is column ordinal 9, the same offset that readKey reads
        // back.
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
 
        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(17, nextOrgCode);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(18, nextOrgName);
        }
 
        String containerNo = entity.getContainerNo();
        if (containerNo != null) {
            stmt.bindString(19, containerNo);
        }
 
        String bagDesName = entity.getBagDesName();
        if (bagDesName != null) {
            stmt.bindString(20, bagDesName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against the Android SQLiteStatement
     * type; the two overloads must keep identical positions, or rows written through the two paths
     * would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EbayBagSend entity) {
        // Clearing is needed here for the same reason: null fields leave their slots unbound.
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
 
        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(17, nextOrgCode);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(18, nextOrgName);
        }
 
        String containerNo = entity.getContainerNo();
        if (containerNo != null) {
            stmt.bindString(19, containerNo);
        }
 
        String bagDesName = entity.getBagDesName();
        if (bagDesName != null) {
            stmt.bindString(20, bagDesName);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(EbayBagSend entity, long rowId) {
        return entity.getUuid();
    }
    
    @Override
    public String getKey(EbayBagSend entity) {
        // Returns null for a null entity, and otherwise returns the uuid, which itself may be null
        // for an entity never given a key.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EbayBagSend entity) {
        // Unlike getKey, this reads the entity without a null check, so it expects a non-null
        // entity; an empty-string uuid still counts as having a key.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that existing entity objects may be refreshed in
        // place through the three-argument readEntity.
        return true;
    }
    
    @SuppressWarnings("Duplicates")
    @Override
    public EbayBagSend readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its constructor, passing the arguments in column order.
        // offset is the index of this table's first column in the row, which lets the columns sit
        // after another table's columns in a joined cursor; with offset 5, for example, uuid is
        // read from column 14 and scanTime from column 12.
        EbayBagSend entity = new EbayBagSend(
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // nextOrgCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nextOrgName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // containerNo
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // bagDesName
        );
        // Every String column maps SQL NULL back to Java null, so a field left null when it was
        // bound comes back as null.
        return entity;
    }
     
    @SuppressWarnings("Duplicates")
    @Override
    public void readEntity(Cursor cursor, EbayBagSend entity, int offset) {
        // Overwrites every field of the given entity from the row, including uuid, using the same
        // offsets as the constructor path; both readers must change together when columns change.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // scanTime is read directly with no NULL check, relying on the column's NOT NULL
        // constraint.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNextOrgCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNextOrgName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setContainerNo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // The last column, at offset + 19, matches BagDesName's ordinal and its bind position of
        // 20.
        entity.setBagDesName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the primary key from offset + 9, the Uuid ordinal, so the base class can
        // identify a row without building a whole entity; it returns null when that column is
        // NULL.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

}
