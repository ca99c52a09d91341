/*
 * Maps ScanDataTemp entities to and from rows of the 21-column SQLite table TABLE_SCAN_DATA_TEMP,
 * through greenDAO's AbstractDao base class. createTable and dropTable issue the schema
 * statements, the two bindValues overloads copy an entity's fields into a prepared statement, and
 * the readEntity and readKey methods rebuild fields from a cursor row. After an insert,
 * updateKeyAfterInsert writes the generated row id back onto the entity so later updates and
 * deletes can find it. Four things must agree column by column: the Properties ordinals, the
 * CREATE TABLE column order, the bind indexes and the cursor offsets, so adding or moving a column
 * means editing all four.
 */
package cn.jaldavo.sxz.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.sxz.db.ScanDataTemp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_SCAN_DATA_TEMP".
*/
public class ScanDataTempDao extends AbstractDao<ScanDataTemp, Long> {

    /**
     * The same quoted name is repeated as a literal in createTable and dropTable rather than taken
     * from this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "TABLE_SCAN_DATA_TEMP";

    /**
     * Properties of entity ScanDataTemp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which equals the cursor offset used in
         * readEntity and is one less than the bind index, e.g. Id is ordinal 0, read at offset+0
         * and bound at index 1; the true flag marks it as the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WaybillNo = new Property(1, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property OpCode = new Property(2, String.class, "opCode", false, "OP_CODE");
        /**
         * ScanTime uses primitive long rather than Long, which is why its column is NOT NULL and
         * bindValues binds it without a null check; IsEbay, IsCod, IsFreightCollect and
         * IsStatusError follow the same rule with primitive boolean.
         */
        public final static Property ScanTime = new Property(3, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property Uuid = new Property(4, String.class, "uuid", false, "UUID");
        public final static Property InputWeight = new Property(5, String.class, "inputWeight", false, "INPUT_WEIGHT");
        public final static Property ImgUrl = new Property(6, String.class, "imgUrl", false, "IMG_URL");
        public final static Property GoodsTypeName = new Property(7, String.class, "goodsTypeName", false, "GOODS_TYPE_NAME");
        public final static Property GoodsTypeCode = new Property(8, String.class, "goodsTypeCode", false, "GOODS_TYPE_CODE");
        public final static Property OpDescription = new Property(9, String.class, "opDescription", false, "OP_DESCRIPTION");
        public final static Property IsEbay = new Property(10, boolean.class, "isEbay", false, "IS_EBAY");
        public final static Property ThreeCode = new Property(11, String.class, "threeCode", false, "THREE_CODE");
        public final static Property ReceiverMobile = new Property(12, String.class, "receiverMobile", false, "RECEIVER_MOBILE");
        public final static Property RecieverSignoff = new Property(13, String.class, "recieverSignoff", false, "RECIEVER_SIGNOFF");
        public final static Property IsCod = new Property(14, boolean.class, "isCod", false, "IS_COD");
        public final static Property CodAmount = new Property(15, String.class, "codAmount", false, "COD_AMOUNT");
        public final static Property IsFreightCollect = new Property(16, boolean.class, "isFreightCollect", false, "IS_FREIGHT_COLLECT");
        public final static Property FreightCollectAmount = new Property(17, String.class, "freightCollectAmount", false, "FREIGHT_COLLECT_AMOUNT");
        public final static Property WaybillNoLatestStatus = new Property(18, String.class, "waybillNoLatestStatus", false, "WAYBILL_NO_LATEST_STATUS");
        public final static Property IsStatusError = new Property(19, boolean.class, "isStatusError", false, "IS_STATUS_ERROR");
        public final static Property EffectiveType = new Property(20, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
    }


    /**
     * Builds the DAO from greenDAO's per-table configuration without a session.
     */
    public ScanDataTempDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor but also hands the owning DaoSession to the base class.
     */
    public ScanDataTempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"TABLE_SCAN_DATA_TEMP\" (");
        // When an entity's id is null it is left unbound, so SQLite assigns the next row id on
        // insert; AUTOINCREMENT keeps SQLite from reusing ids of rows that were deleted.
        builder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        builder.append("\"WAYBILL_NO\" TEXT,");
        builder.append("\"OP_CODE\" TEXT,");
        // Every NOT NULL column here corresponds to a primitive field, which bindValues always
        // binds, so inserts from this DAO cannot violate these constraints.
        builder.append("\"SCAN_TIME\" INTEGER NOT NULL ,");
        builder.append("\"UUID\" TEXT,");
        builder.append("\"INPUT_WEIGHT\" TEXT,");
        builder.append("\"IMG_URL\" TEXT,");
        builder.append("\"GOODS_TYPE_NAME\" TEXT,");
        builder.append("\"GOODS_TYPE_CODE\" TEXT,");
        builder.append("\"OP_DESCRIPTION\" TEXT,");
        builder.append("\"IS_EBAY\" INTEGER NOT NULL ,");
        builder.append("\"THREE_CODE\" TEXT,");
        builder.append("\"RECEIVER_MOBILE\" TEXT,");
        builder.append("\"RECIEVER_SIGNOFF\" TEXT,");
        builder.append("\"IS_COD\" INTEGER NOT NULL ,");
        builder.append("\"COD_AMOUNT\" TEXT,");
        builder.append("\"IS_FREIGHT_COLLECT\" INTEGER NOT NULL ,");
        builder.append("\"FREIGHT_COLLECT_AMOUNT\" TEXT,");
        builder.append("\"WAYBILL_NO_LATEST_STATUS\" TEXT,");
        builder.append("\"IS_STATUS_ERROR\" INTEGER NOT NULL ,");
        // The closing parenthesis and semicolon end the statement, so this must stay the last
        // column appended.
        builder.append("\"EFFECTIVE_TYPE\" TEXT);");
        db.execSQL(builder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        // With ifExists true, dropping a table that is absent is a no-op rather than an SQL error.
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("\"TABLE_SCAN_DATA_TEMP\"");
        db.execSQL(builder.toString());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScanDataTemp entity) {
        // The statement is reused for many entities and a null field is simply not bound, so
        // without clearing, a previous entity's value would stay at that index; e.g. a null uuid
        // after a row with a uuid would silently insert the old uuid.
        stmt.clearBindings();
 
        // A null id is left unbound and becomes SQL NULL, which lets the autoincrement primary key
        // assign a fresh id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(2, waybillNo);
        }
 
        String opCode = entity.getOpCode();
        if (opCode != null) {
            stmt.bindString(3, opCode);
        }
        // No null check is needed because scanTime is a primitive long.
        stmt.bindLong(4, entity.getScanTime());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(5, uuid);
        }
 
        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(6, inputWeight);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(7, imgUrl);
        }
 
        String goodsTypeName = entity.getGoodsTypeName();
        if (goodsTypeName != null) {
            stmt.bindString(8, goodsTypeName);
        }
 
        String goodsTypeCode = entity.getGoodsTypeCode();
        if (goodsTypeCode != null) {
            stmt.bindString(9, goodsTypeCode);
        }
 
        String opDescription = entity.getOpDescription();
        if (opDescription != null) {
            stmt.bindString(10, opDescription);
        }
        // Booleans are stored as INTEGER 1 or 0; readEntity turns them back with getShort != 0, so
        // any non-zero value reads as true.
        stmt.bindLong(11, entity.getIsEbay() ? 1L: 0L);
 
        String threeCode = entity.getThreeCode();
        if (threeCode != null) {
            stmt.bindString(12, threeCode);
        }
 
        String receiverMobile = entity.getReceiverMobile();
        if (receiverMobile != null) {
            stmt.bindString(13, receiverMobile);
        }
 
        String recieverSignoff = entity.getRecieverSignoff();
        if (recieverSignoff != null) {
            stmt.bindString(14, recieverSignoff);
        }
        stmt.bindLong(15, entity.getIsCod() ? 1L: 0L);
 
        String codAmount = entity.getCodAmount();
        if (codAmount != null) {
            stmt.bindString(16, codAmount);
        }
        stmt.bindLong(17, entity.getIsFreightCollect() ? 1L: 0L);
 
        String freightCollectAmount = entity.getFreightCollectAmount();
        if (freightCollectAmount != null) {
            stmt.bindString(18, freightCollectAmount);
        }
 
        String waybillNoLatestStatus = entity.getWaybillNoLatestStatus();
        if (waybillNoLatestStatus != null) {
            stmt.bindString(19, waybillNoLatestStatus);
        }
        stmt.bindLong(20, entity.getIsStatusError() ? 1L: 0L);
 
        String effectiveType = entity.getEffectiveType();
        if (effectiveType != null) {
            // Index 21 is the last column, EFFECTIVE_TYPE, whose Properties ordinal is 20.
            stmt.bindString(21, effectiveType);
        }
    }

    /**
     * Identical to the DatabaseStatement overload but for Android's SQLiteStatement; the two
     * bodies must be changed together or the two write paths will store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanDataTemp entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(2, waybillNo);
        }
 
        String opCode = entity.getOpCode();
        if (opCode != null) {
            stmt.bindString(3, opCode);
        }
        stmt.bindLong(4, entity.getScanTime());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(5, uuid);
        }
 
        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(6, inputWeight);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(7, imgUrl);
        }
 
        String goodsTypeName = entity.getGoodsTypeName();
        if (goodsTypeName != null) {
            stmt.bindString(8, goodsTypeName);
        }
 
        String goodsTypeCode = entity.getGoodsTypeCode();
        if (goodsTypeCode != null) {
            stmt.bindString(9, goodsTypeCode);
        }
 
        String opDescription = entity.getOpDescription();
        if (opDescription != null) {
            stmt.bindString(10, opDescription);
        }
        stmt.bindLong(11, entity.getIsEbay() ? 1L: 0L);
 
        String threeCode = entity.getThreeCode();
        if (threeCode != null) {
            stmt.bindString(12, threeCode);
        }
 
        String receiverMobile = entity.getReceiverMobile();
        if (receiverMobile != null) {
            stmt.bindString(13, receiverMobile);
        }
 
        String recieverSignoff = entity.getRecieverSignoff();
        if (recieverSignoff != null) {
            stmt.bindString(14, recieverSignoff);
        }
        stmt.bindLong(15, entity.getIsCod() ? 1L: 0L);
 
        String codAmount = entity.getCodAmount();
        if (codAmount != null) {
            stmt.bindString(16, codAmount);
        }
        stmt.bindLong(17, entity.getIsFreightCollect() ? 1L: 0L);
 
        String freightCollectAmount = entity.getFreightCollectAmount();
        if (freightCollectAmount != null) {
            stmt.bindString(18, freightCollectAmount);
        }
 
        String waybillNoLatestStatus = entity.getWaybillNoLatestStatus();
        if (waybillNoLatestStatus != null) {
            stmt.bindString(19, waybillNoLatestStatus);
        }
        stmt.bindLong(20, entity.getIsStatusError() ? 1L: 0L);
 
        String effectiveType = entity.getEffectiveType();
        if (effectiveType != null) {
            stmt.bindString(21, effectiveType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a cursor row; the key is the
        // first of them, and a NULL _id yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScanDataTemp readEntity(Cursor cursor, int offset) {
        // Arguments must follow the ScanDataTemp constructor's parameter order, which matches the
        // column ordinals; e.g. with offset 0 isCod is read from column 14, the same value
        // bindValues wrote at index 15. Nullable columns are checked with isNull, while primitive
        // columns are read directly because their NOT NULL constraint guarantees a value.
        ScanDataTemp entity = new ScanDataTemp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // waybillNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // opCode
            cursor.getLong(offset + 3), // scanTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uuid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // inputWeight
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imgUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goodsTypeName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // goodsTypeCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // opDescription
            cursor.getShort(offset + 10) != 0, // isEbay
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // threeCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // receiverMobile
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // recieverSignoff
            cursor.getShort(offset + 14) != 0, // isCod
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // codAmount
            cursor.getShort(offset + 16) != 0, // isFreightCollect
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // freightCollectAmount
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // waybillNoLatestStatus
            cursor.getShort(offset + 19) != 0, // isStatusError
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // effectiveType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScanDataTemp entity, int offset) {
        // Overwrites every field of an existing entity instead of allocating a new one, using the
        // same offsets and null rules as the constructing readEntity, so the two must be kept in
        // step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWaybillNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanTime(cursor.getLong(offset + 3));
        entity.setUuid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInputWeight(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImgUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoodsTypeName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoodsTypeCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOpDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any non-zero stored value sets the flag, mirroring the 1 or 0 written by bindValues.
        entity.setIsEbay(cursor.getShort(offset + 10) != 0);
        entity.setThreeCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReceiverMobile(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRecieverSignoff(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsCod(cursor.getShort(offset + 14) != 0);
        entity.setCodAmount(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsFreightCollect(cursor.getShort(offset + 16) != 0);
        entity.setFreightCollectAmount(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWaybillNoLatestStatus(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsStatusError(cursor.getShort(offset + 19) != 0);
        entity.setEffectiveType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ScanDataTemp entity, long rowId) {
        // The row id SQLite generated for the insert is copied onto the entity, so a later update
        // or delete of the same object targets the right row; the returned value is used as the
        // entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScanDataTemp entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScanDataTemp entity) {
        // Unlike getKey this reads the id without a null check, so callers must pass a non-null
        // entity; an entity not yet inserted has a null id and reports no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the AbstractDao base class that rows of this table may be changed
        // in place through its update methods.
        return true;
    }
    
}
