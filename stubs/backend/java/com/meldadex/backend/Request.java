// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). Request: one HTTP request as the route handlers read it.
package com.meldadex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Method, path (query stripped), headers (names case-insensitive), query parameters, form fields
 * (url-encoded or multipart), uploaded files (multipart parts with a filename) and the raw body,
 * with the body as JSON when it is a JSON object.
 */
public class Request {

    /** One uploaded file, kept in memory. */
    public static final class Upload {
        public final String fieldName;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fieldName, String fileName, String contentType, byte[] bytes) {
            this.fieldName = fieldName;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String method;
    private final String path;
    private final Headers headers;
    private final byte[] body;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();
    private final Map<String, String> pathParams = new LinkedHashMap<>();
    private JsonObject json;

    Request(String method, String path, String rawQuery, Headers headers, InputStream in)
            throws IOException {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = readAll(in);
        parseUrlEncoded(rawQuery, query);
        String type = header("Content-Type");
        String lowerType = type == null ? "" : type.toLowerCase();
        // A compressed form (the Facebook SDK's app events) is left as the raw body.
        if (lowerType.startsWith("application/x-www-form-urlencoded") && header("Content-Encoding") == null) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), fields);
        } else if (lowerType.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (body.length > 0) {
            try {
                JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (element.isJsonObject()) {
                    json = element.getAsJsonObject();
                }
            } catch (RuntimeException notJson) {
                // left as raw body
            }
        }
    }

    public String method() {
        return method;
    }

    /** The path without query, with repeated slashes collapsed and no trailing slash. */
    public String path() {
        return path;
    }

    /** The first value of the header, or null; the name is case-insensitive. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    public Map<String, String> queryParams() {
        return Collections.unmodifiableMap(query);
    }

    /**
     * A form field (url-encoded or multipart); for a JSON object body, that object's top-level
     * value of this name as text. Null when absent.
     */
    public String field(String name) {
        if (fields.containsKey(name)) {
            return fields.get(name);
        }
        return json == null ? null : Store.text(json, name);
    }

    public Map<String, String> fields() {
        return Collections.unmodifiableMap(fields);
    }

    /** A field, else a query parameter of this name. */
    public String param(String name) {
        String value = field(name);
        return value != null ? value : query(name);
    }

    /** The file uploaded under this part name, or null. */
    public Upload file(String name) {
        return files.get(name);
    }

    public Map<String, Upload> files() {
        return Collections.unmodifiableMap(files);
    }

    /** The body as a JSON object, or null when it is not one. */
    public JsonObject json() {
        return json;
    }

    public byte[] body() {
        return body.clone();
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** A {name} segment of the route pattern that matched. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    void setPathParams(Map<String, String> params) {
        pathParams.clear();
        pathParams.putAll(params);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String text, Map<String, String> into)
            throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break; // closing delimiter
            }
            partStart = skipLineEnd(partStart);
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int partEnd = next;
            if (partEnd >= 2 && body[partEnd - 2] == '\r' && body[partEnd - 1] == '\n') {
                partEnd -= 2;
            }
            int split = indexOf(body, headerEnd, partStart);
            if (split >= 0 && split <= partEnd) {
                String partHeaders = new String(body, partStart, split - partStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, split + headerEnd.length, partEnd);
                addPart(partHeaders, content);
            }
            start = next;
        }
    }

    private void addPart(String partHeaders, byte[] content) {
        String name = null;
        String fileName = null;
        String type = null;
        for (String line : partHeaders.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                name = attribute(value, "name");
                fileName = attribute(value, "filename");
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            files.put(name, new Upload(name, fileName,
                    type != null ? type : "application/octet-stream", content));
        } else {
            fields.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String disposition, String name) {
        for (String piece : disposition.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) {
                String value = p.substring(name.length() + 1);
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private int skipLineEnd(int at) {
        if (at < body.length && body[at] == '\r') {
            at++;
        }
        if (at < body.length && body[at] == '\n') {
            at++;
        }
        return at;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
