// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). Reply: what a route handler answers.
package com.meldadex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** A status, a content type and the body bytes. */
public class Reply {

    private static final Gson GSON = new Gson();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with body as JSON (a JsonElement as it is, anything else through Gson). */
    public static Reply json(Object body) {
        return json(200, body);
    }

    public static Reply json(int status, Object body) {
        String text = body instanceof JsonElement ? GSON.toJson((JsonElement) body) : GSON.toJson(body);
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** {"success": false, "message": message} with this status. */
    public static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("message", message);
        return json(status, body);
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }
}
