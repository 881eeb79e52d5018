// Small stand-in for RxHttp's CacheMode, written for this app: the one cache mode it uses.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
