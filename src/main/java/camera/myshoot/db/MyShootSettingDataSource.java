package camera.myshoot.db;

import myshoot.MyShootSetting;
import stream.ResultStream;

public interface MyShootSettingDataSource {
    ResultStream getAll();

    MyShootSetting findById(long id);

    void insert(MyShootSetting myShootSetting);

    void insertAll(MyShootSetting... myShootSettings);

    /**
     * Unlike insert, this returns the id of the stored row.
     */
    long insertAndGetId(MyShootSetting myShootSetting);
}
