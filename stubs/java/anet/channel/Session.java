// Stand-in for the network SDK's session: one connection, ordered by when it was made.
package anet.channel;

import anet.channel.entity.ConnType;

public class Session implements Comparable<Session> {
    public ConnType mConnType;
    private final long mCreated = System.nanoTime();
    private boolean mAvailable = true;

    public Session(ConnType connType) {
        mConnType = connType;
    }

    public boolean isAvailable() {
        return mAvailable;
    }

    public void close() {
        mAvailable = false;
    }

    @Override
    public int compareTo(Session other) {
        return Long.compare(mCreated, other.mCreated);
    }
}
