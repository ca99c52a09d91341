/*
 * Binds the shared scan-record engine to the AirBagArrive table by supplying its DAO, scan-time
 * column, new entities and a fixed op code and label. getReqScanData batches stored records into
 * one upload request. getScanDataInfo renders one record as ordered label/value rows. The two
 * update overloads write the upload results back in one transaction.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.AirBagArriveDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.AirBagArrive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class AirBagArriveDbEngine extends BaseScanDbEngine<AirBagArrive> {
    public AirBagArriveDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<AirBagArrive, String> getDao() {
        AbstractDao<AirBagArrive, String> airBagArriveDao = getDaoSession().getAirBagArriveDao();
        return airBagArriveDao;
    }

    @Override
    protected Property getScanTimeProperty() {
        return AirBagArriveDao.Properties.ScanTime;
    }

    @Override
    public AirBagArrive getNewEntity() {
        return new AirBagArrive();
    }

    @Override
    public String getOpCode() {
        return "330";
    }

    @Override
    public String getOpDescription() {
        return "到包";
    }

    @Override
    public ReqScanData getReqScanData() {
        // The first record the base class returns supplies the org code, user code and role for
        // the whole request. The batch is then fetched by passing that user code and 50 to
        // getCanLoadData.
        AirBagArrive one = getOneCanLoadData();
        if (one != null) {
            String orgCode = one.getOrgCode(); //部门编号
            String userCode = one.getUserCode();//用户编号
            String clientProgramRole = one.getClientProgramRole();//扫描角色
            List<AirBagArrive> beans = getCanLoadData(userCode, 50);//条件List<bean>
            return new ReqScanData(orgCode, userCode, clientProgramRole, beans);
        }

        // Null means no record was available to upload, so callers must check for it before
        // sending.
        return null;
    }

    @Override
    public String getUploadDescription(String opInfoUdfString, AirBagArrive bean) {
        return null;
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        AirBagArrive bagPack = load(uuid);
        Map<String, String> infos = new LinkedHashMap<>();
        if (bagPack == null) {
            return infos;
        }
        // LinkedHashMap keeps insertion order, so the put order below is the display order. Here
        // the record's waybill number fills the 包号 row.
        infos.put("包号", bagPack.getWaybillNo());
        infos.put("扫描类型", getOpDescription() + "扫描");
        infos.put("扫描员", bagPack.getUserName());
        // The pickup person and pickup time rows are always present but blank for this operation.
        infos.put("提货员", "");
        infos.put("提货时间", "");
        infos.put("扫描时间", bagPack.getOpTime());
        infos.put("上传时间", bagPack.getUploadTime());
        String sendStatus = bagPack.getSendStatus();
        // TextUtils.equals accepts null, so a null or unrecognised status falls through to the
        // blank result.
        if (TextUtils.equals(sendStatus, "0")) {
            infos.put("上传结果", "未上传");
        } else if (TextUtils.equals(sendStatus, "1")) {
            infos.put("上传结果", "上传成功");
        } else if (TextUtils.equals(sendStatus, "2")) {
            infos.put("上传结果", "上传失败");
        } else {
            infos.put("上传结果", "");
        }
        return infos;
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<AirBagArrive> beans, String uploadTime) {
        for (AirBagArrive item : beans) {
            item.setSendStatus("1");
            item.setUploadTime(uploadTime);
        }
        getDao().updateInTx(beans);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<AirBagArrive> beans, List<ErrorUploadData> errorBeans, String uploadTime) {
        for (AirBagArrive item : beans) {
            item.setUploadTime(uploadTime);
            // Success is set before the error scan so that a uuid match can override it. With
            // records A, B, C and one error entry for B, A and C end as "1" and B as "2" carrying
            // B's error text.
            item.setSendStatus("1");
            for (ErrorUploadData errorItem : errorBeans) {
                if (TextUtils.equals(item.getUuid(), errorItem.uuid)) {
                    item.setErrorDescription(errorItem.errorDescription);
                    item.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(beans);
    }
}
