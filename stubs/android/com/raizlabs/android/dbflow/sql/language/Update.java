package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for DBFlow's Update and Set (com.raizlabs.android.dbflow): UPDATE of every row of a table. */
public class Update<T> {

    private final Class<T> table;
    private final List<SQLOperator> values = new ArrayList<>();

    Update(Class<T> table) {
        this.table = table;
    }

    /** Each value is a Property's eq(value). */
    public Update<T> set(SQLOperator... values) {
        for (SQLOperator value : values) {
            this.values.add(value);
        }
        return this;
    }

    /** Runs the update. */
    public void query() {
        StringBuilder query = new StringBuilder("UPDATE " + FlowManager.getModelAdapter(table).getTableName() + " SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            query.append(i > 0 ? "," : "");
            values.get(i).appendConditionToQuery(query, args);
        }
        FlowManager.getWritableDatabaseForTable(table).execSQL(query.toString(), args.toArray());
    }
}
