package com.dornevan.cxzyk.server;

/** Stub backend routes. Wallet: balance movements, withdrawals, bank cards, the payment password and SMS codes. */
class WalletRoutes {

    WalletRoutes(StubServer server) {
    }
}
