// Stand-in for the host's page protocol: one component of a page, read from JSON.
package com.milavan.wireless.sdk.platform.protocol.data.bean;

public class Component {
}
