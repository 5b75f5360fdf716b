/*
 * Collects each column-value Operator and runs one INSERT with a ? for each value, the table being
 * created first through FlowManager if not yet.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for DBFlow's Insert (com.raizlabs.android.dbflow): INSERT of the given column values. */
public class Insert<T> {

    private final Class<T> table;
    private final List<Operator<?>> values = new ArrayList<>();

    Insert(Class<T> table) {
        this.table = table;
    }

    /** Each value is a Property's eq(value). */
    public Insert<T> columnValues(SQLOperator... values) {
        for (SQLOperator value : values) {
            this.values.add((Operator<?>) value);
        }
        return this;
    }

    public void execute() {
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Operator<?> value : values) {
            columns.append(columns.length() > 0 ? "," : "").append(value.columnName());
            marks.append(marks.length() > 0 ? ",?" : "?");
            args.add(value.value());
        }
        FlowManager.getWritableDatabaseForTable(table).execSQL("INSERT INTO "
                + FlowManager.getModelAdapter(table).getTableName() + "(" + columns + ") VALUES (" + marks + ")",
                args.toArray());
    }
}
