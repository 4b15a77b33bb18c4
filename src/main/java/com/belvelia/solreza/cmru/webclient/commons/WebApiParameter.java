/*
 * Base for request and response bodies that turns an object into text by reflection. getAllFields
 * collects declared fields from the runtime class up through every superclass, and getFieldString
 * writes them as name{value} pairs. objectAna renders each value and recurses into getFieldString
 * for anything that is not a string, number, boolean, WebApiSafetyEnum or Map. toDumpString and
 * toMap are the public entry points: the first produces a single line, the second a key-to-text
 * map.
 */
package com.belvelia.solreza.cmru.webclient.commons;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class WebApiParameter {

    public WebApiParameter() {
    }

    private List<Field> getAllFields(final Class<?> type) {
        final List<Field> fields = new ArrayList<>();
        // Subclass fields come first and superclass fields after them; static fields are included
        // because getDeclaredFields returns them.
        Class<?> type2 = type;
        while (type2 != null) {
            fields.addAll(Arrays.asList(type2.getDeclaredFields()));
            type2 = type2.getSuperclass();
        }
        return fields;
    }

    private String getFieldString(final Object object) {
        final StringBuilder result = new StringBuilder();

        try {
            boolean first = true;
            for (final Field definedField : getAllFields(object.getClass())) {
                // setAccessible lets private fields be read; only ReflectiveOperationException is
                // caught, which prints a trace and returns whatever text was built so far.
                definedField.setAccessible(true);
                if (first) {
                    first = false;
                } else {
                    result.append(", ");
                }
                result.append(definedField.getName());
                result.append("{");

                final Object value = definedField.get(object);
                // For fields name="x" and size=3 the text becomes name{x}, size{3}; a null value
                // gives name{}.
                result.append(objectAna(value));

                result.append("}");
            }
        } catch (final ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    private String objectAna(final Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        if (value instanceof WebApiSafetyEnum) {
            //noinspection unchecked
            return ((WebApiSafetyEnum) value).getValue().toString();
        }
        // A map with one entry from key "k" to value 5 renders as (k):[5], with entries separated
        // by ", " in the map's own key order.
        if (value instanceof Map) {
            final StringBuilder result = new StringBuilder();
            final Map map = (Map<?, ?>) value;
            boolean first = true;
            for (final Object key : map.keySet()) {
                if (first) {
                    first = false;
                } else {
                    result.append(", ");
                }
                result.append("(");
                result.append(objectAna(key));
                result.append("):[");
                result.append(objectAna(map.get(key)));
                result.append("]");
            }

            return result.toString();
        }
        // その他のオブジェクトはフィールドを列挙して文字列化する
        return getFieldString(value);
    }

    public String toDumpString() {
        return getFieldString(this);
    }

    public Map<String, String> toMap() {
        final Map<String, String> result = new HashMap<>();
        try {
            for (final Field field : getAllFields(this.getClass())) {
                field.setAccessible(true);
                final JsonProperty jsonProperty = field.getAnnotation(JsonProperty.class);
                // The key is the JsonProperty name when present, otherwise the Java field name;
                // since HashMap.put replaces, a superclass field with the same key overwrites the
                // subclass entry written before it.
                final String key = jsonProperty != null ? jsonProperty.value() : field.getName();
                final String value = objectAna(field.get(this));
                result.put(key, value);
            }
        } catch (final ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return result;
    }
}
