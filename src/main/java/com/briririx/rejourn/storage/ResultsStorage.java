/*
 * Storage contract: save maps an id to a result string.
 */
package com.briririx.rejourn.storage;

public interface ResultsStorage {
    void save(String id, String result);
    String get(String id);
}
