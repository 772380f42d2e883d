// Stand-in for LitePal (not served on Maven Central): the query LitePal.where / LitePal.order
// start; find reads the matching rows of the model's table into new model objects.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Store;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FluentQuery {

    String[] conditions;
    String orderBy;

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        List<Field> fields = Store.columns(modelClass);
        Cursor cursor = Store.database(modelClass).query(Store.table(modelClass), null,
                Store.clause(conditions), Store.args(conditions), null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    Store.read(cursor, model, f);
                }
                if (model instanceof LitePalSupport) {
                    Store.setId((LitePalSupport) model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
