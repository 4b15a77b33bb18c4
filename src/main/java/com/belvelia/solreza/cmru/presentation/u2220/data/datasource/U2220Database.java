/*
 * Abstract database type declaring a MyShootSettingDataSource accessor for subclasses to
 * implement.
 */
package com.belvelia.solreza.cmru.presentation.u2220.data.datasource;

import B0.BaseDatabase;

import camera.myshoot.db.MyShootSettingDataSource;

public abstract class U2220Database extends BaseDatabase {
    public abstract MyShootSettingDataSource myShootSettingDataSource();
}
