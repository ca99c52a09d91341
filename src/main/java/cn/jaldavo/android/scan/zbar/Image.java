package cn.jaldavo.android.scan.zbar;

/**
 * A grey-scale frame for ImageScanner: format "Y800" (one luminance byte a pixel, row by row),
 * its size and the rectangle to look in (the whole frame unless cropped).
 */
public class Image {

    private String format;
    private int width;
    private int height;
    private int cropX;
    private int cropY;
    private int cropWidth = -1;
    private int cropHeight = -1;
    private byte[] data;

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setCrop(int x, int y, int w, int h) {
        cropX = x;
        cropY = y;
        cropWidth = w;
        cropHeight = h;
    }

    /**
     * The crop rectangle {x, y, w, h}, cut to the frame.
     */
    int[] getCrop() {
        int x = Math.max(0, Math.min(cropX, width));
        int y = Math.max(0, Math.min(cropY, height));
        int w = cropWidth < 0 ? width - x : Math.min(cropWidth, width - x);
        int h = cropHeight < 0 ? height - y : Math.min(cropHeight, height - y);
        return new int[]{x, y, w, h};
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
