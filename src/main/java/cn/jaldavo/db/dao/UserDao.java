package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access for User rows (table "TABLE_USER"), keyed by the String ID column.
 */
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "TABLE_USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property RealName = new Property(2, String.class, "realName", false, "REAL_NAME");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        public final static Property Signature = new Property(5, String.class, "signature", false, "SIGNATURE");
        public final static Property Idcard = new Property(6, String.class, "idcard", false, "IDCARD");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Duty = new Property(8, String.class, "duty", false, "DUTY");
        public final static Property ScanRole = new Property(9, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property IsAir = new Property(10, String.class, "isAir", false, "IS_AIR");
        public final static Property CompanyId = new Property(11, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyCode = new Property(12, String.class, "companyCode", false, "COMPANY_CODE");
        public final static Property CompanyName = new Property(13, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyCategoryCode = new Property(14, String.class, "companyCategoryCode", false, "COMPANY_CATEGORY_CODE");
        public final static Property DepartmentId = new Property(15, String.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property DepartmentCode = new Property(16, String.class, "departmentCode", false, "DEPARTMENT_CODE");
        public final static Property DepartmentName = new Property(17, String.class, "departmentName", false, "DEPARTMENT_NAME");
        public final static Property ProvinceId = new Property(18, String.class, "provinceId", false, "PROVINCE_ID");
        public final static Property Province = new Property(19, String.class, "province", false, "PROVINCE");
        public final static Property CityId = new Property(20, String.class, "cityId", false, "CITY_ID");
        public final static Property City = new Property(21, String.class, "city", false, "CITY");
        public final static Property DistrictId = new Property(22, String.class, "districtId", false, "DISTRICT_ID");
        public final static Property District = new Property(23, String.class, "district", false, "DISTRICT");
        public final static Property HomeAddress = new Property(24, String.class, "homeAddress", false, "HOME_ADDRESS");
        public final static Property Mobile = new Property(25, String.class, "mobile", false, "MOBILE");
        public final static Property MobileValiated = new Property(26, String.class, "mobileValiated", false, "MOBILE_VALIATED");
        public final static Property Avatar = new Property(27, String.class, "avatar", false, "AVATAR");
        public final static Property Token = new Property(28, String.class, "token", false, "TOKEN");
        public final static Property ExpireAt = new Property(29, String.class, "expireAt", false, "EXPIRE_AT");
        public final static Property RealNameStatus = new Property(30, String.class, "realNameStatus", false, "REAL_NAME_STATUS");
        public final static Property Identification = new Property(31, String.class, "identification", false, "IDENTIFICATION");
        public final static Property OpenPush = new Property(32, boolean.class, "openPush", false, "OPEN_PUSH");
        public final static Property IsCurrent = new Property(33, int.class, "isCurrent", false, "IS_CURRENT");
        public final static Property VersionNo = new Property(34, String.class, "versionNo", false, "VERSION_NO");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_USER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"REAL_NAME\" TEXT," + // 2: realName
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"GENDER\" TEXT," + // 4: gender
                "\"SIGNATURE\" TEXT," + // 5: signature
                "\"IDCARD\" TEXT," + // 6: idcard
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"DUTY\" TEXT," + // 8: duty
                "\"SCAN_ROLE\" TEXT," + // 9: scanRole
                "\"IS_AIR\" TEXT," + // 10: isAir
                "\"COMPANY_ID\" TEXT," + // 11: companyId
                "\"COMPANY_CODE\" TEXT," + // 12: companyCode
                "\"COMPANY_NAME\" TEXT," + // 13: companyName
                "\"COMPANY_CATEGORY_CODE\" TEXT," + // 14: companyCategoryCode
                "\"DEPARTMENT_ID\" TEXT," + // 15: departmentId
                "\"DEPARTMENT_CODE\" TEXT," + // 16: departmentCode
                "\"DEPARTMENT_NAME\" TEXT," + // 17: departmentName
                "\"PROVINCE_ID\" TEXT," + // 18: provinceId
                "\"PROVINCE\" TEXT," + // 19: province
                "\"CITY_ID\" TEXT," + // 20: cityId
                "\"CITY\" TEXT," + // 21: city
                "\"DISTRICT_ID\" TEXT," + // 22: districtId
                "\"DISTRICT\" TEXT," + // 23: district
                "\"HOME_ADDRESS\" TEXT," + // 24: homeAddress
                "\"MOBILE\" TEXT," + // 25: mobile
                "\"MOBILE_VALIATED\" TEXT," + // 26: mobileValiated
                "\"AVATAR\" TEXT," + // 27: avatar
                "\"TOKEN\" TEXT," + // 28: token
                "\"EXPIRE_AT\" TEXT," + // 29: expireAt
                "\"REAL_NAME_STATUS\" TEXT," + // 30: realNameStatus
                "\"IDENTIFICATION\" TEXT," + // 31: identification
                "\"OPEN_PUSH\" INTEGER NOT NULL," + // 32: openPush
                "\"IS_CURRENT\" INTEGER NOT NULL," + // 33: isCurrent
                "\"VERSION_NO\" TEXT);"); // 34: versionNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(3, realName);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(6, signature);
        }
 
        String idcard = entity.getIdcard();
        if (idcard != null) {
            stmt.bindString(7, idcard);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
 
        String duty = entity.getDuty();
        if (duty != null) {
            stmt.bindString(9, duty);
        }
 
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(10, scanRole);
        }
 
        String isAir = entity.getIsAir();
        if (isAir != null) {
            stmt.bindString(11, isAir);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(12, companyId);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(13, companyCode);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(14, companyName);
        }
 
        String companyCategoryCode = entity.getCompanyCategoryCode();
        if (companyCategoryCode != null) {
            stmt.bindString(15, companyCategoryCode);
        }
 
        String departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindString(16, departmentId);
        }
 
        String departmentCode = entity.getDepartmentCode();
        if (departmentCode != null) {
            stmt.bindString(17, departmentCode);
        }
 
        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(18, departmentName);
        }
 
        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(19, provinceId);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(20, province);
        }
 
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(21, cityId);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(22, city);
        }
 
        String districtId = entity.getDistrictId();
        if (districtId != null) {
            stmt.bindString(23, districtId);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(24, district);
        }
 
        String homeAddress = entity.getHomeAddress();
        if (homeAddress != null) {
            stmt.bindString(25, homeAddress);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(26, mobile);
        }
 
        String mobileValiated = entity.getMobileValiated();
        if (mobileValiated != null) {
            stmt.bindString(27, mobileValiated);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(28, avatar);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(29, token);
        }
 
        String expireAt = entity.getExpireAt();
        if (expireAt != null) {
            stmt.bindString(30, expireAt);
        }
 
        String realNameStatus = entity.getRealNameStatus();
        if (realNameStatus != null) {
            stmt.bindString(31, realNameStatus);
        }
 
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(32, identification);
        }
        stmt.bindLong(33, entity.isOpenPush() ? 1L: 0L);
        stmt.bindLong(34, entity.getIsCurrent());
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(35, versionNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(3, realName);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(6, signature);
        }
 
        String idcard = entity.getIdcard();
        if (idcard != null) {
            stmt.bindString(7, idcard);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
 
        String duty = entity.getDuty();
        if (duty != null) {
            stmt.bindString(9, duty);
        }
 
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(10, scanRole);
        }
 
        String isAir = entity.getIsAir();
        if (isAir != null) {
            stmt.bindString(11, isAir);
        }
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(12, companyId);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(13, companyCode);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(14, companyName);
        }
 
        String companyCategoryCode = entity.getCompanyCategoryCode();
        if (companyCategoryCode != null) {
            stmt.bindString(15, companyCategoryCode);
        }
 
        String departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindString(16, departmentId);
        }
 
        String departmentCode = entity.getDepartmentCode();
        if (departmentCode != null) {
            stmt.bindString(17, departmentCode);
        }
 
        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(18, departmentName);
        }
 
        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(19, provinceId);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(20, province);
        }
 
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(21, cityId);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(22, city);
        }
 
        String districtId = entity.getDistrictId();
        if (districtId != null) {
            stmt.bindString(23, districtId);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(24, district);
        }
 
        String homeAddress = entity.getHomeAddress();
        if (homeAddress != null) {
            stmt.bindString(25, homeAddress);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(26, mobile);
        }
 
        String mobileValiated = entity.getMobileValiated();
        if (mobileValiated != null) {
            stmt.bindString(27, mobileValiated);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(28, avatar);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(29, token);
        }
 
        String expireAt = entity.getExpireAt();
        if (expireAt != null) {
            stmt.bindString(30, expireAt);
        }
 
        String realNameStatus = entity.getRealNameStatus();
        if (realNameStatus != null) {
            stmt.bindString(31, realNameStatus);
        }
 
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(32, identification);
        }
        stmt.bindLong(33, entity.isOpenPush() ? 1L: 0L);
        stmt.bindLong(34, entity.getIsCurrent());
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(35, versionNo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // realName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // signature
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // idcard
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // duty
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scanRole
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isAir
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // companyId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // companyCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // companyName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // companyCategoryCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // departmentId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // departmentCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // departmentName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // provinceId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // province
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // cityId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // city
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // districtId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // district
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // homeAddress
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // mobile
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // mobileValiated
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // avatar
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // token
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // expireAt
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // realNameStatus
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // identification
            cursor.getShort(offset + 32) != 0, // openPush
            cursor.getInt(offset + 33), // isCurrent
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // versionNo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRealName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSignature(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdcard(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuty(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScanRole(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsAir(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCompanyId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCompanyCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompanyName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCompanyCategoryCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDepartmentId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDepartmentCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDepartmentName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setProvinceId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProvince(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCityId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCity(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDistrictId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDistrict(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHomeAddress(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMobile(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMobileValiated(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setAvatar(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setToken(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setExpireAt(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRealNameStatus(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIdentification(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setOpenPush(cursor.getShort(offset + 32) != 0);
        entity.setIsCurrent(cursor.getInt(offset + 33));
        entity.setVersionNo(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    }

    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(User entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
