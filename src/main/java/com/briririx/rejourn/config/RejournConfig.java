package com.briririx.rejourn.config;

import org.glassfish.jersey.server.ResourceConfig;

public class RejournConfig extends ResourceConfig {

	/**
	 * Scanning this package registers annotated resources such as Rejourn.
	 */
	public RejournConfig() {
		// register your packages for Jersey classpath scanning.
		packages(
				"com.briririx.rejourn"
		);
	}
}
