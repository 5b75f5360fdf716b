package com.dornevan.cxzyk.server;

/** Stub backend routes. Favourites: each user's favourite products and shops. */
class FavouriteRoutes {

    FavouriteRoutes(StubServer server) {
    }
}
