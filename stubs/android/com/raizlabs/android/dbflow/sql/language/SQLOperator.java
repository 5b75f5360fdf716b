package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** Stand-in for DBFlow's SQLOperator (com.raizlabs.android.dbflow): a condition of a query. */
public interface SQLOperator {

    /** Appends the condition with ? for its values, which go to args in order. */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
