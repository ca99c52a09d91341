// Stand-in for the network SDK's request for sessions to one host.
package anet.channel;

public class SessionRequest {
    private final String mHost;

    public SessionRequest(String host) {
        mHost = host;
    }

    public String getHost() {
        return mHost;
    }
}
