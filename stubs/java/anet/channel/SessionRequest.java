// Stand-in for the network SDK's per-host session request: the key SessionPool files sessions under.
package anet.channel;

public class SessionRequest {

    private final String host;

    public SessionRequest(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
