package cn.jaldavo.android.base.http;

/**
 * The back end's response envelope. The plain APIs answer with respCode ("000" when ok, see
 * IHttpConfig), resMessage and data; the gateway/link.do APIs answer with success ("true" or
 * "false"), errorMsg and data.
 */
public class HttpResult<T> {

    public String respCode;

    public String resMessage;

    public T data;

    public String success;

    public String errorMsg;
}
