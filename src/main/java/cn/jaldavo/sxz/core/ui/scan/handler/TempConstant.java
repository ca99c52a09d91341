/*
 * Holds one static, mutable list of ScanDataTemp shared across the app.
 */
package cn.jaldavo.sxz.core.ui.scan.handler;

import cn.jaldavo.sxz.db.ScanDataTemp;

import java.util.List;

public class TempConstant {

    public static List<ScanDataTemp> selectList;
}
