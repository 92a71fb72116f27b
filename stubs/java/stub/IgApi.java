/*
 * Stub of the Instagram Graph API calls the app makes (api/service/IGService): GET /v19.0/me?fields=username
 * and GET /{userId}/media?fields=media_url,media_type,permalink, both with access_token = a place's igToken.
 * Replaces https://graph.instagram.com. Answers are plain Graph JSON (igRetrofit has no ApiInterceptor), from
 * the seed's "igAccounts". Served under /ig/ and, because IGService's paths start with "/", also at the root;
 * an optional "/v19.0" before "/{userId}/media" is accepted too.
 */
package stub;

import com.google.gson.JsonObject;
import stub.MallApiServer.Req;

import static stub.Store.*;

final class IgApi {
    private IgApi() { }

    /** The Graph answer for an Instagram path, or null when the path is not one. */
    static JsonObject handle(String path, Req r, Store st) {
        String p = path.startsWith("/ig/") ? path.substring(3) : path;
        if (p.startsWith("/v19.0/")) p = p.substring(6);
        boolean me = p.equals("/me"), media = p.matches("/[^/]+/media");
        if (!me && !media) return null;
        synchronized (st) {
            JsonObject acc = st.find("igAccounts", "token", r.q("access_token"));
            if (acc == null) return o("error", o("message", "Invalid OAuth access token - Cannot parse access token", "type", "OAuthException", "code", 190));
            if (me) return o("id", s(acc, "id"), "username", s(acc, "username"));
            if (!p.equals("/" + s(acc, "id") + "/media"))
                return o("error", o("message", "Unsupported get request. Object does not exist or cannot be loaded", "type", "GraphMethodException", "code", 100));
            return o("data", a(acc, "media"), "paging", o("cursors", o("before", "QVFIUmJ", "after", "QVFIUmZ"), "next", ""));
        }
    }
}
