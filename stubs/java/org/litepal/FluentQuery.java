/*
 * Stand-in for LitePal's FluentQuery (org.litepal): the query LitePal.where(..) returns. Only find
 * is called on it.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.find(modelClass, conditions);
    }
}
