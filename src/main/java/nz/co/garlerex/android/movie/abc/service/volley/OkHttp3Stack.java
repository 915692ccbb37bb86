/*
 * Adapts Volley's HttpStack contract to OkHttp3. Each Volley request is converted into an OkHttp
 * request and executed synchronously through Firebase performance monitoring. The OkHttp response
 * is then converted back into an Apache HttpResponse for Volley to consume. performRequest drives
 * the conversion, using setConnectionParametersForRequest and createRequestBody for the method and
 * body, then parseProtocol and entityFromOkHttpResponse for the status line and body. The stored
 * OkHttpClient is not modified; a derived client is built per request to apply that request's
 * timeout.
 */
package nz.co.garlerex.android.movie.abc.service.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HttpStack;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * An {@link com.android.volley.toolbox.HttpStack} implemented with the OkHttp3 library.
 */
public class OkHttp3Stack implements HttpStack {

    /**
     * Base client whose configuration each per-request client copies; performRequest only derives
     * new clients from it.
     */
    public final OkHttpClient okhttpClient;

    /**
     * Creates a new Volley stack based on OkHttp3, executing calls through Firebase performance monitoring.
     *
     * @param context An Android context.
     * @param okHttpClient The OkHttp3 client that per-request clients are built from.
     */
    public OkHttp3Stack(final Context context, OkHttpClient okHttpClient) {
        this.okhttpClient = okHttpClient;
    }

    @SuppressWarnings("deprecation")
    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        final int timeoutMs = request.getTimeoutMs();
        // The Volley timeout is applied to connect, read and write alike. A request with a 2500 ms
        // timeout gets 2500 ms for each phase, so the whole call can take longer than 2500 ms.
        OkHttpClient httpClient =
                okhttpClient.newBuilder().connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                        .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                        .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                        .build();

        final okhttp3.Request.Builder okHttpRequestBuilder = new okhttp3.Request.Builder();
        okHttpRequestBuilder.url(request.getUrl());

        Map<String, String> headers = request.getHeaders();
        // addHeader appends rather than replaces, so a name present in both the request headers
        // and additionalHeaders is sent twice, with the request's own value first.
        for (final String name : headers.keySet()) {
            okHttpRequestBuilder.addHeader(name, headers.get(name));
        }
        for (final String name : additionalHeaders.keySet()) {
            okHttpRequestBuilder.addHeader(name, additionalHeaders.get(name));
        }

        // Method and body are set after the headers, so an unsupported method throws here, before
        // any network call.
        setConnectionParametersForRequest(okHttpRequestBuilder, request);

        final okhttp3.Request okHttpRequest = okHttpRequestBuilder.build();
        Call okHttpCall = httpClient.newCall(okHttpRequest);
        // Blocks the calling thread until the response headers arrive, and IOExceptions from the
        // call propagate out of performRequest to Volley.
        Response okHttpResponse = FirebasePerfOkHttpClient.execute(okHttpCall);

        final StatusLine responseStatus = new BasicStatusLine(
                parseProtocol(okHttpResponse.protocol()), okHttpResponse.code(),
                okHttpResponse.message());
        final BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        response.setEntity(entityFromOkHttpResponse(okHttpResponse));

        Headers responseHeaders = okHttpResponse.headers();
        // Headers are walked by index so that each occurrence of a repeated header name is copied
        // as its own entry.
        for (int i = 0, len = responseHeaders.size(); i < len; i++) {
            final String name = responseHeaders.name(i);
            final String value = responseHeaders.value(i);
            if (name != null) {
                response.addHeader(new BasicHeader(name, value));
            }
        }
        return response;
    }

    public static HttpEntity entityFromOkHttpResponse(Response r) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = r.body();

        // The body is handed over as an unread stream, so the response stays open until Volley
        // consumes the entity. contentLength is -1 when OkHttp does not know the size.
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(r.header("Content-Encoding"));

        if (body.contentType() != null) {
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    @SuppressWarnings("deprecation")
    public static okhttp3.RequestBody createRequestBody(Request r) throws AuthFailureError {
        final byte[] body = r.getBody();
        // A request without a body yields a null RequestBody. OkHttp's builder accepts null for
        // DELETE but rejects it for POST, PUT and PATCH.
        if (body == null) {
            return null;
        }

        return okhttp3.RequestBody.create(okhttp3.MediaType.parse(r.getBodyContentType()), body, 0,
                body.length);
    }

    public static ProtocolVersion parseProtocol(final Protocol p) {
        // SPDY_3 maps to version 3.1. Any other protocol constant reaches the default branch and
        // throws, which aborts performRequest after the call has already run.
        switch (p) {
            case HTTP_1_0:
                return new ProtocolVersion("HTTP", 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion("HTTP", 1, 1);
            case SPDY_3:
                return new ProtocolVersion("SPDY", 3, 1);
            case HTTP_2:
                return new ProtocolVersion("HTTP", 2, 0);
            default:
                throw new IllegalAccessError("Unsupported protocol");
        }
    }

    @SuppressWarnings("deprecation")
    public static void setConnectionParametersForRequest(okhttp3.Request.Builder builder,
            Request<?> request) throws AuthFailureError {
        switch (request.getMethod()) {
            // Legacy method: the request becomes a POST only when getPostBody returns bytes; with
            // no body, the builder keeps OkHttp's default GET.
            case Method.DEPRECATED_GET_OR_POST:
                final byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(okhttp3.RequestBody.create(
                            okhttp3.MediaType.parse(request.getPostBodyContentType()), postBody, 0,
                            postBody.length));
                }
                break;
            case Method.GET:
                builder.get();
                break;
            case Method.DELETE:
                builder.delete(createRequestBody(request));
                break;
            case Method.POST:
                builder.post(createRequestBody(request));
                break;
            case Method.PUT:
                builder.put(createRequestBody(request));
                break;
            case Method.OPTIONS:
                // OPTIONS and TRACE are sent without a body, even if the Volley request supplies
                // one.
                builder.method("OPTIONS", null);
                break;
            case Method.HEAD:
                builder.head();
                break;
            case Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Method.PATCH:
                builder.patch(createRequestBody(request));
                break;
            default:
                throw new IllegalStateException("Unsupported method type.");
        }
    }
}
