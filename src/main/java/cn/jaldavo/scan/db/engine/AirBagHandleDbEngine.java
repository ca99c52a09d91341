package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.AirBagHandleDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.AirBagHandle;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class AirBagHandleDbEngine extends BaseScanDbEngine<AirBagHandle> {
    public AirBagHandleDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<AirBagHandle, String> getDao() {
        // Both update methods below write through this DAO with updateInTx.
        AbstractDao<AirBagHandle, String> airBagHandleDao = getDaoSession().getAirBagHandleDao();
        return airBagHandleDao;
    }

    @Override
    protected Property getScanTimeProperty() {
        return AirBagHandleDao.Properties.ScanTime;
    }

    @Override
    public AirBagHandle getNewEntity() {
        return new AirBagHandle();
    }

    @Override
    public String getOpCode() {
        return "320";
    }

    @Override
    public String getOpDescription() {
        return "装包发件";
    }

    @Override
    public ReqScanData getReqScanData() {
        AirBagHandle one = getOneCanLoadData();
        if (one != null) {
            String orgCode = one.getOrgCode(); //部门编号
            String userCode = one.getUserCode();//用户编号
            String clientProgramRole = one.getClientProgramRole();//扫描角色
            // The batch is requested with the first record's user code and 50. The request's org
            // code and role come from that first record alone.
            List<AirBagHandle> beans = getCanLoadData(userCode, 50);//条件List<bean>
            return new ReqScanData(orgCode, userCode, clientProgramRole, beans);
        }

        // Returns null when the base class finds no record to start from.
        return null;
    }

    @Override
    public String getUploadDescription(String opInfoUdfString, AirBagHandle bean) {
        return null;
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        AirBagHandle bagPack = load(uuid);
        Map<String, String> infos = new LinkedHashMap<>();
        if (bagPack == null) {
            return infos;
        }
        // Row order follows the puts because LinkedHashMap keeps insertion order. The waybill
        // number and the container number appear as separate rows.
        infos.put("运单号", bagPack.getWaybillNo());
        infos.put("扫描类型", getOpDescription() + "扫描");
        infos.put("扫描员", bagPack.getUserName());
        infos.put("包号", bagPack.getContainerNo());
        infos.put("包牌目的地", bagPack.getBagDesName());
        infos.put("路由号", bagPack.getRouteCode());
        infos.put("下一站", bagPack.getNextOrgName());
        infos.put("目的地", bagPack.getDesOrgName());
        infos.put("扫描时间", bagPack.getOpTime());
        infos.put("上传时间", bagPack.getUploadTime());
        String sendStatus = bagPack.getSendStatus();
        // A null status matches none of the codes, since TextUtils.equals treats null as unequal
        // to any string, so it shows an empty result.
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
    public void updateScanDataStatusAndLoadTime(List<AirBagHandle> beans, String uploadTime) {
        for (AirBagHandle item : beans) {
            // Every record is marked "1" with one shared upload time; this overload does no
            // per-record error check.
            item.setSendStatus("1");
            item.setUploadTime(uploadTime);
        }
        getDao().updateInTx(beans);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<AirBagHandle> beans, List<ErrorUploadData> errorBeans, String uploadTime) {
        for (AirBagHandle item : beans) {
            item.setUploadTime(uploadTime);
            // Records are marked uploaded first so that a matching error entry below can switch
            // them to "2". For example, records X and Y with an error for Y end with X at "1" and
            // Y at "2" plus Y's description.
            item.setSendStatus("1");
            // Each record is compared against every error entry. If errorBeans repeats a uuid, the
            // last matching description is the one kept.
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
