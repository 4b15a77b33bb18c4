/*
 * Single-method contract for anything that can persist itself.
 */
package app.query.model;

public interface Saveable {
    void save();
}
