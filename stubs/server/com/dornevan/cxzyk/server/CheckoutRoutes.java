package com.dornevan.cxzyk.server;

/** Stub backend routes. Checkout: confirming orders (new orders, postage, each user's coupons). */
class CheckoutRoutes {

    CheckoutRoutes(StubServer server) {
    }
}
