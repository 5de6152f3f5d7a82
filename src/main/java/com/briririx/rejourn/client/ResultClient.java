/*
 * The contract for sending a result under an id to the API.
 */
package com.briririx.rejourn.client;

public interface ResultClient {
    void submit(String id, Object result);
}
