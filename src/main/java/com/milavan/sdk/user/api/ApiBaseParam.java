/*
 * Builds the common parameters that every request of this kind sends, filling them from the
 * account and config services just before the parameter map is made. Each buildParams call first
 * refreshes the personal session and the executing-user list, then picks a session and user by the
 * optional "bizSessionType" extra and sets open_id, session_code, user_id and the version fields.
 * It then lets the parent build the map and caches it in allParamMap, which createHttpBody turns
 * into a URL-encoded form body. For that reason buildParams has to run before createHttpBody.
 */
package com.milavan.sdk.user.api;

import android.text.TextUtils;

import com.milavan.bgx.bgxcommon.AbsConfig;
import com.milavan.sdk.service.ServiceContainer;
import com.milavan.sdk.top.ITopSign;
import com.milavan.wireless.common.service.account.IAccountService;
import com.milavan.wireless.common.service.account.Session;
import com.milavan.wireless.common.service.account.User;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.param.NonHttpParam;
import com.litesuits.http.request.query.JsonQueryBuilder;
import com.litesuits.http.request.query.ModelQueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * All request param base class, Assign values for param: open_id,session_code,sdk_version,app_version.
 * You can call setTopMonitor(ICNTopRequestMonitor topRequestMonitor) to set the Top Request monitor.
 *
 */
public abstract class ApiBaseParam<T> extends ApiAction<T> {

    /**
     * A single static monitor shared by every instance; setTopMonitor only stores it here.
     */
    protected static ICNTopRequestMonitor sTopRequestMonitor;

    /**
     * Regist Top Request Monitor
     *
     * @param topRequestMonitor
     */
    public static void setTopMonitor(ICNTopRequestMonitor topRequestMonitor) {
        sTopRequestMonitor = topRequestMonitor;
    }

    /**
     * Created in the constructor around this instance and registered through setHttpListener.
     */
    private HttpListener httpListener;

    @HttpParam(value = "open_id")
    public String open_id;

    @HttpParam(value = "session_code")
    public String session_code;

    /**
     * Keeps the "1.0.0" default unless buildParams finds a ConfigService.
     */
    @HttpParam(value = "sdk_version")
    public String sdk_version = "1.0.0";

    @HttpParam(value = "app_version")
    public String app_version = "1.0.0";

    /**
     * If the caller sets this, buildParams keeps it and fills it only while it is empty.
     */
    @HttpParam(value = "user_id")
    public String user_id;

    /**
     * Session-type keys passed to the account service: PERSON feeds the personal fields, DEFAULT
     * gives the "CP" list entry and GROUP gives the "FWD" entry.
     */
    public static final String TYPE_SESSION_DEFAULT = "type_session_default";
    public static final String TYPE_SESSION_PERSON = "type_session_person";
    public static final String TYPE_SESSION_GROUP = "type_session_group";

    @HttpParam(value = "personal_session")
    public String personal_session;

    @HttpParam(value = "personal_user_id")
    public String personal_user_id;

    @HttpParam(value = "execute_user_list")
    public List<UIDDto> execute_user_list;

    /**
     * Null until buildParams succeeds; createHttpBody reads it.
     */
    @NonHttpParam
    private TreeMap<String, String> allParamMap;

    private IAccountService accountService;

    public ApiBaseParam() {

        // The account service is looked up once per instance and reused on every buildParams call.
        accountService = ServiceContainer.getInstance().getService(IAccountService.class);

        httpListener = new CNCHttpListener(this);
        setHttpListener(httpListener);
    }

    /**
     * fill the personal session and the executing user list from the account service
     */
    private void assignSessionAndUid() {

        //personal_session：personal session ( personal_user_id: personal session user_id )
        Session milavanGroupSession = accountService.session(TYPE_SESSION_PERSON);

        // The field is reset to null when there is no personal session, so a value from an earlier
        // build does not carry over.
        if (null != milavanGroupSession) {
            personal_session = milavanGroupSession.getSession();
        } else {
            personal_session = null;
        }
        // Rebuilt on every call in PERSON, CP, FWD order, skipping users with empty ids. For
        // example, person "u1", no default user and group user "g2" give [PERSON u1, FWD g2].
        List<UIDDto> execute_user_list = new ArrayList<>();

        User userInfo = accountService.userInfo(TYPE_SESSION_PERSON);

        if (null != userInfo) {
            personal_user_id = userInfo.getUserId();
            if (!TextUtils.isEmpty(personal_user_id)) {
                execute_user_list.add(new UIDDto("PERSON", personal_user_id));
            }
        } else {
            personal_user_id = null;
        }

        User cpUserInfo = accountService.userInfo(TYPE_SESSION_DEFAULT);

        if (null != cpUserInfo && !TextUtils.isEmpty(cpUserInfo.getUserId())) {
            execute_user_list.add(new UIDDto("CP", cpUserInfo.getUserId()));
        }

        User fwdUserInfo = accountService.userInfo(TYPE_SESSION_GROUP);

        if (null != fwdUserInfo && !TextUtils.isEmpty(fwdUserInfo.getUserId())) {
            execute_user_list.add(new UIDDto("FWD", fwdUserInfo.getUserId()));
        }

        this.execute_user_list = execute_user_list;
    }

    @Override
    public TreeMap<String, String> buildParams(String methodName, ITopSign topSign) {
        try {

            assignSessionAndUid();

            Map<String, ?> map = getExtraMap();
            // With no extras or no such key the type is empty, so the default session and user are
            // used.
            String type = map == null ? "" : (String) map.get("bizSessionType");

            Session session;
            User userInfo;
            if (TextUtils.isEmpty(type)) {
                session = accountService.session();
                userInfo = accountService.userInfo();
            } else {
                session = accountService.session(type);
                userInfo = accountService.userInfo(type);
            }
            String user_id;
            // All three must hold; otherwise open_id and session_code keep whatever they held
            // before, possibly null.
            if (userInfo != null && session != null && session.isOK()) {
                open_id = userInfo.getUserId();
                user_id = userInfo.getUserId();
                session_code = session.getSession();
                if (TextUtils.isEmpty(this.user_id)) {
                    this.user_id = user_id;
                }
            }
            // Both version fields take the configured app version.
            AbsConfig configService = ServiceContainer.getInstance().getService("ConfigService");
            if (configService != null) {
                app_version = configService.appVersion;
                sdk_version = app_version;
            }
            // Cached so that createHttpBody sends exactly the map built here.
            allParamMap = super.buildParams(methodName, topSign);
            return allParamMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected HttpBody createHttpBody() {
        return new UrlEncodedFormBody(allParamMap);
    }

    @Override
    protected ModelQueryBuilder createQueryBuilder() {
        return new JsonQueryBuilder();
    }

    @Override
    public boolean isFieldsAttachToUrl() {
        // Returning false keeps the parameters out of the URL, so they travel in the form body.
        return false;
    }

    @Override
    public String toString() {
        return "ApiBaseParam{" +
                "open_id='" + open_id + '\'' +
                ", session_code='" + session_code + '\'' +
                ", user_id='" + user_id + '\'' +
                ", sdk_version='" + sdk_version + '\'' +
                ", app_version='" + app_version + '\'' +
                ", allParamMap=" + allParamMap +
                "} " + super.toString();
    }
}
