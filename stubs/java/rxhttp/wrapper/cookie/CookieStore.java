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
            for (String line : file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : List.<String>of()) {
                String[] parts = line.split("\t", 2);
                HttpUrl url = parts.length == 2 ? HttpUrl.parse(parts[0]) : null;
                Cookie c = url == null ? null : Cookie.parse(url, parts[1]);
                if (c != null) cookies.add(c);
            }
        } catch (IOException ignored) { // an unreadable file starts with no cookies
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie c : list) {
            cookies.removeIf(o -> o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path()));
            cookies.add(c);
        }
        long now = System.currentTimeMillis();
        cookies.removeIf(c -> c.expiresAt() < now);
        StringBuilder sb = new StringBuilder();
        for (Cookie c : cookies) {
            sb.append(c.secure() ? "https://" : "http://").append(c.domain()).append(c.path()).append('\t').append(c).append('\n');
        }
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) { // the cookies stay in memory for this run
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie c : cookies) if (c.expiresAt() >= now && c.matches(url)) out.add(c);
        return out;
    }
}
