/*
 * Builds a SELECT of the given columns over one table, joining the conditions with AND and binding
 * each value as its String.valueOf text; querySingle loads the first row through the table's
 * adapter, and hasData reads column 0 as a count.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for DBFlow's From and Where (com.raizlabs.android.dbflow): a SELECT on one table, run on demand. */
public class From<T> {

    private final String columns;
    private final Class<T> table;
    private final List<SQLOperator> conditions = new ArrayList<>();

    From(String columns, Class<T> table) {
        this.columns = columns;
        this.table = table;
    }

    public From<T> where(SQLOperator... conditions) {
        this.conditions.addAll(Arrays.asList(conditions));
        return this;
    }

    /** The first row as a model, or null when there is none. */
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = query(FlowManager.getWritableDatabaseForTable(table), " LIMIT 1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        }
    }

    /** For a selectCountOf: whether the count is above 0. */
    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = query(database, "")) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    private FlowCursor query(DatabaseWrapper database, String limit) {
        StringBuilder query = new StringBuilder("SELECT " + columns + " FROM "
                + FlowManager.getModelAdapter(table).getTableName());
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < conditions.size(); i++) {
            query.append(i > 0 ? " AND " : " WHERE ");
            conditions.get(i).appendConditionToQuery(query, args);
        }
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(args.get(i));
        }
        return database.rawQuery(query + limit, values);
    }
}
