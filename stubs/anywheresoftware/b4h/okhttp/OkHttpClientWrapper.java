/**
 * Stand-in for the B4A OkHttp library (anywheresoftware.b4h.okhttp): a shared OkHttp 3 client and the request
 * wrapper that httpjob._getrequest() returns (the app calls SetHeader on it). Written from the callers
 * (http.java through httpjob, and httputils2service); the HTTP work is done by the served OkHttp 3.14.9.
 */
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.AbsObjectWrapper;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
    public void Initialize(String eventName) {
        setObject(new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).build());
    }

    /** Runs the request on the calling thread (a background thread); Basic credentials when username is not empty. */
    public Response Execute(OkHttpRequest req, String username, String password) throws IOException {
        Request.Builder b = req.build();
        if (username != null && username.length() > 0)
            b.header("Authorization", Credentials.basic(username, password == null ? "" : password));
        return getObject().newCall(b.build()).execute();
    }

    /** A request being prepared: the URL, the method and body, and the headers set with SetHeader. */
    public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
        private byte[] body;
        private String contentType = "application/x-www-form-urlencoded";

        public void InitializePost2(String url, byte[] data) {
            setObject(new Request.Builder().url(url));
            body = data;
        }

        /** Sets (replaces) a header; "Content-Type" becomes the body's media type. */
        public void SetHeader(String name, String value) {
            if ("content-type".equalsIgnoreCase(name)) contentType = value;
            else getObject().header(name, value);
        }

        Request.Builder build() {
            Request.Builder b = getObject();
            if (body != null) b.post(RequestBody.create(MediaType.parse(contentType), body));
            else b.get();
            return b;
        }
    }
}
