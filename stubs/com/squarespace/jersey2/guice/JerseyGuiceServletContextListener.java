/*
 * Stand-in for com.squarespace.jersey2.guice.JerseyGuiceServletContextListener (jersey2-guice).
 * The served jersey2-guice 0.5 and 0.10 fail at start on Java 12 and later, and its later line
 * no longer has this class, so this small replacement holds just what Rejourn calls.
 * It builds the Guice injector from modules() and hands it to Jersey as the parent HK2
 * service locator, bridged to Guice by HK2's guice-bridge.
 */
package com.squarespace.jersey2.guice;

import com.google.inject.Guice;
import com.google.inject.Module;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.glassfish.hk2.api.Injectee;
import org.glassfish.hk2.api.InjectionResolver;
import org.glassfish.hk2.api.ServiceHandle;
import org.glassfish.hk2.api.ServiceLocator;
import org.glassfish.hk2.utilities.ServiceLocatorUtilities;
import org.glassfish.jersey.servlet.ServletProperties;
import org.jvnet.hk2.guice.bridge.api.GuiceBridge;
import org.jvnet.hk2.guice.bridge.api.GuiceIntoHK2Bridge;

public abstract class JerseyGuiceServletContextListener implements ServletContextListener {
    protected abstract List<? extends Module> modules();

    @Override
    public void contextInitialized(ServletContextEvent event) {
        final ServiceLocator locator = ServiceLocatorUtilities.createAndPopulateServiceLocator();
        GuiceBridge.getGuiceBridge().initializeGuiceBridge(locator);
        locator.getService(GuiceIntoHK2Bridge.class).bridgeGuiceInjector(Guice.createInjector(modules()));
        ServiceLocatorUtilities.addClasses(locator, GuiceInjectResolver.class);
        event.getServletContext().setAttribute(ServletProperties.SERVICE_LOCATOR, locator);
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {
    }

    /** Lets HK2 build classes whose constructor carries Guice's @Inject. */
    @Singleton
    public static class GuiceInjectResolver implements InjectionResolver<com.google.inject.Inject> {
        @Inject
        @Named(InjectionResolver.SYSTEM_RESOLVER_NAME)
        private InjectionResolver<Inject> systemResolver;

        @Override
        public Object resolve(Injectee injectee, ServiceHandle<?> root) {
            return systemResolver.resolve(injectee, root);
        }

        @Override
        public boolean isConstructorParameterIndicator() {
            return true;
        }

        @Override
        public boolean isMethodParameterIndicator() {
            return false;
        }
    }
}
