/*
 * Queries and prunes the employee table through greenDAO: it removes rows with Status '0', reports
 * the newest VersionNo, searches employees by name or code, and derives an organisation code from
 * an employee code.
 */
package cn.jaldavo.db.engine;

import android.text.TextUtils;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.EmployeeDao;
import cn.jaldavo.db.table.basedata.Employee;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class EmployeeDbEngine extends BaseCommonDbEngine<Employee> {
    public EmployeeDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<Employee, String> getDao() {
        return session.getEmployeeDao();
    }

    @Override
    public void deleteInvalidData() {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ").append(getDao().getTablename()).append(" WHERE ")
                .append(EmployeeDao.Properties.Status.columnName)
                .append(" = '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        List<Employee> list = getDao().queryBuilder()
                .orderDesc(EmployeeDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    public List<Employee> getListByKeyword(String keyword) {
        List<Employee> list = new ArrayList<>();
        // A null or empty keyword returns an empty, modifiable list without querying; otherwise a
        // row matches when EmpName or EmpCode contains the keyword anywhere, e.g. "12" matches
        // code "A1234".
        if (!TextUtils.isEmpty(keyword)) {
            list.clear();
            QueryBuilder<Employee> rb = getDao().queryBuilder();

            List<Employee> empNameList = rb.whereOr(EmployeeDao.Properties.EmpName.like("%" + keyword + "%"),
                    EmployeeDao.Properties.EmpCode.like("%" + keyword + "%"))
                    .list();
            list.addAll(empNameList);
        }
        return list;
    }

    public String getOrgCode() {
        String orgCode = "";
        // Only rows with Status "1" count, and of these the one first in descending VersionNo
        // order supplies the employee code.
        List<Employee> list = getDao().queryBuilder().where(EmployeeDao.Properties.Status.eq("1"))
                .orderDesc(EmployeeDao.Properties.VersionNo)
                .limit(1).list();
        if (list != null && !list.isEmpty()) {
            String empCode = list.get(0).getEmpCode();
            // The first six characters become the result, e.g. "12345678" gives "123456"; a
            // shorter code, or no matching row, leaves the empty string.
            if (empCode.length() >= 6) {
                orgCode = empCode.substring(0, 6);
            }
        }
        return orgCode;
    }
}
