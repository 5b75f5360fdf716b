package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow's FlowManager (com.raizlabs.android.dbflow): the app's one SQLite database,
 * opened by init, and the generated adapter (class X_Table) of each model class X, whose table is
 * created on first use.
 */
public class FlowManager {

    private static DatabaseDefinition database;
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    public static void init(Context context) {
        database = new DatabaseDefinition(new DatabaseWrapper(
                context.openOrCreateDatabase("AppDatabase.db", Context.MODE_PRIVATE, null)));
        adapters.clear();
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            try {
                adapter = (ModelAdapter<T>) Class.forName(table.getName() + "_Table")
                        .getConstructor(DatabaseDefinition.class).newInstance(database);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No table adapter for " + table, e);
            }
            database.getWritableDatabase().execSQL(adapter.getCreationQuery(), new Object[0]);
            adapters.put(table, adapter);
        }
        return adapter;
    }

    /** The database, once the table's adapter is loaded and its table created. */
    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        getModelAdapter(table);
        return database.getWritableDatabase();
    }
}
