/*
 * Wraps a started Jetty server so that closing it, as in try-with-resources, stops that server.
 */
package com.briririx.rejourn.api;

import org.eclipse.jetty.server.Server;

public class HttpServer implements AutoCloseable {
    final Server server;

    HttpServer(Server server) {
        this.server = server;
    }

    @Override
    public void close() throws Exception {
        server.stop();
    }
}
