// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). IstRoutes: the endpoints of the IST app shell.
package com.meldadex.backend;

/**
 * Endpoints of the IST app (ISTApp package): app settings, header, colour theme, categories,
 * products, orders, addresses, events.
 * Routes are added in register with s.get / s.post / s.route, reading and writing s.store().
 */
public class IstRoutes {

    static void register(BackendServer s) {
    }
}
