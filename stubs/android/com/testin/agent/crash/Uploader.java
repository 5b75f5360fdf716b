package com.testin.agent.crash;

/** Stand-in for the Testin crash agent's uploader: nothing is sent, so there is no answer and the caller keeps the report. */
class Uploader {

    static String post(String url, String body, String action, int timeout) {
        return null;
    }
}
