// Stand-in for the host's TOP API client: marks a class read from or sent as an API's JSON.
package com.milavan.sdk.top.model;

public interface ApiModel {
}
