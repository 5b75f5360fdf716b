package com.dornevan.cxzyk.server;

/** Stub backend routes. The catalogue: categories, products with specs, stock, images and comments; each user's cart. */
class CatalogueRoutes {

    CatalogueRoutes(StubServer server) {
    }
}
