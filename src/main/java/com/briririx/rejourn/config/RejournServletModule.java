/*
 * Adds no servlet or filter bindings of its own.
 */
package com.briririx.rejourn.config;

import com.google.inject.servlet.ServletModule;

public class RejournServletModule extends ServletModule {
    @Override
    protected void configureServlets() {
    }
}
