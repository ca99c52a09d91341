// Stand-in for the network SDK's connection type of a session.
package anet.channel.entity;

public class ConnType {
    private final int mType;

    public ConnType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
