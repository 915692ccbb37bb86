/*
 * Sends HTTP DELETE requests that carry a body through Apache HttpClient, offering a blocking
 * call, an AsyncTask callback, or a jdeferred Promise. deletePromise builds a fresh client and
 * calls deleteAsync with the shared JSON headers. deleteAsync runs delete on a background thread
 * and passes the ResultObject to a DeleteListener from onPostExecute. delete copies the headers,
 * attaches the body, executes, and reads the reply, decompressing it when gzip was requested and
 * the bytes look gzipped. The promise listener maps the status code to a resolved value or a
 * VolleyError, and the connection manager is shut down once the promise settles.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import nz.co.garlerex.android.movie.abc.VistaApplication;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import nz.co.garlerex.android.movie.mobileApi.json.Json;
import org.apache.commons.io.IOUtils;

/**
 * Sends DELETE requests that carry a body, which Apache's HttpDelete does not allow.
 */
public class HttpDeleteWithBodyHelper {

    /**
     * HttpEntityEnclosingRequestBase accepts an entity, so setEntity works; only the method name
     * is overridden to make the request a DELETE.
     */
    public static class HttpDeleteWithBody extends HttpEntityEnclosingRequestBase    {
        public HttpDeleteWithBody(URI uri) {
            setURI(uri);
        }
        /**
         * URI.create throws IllegalArgumentException for a malformed string.
         */
        public HttpDeleteWithBody(String uri) {setURI(URI.create(uri));}
        public HttpDeleteWithBody() {
            super();
        }

        public final static String METHOD_NAME = "DELETE";

        @Override
        public String getMethod() {
            return METHOD_NAME;
        }
    }

    /**
     * Blocking call, run by deleteAsync on a background thread. headers must not be null.
     * extraInfo is only passed through. statusCode stays -1 if execute throws, and a response with
     * no entity returns its status with an empty body. On IO or protocol errors the body
     * is "-1"; on other exceptions it is "-1, Exception".
     */
    public static ResultObject delete(HttpClient client, URI uri, Map<String, String> headers, String data, Object extraInfo) {
        ResultObject result = null;
        final HttpEntityEnclosingRequestBase del = new HttpDeleteWithBody(uri);
        boolean isGzipEnabled = false;
        // Every header is copied. Gzip handling turns on when any header name contains
        // "Accept-Encoding" and its value contains "gzip".
        for (String key : headers.keySet()) {
            final String val = headers.get(key);
            del.setHeader(key, val);
            if (key.contains("Accept-Encoding") && val.contains("gzip"))
                isGzipEnabled = true;
        }
        String responseData = "", value = "-1";
        int statusCode = -1;
        try {
            // A null or empty body sends the DELETE with no entity.
            if (data != null && !data.equals(""))
                del.setEntity(new StringEntity(data, "UTF-8"));


            // Executes on the given client through FirebasePerfHttpClient, so Firebase Performance
            // Monitoring records the call.
            final HttpResponse response = FirebasePerfHttpClient.execute(client, del);
            final StatusLine statusLine = response.getStatusLine();
            statusCode = statusLine.getStatusCode();

            final HttpEntity entity = response.getEntity();

            if (entity == null)
                return new ResultObject(statusCode, responseData);
            // The whole body is read into memory first, so its leading byte can be checked before
            // choosing how to decode it.
            if (isGzipEnabled) {
                final InputStream in = entity.getContent();
                final byte[] gzippedResponse = IOUtils.toByteArray(in);
                GZIPInputStream gzin = null;
                ByteArrayOutputStream bout = null;
                // Decompress only when the response starts with the gzip signature byte
                if ((gzippedResponse.length > 2)
                        && (gzippedResponse[0] == (byte) (GZIPInputStream.GZIP_MAGIC))) {
                    final ByteArrayInputStream bis = new ByteArrayInputStream(
                            gzippedResponse);
                    gzin = new GZIPInputStream(bis);
                    bout = new ByteArrayOutputStream();
                    // Inflates in 8192-byte chunks until read returns -1, collecting the output in
                    // bout.
                    final byte[] buf = new byte[8192];
                    do {
                        final int available = gzin.read(buf, 0, buf.length);
                        if (available == -1)
                            break;
                        bout.write(buf, 0, available);
                    } while (true);
                }
                else {
                    // The bytes are not gzipped despite the request header, so they are copied as
                    // text using the platform default charset.
                    final StringWriter sw = new StringWriter();
                    IOUtils.copy(new ByteArrayInputStream(
                            gzippedResponse), sw);
                    responseData = sw.toString();
                }
                in.close();
                if (bout != null)
                    bout.close();
                if (gzin != null)
                    gzin.close();
                // bout is set only on the decompression path, so only there does it override
                // responseData. ByteArrayOutputStream.toString decodes with the platform default
                // charset.
                if (bout != null)
                    responseData = bout.toString();
            } else {
                // Decodes with the entity's declared charset, or the library default if none is
                // declared.
                responseData = EntityUtils.toString(entity);
            }
            // Reached only when no exception occurred, so value loses its "-1" default only on
            // success.
            value = responseData;
        } catch (final ClientProtocolException e) {
            e.getMessage();
        } catch (final IOException e) {
            e.getMessage();
        } catch (final Exception e) {
            e.getMessage();
            value = "-1, " + "Exception";
        }

        result = new ResultObject(statusCode, value != null ? value : responseData);
        return result;
    }

    /**
     * doInBackground runs the blocking delete off the main thread, and onPostExecute calls the
     * listener on the main thread. listener must be non-null. delete returns a ResultObject
     * whenever it completes.
     */
    public static void deleteAsync(final HttpClient client, final URI uri, final Map<String, String> headers, final String data, final Object extraInfo, final DeleteListener listener) {
        new AsyncTask<Void, Void, ResultObject>() {
            @Override
            public ResultObject doInBackground(Void... params) {
                return delete(client, uri, headers, data, extraInfo);
            }

            @Override
            public void onPostExecute(ResultObject result) {
                super.onPostExecute(result);
                listener.deleteResponse(result.statusCode, result.body, uri, extraInfo);
            }
        }.execute((Void) null);
    }

    /**
     * statusCode is -1 when no response was obtained.
     */
    public static class ResultObject {

        public int statusCode;
        public String body;

        public ResultObject(int statusCode, String body) {
            this.statusCode = statusCode;
            this.body = body;
        }
    }

    public interface DeleteListener {
        void deleteResponse(int statusCode, String response, URI requestUri, Object extraInfo);
    }

    /**
     * Filled lazily by getJsonRequestHeaders and shared by every caller.
     */
    public static HashMap<String, String> mJsonHeaders;

    /*
     * Method that constructs default headers as a hashtable
     * Just once a hash table is constructed and returned every time for a server request
     */
    public static HashMap<String, String> getJsonRequestHeaders() {
        if (mJsonHeaders == null) {
            mJsonHeaders = new HashMap<>();
            mJsonHeaders.put("Content-Type", "application/json; charset=utf-8");
        }
        return mJsonHeaders;

    }

    /**
     * Resolves with the parsed body for 200, and with null for 202 and 204. Anything else rejects
     * with a VolleyError carrying the status code, including -1 when no response arrived, and so
     * does a 200 whose body fails to parse. The promise is settled on the main thread, inside
     * deleteAsync's onPostExecute.
     */
    public static  <TResponse> Promise<TResponse, VolleyError, String> deletePromise(String url, String postBody, Object extraData, Class<TResponse> responseClass){
        Deferred<TResponse, VolleyError, String> deferred = new DeferredObject<>();
        HttpDeleteWithBodyHelper.DeleteListener _listener = new HttpDeleteWithBodyHelper.DeleteListener() {
            @Override
            public void deleteResponse(int statusCode, String response, URI requestUri, Object extraInfo) {
                switch (statusCode) {
                    case HttpStatus.SC_OK:
                        try {
                            TResponse deserialized = Json.parse(response, responseClass);
                            deferred.resolve(deserialized);
                        } catch (Exception e) {
                            deferred.reject(new VolleyError(new NetworkResponse(statusCode, null, null, false)));
                        }
                        break;
                    case HttpStatus.SC_ACCEPTED:
                    case HttpStatus.SC_NO_CONTENT:
                        deferred.resolve(null);
                        break;
                    default:
                        deferred.reject(new VolleyError(new NetworkResponse(statusCode, null, null, false)));
                        break;
                }

            }
        };



        // Each call builds its own client with stale checking off, an 8192-byte socket buffer,
        // 20-second connect and read timeouts, and plain and TLS sockets on ports 80 and 443.
        Context context = VistaApplication.context;
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
        HttpConnectionParams.setConnectionTimeout(httpParams, (int) TimeUnit.SECONDS.toMillis(20));
        HttpConnectionParams.setSoTimeout(httpParams, (int) TimeUnit.SECONDS.toMillis(20));
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // leave the version name unset
        }
        // The user agent is "<package>/<versionName>"; if the version lookup fails, the suffix is
        // the text "null".
        HttpProtocolParams.setUserAgent(httpParams, context.getPackageName() + "/" + versionName);
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        ClientConnectionManager clientConnectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

        HttpClient httpClient = new DefaultHttpClient(clientConnectionManager, httpParams);
        // Registered before the request starts, so the connection manager is shut down on a
        // background thread whether the promise resolves or rejects.
        deferred.always((state, resolved, rejected) -> AsyncTask.execute(clientConnectionManager::shutdown));
        HttpDeleteWithBodyHelper.deleteAsync(httpClient, URI.create(url),getJsonRequestHeaders(), postBody, extraData, _listener);

        return deferred.promise();
    }
}
