package com.dornevan.cxzyk.server;

/** Stub backend routes. Repairs: each user's repair orders and value-added service orders. */
class RepairRoutes {

    RepairRoutes(StubServer server) {
    }
}
