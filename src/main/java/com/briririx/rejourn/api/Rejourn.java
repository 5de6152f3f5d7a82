/*
 * Exposes the results store over HTTP GET. set stores a result string under an id, get returns the
 * stored string for an id, and the root path returns a fixed label. With the default binding,
 * every request shares one in-memory map.
 */
package com.briririx.rejourn.api;

import com.briririx.rejourn.storage.ResultsStorage;
import com.google.common.collect.ImmutableList;
import com.google.inject.Inject;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path(Rejourn.PATH)
public class Rejourn {
	public static final String PATH = "/";

	private ResultsStorage storage;

	/**
	 * HttpClient also uses these path and parameter names to build its URIs, so renaming them
	 * changes the client too.
	 */
	public static final String SET_PATH = "set";
	public static final String SET_ID_PARAM = "id";
	public static final String SET_RESULT_PARAM = "result";

	public static final String GET_PATH = "get";
	public static final String GET_ID_PARAM = "id";

	@Inject
	public Rejourn(ResultsStorage storage) {
		this.storage = storage;
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public List index() {
		return ImmutableList.of("casm results api");
	}

	@GET
	@Path(SET_PATH)
	@Produces(MediaType.APPLICATION_JSON)
	public String set(
			@QueryParam(SET_ID_PARAM) String id,
			@QueryParam(SET_RESULT_PARAM) String result
	) {
		storage.save(id, result);
		// The literal "ok" is returned once save completes; storage failures propagate as
		// exceptions instead.
		return "ok";
	}

	@GET
	@Path(GET_PATH)
	@Produces(MediaType.APPLICATION_JSON)
	public String get(
			@QueryParam(GET_ID_PARAM) String id
	) {
		// For an id that was never saved, this returns whatever storage gives back;
		// InMemoryStorage gives null.
		return storage.get(id);
	}
}
