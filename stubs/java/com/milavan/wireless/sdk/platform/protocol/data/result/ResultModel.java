// Stand-in for the host's page protocol: base of a result read from JSON.
package com.milavan.wireless.sdk.platform.protocol.data.result;

public class ResultModel {
}
