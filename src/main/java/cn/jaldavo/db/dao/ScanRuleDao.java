package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.basedata.ScanRule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access for ScanRule rows (table "TABLE_BASE_DATA_SCAN_RULE"), keyed by the String ID column.
 */
public class ScanRuleDao extends AbstractDao<ScanRule, String> {

    public static final String TABLENAME = "TABLE_BASE_DATA_SCAN_RULE";

    /**
     * Properties of entity ScanRule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Prefix = new Property(3, String.class, "prefix", false, "PREFIX");
        public final static Property Suffix = new Property(4, String.class, "suffix", false, "SUFFIX");
        public final static Property ScanBarcodeLength = new Property(5, int.class, "scanBarcodeLength", false, "SCAN_BARCODE_LENGTH");
        public final static Property BarcodeCheck = new Property(6, String.class, "barcodeCheck", false, "BARCODE_CHECK");
        public final static Property IsEnable = new Property(7, String.class, "isEnable", false, "IS_ENABLE");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property VersionNo = new Property(9, String.class, "versionNo", false, "VERSION_NO");
        public final static Property DataType = new Property(10, String.class, "dataType", false, "DATA_TYPE");
    }


    public ScanRuleDao(DaoConfig config) {
        super(config);
    }

    public ScanRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_SCAN_RULE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"PREFIX\" TEXT," + // 3: prefix
                "\"SUFFIX\" TEXT," + // 4: suffix
                "\"SCAN_BARCODE_LENGTH\" INTEGER NOT NULL," + // 5: scanBarcodeLength
                "\"BARCODE_CHECK\" TEXT," + // 6: barcodeCheck
                "\"IS_ENABLE\" TEXT," + // 7: isEnable
                "\"STATUS\" TEXT," + // 8: status
                "\"VERSION_NO\" TEXT," + // 9: versionNo
                "\"DATA_TYPE\" TEXT);"); // 10: dataType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_SCAN_RULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScanRule entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(4, prefix);
        }
 
        String suffix = entity.getSuffix();
        if (suffix != null) {
            stmt.bindString(5, suffix);
        }
        stmt.bindLong(6, entity.getScanBarcodeLength());
 
        String barcodeCheck = entity.getBarcodeCheck();
        if (barcodeCheck != null) {
            stmt.bindString(7, barcodeCheck);
        }
 
        String isEnable = entity.getIsEnable();
        if (isEnable != null) {
            stmt.bindString(8, isEnable);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(10, versionNo);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(11, dataType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanRule entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(4, prefix);
        }
 
        String suffix = entity.getSuffix();
        if (suffix != null) {
            stmt.bindString(5, suffix);
        }
        stmt.bindLong(6, entity.getScanBarcodeLength());
 
        String barcodeCheck = entity.getBarcodeCheck();
        if (barcodeCheck != null) {
            stmt.bindString(7, barcodeCheck);
        }
 
        String isEnable = entity.getIsEnable();
        if (isEnable != null) {
            stmt.bindString(8, isEnable);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(10, versionNo);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(11, dataType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ScanRule readEntity(Cursor cursor, int offset) {
        ScanRule entity = new ScanRule( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // prefix
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // suffix
            cursor.getInt(offset + 5), // scanBarcodeLength
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // barcodeCheck
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isEnable
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // versionNo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // dataType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScanRule entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrefix(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSuffix(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScanBarcodeLength(cursor.getInt(offset + 5));
        entity.setBarcodeCheck(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsEnable(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVersionNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDataType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final String updateKeyAfterInsert(ScanRule entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(ScanRule entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScanRule entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
