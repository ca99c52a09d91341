/*
 * Contract for a downloader that fetches a single base-data kind when download is called.
 */
package cn.jaldavo.sxz.base.data.download;

public interface IBaseDataDown {
    /**
     * 下载某一种基础数据
     *
     * @return 是否更新
     */
    public boolean download();
}
