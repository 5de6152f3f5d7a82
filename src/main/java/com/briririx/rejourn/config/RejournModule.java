/*
 * Guice bindings shared by server and client. Storage is the in-memory map and ResultClient is the
 * HTTP client. The client's scheme and host are constants, and its port comes from the
 * constructor.
 */
package com.briririx.rejourn.config;

import com.briririx.rejourn.client.HttpClient;
import com.briririx.rejourn.client.ResultClient;
import com.briririx.rejourn.storage.InMemoryStorage;
import com.briririx.rejourn.storage.ResultsStorage;
import com.google.inject.AbstractModule;
import com.google.inject.name.Names;

public class RejournModule extends AbstractModule {
    private final int port;

    public RejournModule(int port) {
        this.port = port;
    }


    @Override
    protected void configure() {
        // backend storage to use for result snapshots
        bind(ResultsStorage.class).to(InMemoryStorage.class);

        bind(ResultClient.class).to(HttpClient.class);

        // bind properties for scheme, host, and port in HttpClient
        bind(String.class).annotatedWith(Names.named("api-scheme")).toInstance("http");
        bind(String.class).annotatedWith(Names.named("api-host")).toInstance("localhost");
        // It is bound as Integer; Guice still supplies it to HttpClient's int parameter, because
        // primitives and their wrappers share binding keys.
        bind(Integer.class).annotatedWith(Names.named("api-port")).toInstance(port);
    }
}
