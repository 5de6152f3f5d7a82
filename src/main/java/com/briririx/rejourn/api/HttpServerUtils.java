/*
 * Builds a Jetty server on the given port with one servlet context that sends every path to a
 * Jersey container set up by RejournConfig. It registers the caller's listener on that context,
 * starts the server and returns it wrapped for closing.
 */
package com.briririx.rejourn.api;

import com.briririx.rejourn.config.RejournConfig;

import java.util.EventListener;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.servlet.ServletContainer;

public class HttpServerUtils {
    public static HttpServer newHttpServer(EventListener listener, int port) throws Exception {
        final Server server = new Server(port);
        final ServletContextHandler context = new ServletContextHandler();
        // The listener is added before start, so it receives the context's initialization event.
        context.addEventListener(listener);
        context.addServlet(new ServletHolder(new ServletContainer(new RejournConfig())), "/*");
        server.setHandler(context);
        // Start runs before wrapping, so a server that fails to start, for example on a port
        // already in use, throws here and is never returned.
        server.start();
        return new HttpServer(server);
    }
}
