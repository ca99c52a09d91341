/*
 * Keeps sessions grouped by the request that opened them, in a map from SessionRequest to a list
 * of Session guarded by one read-write lock. add and remove take the write lock and change the
 * lists in place. Every lookup takes the read lock, so several lookups can run at once but never
 * alongside a change. Lists are re-sorted on each add, so getSession picks the first usable
 * session in Session's natural order, and lookups that return lists hand back copies.
 */
package anet.channel;

import anet.channel.entity.SessionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class SessionPool {
    /**
     * Keyed by SessionRequest equality and hash code; remove deletes a key once its list empties.
     */
    private final Map<SessionRequest, List<Session>> connPool = new HashMap<>();
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
    private final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();

    /**
     * Silently ignores a null request, a request with no host, or a null session. A session
     * already in the list, by equals, is not added again, so the list holds no duplicates.
     */
    public void add(SessionRequest sessionInfo, Session conn) {
        if (sessionInfo != null && sessionInfo.getHost() != null && conn != null) {
            writeLock.lock();

            try {
                List connArray = this.connPool.get(sessionInfo);
                if (null == connArray) {
                    connArray = new ArrayList();
                    this.connPool.put(sessionInfo, connArray);
                }

                if (connArray.indexOf(conn) == -1) {
                    connArray.add(conn);
                    // Sorting needs Session to be Comparable, and the order set here decides which
                    // session getSession returns first.
                    Collections.sort(connArray);
                    return;
                }
            } finally {
                writeLock.unlock();
            }
        }

    }

    public boolean containsValue(SessionRequest sessionInfo, Session conn) {
        readLock.lock();

        try {
            List connArray = this.connPool.get(sessionInfo);
            if (connArray == null) {
                return false;
            } else {
                return connArray.indexOf(conn) != -1;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns a snapshot of the request keys, or an immutable empty list when the pool holds none.
     */
    public List<SessionRequest> getInfos() {
        List infos = Collections.emptyList();
        readLock.lock();

        List result;
        try {
            if (this.connPool.isEmpty()) {
                return infos;
            }

            infos = new ArrayList(this.connPool.keySet());
            result = infos;
        } finally {
            readLock.unlock();
        }

        return result;
    }

    /**
     * Returns the first non-null session whose isAvailable is true, scanning in sorted order. It
     * returns null when there is no list, the list is empty, or no session qualifies.
     */
    public Session getSession(SessionRequest sessionInfo) {
        readLock.lock();

        try {
            List connArray = this.connPool.get(sessionInfo);
            if (connArray == null) {
                return null;
            } else if (connArray.isEmpty()) {
                return null;
            } else {
                Session conn = null;
                Iterator iterator = connArray.iterator();

                while (true) {
                    if (iterator.hasNext()) {
                        Session c = (Session) iterator.next();
                        if (c == null || !c.isAvailable()) {
                            continue;
                        }

                        // Falls through to the return below, so the scan stops at the first match.
                        conn = c;
                    }

                    return conn;
                }
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Same scan as the one-argument version, but it also skips sessions whose connection type
     * differs from type, unless type is SessionType.ALL.
     */
    public Session getSession(SessionRequest sessionInfo, int type) {
        readLock.lock();

        try {
            List connArray = this.connPool.get(sessionInfo);
            if (connArray == null) {
                return null;
            } else if (connArray.isEmpty()) {
                return null;
            } else {
                Session conn = null;
                Iterator iterator = connArray.iterator();

                while (true) {
                    if (iterator.hasNext()) {
                        Session c = (Session) iterator.next();
                        if (c == null || !c.isAvailable()) {
                            continue;
                        }

                        if (type != SessionType.ALL && c.mConnType.getType() != type) {
                            continue;
                        }

                        conn = c;
                    }

                    return conn;
                }
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Copying under the read lock lets the caller iterate without racing a concurrent add or
     * remove.
     */
    public List<Session> getSessions(SessionRequest requestInfo) {
        readLock.lock();

        List result;
        try {
            List connArray = this.connPool.get(requestInfo);
            if (connArray == null) {
                return Collections.emptyList();
            }

            result = new ArrayList(connArray);
        } finally {
            readLock.unlock();
        }

        return result;
    }

    public void remove(SessionRequest sessionInfo, Session conn) {

        List connArray;
        writeLock.lock();
        try {
            connArray = this.connPool.get(sessionInfo);
            if (connArray == null) {
                return;
            }

            // Removal uses equals, so a session not in the list leaves it unchanged.
            connArray.remove(conn);
            // Dropping the emptied entry keeps getInfos from reporting requests that have no
            // sessions.
            if (connArray.size() == 0) {
                this.connPool.remove(sessionInfo);
            }
        } finally {
            writeLock.unlock();
        }
    }


}
