// Stand-in for the network SDK's session types; ALL matches either.
package anet.channel.entity;

public final class SessionType {

    public static final int LONG_LINK = 1;
    public static final int SHORT_LINK = 2;
    public static final int ALL = LONG_LINK | SHORT_LINK;

    private SessionType() {
    }
}
