package com.testin.agent.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Testin crash agent's message: a type and a content, sent as JSON. */
public class ReportMessage {

    private String type;
    private String content;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("content", content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
