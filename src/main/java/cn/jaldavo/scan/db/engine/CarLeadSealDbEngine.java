/*
 * Connects the shared scan engine to the CarLeadSeal table by supplying its DAO, a blank entity,
 * the op code and label, and the ScanTime column. getReqScanData packs loadable records into one
 * request. The two update methods stamp a batch with the upload time and send status "1", or "2"
 * for rows the server rejected, and save it in one transaction.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CarLeadSealDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CarLeadSeal;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 铅封数据表操作类
 * 230
 */
public class CarLeadSealDbEngine extends BaseScanDbEngine<CarLeadSeal> {
    public CarLeadSealDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<CarLeadSeal, String> getDao() {
        return getDaoSession().getCarLeadSealDao();
    }

    @Override
    public CarLeadSeal getNewEntity() {
        return new CarLeadSeal();
    }

    @Override
    public String getOpCode() {
        return "230";
    }

    @Override
    public String getOpDescription() {
        return "铅封";
    }

    @Override
    public ReqScanData getReqScanData() {
        // The first loadable record supplies the org code, user code and client role for the
        // request header. The batch is fetched by that user code with 50 as the limit argument.
        CarLeadSeal cls = getOneCanLoadData();
        if (cls != null) {
            List<CarLeadSeal> list = getCanLoadData(cls.getUserCode(), 50);
            return new ReqScanData(cls.getOrgCode(), cls.getUserCode(), cls.getClientProgramRole(), list);
        } else {
            return null;
        }
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarLeadSeal> data, String uploadTime) {
        for (CarLeadSeal info : data) {
            info.setSendStatus("1");
            info.setUploadTime(uploadTime);
        }
        getDao().updateInTx(data);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarLeadSeal> dbList, List<ErrorUploadData> errorList, String uploadTime) {
        for (CarLeadSeal info : dbList) {
            info.setUploadTime(uploadTime);
            info.setSendStatus("1");
            for (ErrorUploadData error : errorList) {
                if (TextUtils.equals(info.getUuid(), error.uuid)) {
                    info.setErrorDescription(error.errorDescription);
                    info.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(dbList);
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        return null;
    }

    @Override
    protected Property getScanTimeProperty() {
        return CarLeadSealDao.Properties.ScanTime;
    }

    @Override
    public String getUploadDescription(String type, CarLeadSeal carLeadSeal) {
        return null;
    }
}
