package com.dornevan.cxzyk.server;

/** Stub backend routes. Profile: the account, name, e-mail, photo, phone binding and licence plates. */
class ProfileRoutes {

    ProfileRoutes(StubServer server) {
    }
}
