package com.dornevan.cxzyk.server;

/** Stub backend routes. The card package: a member's cards, one card's details and uses. */
class CardPackageRoutes {

    CardPackageRoutes(StubServer server) {
    }
}
