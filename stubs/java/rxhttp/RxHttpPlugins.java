// Small stand-in for RxHttp's RxHttpPlugins, written for this app: a file cache of answers that is
// read when the network fails.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static volatile File cacheDir;
    private static volatile long maxSize;
    private static volatile CacheMode cacheMode;
    private static volatile List<String> excludedKeys = Collections.emptyList();

    private RxHttpPlugins() {
    }

    public static void setCache(File dir, long maxCacheSize, CacheMode mode) {
        cacheDir = dir;
        maxSize = maxCacheSize;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys = Arrays.asList(keys.clone());
    }

    /** Internal, used by RxHttpNoBodyParam: GETs url, caching a 2xx body; on IO failure answers from the cache. */
    public static String fetch(OkHttpClient client, HttpUrl url) throws IOException {
        int code;
        String body;
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            code = r.code();
            body = r.body() == null ? "" : r.body().string();
        } catch (IOException e) {
            File f = cacheFile(url);
            if (f != null && f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            throw e;
        }
        if (code < 200 || code > 299) throw new IOException("HTTP " + code + " for " + url);
        File f = cacheFile(url);
        if (f != null) {
            try {
                byte[] data = body.getBytes(StandardCharsets.UTF_8);
                f.getParentFile().mkdirs();
                File[] files = f.getParentFile().listFiles();
                long used = 0;
                if (files != null) for (File x : files) if (!x.equals(f)) used += x.length();
                if (used + data.length <= maxSize) Files.write(f.toPath(), data);
            } catch (IOException ignored) {
                // The answer is still good without a cache copy.
            }
        }
        return body;
    }

    private static File cacheFile(HttpUrl url) {
        File dir = cacheDir;
        if (dir == null || cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) return null;
        HttpUrl.Builder b = url.newBuilder();
        for (String k : excludedKeys) b.removeAllQueryParameters(k);
        try {
            byte[] h = MessageDigest.getInstance("MD5")
                    .digest(b.build().toString().getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, h)));
        } catch (Exception e) {
            return null;
        }
    }
}
