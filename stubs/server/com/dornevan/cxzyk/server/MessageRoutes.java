package com.dornevan.cxzyk.server;

/** Stub backend routes. Messages: system and member messages, read and deleted. */
class MessageRoutes {

    MessageRoutes(StubServer server) {
    }
}
