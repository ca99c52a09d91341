/*
 * Maps BagPack objects to rows of a single SQLite table through greenDAO, keyed by a text UUID
 * instead of a numeric row id. The static createTable and dropTable methods build the schema; the
 * framework then calls bindValues to write an entity, readEntity and readKey to read one back, and
 * getKey, hasKey and updateKeyAfterInsert to track identity. Every method relies on one fixed
 * column order: the 20 columns declared in createTable, the 1-based bind indexes, the 0-based
 * cursor offsets and the Properties ordinals all line up position for position, with UUID at
 * position 9 counting from zero. Adding, removing or reordering a column means changing all of
 * them together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.BagPack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BagPackDao extends AbstractDao<BagPack, String> {

    /**
     * Table name shared with the SQL strings below, which spell it out literally rather than using
     * this constant.
     */
    public static final String TABLENAME = "TABLE_BAG_PACK";

    /**
     * Builds the DAO from configuration alone, with no owning session.
     */
    public BagPackDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO inside a session so that it can take part in that session's shared state.
     */
    public BagPackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table and then its three single-column indexes on SEND_STATUS, SCAN_TIME and
     * WAYBILL_NO, which speed up lookups and sorts on those fields. The flag puts IF NOT EXISTS on
     * all four statements, so a repeated call with true does nothing, while a repeated call with
     * false fails on the first CREATE TABLE.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint).append("\"TABLE_BAG_PACK\" (");
        builder.append("\"USER_CODE\" TEXT,");
        builder.append("\"USER_NAME\" TEXT,");
        builder.append("\"ORG_CODE\" TEXT,");
        builder.append("\"SCAN_ROLE\" TEXT,");
        builder.append("\"CLIENT_PROGRAM_ROLE\" TEXT,");
        builder.append("\"SEND_STATUS\" TEXT,");
        builder.append("\"ERROR_DESCRIPTION\" TEXT,");
        // SCAN_TIME is the only NOT NULL column apart from the key, matching the primitive long
        // that is always bound for it.
        builder.append("\"SCAN_TIME\" INTEGER NOT NULL ,");
        builder.append("\"UPLOAD_TIME\" TEXT,");
        // The primary key sits in the middle of the column list, so it is column index 9 when
        // counted from zero and bind parameter 10 when counted from one.
        builder.append("\"UUID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"WAYBILL_NO\" TEXT,");
        builder.append("\"EXP_TYPE\" TEXT,");
        builder.append("\"OP_CODE\" TEXT,");
        builder.append("\"EFFECTIVE_TYPE\" TEXT,");
        builder.append("\"GOODS_TYPE\" TEXT,");
        builder.append("\"OP_TIME\" TEXT,");
        builder.append("\"NEXT_ORG_CODE\" TEXT,");
        builder.append("\"NEXT_ORG_NAME\" TEXT,");
        builder.append("\"CONTAINER_NO\" TEXT,");
        builder.append("\"BAG_DES_NAME\" TEXT);");
        db.execSQL(builder.toString());
        StringBuilder builder2 = new StringBuilder();
        // Each index must be created after the table it refers to, so these statements have to
        // stay in this order.
        builder2.append("CREATE INDEX ").append(constraint);
        builder2.append("IDX_TABLE_BAG_PACK_SEND_STATUS ON \"TABLE_BAG_PACK\"");
        builder2.append(" (\"SEND_STATUS\" ASC);");
        db.execSQL(builder2.toString());
        StringBuilder builder3 = new StringBuilder();
        builder3.append("CREATE INDEX ").append(constraint);
        builder3.append("IDX_TABLE_BAG_PACK_SCAN_TIME ON \"TABLE_BAG_PACK\"");
        builder3.append(" (\"SCAN_TIME\" ASC);");
        db.execSQL(builder3.toString());
        StringBuilder builder4 = new StringBuilder();
        builder4.append("CREATE INDEX ").append(constraint);
        builder4.append("IDX_TABLE_BAG_PACK_WAYBILL_NO ON \"TABLE_BAG_PACK\"");
        builder4.append(" (\"WAYBILL_NO\" ASC);");
        db.execSQL(builder4.toString());
    }

    /**
     * Drops only the table, because SQLite removes a table's indexes along with it. Passing true
     * adds IF EXISTS, so calling this on a missing table does not raise an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("\"TABLE_BAG_PACK\"");
        db.execSQL(builder.toString());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BagPack entity) {
        // Statements are reused across rows, and clearing first resets every parameter to NULL.
        // Without it, a null field would keep the value bound for the previous entity.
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
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(4, scanRole);
        }
        String clientProgramRole = entity.getClientProgramRole();
        if (clientProgramRole != null) {
            stmt.bindString(5, clientProgramRole);
        }
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(6, sendStatus);
        }
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(7, errorDescription);
        }
        // Bound without a null check because the getter returns a primitive, which also satisfies
        // the NOT NULL column.
        stmt.bindLong(8, entity.getScanTime());
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            // A null UUID leaves the primary key parameter unbound, so the insert would try to
            // store NULL in a NOT NULL key column.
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
    protected final void bindValues(DatabaseStatement stmt, BagPack entity) {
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
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(4, scanRole);
        }
        String clientProgramRole = entity.getClientProgramRole();
        if (clientProgramRole != null) {
            stmt.bindString(5, clientProgramRole);
        }
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(6, sendStatus);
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
    public String readKey(Cursor cursor, int offset) {
        // the UUID column is the primary key
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    @Override
    public BagPack readEntity(Cursor cursor, int offset) {
        int offset2 = offset + 0;
        String userCode = cursor.isNull(offset2)?null:cursor.getString(offset2);
        int offset3 = offset + 1;
        String userName = cursor.isNull(offset3)?null:cursor.getString(offset3);
        int offset4 = offset + 2;
        String orgCode = cursor.isNull(offset4)?null:cursor.getString(offset4);
        int offset5 = offset + 3;
        String scanRole = cursor.isNull(offset5)?null:cursor.getString(offset5);
        int offset6 = offset + 4;
        String clientProgramRole = cursor.isNull(offset6)?null:cursor.getString(offset6);
        int offset7 = offset + 5;
        String sendStatus = cursor.isNull(offset7)?null:cursor.getString(offset7);
        int offset8 = offset + 6;
        String errorDescription = cursor.isNull(offset8)?null:cursor.getString(offset8);
        // Read without an isNull check because the schema forbids NULL in this column.
        long scanTime = cursor.getLong(offset + 7);
        int offset9 = offset + 8;
        String uploadTime = cursor.isNull(offset9)?null:cursor.getString(offset9);
        int offset10 = offset + 9;
        String uuid = cursor.isNull(offset10)?null:cursor.getString(offset10);
        int offset11 = offset + 10;
        String waybillNo = cursor.isNull(offset11)?null:cursor.getString(offset11);
        int offset12 = offset + 11;
        String expType = cursor.isNull(offset12)?null:cursor.getString(offset12);
        int offset13 = offset + 12;
        String opCode = cursor.isNull(offset13)?null:cursor.getString(offset13);
        int offset14 = offset + 13;
        String effectiveType = cursor.isNull(offset14)?null:cursor.getString(offset14);
        int offset15 = offset + 14;
        String goodsType = cursor.isNull(offset15)?null:cursor.getString(offset15);
        int offset16 = offset + 15;
        String opTime = cursor.isNull(offset16)?null:cursor.getString(offset16);
        int offset17 = offset + 16;
        String nextOrgCode = cursor.isNull(offset17)?null:cursor.getString(offset17);
        int offset18 = offset + 17;
        String nextOrgName = cursor.isNull(offset18)?null:cursor.getString(offset18);
        int offset19 = offset + 18;
        String containerNo = cursor.isNull(offset19)?null:cursor.getString(offset19);
        int offset20 = offset + 19;
        String bagDesName = cursor.isNull(offset20)?null:cursor.getString(offset20);
        // The argument order must match the BagPack constructor's parameter order, which follows
        // the same column order.
        return new BagPack(userCode, userName, orgCode, scanRole, clientProgramRole, sendStatus, errorDescription, scanTime, uploadTime, uuid, waybillNo, expType, opCode, effectiveType, goodsType, opTime, nextOrgCode, nextOrgName, containerNo, bagDesName);
    }
    
    @Override
    public void readEntity(Cursor cursor, BagPack entity, int offset) {
        String str = null;
        int offset2 = offset + 0;
        entity.setUserCode(cursor.isNull(offset2)?null:cursor.getString(offset2));
        int offset3 = offset + 1;
        entity.setUserName(cursor.isNull(offset3)?null:cursor.getString(offset3));
        int offset4 = offset + 2;
        entity.setOrgCode(cursor.isNull(offset4)?null:cursor.getString(offset4));
        int offset5 = offset + 3;
        entity.setScanRole(cursor.isNull(offset5)?null:cursor.getString(offset5));
        int offset6 = offset + 4;
        entity.setClientProgramRole(cursor.isNull(offset6)?null:cursor.getString(offset6));
        int offset7 = offset + 5;
        entity.setSendStatus(cursor.isNull(offset7)?null:cursor.getString(offset7));
        int offset8 = offset + 6;
        entity.setErrorDescription(cursor.isNull(offset8)?null:cursor.getString(offset8));
        entity.setScanTime(cursor.getLong(offset + 7));
        int offset9 = offset + 8;
        entity.setUploadTime(cursor.isNull(offset9)?null:cursor.getString(offset9));
        int offset10 = offset + 9;
        entity.setUuid(cursor.isNull(offset10)?null:cursor.getString(offset10));
        int offset11 = offset + 10;
        entity.setWaybillNo(cursor.isNull(offset11)?null:cursor.getString(offset11));
        int offset12 = offset + 11;
        entity.setExpType(cursor.isNull(offset12)?null:cursor.getString(offset12));
        int offset13 = offset + 12;
        entity.setOpCode(cursor.isNull(offset13)?null:cursor.getString(offset13));
        int offset14 = offset + 13;
        entity.setEffectiveType(cursor.isNull(offset14)?null:cursor.getString(offset14));
        int offset15 = offset + 14;
        entity.setGoodsType(cursor.isNull(offset15)?null:cursor.getString(offset15));
        int offset16 = offset + 15;
        entity.setOpTime(cursor.isNull(offset16)?null:cursor.getString(offset16));
        int offset17 = offset + 16;
        entity.setNextOrgCode(cursor.isNull(offset17)?null:cursor.getString(offset17));
        int offset18 = offset + 17;
        entity.setNextOrgName(cursor.isNull(offset18)?null:cursor.getString(offset18));
        int offset19 = offset + 18;
        entity.setContainerNo(cursor.isNull(offset19)?null:cursor.getString(offset19));
        int offset20 = offset + 19;
        // The last column goes through the local variable declared at the top instead of an inline
        // conditional, but the result is the same: null when the column is NULL, otherwise its
        // text.
        if (!cursor.isNull(offset20)) {
            str = cursor.getString(offset20);
        }
        entity.setBagDesName(str);
    }

    @Override
    protected final String updateKeyAfterInsert(BagPack entity, long rowId) {
        return entity.getUuid();
    }
    
    @Override
    public String getKey(BagPack entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BagPack entity) {
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Column descriptors used to build queries, such as conditions on SendStatus or ordering by
     * ScanTime. Each holds its ordinal, Java type, field name, primary-key flag and column name,
     * and each ordinal must equal the column's cursor offset.
     */
    public static class Properties {
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");

        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");

        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");

        public final static Property ScanRole = new Property(3, String.class, "scanRole", false, "SCAN_ROLE");

        public final static Property ClientProgramRole = new Property(4, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");

        public final static Property SendStatus = new Property(5, String.class, "sendStatus", false, "SEND_STATUS");

        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");

        /**
         * The only descriptor with a primitive type, which matches the NOT NULL SCAN_TIME column.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");

        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");

        /**
         * The only descriptor whose primary-key flag is true. Ordinal 9 matches readKey's offset +
         * 9.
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

        /**
         * The last ordinal is 19, so these descriptors cover all 20 columns, the same count as
         * createTable and bindValues.
         */
        public final static Property BagDesName = new Property(19, String.class, "bagDesName", false, "BAG_DES_NAME");

    }

}
