// Small stand-in for RxHttp's CookieStore, written for this app: an OkHttp CookieJar that keeps
// cookies in a file, one "url<TAB>Set-Cookie value" per line.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File file;
    private final List<Cookie> cookies = new ArrayList<>();

    public CookieStore(File file) {
        this.file = file;
        try {
            if (file.isFile()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    int tab = line.indexOf('\t');
                    HttpUrl url = tab > 0 ? HttpUrl.parse(line.substring(0, tab)) : null;
                    Cookie c = url == null ? null : Cookie.parse(url, line.substring(tab + 1));
                    if (c != null) cookies.add(c);
                }
            }
        } catch (IOException ignored) {
            // An unreadable file just starts with no cookies.
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie c : list) {
            cookies.removeIf(o -> o.name().equals(c.name()) && o.domain().equals(c.domain())
                    && o.path().equals(c.path()));
            cookies.add(c);
        }
        removeExpired();
        StringBuilder sb = new StringBuilder();
        for (Cookie c : cookies) {
            sb.append(c.secure() ? "https://" : "http://").append(c.domain()).append(c.path())
                    .append('\t').append(c).append('\n');
        }
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // Cookies stay in memory for this run.
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        removeExpired();
        List<Cookie> out = new ArrayList<>();
        for (Cookie c : cookies) if (c.matches(url)) out.add(c);
        return out;
    }

    private void removeExpired() {
        long now = System.currentTimeMillis();
        cookies.removeIf(c -> c.expiresAt() < now);
    }
}
