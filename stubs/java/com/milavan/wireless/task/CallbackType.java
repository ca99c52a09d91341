// Stand-in for the host's task library: where a BootManager callback runs.
package com.milavan.wireless.task;

public enum CallbackType {
    DEFAULT, ASYNC, MAIN
}
