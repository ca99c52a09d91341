package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.AirBagSendDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.AirBagSend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class AirBagSendDbEngine extends BaseScanDbEngine<AirBagSend> {
    public AirBagSendDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<AirBagSend, String> getDao() {
        // The same DAO backs updateInTx in both update methods.
        AbstractDao<AirBagSend, String> airBagSendDao = getDaoSession().getAirBagSendDao();
        return airBagSendDao;
    }

    @Override
    protected Property getScanTimeProperty() {
        return AirBagSendDao.Properties.ScanTime;
    }

    @Override
    public AirBagSend getNewEntity() {
        return new AirBagSend();
    }

    @Override
    public String getOpCode() {
        return "310";
    }

    @Override
    public String getOpDescription() {
        return "发包";
    }

    @Override
    public ReqScanData getReqScanData() {
        // The org code, user code and role for the request are read from this single record. The
        // list comes from getCanLoadData called with that user code and 50.
        AirBagSend one = getOneCanLoadData();
        if (one != null) {
            String orgCode = one.getOrgCode(); //部门编号
            String userCode = one.getUserCode();//用户编号
            String clientProgramRole = one.getClientProgramRole();//扫描角色
            List<AirBagSend> beans = getCanLoadData(userCode, 50);//条件List<bean>
            return new ReqScanData(orgCode, userCode, clientProgramRole, beans);
        }

        // Null signals that no record was available.
        return null;
    }
    @Override
    public String getUploadDescription(String opInfoUdfString, AirBagSend bean) {
        return null;
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        AirBagSend bagPack = load(uuid);
        Map<String, String> infos = new LinkedHashMap<>();
        if (bagPack == null) {
            return infos;
        }
        // The waybill number is listed under the 包号 label. LinkedHashMap keeps this row order for
        // display.
        infos.put("包号", bagPack.getWaybillNo());
        infos.put("扫描类型", getOpDescription() + "扫描");
        infos.put("扫描员", bagPack.getUserName());
        infos.put("路由号", bagPack.getRouteCode());
        infos.put("目的地", bagPack.getDesOrgName());
        infos.put("下一站",bagPack.getNextOrgName());
        infos.put("扫描时间", bagPack.getOpTime());
        infos.put("上传时间", bagPack.getUploadTime());
        // An absent or unknown status string yields an empty result row, because TextUtils.equals
        // returns false when compared against null.
        String sendStatus = bagPack.getSendStatus();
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
    public void updateScanDataStatusAndLoadTime(List<AirBagSend> beans, String uploadTime) {
        for (AirBagSend item : beans) {
            item.setSendStatus("1");
            item.setUploadTime(uploadTime);
        }
        // All records share one upload time and are saved in a single transaction.
        getDao().updateInTx(beans);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<AirBagSend> beans, List<ErrorUploadData> errorBeans, String uploadTime) {
        for (AirBagSend item : beans) {
            item.setUploadTime(uploadTime);
            // Every record starts as "1", and only a uuid match below can turn it into "2" and
            // attach the error text. For example, two records with an error only for the second
            // end as "1" and "2".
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
