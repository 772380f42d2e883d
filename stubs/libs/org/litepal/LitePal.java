// Stand-in for LitePal (not served on Maven Central): initialize, where / order (-> FluentQuery.find)
// and deleteAll, the members this project calls. It hands on to android.database.sqlite through
// org.litepal.crud.Store: one table per model class.
package org.litepal;

import android.content.Context;

import org.litepal.crud.Store;

public class LitePal {

    public static void initialize(Context context) {
        Store.init(context);
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    public static FluentQuery order(String column) {
        FluentQuery query = new FluentQuery();
        query.orderBy = column;
        return query;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Store.database(modelClass).delete(Store.table(modelClass), Store.clause(conditions),
                Store.args(conditions));
    }
}
