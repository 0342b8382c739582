// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). NewUiRoutes: the endpoints of the new home UI.
package com.meldadex.backend;

/**
 * Endpoints of the new home UI (meldadexNewUi package): home data, nearby and featured
 * businesses, app users, experts, notifications, tags.
 * Routes are added in register with s.get / s.post / s.route, reading and writing s.store().
 */
public class NewUiRoutes {

    static void register(BackendServer s) {
    }
}
