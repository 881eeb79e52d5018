// Small stand-in for the RxHttp library's entry class, written for this app: keeps the OkHttp
// client and the debug flag, and starts GET requests.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public final class RxHttp {
    static volatile OkHttpClient client;
    static volatile boolean debug;

    private RxHttp() {
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * segmentPrint is ignored here, whereas RxHttp uses it to split long log lines.
     */
    public static void setDebug(boolean debugLog, boolean segmentPrint) {
        debug = debugLog;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }
}
