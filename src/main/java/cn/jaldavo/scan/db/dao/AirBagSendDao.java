/*
 * Maps AirBagSend objects to and from the SQLite table TABLE_AIR_BAG_SEND through greenDAO's
 * AbstractDao, with the text UUID column as the key. createTable and dropTable build and run the
 * schema statements, bindValues copies an entity's fields into statement parameters, and the
 * readEntity and readKey methods copy a cursor row back into objects. One column order, 0 to 20,
 * is shared by the Properties ordinals, the DDL, the bind indices and the cursor offsets. Adding,
 * removing or moving a column therefore means editing each of these places in the same way.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.AirBagSend;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_AIR_BAG_SEND".
 */

public class AirBagSendDao extends AbstractDao<AirBagSend, String> {

    /**
     * Used to build the CREATE TABLE statement, all three index names and the DROP statement, so
     * renaming it renames the table and its indexes together.
     */
    public static final String TABLENAME = "TABLE_AIR_BAG_SEND";

    /**
     * Properties of entity AirBagSend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column position and must equal the DDL
         * position, the cursor offset in readEntity and the bind index minus one in bindValues.
         * The fourth argument marks the primary key, and only Uuid sets it to true.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property ScanRole = new Property(3, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(4, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property SendStatus = new Property(5, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only primitive property; its column is INTEGER NOT NULL, so bindValues always binds
         * it and readEntity reads it with getLong and no null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");

        /**
         * The key column sits at position 9 rather than first, which is why readKey reads offset +
         * 9 instead of offset + 0.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");

        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property Weight = new Property(16, String.class, "weight", false, "WEIGHT");
        public final static Property RouteCode = new Property(17, String.class, "routeCode", false, "ROUTE_CODE");
        public final static Property NextOrgName = new Property(18, String.class, "nextOrgName", false, "NEXT_ORG_NAME");
        public final static Property DesOrgName = new Property(19, String.class, "desOrgName", false, "DES_ORG_NAME");
        public final static Property ContainerNo = new Property(20, String.class, "containerNo", false, "CONTAINER_NO");
    }

    /**
     * Both constructors pass the config on to AbstractDao; the second also gives the base class
     * the DaoSession the DAO belongs to.
     */
    public AirBagSendDao(DaoConfig config) {
        super(config);
    }

    public AirBagSendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the table and all three index statements. With true,
        // calling createTable on a database that already has them does nothing; with false, SQLite
        // fails on the existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder ddl = new StringBuilder();
        // The table name is wrapped in double quotes, as every column name below is, so SQLite
        // reads each as an identifier.
        ddl.append("CREATE TABLE ").append(constraint).append("\"" + TABLENAME + "\" (");
        ddl.append("\"USER_CODE\" TEXT,");                 //0:userCode
        ddl.append("\"USER_NAME\" TEXT,");                 //1:userName
        ddl.append("\"ORG_CODE\" TEXT,");                 //2:orgCode
        ddl.append("\"SCAN_ROLE\" TEXT,");                 //3:scanRole
        ddl.append("\"CLIENT_PROGRAM_ROLE\" TEXT,");         //4:clientProgramRole
        ddl.append("\"SEND_STATUS\" TEXT,");                 //5:sendStatus
        ddl.append("\"ERROR_DESCRIPTION\" TEXT,");           //6:errorDescription
        // NOT NULL here matches the primitive long on the entity side, which can never carry a
        // null.
        ddl.append("\"SCAN_TIME\" INTEGER NOT NULL ,");      //7:ScanTime
        ddl.append("\"UPLOAD_TIME\" TEXT,");                 //8:uploadTime

        // A row without a uuid, or with a uuid already in the table, breaks this constraint and
        // the insert fails.
        ddl.append("\"UUID\" TEXT PRIMARY KEY NOT NULL ,"); //9:UUID
        ddl.append("\"WAYBILL_NO\" TEXT,");                 //10:waybill
        ddl.append("\"EXP_TYPE\" TEXT,");                 //11:ExpType
        ddl.append("\"OP_CODE\" TEXT,");                 //12:OpCode
        ddl.append("\"EFFECTIVE_TYPE\" TEXT,");                 //13:EffectiveType
        ddl.append("\"GOODS_TYPE\" TEXT,");                 //14:goodsType

        ddl.append("\"OP_TIME\" TEXT,");               //15:opTime
        ddl.append("\"WEIGHT\" TEXT,");               //16:Weight
        ddl.append("\"ROUTE_CODE\" TEXT,");               //17:RouteCode
        ddl.append("\"NEXT_ORG_NAME\" TEXT,");               //18:nextOrgName
        ddl.append("\"DES_ORG_NAME\" TEXT,");               //19:desOrgName
        // The last column also closes the column list and ends the statement, so a new column
        // added after it must take over the closing parenthesis.
        ddl.append("\"CONTAINER_NO\" TEXT);");               //20:containerNo

        // The table has to exist before the indexes that follow are created on it. Their names
        // join IDX_, the table name and the column, for example
        // IDX_TABLE_AIR_BAG_SEND_SEND_STATUS, on SEND_STATUS, SCAN_TIME and WAYBILL_NO.
        db.execSQL(ddl.toString());
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_" + TABLENAME + "_SEND_STATUS" + " ON \"" + TABLENAME + "\""
                + " (\"SEND_STATUS\" ASC);");
        // Each index is ascending and covers one column, so each helps lookups or ordering on that
        // column alone.
        db.execSQL("CREATE INDEX " + constraint + "IDX_" + TABLENAME + "_SCAN_TIME" + " ON \"" + TABLENAME + "\""
                + " (\"SCAN_TIME\" ASC);");
        // WAYBILL_NO is indexed but not unique, so many rows may share one waybill number.
        db.execSQL("CREATE INDEX " + constraint + "IDX_" + TABLENAME + "_WAYBILL_NO" + " ON \"" + TABLENAME + "\""
                + " (\"WAYBILL_NO\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder sql = new StringBuilder();
        // With ifExists true, dropping a table that is already gone does nothing; with false,
        // SQLite fails on it. The indexes belong to the table, so SQLite drops them with it.
        sql.append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "");
        sql.append("\"" + TABLENAME + "\"");
        db.execSQL(sql.toString());
    }

    /**
     * Parameters are 1-based, so each field binds at its ordinal plus one; uuid, ordinal 9, binds
     * at 10. clearBindings runs first because a compiled statement can be reused, and a field
     * skipped for null would otherwise keep the last entity's value instead of becoming NULL.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AirBagSend entity) {
        stmt.clearBindings();

        String userCode = entity.getUserCode();
        if (null != userCode) {
            stmt.bindString(1, userCode);
        }
        String userName = entity.getUserName();
        if (null != userName) {
            stmt.bindString(1 + 1, userName);
        }
        String orgCode = entity.getOrgCode();
        if (null != orgCode) {
            stmt.bindString(1 + 2, orgCode);
        }
        String scanRole = entity.getScanRole();
        if (null != scanRole) {
            stmt.bindString(1 + 3, scanRole);
        }
        String clientProgramRole = entity.getClientProgramRole();
        if (null != clientProgramRole) {
            stmt.bindString(1 + 4, clientProgramRole);
        }
        String sendStatus = entity.getSendStatus();
        if (null != sendStatus) {
            stmt.bindString(1 + 5, sendStatus);
        }
        String errorDescription = entity.getErrorDescription();
        if (null != errorDescription) {
            stmt.bindString(1 + 6, errorDescription);
        }
        // Bound with no null check because scanTime is a primitive long.
        stmt.bindLong(1 + 7, entity.getScanTime());
        String uploadTime = entity.getUploadTime();
        if (null != uploadTime) {
            stmt.bindString(1 + 8, uploadTime);
        }
        // A null uuid stays unbound and is written as NULL, which the PRIMARY KEY NOT NULL column
        // rejects.
        String uuid = entity.getUuid();
        if (null != uuid) {
            stmt.bindString(1 + 9, uuid);
        }
        String waybillNo = entity.getWaybillNo();
        if (null != waybillNo) {
            stmt.bindString(1 + 10, waybillNo);
        }
        // The capitalised local names here and below are only locals; the column each one binds to
        // is fixed by its index.
        String ExpType = entity.getExpType();
        if (null != ExpType) {
            stmt.bindString(1 + 11, ExpType);
        }
        String OpCode = entity.getOpCode();
        if (null != OpCode) {
            stmt.bindString(1 + 12, OpCode);
        }
        String EffectiveType = entity.getEffectiveType();
        if (null != EffectiveType) {
            stmt.bindString(1 + 13, EffectiveType);
        }
        String goodsType = entity.getGoodsType();
        if (null != goodsType) {
            stmt.bindString(1 + 14, goodsType);
        }

        // Positions 15 to 20 carry on the same rule, so opTime, ordinal 15, binds at 16 and
        // containerNo, ordinal 20, binds at 21.
        String opTime = entity.getOpTime();
        if (null != opTime) {
            stmt.bindString(1 + 15, opTime);
        }
        String Weight = entity.getWeight();
        if (null != Weight) {
            stmt.bindString(1 + 16, Weight);
        }
        String RouteCode = entity.getRouteCode();
        if (null != RouteCode) {
            stmt.bindString(1 + 17, RouteCode);
        }
        String NextOrgName = entity.getNextOrgName();
        if (null != NextOrgName) {
            stmt.bindString(1 + 18, NextOrgName);
        }
        String DesOrgName = entity.getDesOrgName();
        if (null != DesOrgName) {
            stmt.bindString(1 + 19, DesOrgName);
        }
        String ContainerNo = entity.getContainerNo();
        if (null != ContainerNo) {
            stmt.bindString(1 + 20, ContainerNo);
        }
    }

    /**
     * Does the same work as the SQLiteStatement version above through greenDAO's DatabaseStatement
     * wrapper; the two must bind the same fields at the same indices.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AirBagSend entity) {
        stmt.clearBindings();

        String userCode = entity.getUserCode();
        if (null != userCode) {
            stmt.bindString(1, userCode);
        }
        String userName = entity.getUserName();
        if (null != userName) {
            stmt.bindString(1 + 1, userName);
        }
        String orgCode = entity.getOrgCode();
        if (null != orgCode) {
            stmt.bindString(1 + 2, orgCode);
        }
        String scanRole = entity.getScanRole();
        if (null != scanRole) {
            stmt.bindString(1 + 3, scanRole);
        }
        String clientProgramRole = entity.getClientProgramRole();
        if (null != clientProgramRole) {
            stmt.bindString(1 + 4, clientProgramRole);
        }
        String sendStatus = entity.getSendStatus();
        if (null != sendStatus) {
            stmt.bindString(1 + 5, sendStatus);
        }
        String errorDescription = entity.getErrorDescription();
        if (null != errorDescription) {
            stmt.bindString(1 + 6, errorDescription);
        }
        // Like the version above, scanTime is bound every time and the string fields only when
        // non-null.
        stmt.bindLong(1 + 7, entity.getScanTime());
        String uploadTime = entity.getUploadTime();
        if (null != uploadTime) {
            stmt.bindString(1 + 8, uploadTime);
        }
        String uuid = entity.getUuid();
        if (null != uuid) {
            stmt.bindString(1 + 9, uuid);
        }
        String waybillNo = entity.getWaybillNo();
        if (null != waybillNo) {
            stmt.bindString(1 + 10, waybillNo);
        }
        String ExpType = entity.getExpType();
        if (null != ExpType) {
            stmt.bindString(1 + 11, ExpType);
        }
        String OpCode = entity.getOpCode();
        if (null != OpCode) {
            stmt.bindString(1 + 12, OpCode);
        }
        String EffectiveType = entity.getEffectiveType();
        if (null != EffectiveType) {
            stmt.bindString(1 + 13, EffectiveType);
        }
        String goodsType = entity.getGoodsType();
        if (null != goodsType) {
            stmt.bindString(1 + 14, goodsType);
        }

        String opTime = entity.getOpTime();
        if (null != opTime) {
            stmt.bindString(1 + 15, opTime);
        }
        String Weight = entity.getWeight();
        if (null != Weight) {
            stmt.bindString(1 + 16, Weight);
        }
        String RouteCode = entity.getRouteCode();
        if (null != RouteCode) {
            stmt.bindString(1 + 17, RouteCode);
        }
        String NextOrgName = entity.getNextOrgName();
        if (null != NextOrgName) {
            stmt.bindString(1 + 18, NextOrgName);
        }
        String DesOrgName = entity.getDesOrgName();
        if (null != DesOrgName) {
            stmt.bindString(1 + 19, DesOrgName);
        }
        String ContainerNo = entity.getContainerNo();
        if (null != ContainerNo) {
            stmt.bindString(1 + 20, ContainerNo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 0 the key is
        // column 9, and with offset 5 it would be column 14. A NULL column gives a null key.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AirBagSend readEntity(Cursor cursor, int offset) {
        // The arguments follow column order 0 to 20. Every string column turns a SQL NULL into a
        // Java null; scanTime uses getLong, which is sound because its column is NOT NULL.
        AirBagSend entity = new AirBagSend( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userCode
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanRole
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // clientProgramRole
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sendStatus
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // errorDescription
                cursor.getLong(offset + 7),                                      // scanTime

                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),   // uploadTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),   // uuid
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // waybillNo
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ExpType
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // OpCode
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // EffectiveType
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // goodsType

                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // opTime
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Weight
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // RouteCode
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // NextOrgName
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // DesOrgName
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // ContainerNo

        );
        // Builds a new object on each call; the overload below fills an existing one instead.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AirBagSend entity, int offset) {
        // Fills an existing entity in place from the same columns and offsets as the constructor
        // path above, so both readers must change together.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));                       //0:userCode
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));                      //1:userName
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));                      //2:orgCode
        entity.setScanRole(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));                      //3:scanRole
        entity.setClientProgramRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));            //4:clientProgramRole
        entity.setSendStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));                   //5:sendStatus
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));             //6:errorDescription
        entity.setScanTime(cursor.getLong(offset + 7));                                                          //7:ScanTime
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));                   //8:uploadTime

        // The key is overwritten as well, so after this call the entity carries the uuid of the
        // row just read.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));                                //9:Uuid
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));                         //10:wayBillNo
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));                         //11:ExpType
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));                         //12:OpCode
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));                  //13:EffectiveType
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));                        //14:GoodsType

        // Positions 15 to 20 are read at offset + 15 up to offset + 20, the same positions
        // bindValues writes at 16 to 21.
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));                        //15:opTime
        entity.setWeight(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));                        //16:weight
        entity.setRouteCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));                    //17:RouteCode
        entity.setNextOrgName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));                    //18:NextOrgName
        entity.setDesOrgName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));                    //19:DesOrgName
        // This last setter must stay in step with the CONTAINER_NO column, the last in the DDL.
        entity.setContainerNo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));                    //20:ContainerNo
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(AirBagSend entity, long rowId) {
        // rowId is ignored because the key is the text uuid the entity already holds, not SQLite's
        // numeric row id, so nothing is written back after an insert.
        return entity.getUuid();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(AirBagSend entity) {
        // Returns null for a null entity as well as for an entity whose uuid is null, so callers
        // cannot tell these two cases apart from the result.
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(AirBagSend entity) {
        // Calls getUuid directly, so the entity passed in must not be null. An entity with no uuid
        // has no key, and its insert fails on the NOT NULL primary key.
        return entity.getUuid() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for every entity type, so the base class treats AirBagSend objects as
        // updatable rather than insert-only.
        return true;
    }

}
