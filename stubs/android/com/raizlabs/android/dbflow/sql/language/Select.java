package com.raizlabs.android.dbflow.sql.language;

/** Stand-in for DBFlow's Select (com.raizlabs.android.dbflow): SELECT columns, waiting for its table. */
public class Select {

    private final String columns;

    Select(String columns) {
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(columns, table);
    }
}
