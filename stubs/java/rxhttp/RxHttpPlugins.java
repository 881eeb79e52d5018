// Small stand-in for RxHttp's RxHttpPlugins, written for this app: a file cache of answers that
// is read when the network fails.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;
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

    /** Internal, used by RxHttpNoBodyParam: GETs url and caches a 2xx body; on an IO failure answers from the cache. */
    public static String fetch(OkHttpClient client, HttpUrl url) throws IOException {
        File file = cacheFile(url);
        int code;
        String body;
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            code = r.code();
            body = r.body().string();
        } catch (IOException e) {
            if (file != null && file.isFile()) return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            throw e;
        }
        if (code < 200 || code > 299) throw new IOException("HTTP " + code + " for " + url);
        if (file != null) {
            byte[] data = body.getBytes(StandardCharsets.UTF_8);
            File dir = file.getParentFile();
            dir.mkdirs();
            long used = data.length;
            File[] files = dir.listFiles();
            if (files != null) for (File f : files) if (!f.equals(file)) used += f.length();
            try {
                // When the new body would push the folder past maxSize, the answer is not cached
                // and no older file is removed, unlike RxHttp, whose disk cache evicts its least
                // recently used entries to stay under the limit.
                if (used <= maxSize) Files.write(file.toPath(), data);
            } catch (IOException ignored) { // the answer stands without a cache copy
            }
        }
        return body;
    }

    private static File cacheFile(HttpUrl url) {
        if (cacheDir == null || cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) return null;
        HttpUrl.Builder key = url.newBuilder();
        for (String k : excludedKeys) key.removeAllQueryParameters(k);
        return new File(cacheDir, ByteString.encodeUtf8(key.build().toString()).md5().hex());
    }
}
