package com.dornevan.cxzyk.server;

/** Stub backend routes. Car services: service cards, activations, bookings, stations, tags, car brands and engine oils. */
class CarServiceRoutes {

    CarServiceRoutes(StubServer server) {
    }
}
