// Stand-in for the network SDK's connection type: the session type (SessionType) it belongs to.
package anet.channel.entity;

public class ConnType {

    private final int type;

    public ConnType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
