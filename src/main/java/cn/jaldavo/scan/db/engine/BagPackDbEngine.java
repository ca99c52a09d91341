package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.BagPackDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.BagPack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class BagPackDbEngine extends BaseScanDbEngine<BagPack> {
    public BagPackDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<BagPack, String> getDao() {
        AbstractDao<BagPack, String> bagPackDao = getDaoSession().getBagPackDao();
        return bagPackDao;
    }

    @Override
    protected Property getScanTimeProperty() {
        return BagPackDao.Properties.ScanTime;
    }

    @Override
    public BagPack getNewEntity() {
        return new BagPack();
    }

    @Override
    public String getOpCode() {
        return "221";
    }

    @Override
    public String getOpDescription() {
        return "装袋";
    }

    @Override
    public ReqScanData getReqScanData() {
        // One record seeds the request header. When it is null there is nothing to send, and the
        // method returns null.
        BagPack one = getOneCanLoadData();
        if (one != null) {
            String orgCode = one.getOrgCode(); //部门编号
            String userCode = one.getUserCode();//用户编号
            String clientProgramRole = one.getClientProgramRole();//扫描角色
            // The batch comes from getCanLoadData called with the first record's user code and 50.
            List<BagPack> beans = getCanLoadData(userCode, 50);//条件List<bean>
            return new ReqScanData(orgCode, userCode, clientProgramRole, beans);
        }

        return null;
    }

    @Override
    public String getUploadDescription(String opInfoUdfString, BagPack bean) {
        return null;
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        BagPack bagPack = load(uuid);
        Map<String, String> infos = new LinkedHashMap<>();
        // A missing record produces an empty map, so callers can iterate the result without a null
        // check.
        if (bagPack == null) {
            return infos;
        }
        // The insertion order of the LinkedHashMap fixes the displayed row order.
        infos.put("运单号", bagPack.getWaybillNo());
        infos.put("扫描类型", getOpDescription() + "扫描");
        infos.put("扫描员", bagPack.getUserName());
        infos.put("包号", bagPack.getContainerNo());
        infos.put("包牌目的地", bagPack.getBagDesName());
        infos.put("下一站",bagPack.getNextOrgName());
        infos.put("扫描时间", bagPack.getOpTime());
        infos.put("上传时间", bagPack.getUploadTime());
        String sendStatus = bagPack.getSendStatus();
        // Status "0", "1" and "2" become not uploaded, uploaded and failed. A null or any other
        // value shows an empty result.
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
    public void updateScanDataStatusAndLoadTime(List<BagPack> beans, String uploadTime) {
        for (BagPack item : beans) {
            item.setSendStatus("1");
            item.setUploadTime(uploadTime);
        }
        // updateInTx saves the entire list in one transaction.
        getDao().updateInTx(beans);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<BagPack> beans, List<ErrorUploadData> errorBeans, String uploadTime) {
        for (BagPack item : beans) {
            item.setUploadTime(uploadTime);
            // Each record is set to "1" before errors are scanned so that a uuid match overrides
            // it. For example, beans P and Q with errorBeans naming P leave P at "2" with P's
            // description and Q at "1", both stamped with uploadTime.
            item.setSendStatus("1");
            // If errorBeans lists a uuid twice, the later entry's description is the one stored.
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
