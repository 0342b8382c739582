// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). IstContentRoutes: the endpoints of the IST app's content.
package com.meldadex.backend;

/**
 * Endpoints of the IST app's content: gallery, videos, channels, feeds (v4/get-feeds), offers,
 * queries, and the outside APIs the IST screens call (Facebook Graph, YouTube Data, Instagram,
 * Google Places).
 * Routes are added in register with s.get / s.post / s.route, reading and writing s.store().
 */
public class IstContentRoutes {

    static void register(BackendServer s) {
    }
}
