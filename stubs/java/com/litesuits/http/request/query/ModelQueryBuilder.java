// Stand-in for litesuits-http's ModelQueryBuilder: turns a parameter model's fields into a
// name-to-value map. Fields count unless they are static, transient, synthetic or @NonHttpParam,
// or are declared as a non-collection interface or an abstract class (services, listeners); the
// name is the @HttpParam value, else the field name; null values are left out. Strings, numbers,
// booleans, characters and enums are written as text, other values by encodeComplex.
package com.litesuits.http.request.query;

import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.request.param.NonHttpParam;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ModelQueryBuilder {

    public Map<String, String> buildPrimaryMap(Object model) throws IllegalAccessException {
        Map<String, String> map = new LinkedHashMap<>();
        if (model == null) {
            return map;
        }
        for (Field field : fields(model.getClass())) {
            field.setAccessible(true);
            Object value = field.get(model);
            if (value == null) {
                continue;
            }
            HttpParam param = field.getAnnotation(HttpParam.class);
            String key = param != null ? param.value() : field.getName();
            map.put(key, isPrimary(value) ? String.valueOf(value) : encodeComplex(value));
        }
        return map;
    }

    protected abstract String encodeComplex(Object value);

    private static boolean isPrimary(Object value) {
        return value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class && c != HttpRichParamModel.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                Class<?> t = f.getType();
                boolean service = (t.isInterface() || Modifier.isAbstract(t.getModifiers())) && !t.isPrimitive()
                        && !t.isArray() && !Collection.class.isAssignableFrom(t) && !Map.class.isAssignableFrom(t)
                        && !CharSequence.class.isAssignableFrom(t) && !Number.class.isAssignableFrom(t);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || service
                        || f.getAnnotation(NonHttpParam.class) != null) {
                    continue;
                }
                list.add(f);
            }
        }
        return list;
    }
}
