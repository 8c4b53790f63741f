// Stand-in backend for tests and the start command: not the real service.
// One incoming request, with its query string, form fields and raw body already read.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final HttpExchange ex;
    final String method;
    /** Path without the leading slash, e.g. "client/login" or "api/v1/instance/reboot". */
    final String path;
    final Map<String, String> query;
    /** Form fields of an application/x-www-form-urlencoded body (empty otherwise). */
    final Map<String, String> form;
    final byte[] body;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod().toUpperCase();
        String p = ex.getRequestURI().getPath();
        this.path = p.startsWith("/") ? p.substring(1) : p;
        this.query = parse(ex.getRequestURI().getRawQuery());
        this.body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        this.form = ct != null && ct.toLowerCase().startsWith("application/x-www-form-urlencoded")
                ? parse(new String(body, StandardCharsets.UTF_8))
                : new LinkedHashMap<>();
    }

    /** A query parameter, else a form field, else "" (Retrofit omits null fields). */
    String param(String name) {
        String v = query.get(name);
        if (v == null) v = form.get(name);
        return v == null ? "" : v;
    }

    /** Like {@link #param} but parsed as an int; def when absent or not a number. */
    int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The session token, whichever spelling the endpoint uses (query or form, "token" or "Token"). */
    String token() {
        for (String k : new String[]{"token", "Token"}) {
            String v = param(k);
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Host name the client used to reach us (from the Host header), without the port. */
    String host() {
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null || h.isEmpty()) return ex.getLocalAddress().getAddress().getHostAddress();
        if (h.startsWith("[")) return h.substring(0, h.indexOf(']') + 1);
        int c = h.lastIndexOf(':');
        return c > 0 ? h.substring(0, c) : h;
    }

    /** Base URL as the client sees it, e.g. "http://127.0.0.1:8700/". */
    String clientBase() {
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null || h.isEmpty()) h = host() + ":" + ex.getLocalAddress().getPort();
        return "http://" + h + "/";
    }

    String remoteIp() {
        return ex.getRemoteAddress().getAddress().getHostAddress();
    }

    static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
