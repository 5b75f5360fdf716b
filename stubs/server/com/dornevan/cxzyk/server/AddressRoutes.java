package com.dornevan.cxzyk.server;

/** Stub backend routes. Addresses: provinces, cities and districts; each user's delivery addresses. */
class AddressRoutes {

    AddressRoutes(StubServer server) {
    }
}
