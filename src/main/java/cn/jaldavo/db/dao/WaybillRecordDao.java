/*
 * Maps WaybillRecord objects to rows of TABLE_BASE_DATA_WAYBILL_RECORD through greenDAO, with a
 * text ID as the primary key and four nullable text columns. createTable and dropTable issue the
 * table's DDL. The two bindValues methods write an entity into statements, and readKey and the
 * readEntity pair read cursor rows back. All of them depend on one column order (id, EndNo,
 * StartNo, CreateOn, number), which the Properties ordinals, the CREATE TABLE text, the bind
 * indexes and the cursor offsets must keep in step.
 */
package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.basedata.WaybillRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WaybillRecordDao extends AbstractDao<WaybillRecord, String> {

    public static final String TABLENAME = "TABLE_BASE_DATA_WAYBILL_RECORD";

    /**
     * Properties of entity WaybillRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the cursor offset used when reading, and one more than it is the bind
         * index, so Id at ordinal 0 binds at index 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property EndNo = new Property(1, String.class, "EndNo", false, "END_NO");
        public final static Property StartNo = new Property(2, String.class, "StartNo", false, "START_NO");
        public final static Property CreateOn = new Property(3, String.class, "CreateOn", false, "CREATE_ON");
        public final static Property Number = new Property(4, String.class, "number", false, "NUMBER");
    }


    public WaybillRecordDao(DaoConfig config) {
        super(config);
    }

    public WaybillRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_WAYBILL_RECORD\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"END_NO\" TEXT," + // 1: EndNo
                "\"START_NO\" TEXT," + // 2: StartNo
                "\"CREATE_ON\" TEXT," + // 3: CreateOn
                "\"NUMBER\" TEXT);"); // 4: number
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_WAYBILL_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WaybillRecord entity) {
        // Clearing first matters because null fields are skipped rather than bound: without it a
        // value left from the previous entity would stay in that slot, while after it the slot is
        // written as NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String EndNo = entity.getEndNo();
        if (EndNo != null) {
            stmt.bindString(2, EndNo);
        }

        String StartNo = entity.getStartNo();
        if (StartNo != null) {
            stmt.bindString(3, StartNo);
        }

        String CreateOn = entity.getCreateOn();
        if (CreateOn != null) {
            stmt.bindString(4, CreateOn);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(5, number);
        }
    }

    /**
     * Same binding as the DatabaseStatement version but on Android's native SQLiteStatement; both
     * must use the same index per field or rows written through the two paths would disagree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WaybillRecord entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String EndNo = entity.getEndNo();
        if (EndNo != null) {
            stmt.bindString(2, EndNo);
        }

        String StartNo = entity.getStartNo();
        if (StartNo != null) {
            stmt.bindString(3, StartNo);
        }

        String CreateOn = entity.getCreateOn();
        if (CreateOn != null) {
            stmt.bindString(4, CreateOn);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(5, number);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, and offset lets that block start
        // partway through a wider row; a NULL ID comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public WaybillRecord readEntity(Cursor cursor, int offset) {
        WaybillRecord entity = new WaybillRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // EndNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // StartNo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CreateOn
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // number
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WaybillRecord entity, int offset) {
        // Overwrites every field of an existing object in place from the same five columns, so a
        // caller can refresh an entity without creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEndNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateOn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(WaybillRecord entity, long rowId) {
        // The key is the entity's own text ID, so the SQLite rowId of the insert is ignored and
        // the key stays whatever the entity already held.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(WaybillRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WaybillRecord entity) {
        // An entity counts as keyed only once its ID is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as one whose fields may be rewritten in place, which the
        // setter-based readEntity overload above does.
        return true;
    }
}
