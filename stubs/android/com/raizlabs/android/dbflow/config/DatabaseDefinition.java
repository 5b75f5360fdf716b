package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Stand-in for DBFlow's DatabaseDefinition (com.raizlabs.android.dbflow): the database the adapters use. */
public class DatabaseDefinition {

    private final DatabaseWrapper database;

    DatabaseDefinition(DatabaseWrapper database) {
        this.database = database;
    }

    public DatabaseWrapper getWritableDatabase() {
        return database;
    }
}
