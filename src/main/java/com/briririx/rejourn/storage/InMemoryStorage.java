/*
 * Keeps results in a HashMap for the life of the process. @Singleton shares one instance, and
 * synchronized methods serialize request threads.
 */
package com.briririx.rejourn.storage;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class InMemoryStorage implements ResultsStorage {
    private final Map<String, String> results = new HashMap<>();

    @Override
    public synchronized void save(String id, String result) {
        // Saving an existing id replaces its earlier result.
        results.put(id, result);
    }

    @Override
    public synchronized String get(String id) {
        return results.get(id);
    }
}
