// Stand-in for the network SDK's session types.
package anet.channel.entity;

public class SessionType {
    public static final int ALL = 0;
}
