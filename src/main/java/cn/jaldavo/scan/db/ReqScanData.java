/*
 * Serializable request body holding terminal, organisation, user, role, device and PDA fields plus
 * a raw records list; every field is public and may be set directly.
 */
package cn.jaldavo.scan.db;

import java.io.Serializable;
import java.util.List;

public class ReqScanData implements Serializable{
    public String opTerminal;
    public String orgCode;
    public String userCode;
    public String clientProgramRole;
    public String deviceType;
    public String pdaCode;
    public List records;

    public ReqScanData(){

    }

    /**
     * Fills only records, orgCode, userCode and clientProgramRole; opTerminal, deviceType and
     * pdaCode stay null until assigned.
     */
    public ReqScanData(String orgCode, String userCode, String clientProgramRole, List records){
        this.records = records;
        this.orgCode = orgCode;
        this.userCode = userCode;
        this.clientProgramRole = clientProgramRole;
    }

}
