// Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served:
// only the members the app calls. It hands on to the legacy client com.firebase.client, so both
// database versions share its data model and server.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final com.firebase.client.DataSnapshot snapshot;

    DataSnapshot(com.firebase.client.DataSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public String getKey() {
        return snapshot.getKey();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (com.firebase.client.DataSnapshot child : snapshot.getChildren()) {
            children.add(new DataSnapshot(child));
        }
        return children;
    }

    /**
     * The value as the given class: a boxed leaf, or a class with a no-argument constructor whose
     * fields (or the names {@link PropertyName} gives them) are the keys; null when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(snapshot.getValue(), valueType);
    }

    private static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        Class<?> raw = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (raw == Object.class) {
            return value;
        }
        if (raw == String.class) {
            // Any leaf becomes its text here, so a stored 5 reads as "5"; Firebase's own mapper
            // throws on a non-string value instead.
            return value instanceof String ? value : String.valueOf(value);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            return value instanceof Boolean ? value : fail(value, raw);
        }
        if (Number.class.isAssignableFrom(box(raw))) {
            if (!(value instanceof Number)) return fail(value, raw);
            Number number = (Number) value;
            Class<?> boxed = box(raw);
            // There is no range check, so a stored 3000000000 read as Integer wraps to
            // -1294967296, where Firebase's mapper throws for values outside 32 bits.
            if (boxed == Integer.class) return number.intValue();
            if (boxed == Long.class) return number.longValue();
            if (boxed == Double.class) return number.doubleValue();
            if (boxed == Float.class) return number.floatValue();
            return fail(value, raw);
        }
        // Enums and List types are not handled here, unlike Firebase's mapper, which reads both:
        // an enum stored as a string fails just below, and a List field fails in toObject for lack
        // of a no-argument constructor.
        Map<String, Object> children = children(value);
        if (children == null) {
            return fail(value, raw);
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type valueType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> child : children.entrySet()) {
                map.put(child.getKey(), convert(child.getValue(), valueType));
            }
            return map;
        }
        return toObject(children, raw);
    }

    private static Object toObject(Map<String, Object> children, Class<?> raw) {
        try {
            Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
                // Every non-static field is filled, private ones included, and getters, setters
                // and annotations on methods are never used, unlike Firebase's mapper, which works
                // through public fields and bean accessors.
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                            || field.isAnnotationPresent(Exclude.class)) {
                        continue;
                    }
                    PropertyName name = field.getAnnotation(PropertyName.class);
                    String key = name != null ? name.value() : field.getName();
                    if (children.containsKey(key)) {
                        field.setAccessible(true);
                        field.set(object, convert(children.get(key), field.getGenericType()));
                    }
                }
            }
            return object;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + raw.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not read " + raw.getName() + ": " + e);
        }
    }

    /** A map, or a list the legacy client made of keys 0..n, as children by key. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object value) {
        if (value instanceof Map) {
            return (Map<String, Object>) value;
        }
        if (value instanceof List) {
            Map<String, Object> children = new HashMap<>();
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) children.put(String.valueOf(i), list.get(i));
            }
            return children;
        }
        return null;
    }

    private static Class<?> box(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        return type;
    }

    private static Object fail(Object value, Class<?> type) {
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                + " to " + type.getName());
    }
}
