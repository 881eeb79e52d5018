// Small stand-in for RxHttp's RxHttpNoBodyParam, written for this app: a GET with query parameters
// whose JSON answer is parsed with Gson.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;
import com.no.fan.nao.entity.ApiConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import rxhttp.RxHttpPlugins;

public class RxHttpNoBodyParam {
    private final String url;
    private final List<String[]> query = new ArrayList<>();

    RxHttpNoBodyParam(String url) {
        this.url = url;
    }

    public RxHttpNoBodyParam add(String key, Object value) {
        query.add(new String[]{key, value == null ? null : String.valueOf(value)});
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            HttpUrl.Builder b = HttpUrl.get(url.matches("(?i)^https?://.*") ? url : ApiConfig.baseUrl + url)
                    .newBuilder();
            for (String[] q : query) b.addQueryParameter(q[0], q[1]);
            HttpUrl full = b.build();
            String body = RxHttpPlugins.fetch(RxHttp.client, full);
            if (RxHttp.debug) Log.d("RxHttp", "GET " + full + " -> " + body);
            T result = new Gson().fromJson(body, type);
            if (result == null) throw new IOException("Empty answer from " + full);
            return result;
        }).subscribeOn(Schedulers.io());
    }
}
