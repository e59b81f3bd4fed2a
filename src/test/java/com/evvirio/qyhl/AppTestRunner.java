/*
 * Runs the tests in Robolectric with one HTTP server for the whole JVM, started and published as
 * qyhl.host before any test class runs.
 */
package com.evvirio.qyhl;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Robolectric, with the server replacement started once on a free port before the app's classes
 * load, and GlobalContants.HOST pointed at it through the qyhl.host property.
 */
public class AppTestRunner extends RobolectricTestRunner {

    /**
     * Port 0 makes the server pick a free port; being static, it is shared by every class using
     * this runner.
     */
    static final StubServer SERVER = StubServer.start(0);

    static {
        // Runs after SERVER is assigned, so port() is the bound port.
        System.setProperty("qyhl.host", "http://127.0.0.1:" + SERVER.port());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The server runs outside the sandbox: one copy of its classes and its state. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Keeping these packages out of the sandbox's class loader gives tests and server one copy
        // of the server's classes and state.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.")
                .doNotAcquirePackage("io.javalin.")
                .doNotAcquirePackage("org.eclipse.jetty.")
                .build();
    }
}
