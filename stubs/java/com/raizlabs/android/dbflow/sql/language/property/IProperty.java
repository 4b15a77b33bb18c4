// Stand-in for DBFlow (com.raizlabs.android.dbflow, not served here): only what the project calls.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** The quoted column, with its table when built by withTable(). */
    String getQuery();
}
