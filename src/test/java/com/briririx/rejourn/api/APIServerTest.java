/*
 * Starts APIServer on a free port in a background daemon thread and polls until it answers. The
 * tests then check the index reply, storing and reading results by id through query parameters,
 * the empty reply for an unknown id, and submitting through the Guice-built ResultClient.
 */
package com.briririx.rejourn.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.briririx.rejourn.client.ResultClient;
import com.briririx.rejourn.config.RejournModule;
import com.google.inject.Guice;

import java.net.ServerSocket;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.junit.BeforeClass;
import org.junit.Test;

public class APIServerTest {
    private static int port;
    private static WebTarget api;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, and the socket closes at once so the server can
        // bind that port.
        try (final ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Main runs on its own thread so this method can go on to poll, and the daemon flag keeps
        // the server from holding the JVM open after the tests.
        final Thread thread = new Thread(() -> {
            try {
                APIServer.main(new String[] {String.valueOf(port)});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        thread.setDaemon(true);
        thread.start();
        api = ClientBuilder.newClient().target("http://localhost:" + port);
        // Connection failures surface as ProcessingException. With i running from 0 to 100, that
        // gives 101 attempts about 100 ms apart, roughly ten seconds, before the last failure is
        // rethrown.
        for (int i = 0; ; i++) {
            try {
                api.request().get().close();
                return;
            } catch (ProcessingException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    private static Response get(String id) {
        return api.path(Rejourn.GET_PATH).queryParam(Rejourn.GET_ID_PARAM, id).request().get();
    }

    @Test
    public void servesIndexAndStoresResultsById() {
        assertEquals("[\"casm results api\"]", api.request().get(String.class));
        for (final String id : new String[] {"a", "b"}) {
            assertEquals("ok", api.path(Rejourn.SET_PATH).queryParam(Rejourn.SET_ID_PARAM, id)
                    .queryParam(Rejourn.SET_RESULT_PARAM, "result " + id).request().get(String.class));
        }
        assertEquals("result a", get("a").readEntity(String.class));
        assertEquals("result b", get("b").readEntity(String.class));

        // An id that was never set gets status 204 and no body.
        final Response unknown = get("never-set");
        assertEquals(204, unknown.getStatus());
        assertFalse(unknown.hasEntity());
    }

    @Test
    public void clientSubmitsResultWithBraces() {
        // The client module is given the same port, so the client reaches the server started
        // above.
        Guice.createInjector(new RejournModule(port)).getInstance(ResultClient.class).submit("client", "{blah : 2}");
        assertEquals("{blah : 2}", get("client").readEntity(String.class));
    }
}
