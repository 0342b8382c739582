// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). BuilderRoutes: the endpoints of building the user's own app.
package com.meldadex.backend;

/**
 * Endpoints of creating and setting up an app: bot/profile-v1 (RestClient.postData /
 * postDataApp), app data, settings, splash screens, banners, icons, themes, categories, the
 * "apps" collection that AuthRoutes' app-status reads.
 * Routes are added in register with s.get / s.post / s.route, reading and writing s.store().
 */
public class BuilderRoutes {

    static void register(BackendServer s) {
    }
}
