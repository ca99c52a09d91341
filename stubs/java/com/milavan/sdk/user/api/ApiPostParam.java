// Stand-in for the host's API layer: a TOP call sent as a form POST (which ApiBaseParam already
// does), for requests that name their method and URL.
package com.milavan.sdk.user.api;

public abstract class ApiPostParam<T> extends ApiBaseParam<T> {
}
