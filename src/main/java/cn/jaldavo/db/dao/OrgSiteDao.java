package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.basedata.OrgSite;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access for OrgSite rows (table "TABLE_BASE_DATA_ORG_SITE"), keyed by the String ID column.
 */
public class OrgSiteDao extends AbstractDao<OrgSite, String> {

    public static final String TABLENAME = "TABLE_BASE_DATA_ORG_SITE";

    /**
     * Properties of entity OrgSite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property OrgCode = new Property(1, String.class, "orgCode", false, "ORG_CODE");
        public final static Property OrgName = new Property(2, String.class, "orgName", false, "ORG_NAME");
        public final static Property IsEnable = new Property(3, String.class, "isEnable", false, "IS_ENABLE");
        public final static Property OrgStatus = new Property(4, String.class, "orgStatus", false, "ORG_STATUS");
        public final static Property OrgType = new Property(5, String.class, "orgType", false, "ORG_TYPE");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property VersionNo = new Property(7, String.class, "versionNo", false, "VERSION_NO");
        public final static Property DataType = new Property(8, String.class, "dataType", false, "DATA_TYPE");
    }


    public OrgSiteDao(DaoConfig config) {
        super(config);
    }

    public OrgSiteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_ORG_SITE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ORG_CODE\" TEXT," + // 1: orgCode
                "\"ORG_NAME\" TEXT," + // 2: orgName
                "\"IS_ENABLE\" TEXT," + // 3: isEnable
                "\"ORG_STATUS\" TEXT," + // 4: orgStatus
                "\"ORG_TYPE\" TEXT," + // 5: orgType
                "\"STATUS\" TEXT," + // 6: status
                "\"VERSION_NO\" TEXT," + // 7: versionNo
                "\"DATA_TYPE\" TEXT);"); // 8: dataType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_ORG_SITE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrgSite entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(2, orgCode);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(3, orgName);
        }
 
        String isEnable = entity.getIsEnable();
        if (isEnable != null) {
            stmt.bindString(4, isEnable);
        }
 
        String orgStatus = entity.getOrgStatus();
        if (orgStatus != null) {
            stmt.bindString(5, orgStatus);
        }
 
        String orgType = entity.getOrgType();
        if (orgType != null) {
            stmt.bindString(6, orgType);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(8, versionNo);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(9, dataType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrgSite entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(2, orgCode);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(3, orgName);
        }
 
        String isEnable = entity.getIsEnable();
        if (isEnable != null) {
            stmt.bindString(4, isEnable);
        }
 
        String orgStatus = entity.getOrgStatus();
        if (orgStatus != null) {
            stmt.bindString(5, orgStatus);
        }
 
        String orgType = entity.getOrgType();
        if (orgType != null) {
            stmt.bindString(6, orgType);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(8, versionNo);
        }
 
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
    public OrgSite readEntity(Cursor cursor, int offset) {
        OrgSite entity = new OrgSite( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orgCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isEnable
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orgStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orgType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // versionNo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // dataType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrgSite entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrgCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsEnable(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrgStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrgType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVersionNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDataType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(OrgSite entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(OrgSite entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrgSite entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
