package cn.jaldavo.android.http;

/**
 * One name/value pair of a JSON request body built by ReqBodyWrapper.getReqBody(PostParam...).
 */
public class PostParam {

    public final String name;

    public final String value;

    public PostParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
