package com.belvelia.solreza.cmru.webclient.commons;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Enum-like wrapper around a raw code, so that codes the client does not know still deserialize.
 * Two instances of the same class are equal when their values are equal.
 */
public abstract class WebApiSafetyEnum<T> {
    private final T value;

    protected WebApiSafetyEnum(T value) {
        this.value = value;
    }

    @JsonValue
    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        T other = ((WebApiSafetyEnum<T>) o).value;
        return value == null ? other == null : value.equals(other);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
