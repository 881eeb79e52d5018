// Small stand-in for LitePal's FluentQuery, written for this app: a where clause with bound
// arguments, run against one model's table.
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions == null ? new String[0] : conditions.clone();
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDb.find(modelClass, conditions, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = LitePalDb.find(modelClass, conditions, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
