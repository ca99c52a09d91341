package cn.jaldavo.sxz.core.bean;

import android.text.TextUtils;

/**
 * One home function cell; kept as JSON in HomeFunctionCache. Two functions are equal when their
 * titles are.
 */
public class SxzFunction {
    private String title;
    private String image;
    private String routeUri;
    private String eventId;
    private boolean select;

    public SxzFunction(String title, String image, String routeUri, String eventId) {
        this.title = title;
        this.image = image;
        this.routeUri = routeUri;
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getRouteUri() {
        return routeUri;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SxzFunction && TextUtils.equals(title, ((SxzFunction) o).title);
    }

    @Override
    public int hashCode() {
        return title == null ? 0 : title.hashCode();
    }
}
