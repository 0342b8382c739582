// Stand-in for the app's backend and the outside APIs it calls (in-memory; for tests and the start
// command). WalletRoutes: the endpoints of wallet, coins and payments.
package com.meldadex.backend;

/**
 * Endpoints of wallet balance and history (get-wallet, wallet-history), top-ups, invoices,
 * payment capture; coins live on the users record (AuthRoutes).
 * Routes are added in register with s.get / s.post / s.route, reading and writing s.store().
 */
public class WalletRoutes {

    static void register(BackendServer s) {
    }
}
