/*
 * Maps Delivery objects to rows of the TABLE_HOME_DELIVERY SQLite table through greenDAO's
 * AbstractDao, using the waybill number as a string primary key. Properties gives each of the 36
 * fields a zero-based ordinal, and that ordinal fixes the field's place in four spots: its column
 * position in the CREATE TABLE statement, its one-based bind index (ordinal + 1) in both
 * bindValues overloads, and its cursor column (offset + ordinal) in readKey and both readEntity
 * methods. Writes go from the entity's getters into a bound statement, and reads go from a cursor
 * into either a new Delivery or an existing one through its setters. The table has to exist,
 * through createTable, before any insert, load or query on it can succeed; dropTable removes it. A
 * null field is stored as SQL NULL and read back as null.
 */
package cn.jaldavo.sxz.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.sxz.db.Delivery;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_HOME_DELIVERY".
 */
public class DeliveryDao extends AbstractDao<Delivery, String> {

    /**
     * The same table name also appears as a literal in createTable and dropTable, so renaming the
     * table means changing all three spots together.
     */
    public static final String TABLENAME = "TABLE_HOME_DELIVERY";

    /**
     * Properties of entity Delivery.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property has five arguments: the ordinal, the Java type, the entity field name, a
         * primary-key flag and the column name. The ordinal must equal the column's position in
         * createTable and be one less than the bind index used in bindValues. For example, OrderId
         * has ordinal 0, so it is bound at index 1 and read from cursor column offset + 0.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", false, "ORDER_ID");
        /**
         * This is the only property whose primary-key flag is true. It matches the TEXT PRIMARY
         * KEY NOT NULL column in createTable and the key returned by readKey, getKey and
         * updateKeyAfterInsert.
         */
        public final static Property WaybillNo = new Property(1, String.class, "waybillNo", true, "WAYBILL_NO");
        public final static Property ScanTime = new Property(2, String.class, "scanTime", false, "SCAN_TIME");
        public final static Property GoodsTypeCode = new Property(3, String.class, "goodsTypeCode", false, "GOODS_TYPE_CODE");
        /**
         * A Double property maps to a REAL column and is handled with bindDouble and getDouble
         * instead of the String methods. The same holds for RealPrice (22) and PayForGoodsPrice
         * (26), while StorePrice (25) is held as a String in a TEXT column.
         */
        public final static Property Weight = new Property(4, Double.class, "weight", false, "WEIGHT");
        public final static Property SenderName = new Property(5, String.class, "senderName", false, "SENDER_NAME");
        public final static Property SenderAddress = new Property(6, String.class, "senderAddress", false, "SENDER_ADDRESS");
        public final static Property SenderMobile = new Property(7, String.class, "senderMobile", false, "SENDER_MOBILE");
        public final static Property SenderProv = new Property(8, String.class, "senderProv", false, "SENDER_PROV");
        public final static Property SenderCity = new Property(9, String.class, "senderCity", false, "SENDER_CITY");
        public final static Property SenderArea = new Property(10, String.class, "senderArea", false, "SENDER_AREA");
        public final static Property SenderTown = new Property(11, String.class, "senderTown", false, "SENDER_TOWN");
        public final static Property ReceiverName = new Property(12, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static Property ReceiverAddress = new Property(13, String.class, "receiverAddress", false, "RECEIVER_ADDRESS");
        public final static Property ReceiverMobile = new Property(14, String.class, "receiverMobile", false, "RECEIVER_MOBILE");
        public final static Property ReceiverProv = new Property(15, String.class, "receiverProv", false, "RECEIVER_PROV");
        public final static Property ReceiverCity = new Property(16, String.class, "receiverCity", false, "RECEIVER_CITY");
        public final static Property ReceiverArea = new Property(17, String.class, "receiverArea", false, "RECEIVER_AREA");
        public final static Property ReceiverTown = new Property(18, String.class, "receiverTown", false, "RECEIVER_TOWN");
        public final static Property PayMode = new Property(19, String.class, "payMode", false, "PAY_MODE");
        public final static Property Remark = new Property(20, String.class, "remark", false, "REMARK");
        public final static Property PostWay = new Property(21, String.class, "postWay", false, "POST_WAY");
        public final static Property RealPrice = new Property(22, Double.class, "realPrice", false, "REAL_PRICE");
        public final static Property IsPayForGoods = new Property(23, String.class, "isPayForGoods", false, "IS_PAY_FOR_GOODS");
        public final static Property TypeName = new Property(24, String.class, "typeName", false, "TYPE_NAME");
        public final static Property StorePrice = new Property(25, String.class, "storePrice", false, "STORE_PRICE");
        public final static Property PayForGoodsPrice = new Property(26, Double.class, "payForGoodsPrice", false, "PAY_FOR_GOODS_PRICE");
        public final static Property ScanType = new Property(27, String.class, "scanType", false, "SCAN_TYPE");
        public final static Property SendGuideType = new Property(28, String.class, "sendGuideType", false, "SEND_GUIDE_TYPE");
        public final static Property SlotPosition = new Property(29, String.class, "slotPosition", false, "SLOT_POSITION");
        public final static Property SuccessFlag = new Property(30, String.class, "successFlag", false, "SUCCESS_FLAG");
        /**
         * The spelling in both the field name and the RECIEVER_SIGNOFF column is what the table
         * and the entity accessors use. Changing it here alone would no longer match existing
         * tables or the getRecieverSignoff and setRecieverSignoff calls below.
         */
        public final static Property RecieverSignoff = new Property(31, String.class, "recieverSignoff", false, "RECIEVER_SIGNOFF");
        public final static Property StoreName = new Property(32, String.class, "storeName", false, "STORE_NAME");
        public final static Property StoreAddress = new Property(33, String.class, "storeAddress", false, "STORE_ADDRESS");
        public final static Property StorePhone = new Property(34, String.class, "storePhone", false, "STORE_PHONE");
        /**
         * This is the last ordinal, 35, so the table has 36 columns, and 36 is the highest bind
         * index in bindValues.
         */
        public final static Property LatestDeliveryTime = new Property(35, String.class, "latestDeliveryTime", false, "LATEST_DELIVERY_TIME");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the base class.
     */
    public DeliveryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the config and the session to AbstractDao, and the base class then uses them for
     * its insert, load and query operations.
     */
    public DeliveryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS
        // "TABLE_HOME_DELIVERY" (...), so a call on an existing table does nothing. With false,
        // SQLite raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"TABLE_HOME_DELIVERY\" (");
        builder.append("\"ORDER_ID\" TEXT,");
        // The waybill number is the only constrained column. Inserting a Delivery whose waybill
        // number is null leaves this parameter unbound, so it is NULL, and the NOT NULL constraint
        // makes SQLite reject the row.
        builder.append("\"WAYBILL_NO\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"SCAN_TIME\" TEXT,");
        builder.append("\"GOODS_TYPE_CODE\" TEXT,");
        // WEIGHT, REAL_PRICE and PAY_FOR_GOODS_PRICE are the REAL columns, and their order here
        // must match the bindDouble indexes 5, 23 and 27.
        builder.append("\"WEIGHT\" REAL,");
        builder.append("\"SENDER_NAME\" TEXT,");
        builder.append("\"SENDER_ADDRESS\" TEXT,");
        builder.append("\"SENDER_MOBILE\" TEXT,");
        builder.append("\"SENDER_PROV\" TEXT,");
        builder.append("\"SENDER_CITY\" TEXT,");
        builder.append("\"SENDER_AREA\" TEXT,");
        builder.append("\"SENDER_TOWN\" TEXT,");
        builder.append("\"RECEIVER_NAME\" TEXT,");
        builder.append("\"RECEIVER_ADDRESS\" TEXT,");
        builder.append("\"RECEIVER_MOBILE\" TEXT,");
        builder.append("\"RECEIVER_PROV\" TEXT,");
        builder.append("\"RECEIVER_CITY\" TEXT,");
        builder.append("\"RECEIVER_AREA\" TEXT,");
        builder.append("\"RECEIVER_TOWN\" TEXT,");
        builder.append("\"PAY_MODE\" TEXT,");
        builder.append("\"REMARK\" TEXT,");
        builder.append("\"POST_WAY\" TEXT,");
        builder.append("\"REAL_PRICE\" REAL,");
        builder.append("\"IS_PAY_FOR_GOODS\" TEXT,");
        builder.append("\"TYPE_NAME\" TEXT,");
        builder.append("\"STORE_PRICE\" TEXT,");
        builder.append("\"PAY_FOR_GOODS_PRICE\" REAL,");
        builder.append("\"SCAN_TYPE\" TEXT,");
        builder.append("\"SEND_GUIDE_TYPE\" TEXT,");
        builder.append("\"SLOT_POSITION\" TEXT,");
        builder.append("\"SUCCESS_FLAG\" TEXT,");
        builder.append("\"RECIEVER_SIGNOFF\" TEXT,");
        builder.append("\"STORE_NAME\" TEXT,");
        builder.append("\"STORE_ADDRESS\" TEXT,");
        builder.append("\"STORE_PHONE\" TEXT,");
        // The last column closes both the column list and the statement. A column added after it
        // would need this closing text moved to the new last entry, plus a matching Property, bind
        // step and cursor read.
        builder.append("\"LATEST_DELIVERY_TIME\" TEXT);");
        // Runs the whole statement in a single call, so the table is created with all 36 columns
        // or, if the SQL fails, not at all.
        db.execSQL(builder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds DROP TABLE "TABLE_HOME_DELIVERY", with IF EXISTS inserted when ifExists is true
        // so that dropping a missing table does not raise an error. The stored deliveries are lost
        // with the table.
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("\"TABLE_HOME_DELIVERY\"");
        db.execSQL(builder.toString());
    }

    /**
     * Fills the parameters of a compiled Android SQLiteStatement from the entity's fields in
     * ordinal order. The statement is expected to list the 36 columns in Properties order, so
     * parameter n receives the property with ordinal n - 1.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Delivery entity) {
        // Clearing first resets every parameter to NULL. This matters because statements are
        // reused, and each null field below is skipped rather than bound; without the reset, a
        // null field would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }
 
        // The primary key is bound here at index 2 like any other column, and a null waybill
        // number is simply left unbound as NULL.
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(2, waybillNo);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(3, scanTime);
        }
 
        String goodsTypeCode = entity.getGoodsTypeCode();
        if (goodsTypeCode != null) {
            stmt.bindString(4, goodsTypeCode);
        }
 
        // The Double is unboxed into bindDouble only after the null check, because unboxing a null
        // Double would throw a NullPointerException.
        Double weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(5, weight);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(6, senderName);
        }
 
        String senderAddress = entity.getSenderAddress();
        if (senderAddress != null) {
            stmt.bindString(7, senderAddress);
        }
 
        String senderMobile = entity.getSenderMobile();
        if (senderMobile != null) {
            stmt.bindString(8, senderMobile);
        }
 
        String senderProv = entity.getSenderProv();
        if (senderProv != null) {
            stmt.bindString(9, senderProv);
        }
 
        String senderCity = entity.getSenderCity();
        if (senderCity != null) {
            stmt.bindString(10, senderCity);
        }
 
        String senderArea = entity.getSenderArea();
        if (senderArea != null) {
            stmt.bindString(11, senderArea);
        }
 
        String senderTown = entity.getSenderTown();
        if (senderTown != null) {
            stmt.bindString(12, senderTown);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(13, receiverName);
        }
 
        String receiverAddress = entity.getReceiverAddress();
        if (receiverAddress != null) {
            stmt.bindString(14, receiverAddress);
        }
 
        String receiverMobile = entity.getReceiverMobile();
        if (receiverMobile != null) {
            stmt.bindString(15, receiverMobile);
        }
 
        String receiverProv = entity.getReceiverProv();
        if (receiverProv != null) {
            stmt.bindString(16, receiverProv);
        }
 
        String receiverCity = entity.getReceiverCity();
        if (receiverCity != null) {
            stmt.bindString(17, receiverCity);
        }
 
        String receiverArea = entity.getReceiverArea();
        if (receiverArea != null) {
            stmt.bindString(18, receiverArea);
        }
 
        String receiverTown = entity.getReceiverTown();
        if (receiverTown != null) {
            stmt.bindString(19, receiverTown);
        }
 
        String payMode = entity.getPayMode();
        if (payMode != null) {
            stmt.bindString(20, payMode);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(21, remark);
        }
 
        String postWay = entity.getPostWay();
        if (postWay != null) {
            stmt.bindString(22, postWay);
        }
 
        Double realPrice = entity.getRealPrice();
        if (realPrice != null) {
            stmt.bindDouble(23, realPrice);
        }
 
        String isPayForGoods = entity.getIsPayForGoods();
        if (isPayForGoods != null) {
            stmt.bindString(24, isPayForGoods);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(25, typeName);
        }
 
        // Even though the name suggests a price, this value is bound with bindString because it is
        // a String property with a TEXT column.
        String storePrice = entity.getStorePrice();
        if (storePrice != null) {
            stmt.bindString(26, storePrice);
        }
 
        Double payForGoodsPrice = entity.getPayForGoodsPrice();
        if (payForGoodsPrice != null) {
            stmt.bindDouble(27, payForGoodsPrice);
        }
 
        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(28, scanType);
        }
 
        String sendGuideType = entity.getSendGuideType();
        if (sendGuideType != null) {
            stmt.bindString(29, sendGuideType);
        }
 
        String slotPosition = entity.getSlotPosition();
        if (slotPosition != null) {
            stmt.bindString(30, slotPosition);
        }
 
        String successFlag = entity.getSuccessFlag();
        if (successFlag != null) {
            stmt.bindString(31, successFlag);
        }
 
        String recieverSignoff = entity.getRecieverSignoff();
        if (recieverSignoff != null) {
            stmt.bindString(32, recieverSignoff);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(33, storeName);
        }
 
        String storeAddress = entity.getStoreAddress();
        if (storeAddress != null) {
            stmt.bindString(34, storeAddress);
        }
 
        String storePhone = entity.getStorePhone();
        if (storePhone != null) {
            stmt.bindString(35, storePhone);
        }
 
        // This is the final parameter, 36. A new column would continue the numbering at 37 here
        // and in the DatabaseStatement overload.
        String latestDeliveryTime = entity.getLatestDeliveryTime();
        if (latestDeliveryTime != null) {
            stmt.bindString(36, latestDeliveryTime);
        }
    }

    /**
     * Does the same mapping as the SQLiteStatement overload, but on greenDAO's DatabaseStatement
     * wrapper. The two overloads must keep identical indexes and null handling, since either one
     * can write the same table.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Delivery entity) {
        // As in the other overload, this resets the reused statement so that skipped null fields
        // are written as NULL instead of stale values.
        stmt.clearBindings();
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(2, waybillNo);
        }
 
        String scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindString(3, scanTime);
        }
 
        String goodsTypeCode = entity.getGoodsTypeCode();
        if (goodsTypeCode != null) {
            stmt.bindString(4, goodsTypeCode);
        }
 
        Double weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(5, weight);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(6, senderName);
        }
 
        String senderAddress = entity.getSenderAddress();
        if (senderAddress != null) {
            stmt.bindString(7, senderAddress);
        }
 
        String senderMobile = entity.getSenderMobile();
        if (senderMobile != null) {
            stmt.bindString(8, senderMobile);
        }
 
        String senderProv = entity.getSenderProv();
        if (senderProv != null) {
            stmt.bindString(9, senderProv);
        }
 
        String senderCity = entity.getSenderCity();
        if (senderCity != null) {
            stmt.bindString(10, senderCity);
        }
 
        String senderArea = entity.getSenderArea();
        if (senderArea != null) {
            stmt.bindString(11, senderArea);
        }
 
        String senderTown = entity.getSenderTown();
        if (senderTown != null) {
            stmt.bindString(12, senderTown);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(13, receiverName);
        }
 
        String receiverAddress = entity.getReceiverAddress();
        if (receiverAddress != null) {
            stmt.bindString(14, receiverAddress);
        }
 
        String receiverMobile = entity.getReceiverMobile();
        if (receiverMobile != null) {
            stmt.bindString(15, receiverMobile);
        }
 
        String receiverProv = entity.getReceiverProv();
        if (receiverProv != null) {
            stmt.bindString(16, receiverProv);
        }
 
        String receiverCity = entity.getReceiverCity();
        if (receiverCity != null) {
            stmt.bindString(17, receiverCity);
        }
 
        String receiverArea = entity.getReceiverArea();
        if (receiverArea != null) {
            stmt.bindString(18, receiverArea);
        }
 
        String receiverTown = entity.getReceiverTown();
        if (receiverTown != null) {
            stmt.bindString(19, receiverTown);
        }
 
        String payMode = entity.getPayMode();
        if (payMode != null) {
            stmt.bindString(20, payMode);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(21, remark);
        }
 
        String postWay = entity.getPostWay();
        if (postWay != null) {
            stmt.bindString(22, postWay);
        }
 
        Double realPrice = entity.getRealPrice();
        if (realPrice != null) {
            stmt.bindDouble(23, realPrice);
        }
 
        String isPayForGoods = entity.getIsPayForGoods();
        if (isPayForGoods != null) {
            stmt.bindString(24, isPayForGoods);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(25, typeName);
        }
 
        String storePrice = entity.getStorePrice();
        if (storePrice != null) {
            stmt.bindString(26, storePrice);
        }
 
        Double payForGoodsPrice = entity.getPayForGoodsPrice();
        if (payForGoodsPrice != null) {
            stmt.bindDouble(27, payForGoodsPrice);
        }
 
        // Fields from here on use the same getter, null check and bind pattern, with each index
        // one higher than the field's ordinal.
        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(28, scanType);
        }
 
        String sendGuideType = entity.getSendGuideType();
        if (sendGuideType != null) {
            stmt.bindString(29, sendGuideType);
        }
 
        String slotPosition = entity.getSlotPosition();
        if (slotPosition != null) {
            stmt.bindString(30, slotPosition);
        }
 
        String successFlag = entity.getSuccessFlag();
        if (successFlag != null) {
            stmt.bindString(31, successFlag);
        }
 
        String recieverSignoff = entity.getRecieverSignoff();
        if (recieverSignoff != null) {
            stmt.bindString(32, recieverSignoff);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(33, storeName);
        }
 
        String storeAddress = entity.getStoreAddress();
        if (storeAddress != null) {
            stmt.bindString(34, storeAddress);
        }
 
        String storePhone = entity.getStorePhone();
        if (storePhone != null) {
            stmt.bindString(35, storePhone);
        }
 
        String latestDeliveryTime = entity.getLatestDeliveryTime();
        if (latestDeliveryTime != null) {
            stmt.bindString(36, latestDeliveryTime);
        }
    }

    /**
     * Reads only the primary key from the row, which sits at column offset + 1 because WaybillNo
     * has ordinal 1. For example, with offset 0 it reads column 1, and with offset 4 it reads
     * column 5. It returns null if that column holds SQL NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /**
     * Builds a new Delivery from the 36 columns starting at offset, passing them to the
     * constructor positionally. The argument order must therefore match both the constructor's
     * parameter order and the Properties ordinals.
     */
    @Override
    public Delivery readEntity(Cursor cursor, int offset) {
        // Each argument checks isNull first so that SQL NULL becomes a Java null. For the three
        // REAL columns this matters because getDouble cannot return null. With offset 2, for
        // instance, orderId comes from column 2 and latestDeliveryTime from column 37.
        Delivery entity = new Delivery( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // waybillNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scanTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodsTypeCode
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // weight
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // senderName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // senderAddress
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // senderMobile
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // senderProv
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // senderCity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // senderArea
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // senderTown
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // receiverName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // receiverAddress
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // receiverMobile
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // receiverProv
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // receiverCity
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // receiverArea
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // receiverTown
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // payMode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // remark
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // postWay
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // realPrice
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // isPayForGoods
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // typeName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // storePrice
            cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26), // payForGoodsPrice
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // scanType
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // sendGuideType
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // slotPosition
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // successFlag
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // recieverSignoff
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // storeName
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // storeAddress
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // storePhone
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // latestDeliveryTime
        );
        // The new entity is handed back to the caller. Nothing in this method attaches it to a
        // session or cache.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Delivery from the cursor row, so that the caller's
     * object reflects the row as stored. Fields whose columns are NULL are set to null rather than
     * left unchanged.
     */
    @Override
    public void readEntity(Cursor cursor, Delivery entity, int offset) {
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // This also overwrites the primary key with the stored waybill number, so the object's key
        // will match the row it was read from.
        entity.setWaybillNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScanTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsTypeCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The ternary yields a Double, null for SQL NULL and a boxed getDouble result otherwise,
        // which setWeight receives as is.
        entity.setWeight(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setSenderName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSenderAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSenderMobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSenderProv(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSenderCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSenderArea(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSenderTown(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReceiverName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReceiverAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReceiverMobile(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReceiverProv(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReceiverCity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setReceiverArea(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReceiverTown(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPayMode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRemark(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPostWay(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRealPrice(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setIsPayForGoods(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTypeName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStorePrice(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPayForGoodsPrice(cursor.isNull(offset + 26) ? null : cursor.getDouble(offset + 26));
        entity.setScanType(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSendGuideType(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSlotPosition(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSuccessFlag(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setRecieverSignoff(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setStoreName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setStoreAddress(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setStorePhone(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // The last setter reads column offset + 35, the same last column that readEntity's
        // constructor call uses.
        entity.setLatestDeliveryTime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }
    
    /**
     * The rowId that SQLite assigns is not used, because the key is the waybill number already set
     * on the entity rather than a generated integer. The returned key is the one the entity was
     * inserted with.
     */
    @Override
    protected final String updateKeyAfterInsert(Delivery entity, long rowId) {
        return entity.getWaybillNo();
    }
    
    /**
     * This null-safe lookup returns null for a null entity, or for an entity with no waybill
     * number, instead of throwing.
     */
    @Override
    public String getKey(Delivery entity) {
        if(entity != null) {
            return entity.getWaybillNo();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity carries a primary key, which for this table means a non-null
     * waybill number.
     */
    @Override
    public boolean hasKey(Delivery entity) {
        // Unlike getKey, this calls the getter without checking the entity first, so the entity
        // passed in must not be null.
        return entity.getWaybillNo() != null;
    }

    /**
     * Returning true declares that Delivery objects can be changed in place, which matches the
     * setter-based readEntity overload above that refreshes an existing instance from a row.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
