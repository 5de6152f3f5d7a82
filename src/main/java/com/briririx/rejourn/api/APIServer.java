/*
 * Starts the results API. It reads the port from the first argument and builds the Guice modules.
 * It then hands them to a Jersey-Guice servlet listener, which the HTTP server is created with.
 */
package com.briririx.rejourn.api;

import com.briririx.rejourn.config.RejournModule;
import com.briririx.rejourn.config.RejournServletModule;
import com.google.inject.Module;
import com.squarespace.jersey2.guice.JerseyGuiceServletContextListener;

import java.util.ArrayList;
import java.util.List;

public class APIServer {
    public static void main(String args[]) throws Exception {
        // args[0] is required; if it is missing or not numeric, this throws before any server is
        // built.
        final int port = Integer.parseInt(args[0]);

        final List<Module> modules = new ArrayList<>();
        // The same port goes into RejournModule, which binds it as the client's api-port.
        modules.add(new RejournModule(port));
        modules.add(new RejournServletModule());

        // The try-with-resources block closes the server once join returns.
        try (final HttpServer server = HttpServerUtils.newHttpServer(new JerseyGuiceServletContextListener() {
            @Override
            protected List<? extends Module> modules() {
                return modules;
            }
        }, port)
        ) {
            server.server.join();
        }
    }
}
