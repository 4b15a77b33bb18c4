package camera.myshoot.db;

import myshoot.MyShootSetting;
import stream.ResultStream;

public interface MyShootSettingDataSource {
    ResultStream getAll();

    MyShootSetting findById(long id);

    void delete(MyShootSetting myShootSetting);

    void update(MyShootSetting... myShootSettings);

    /**
     * Inserts the setting and returns the id of the stored row.
     */
    long insertAndGetId(MyShootSetting myShootSetting);
}
