// Stand-in for the points provider's OAuth sign-in (authorize page and token endpoint), used for local runs and tests (not the real service).
package nz.co.garlerex.android.backendstub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.google.gson.JsonObject;

import nz.co.garlerex.android.backendstub.BackendStub.Http;
import nz.co.garlerex.android.backendstub.BackendStub.J;
import nz.co.garlerex.android.backendstub.BackendStub.Req;

/**
 * The points provider's OAuth 2 endpoints over https on loopback (the sign-in library takes https
 * only), with a certificate for the loopback address made by the JDK's keytool when it starts:
 * GET oauth/authorize shows the sign-in form, POST oauth/authorize checks the member's number and
 * PIN and redirects to the app's redirect_uri with a code and the state; POST oauth/token swaps
 * the code (checked against client_id, redirect_uri and the PKCE verifier) for an access token
 * and the member's number as user_id.
 */
final class QantasOAuth {
    private static final String PASSWORD = "loopback";

    final HttpsServer server;
    final Certificate certificate;
    private final Store store;
    /** Code to the request it answers: client_id, redirect_uri, code_challenge, member. */
    private final Map<String, Map<String, String>> codes = new HashMap<>();

    QantasOAuth(Store store, String host) throws IOException {
        this.store = store;
        try {
            File keys = File.createTempFile("oauth", ".p12");
            keys.delete();
            keys.deleteOnExit();
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "oauth", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=" + host,
                    "-ext", "SAN=ip:" + host, "-validity", "30", "-storetype", "PKCS12", "-keystore", keys.getPath(),
                    "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
            String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) throw new IOException("keytool: " + out);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                ks.load(in, PASSWORD.toCharArray());
            }
            Files.delete(keys.toPath());
            certificate = ks.getCertificate("oauth");
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress(host, 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        server.createContext("/oauth/", ex -> BackendStub.answer(ex, this::route));
        server.setExecutor(Executors.newFixedThreadPool(2));
        server.start();
    }

    String baseUrl() {
        return "https://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    private Object route(Req r) {
        if (r.lpath.equals("/oauth/authorize")) return authorize(r);
        if (r.lpath.equals("/oauth/token") && r.method.equals("POST")) return token(r);
        throw new Http(404, J.obj("error", "not_found"));
    }

    /** The sign-in form, then the redirect back to the app with a code. */
    private Object authorize(Req r) {
        String clientId = r.q("client_id");
        String redirect = r.q("redirect_uri");
        if (clientId == null || !clientId.equals(store.served("mobile_qantasPaymentClientId")) || redirect == null || !"code".equals(r.q("response_type"))) {
            throw new Http(400, J.obj("error", "invalid_request"));
        }
        String number = r.q("memberNumber");
        JsonObject member = number == null ? null : store.qantasMembers.get(number);
        if (!r.method.equals("POST") || member == null || !String.valueOf(r.q("pin")).equals(J.s(member, "pin"))) {
            StringBuilder hidden = new StringBuilder();
            for (String k : new String[]{"client_id", "redirect_uri", "response_type", "scope", "state", "code_challenge", "code_challenge_method"}) {
                if (r.q(k) != null) hidden.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(r.q(k).replace("\"", "&quot;")).append("\">");
            }
            return "<!DOCTYPE html><html><body><form method=\"post\">" + hidden
                    + (r.method.equals("POST") ? "<p>Incorrect member number or PIN</p>" : "")
                    + "<input name=\"memberNumber\"><input name=\"pin\" type=\"password\"><button>Sign in</button></form></body></html>";
        }
        String code = store.newToken("qcode");
        Map<String, String> grant = new HashMap<>();
        grant.put("client_id", clientId);
        grant.put("redirect_uri", redirect);
        grant.put("code_challenge", r.q("code_challenge"));
        grant.put("member", number);
        synchronized (codes) {
            codes.put(code, grant);
        }
        String state = r.q("state");
        r.ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
        throw new Http(302, null);
    }

    /** The authorization_code grant: one use of a code, by the client and redirect it was given to. */
    private Object token(Req r) {
        Map<String, String> grant;
        synchronized (codes) {
            grant = r.q("code") == null ? null : codes.remove(r.q("code"));
        }
        if (!"authorization_code".equals(r.q("grant_type")) || grant == null || !grant.get("client_id").equals(r.q("client_id"))
                || !grant.get("redirect_uri").equals(r.q("redirect_uri")) || !pkce(grant.get("code_challenge"), r.q("code_verifier"))) {
            throw new Http(400, J.obj("error", "invalid_grant"));
        }
        String token = store.newToken("qat");
        synchronized (store) {
            store.qantasTokens.put(token, grant.get("member"));
        }
        return J.obj("access_token", token, "token_type", "Bearer", "expires_in", 3600, "user_id", grant.get("member"));
    }

    private static boolean pkce(String challenge, String verifier) {
        if (challenge == null) return true;
        if (verifier == null) return false;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return challenge.equals(Base64.getUrlEncoder().withoutPadding().encodeToString(hash)) || challenge.equals(verifier);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
