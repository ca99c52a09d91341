// Stand-in for the host's service container: how a registered service is handed out (Single:
// one shared instance; New: a fresh one each time).
package com.milavan.sdk.service.container.common;

public enum LaunchType {
    Single, New
}
