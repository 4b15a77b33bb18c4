/*
 * Supplies DaoBase with the delete statement for MyShootSetting, removing the row whose id equals
 * the single bound parameter.
 */
package camera.myshoot.db;

import app.task.DaoBase;

import com.belvelia.solreza.cmru.presentation.u2220.data.datasource.U2220Database_Impl;

import myshoot.MyShootSetting;

public final class ShootSettingDeleteAdapter extends DaoBase<MyShootSetting> {
    public ShootSettingDeleteAdapter(U2220Database_Impl impl) {
        super(impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `MyShootSetting` WHERE `id` = ?";
    }
}
