package com.meldadex;

import com.meldadex.backend.BackendServer;

import org.junit.rules.ExternalResource;

/**
 * Runs the backend stand-in on a free loopback port for each test and points the app at it
 * through the meldadex.backend property.
 */
public class BackendRule extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty("meldadex.backend", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("meldadex.backend");
        server.stop();
    }

    public BackendServer server() {
        return server;
    }
}
