// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). Store: the data the app (or a test) sent, as named collections of JSON records.
package com.meldadex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Named collections of JsonObject records, kept in insertion order. Every record has an "id"
 * (a number written as a String, counted per collection from 1) unless the caller gave one. All
 * methods are thread-safe: reads hand out copies, and a record changes only through update().
 * Nothing is put in here except what the app or a test sent.
 */
public class Store {

    private final Map<String, LinkedHashMap<String, JsonObject>> collections = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    /** Stores a copy of record, giving it the next "id" when it has none; returns the stored copy. */
    public synchronized JsonObject insert(String collection, JsonObject record) {
        JsonObject copy = record.deepCopy();
        if (!copy.has("id") || copy.get("id").isJsonNull()) {
            copy.addProperty("id", nextId(collection));
        }
        records(collection).put(copy.get("id").getAsString(), copy);
        return copy.deepCopy();
    }

    /** The next id of the collection (also used by insert). */
    public synchronized String nextId(String collection) {
        int next = counters.containsKey(collection) ? counters.get(collection) + 1 : 1;
        counters.put(collection, next);
        return String.valueOf(next);
    }

    /** The record with this id, or null. */
    public synchronized JsonObject get(String collection, String id) {
        JsonObject record = id == null ? null : records(collection).get(id);
        return record == null ? null : record.deepCopy();
    }

    /** Every record, oldest first. */
    public synchronized List<JsonObject> list(String collection) {
        return filter(collection, null);
    }

    /** The records that match (all when match is null), oldest first. */
    public synchronized List<JsonObject> filter(String collection, Predicate<JsonObject> match) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : records(collection).values()) {
            if (match == null || match.test(record)) {
                out.add(record.deepCopy());
            }
        }
        return out;
    }

    /** The first record that matches, or null. */
    public synchronized JsonObject find(String collection, Predicate<JsonObject> match) {
        for (JsonObject record : records(collection).values()) {
            if (match.test(record)) {
                return record.deepCopy();
            }
        }
        return null;
    }

    /** The first record whose key holds value (compared as text), or null. */
    public synchronized JsonObject findBy(String collection, String key, String value) {
        return find(collection, r -> value != null && value.equals(text(r, key)));
    }

    /** Runs change on the stored record under the lock; returns the changed copy, or null. */
    public synchronized JsonObject update(String collection, String id, Consumer<JsonObject> change) {
        JsonObject record = id == null ? null : records(collection).get(id);
        if (record == null) {
            return null;
        }
        change.accept(record);
        return record.deepCopy();
    }

    public synchronized boolean remove(String collection, String id) {
        return id != null && records(collection).remove(id) != null;
    }

    /** Removes the matching records; returns how many went. */
    public synchronized int removeIf(String collection, Predicate<JsonObject> match) {
        int before = records(collection).size();
        records(collection).values().removeIf(match);
        return before - records(collection).size();
    }

    private LinkedHashMap<String, JsonObject> records(String collection) {
        LinkedHashMap<String, JsonObject> records = collections.get(collection);
        if (records == null) {
            records = new LinkedHashMap<>();
            collections.put(collection, records);
        }
        return records;
    }

    /** The value of key as text: a primitive's string form, null when absent or JSON null. */
    public static String text(JsonObject record, String key) {
        if (record == null) {
            return null;
        }
        JsonElement value = record.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * One page of items. Pages are numbered from 1, as the app sends them; a missing or unreadable
     * page number means 1. hasNext is true while items remain after this page.
     */
    public static Page page(List<JsonObject> items, String pageNumber, int pageSize) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(pageNumber.trim()));
        } catch (RuntimeException e) {
            // missing or not a number: first page
        }
        int from = Math.min(items.size(), (page - 1) * pageSize);
        int to = Math.min(items.size(), from + pageSize);
        return new Page(new ArrayList<>(items.subList(from, to)), to < items.size(), items.size());
    }

    /** A slice of a list and whether more follows. */
    public static final class Page {
        public final List<JsonObject> items;
        public final boolean hasNext;
        public final int total;

        Page(List<JsonObject> items, boolean hasNext, int total) {
            this.items = Collections.unmodifiableList(items);
            this.hasNext = hasNext;
            this.total = total;
        }
    }
}
