// Stand-in for the network SDK's connection session, with the members SessionPool uses: its connection type, whether it can carry requests, and an order (by connection type) for the pool's sorted lists.
package anet.channel;

import anet.channel.entity.ConnType;

public abstract class Session implements Comparable<Session> {

    public ConnType mConnType;

    protected Session(ConnType connType) {
        mConnType = connType;
    }

    public abstract boolean isAvailable();

    @Override
    public int compareTo(Session other) {
        return Integer.compare(mConnType.getType(), other.mConnType.getType());
    }
}
