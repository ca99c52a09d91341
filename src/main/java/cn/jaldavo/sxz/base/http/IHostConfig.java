package cn.jaldavo.sxz.base.http;

/**
 * A back-end host the app talks to; the application hands its hosts to HeaderInterceptor.
 */
public interface IHostConfig {

    /** The host's base URL, e.g. "https://api.courier.example/". */
    String getHost();
}
