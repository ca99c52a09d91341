package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.basedata.NextOrgSite;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access for NextOrgSite rows (table "TABLE_BASE_DATA_NEXT_ORG_SITE"), keyed by the String ID column.
 */
public class NextOrgSiteDao extends AbstractDao<NextOrgSite, String> {

    public static final String TABLENAME = "TABLE_BASE_DATA_NEXT_ORG_SITE";

    /**
     * Properties of entity NextOrgSite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property OrgCode = new Property(1, String.class, "orgCode", false, "ORG_CODE");
        public final static Property NextStopOrgCode = new Property(2, String.class, "nextStopOrgCode", false, "NEXT_STOP_ORG_CODE");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        public final static Property VersionNo = new Property(4, String.class, "versionNo", false, "VERSION_NO");
        public final static Property DataType = new Property(5, String.class, "dataType", false, "DATA_TYPE");
        public final static Property NextStopOrgName = new Property(6, String.class, "nextStopOrgName", false, "NEXT_STOP_ORG_NAME");
    }


    public NextOrgSiteDao(DaoConfig config) {
        super(config);
    }

    public NextOrgSiteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_NEXT_ORG_SITE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ORG_CODE\" TEXT," + // 1: orgCode
                "\"NEXT_STOP_ORG_CODE\" TEXT," + // 2: nextStopOrgCode
                "\"STATUS\" TEXT," + // 3: status
                "\"VERSION_NO\" TEXT," + // 4: versionNo
                "\"DATA_TYPE\" TEXT," + // 5: dataType
                "\"NEXT_STOP_ORG_NAME\" TEXT);"); // 6: nextStopOrgName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_NEXT_ORG_SITE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NextOrgSite entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(2, orgCode);
        }
 
        String nextStopOrgCode = entity.getNextStopOrgCode();
        if (nextStopOrgCode != null) {
            stmt.bindString(3, nextStopOrgCode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(5, versionNo);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(6, dataType);
        }
 
        String nextStopOrgName = entity.getNextStopOrgName();
        if (nextStopOrgName != null) {
            stmt.bindString(7, nextStopOrgName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NextOrgSite entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(2, orgCode);
        }
 
        String nextStopOrgCode = entity.getNextStopOrgCode();
        if (nextStopOrgCode != null) {
            stmt.bindString(3, nextStopOrgCode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(5, versionNo);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(6, dataType);
        }
 
        String nextStopOrgName = entity.getNextStopOrgName();
        if (nextStopOrgName != null) {
            stmt.bindString(7, nextStopOrgName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public NextOrgSite readEntity(Cursor cursor, int offset) {
        NextOrgSite entity = new NextOrgSite( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orgCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nextStopOrgCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // versionNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dataType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // nextStopOrgName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NextOrgSite entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrgCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNextStopOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersionNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDataType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNextStopOrgName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(NextOrgSite entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(NextOrgSite entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NextOrgSite entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
