/*
 * Sends results to the API over HTTP. The constructor resolves one URI template into fixed get and
 * set endpoints from the injected scheme, host and port. submit issues a GET to the set endpoint
 * with the id and result as query parameters, then prints the response body.
 */
package com.briririx.rejourn.client;

import com.briririx.rejourn.api.Rejourn;
import com.briririx.rejourn.config.RejournModule;
import com.google.inject.Guice;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.name.Named;

import java.net.URI;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.UriBuilder;

public class HttpClient implements ResultClient {
    private final Client client = ClientBuilder.newClient();
    private final URI getUri, setUri;
    /**
     * Each build fills in all four placeholders for one endpoint. For example, http, localhost,
     * 8800 and set give the set endpoint on port 8800.
     */
    private final static String uriTemplate = "{scheme}://{host}:{port}/{path}";

    @Inject
    public HttpClient(
            @Named("api-scheme") String scheme,
            @Named("api-host") String host,
            @Named("api-port") int port
    ) {
        getUri = UriBuilder.fromUri(uriTemplate)
                .resolveTemplate("scheme", scheme)
                .resolveTemplate("host", host)
                .resolveTemplate("port", port)
                .resolveTemplate("path", Rejourn.GET_PATH)
                .build();

        setUri = UriBuilder.fromUri(uriTemplate)
                .resolveTemplate("scheme", scheme)
                .resolveTemplate("host", host)
                .resolveTemplate("port", port)
                .resolveTemplate("path", Rejourn.SET_PATH)
                .build();

    }

    @Override
    public void submit(String id, Object result) {
        WebTarget target = client.target(setUri);
        // WebTarget is immutable; queryParam returns a new target
        target = target.queryParam(Rejourn.SET_ID_PARAM, id).queryParam(Rejourn.SET_RESULT_PARAM, "{result}")
                .resolveTemplate("result", result);
        // This blocks until the response arrives and reads the body as a String.
        String response = target.request().buildGet().invoke(String.class);
        System.out.println(response);
    }

    public static void main(String[] args) {
        // A demo entry point; port 8800 must match a running APIServer, because the module binds
        // it as api-port.
        Injector injector = Guice.createInjector(new RejournModule(8800));
        ResultClient resultClient = injector.getInstance(ResultClient.class);
        resultClient.submit("1", "{blah : 2}");
    }
}
