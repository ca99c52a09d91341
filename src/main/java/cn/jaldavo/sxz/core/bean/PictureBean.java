package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

/**
 * An uploaded picture: its link and, when a thumbnail was asked for, the thumbnail's link.
 */
public class PictureBean implements Serializable {
    private String fileLink;
    private String fileThumbnailLink;

    public String getFileLink() {
        return fileLink;
    }

    public String getFileThumbnailLink() {
        return fileThumbnailLink;
    }
}
