package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.basedata.JiBao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access for JiBao rows (table "TABLE_BASE_DATA_JI_BAO"), keyed by the String ID column.
 */
public class JiBaoDao extends AbstractDao<JiBao, String> {

    public static final String TABLENAME = "TABLE_BASE_DATA_JI_BAO";

    /**
     * Properties of entity JiBao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property JiBao = new Property(1, String.class, "jiBao", false, "JI_BAO");
        public final static Property JiBaoCategory = new Property(2, String.class, "jiBaoCategory", false, "JI_BAO_CATEGORY");
        public final static Property JiBaoCode = new Property(3, String.class, "jiBaoCode", false, "JI_BAO_CODE");
        public final static Property TransferCompanyCode = new Property(4, String.class, "transferCompanyCode", false, "TRANSFER_COMPANY_CODE");
        public final static Property TransferCompany = new Property(5, String.class, "transferCompany", false, "TRANSFER_COMPANY");
        public final static Property Enabled = new Property(6, int.class, "enabled", false, "ENABLED");
        public final static Property DeletionStateCode = new Property(7, int.class, "deletionStateCode", false, "DELETION_STATE_CODE");
        public final static Property DataType = new Property(8, String.class, "dataType", false, "DATA_TYPE");
    }


    public JiBaoDao(DaoConfig config) {
        super(config);
    }

    public JiBaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_JI_BAO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"JI_BAO\" TEXT," + // 1: jiBao
                "\"JI_BAO_CATEGORY\" TEXT," + // 2: jiBaoCategory
                "\"JI_BAO_CODE\" TEXT," + // 3: jiBaoCode
                "\"TRANSFER_COMPANY_CODE\" TEXT," + // 4: transferCompanyCode
                "\"TRANSFER_COMPANY\" TEXT," + // 5: transferCompany
                "\"ENABLED\" INTEGER NOT NULL," + // 6: enabled
                "\"DELETION_STATE_CODE\" INTEGER NOT NULL," + // 7: deletionStateCode
                "\"DATA_TYPE\" TEXT);"); // 8: dataType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_JI_BAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JiBao entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String jiBao = entity.getJiBao();
        if (jiBao != null) {
            stmt.bindString(2, jiBao);
        }
 
        String jiBaoCategory = entity.getJiBaoCategory();
        if (jiBaoCategory != null) {
            stmt.bindString(3, jiBaoCategory);
        }
 
        String jiBaoCode = entity.getJiBaoCode();
        if (jiBaoCode != null) {
            stmt.bindString(4, jiBaoCode);
        }
 
        String transferCompanyCode = entity.getTransferCompanyCode();
        if (transferCompanyCode != null) {
            stmt.bindString(5, transferCompanyCode);
        }
 
        String transferCompany = entity.getTransferCompany();
        if (transferCompany != null) {
            stmt.bindString(6, transferCompany);
        }
        stmt.bindLong(7, entity.getEnabled());
        stmt.bindLong(8, entity.getDeletionStateCode());
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(9, dataType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JiBao entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String jiBao = entity.getJiBao();
        if (jiBao != null) {
            stmt.bindString(2, jiBao);
        }
 
        String jiBaoCategory = entity.getJiBaoCategory();
        if (jiBaoCategory != null) {
            stmt.bindString(3, jiBaoCategory);
        }
 
        String jiBaoCode = entity.getJiBaoCode();
        if (jiBaoCode != null) {
            stmt.bindString(4, jiBaoCode);
        }
 
        String transferCompanyCode = entity.getTransferCompanyCode();
        if (transferCompanyCode != null) {
            stmt.bindString(5, transferCompanyCode);
        }
 
        String transferCompany = entity.getTransferCompany();
        if (transferCompany != null) {
            stmt.bindString(6, transferCompany);
        }
        stmt.bindLong(7, entity.getEnabled());
        stmt.bindLong(8, entity.getDeletionStateCode());
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(9, dataType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public JiBao readEntity(Cursor cursor, int offset) {
        JiBao entity = new JiBao( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jiBao
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jiBaoCategory
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jiBaoCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // transferCompanyCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // transferCompany
            cursor.getInt(offset + 6), // enabled
            cursor.getInt(offset + 7), // deletionStateCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // dataType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JiBao entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJiBao(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJiBaoCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJiBaoCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTransferCompanyCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTransferCompany(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnabled(cursor.getInt(offset + 6));
        entity.setDeletionStateCode(cursor.getInt(offset + 7));
        entity.setDataType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(JiBao entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(JiBao entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JiBao entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
