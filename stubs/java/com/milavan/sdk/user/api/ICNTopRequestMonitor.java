// Stand-in for the host's API layer: a watcher of API calls that the app can set.
package com.milavan.sdk.user.api;

public interface ICNTopRequestMonitor {
}
