package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.AirBagPackDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.AirBagPack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class AirBagPackDbEngine extends BaseScanDbEngine<AirBagPack> {
    public AirBagPackDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<AirBagPack, String> getDao() {
        AbstractDao<AirBagPack, String> airBagPackDao = getDaoSession().getAirBagPackDao();
        return airBagPackDao;
    }

    @Override
    protected Property getScanTimeProperty() {
        return AirBagPackDao.Properties.ScanTime;
    }

    @Override
    public AirBagPack getNewEntity() {
        return new AirBagPack();
    }

    @Override
    public String getOpCode() {
        return "321";
    }

    @Override
    public String getOpDescription() {
        return "装包";
    }

    @Override
    public ReqScanData getReqScanData() {
        // getOneCanLoadData picks the record whose org, user and role head the request.
        AirBagPack one = getOneCanLoadData();
        if (one != null) {
            String orgCode = one.getOrgCode(); //部门编号
            String userCode = one.getUserCode();//用户编号
            String clientProgramRole = one.getClientProgramRole();//扫描角色
            List<AirBagPack> beans = getCanLoadData(userCode, 50);//条件List<bean>
            return new ReqScanData(orgCode, userCode, clientProgramRole, beans);
        }

        // When no record is available the method returns null rather than an empty request.
        return null;
    }

    @Override
    public String getUploadDescription(String opInfoUdfString, AirBagPack bean) {
        return null;
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        AirBagPack bagPack = load(uuid);
        Map<String, String> infos = new LinkedHashMap<>();
        // A missing record gives an empty map, not null.
        if (bagPack == null) {
            return infos;
        }
        // Because these go into a LinkedHashMap, the rows keep this order when iterated.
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
        // Status codes are mapped to text here. TextUtils.equals sends a null status to the final
        // branch, which gives an empty result.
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
    public void updateScanDataStatusAndLoadTime(List<AirBagPack> beans, String uploadTime) {
        for (AirBagPack item : beans) {
            item.setSendStatus("1");
            item.setUploadTime(uploadTime);
        }
        // One transaction covers the whole batch.
        getDao().updateInTx(beans);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<AirBagPack> beans, List<ErrorUploadData> errorBeans, String uploadTime) {
        for (AirBagPack item : beans) {
            item.setUploadTime(uploadTime);
            // Each record defaults to success before errors are matched. The loop below only ever
            // changes a status to "2", so records absent from errorBeans stay "1".
            item.setSendStatus("1");
            for (ErrorUploadData errorItem : errorBeans) {
                // Matching is by uuid string. For example, errorBeans holding entries for two of
                // three records leaves one at "1" and two at "2" with their descriptions.
                if (TextUtils.equals(item.getUuid(), errorItem.uuid)) {
                    item.setErrorDescription(errorItem.errorDescription);
                    item.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(beans);
    }
}
