package app.weather.core.db;

import com.norladex.weather.MApplication;
import com.norladex.weather.dao.DaoMaster;
import com.norladex.weather.dao.DaoSession;

/**
 * Holds the greenDAO session over the app's database. A new Application (as each test makes)
 * gets a session of its own.
 */
public final class DaoManager {
    public static final String DB_NAME = "weather.db";

    private static DaoSession daoSession;
    private static MApplication owner;

    private DaoManager() {
    }

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null || owner != MApplication.instance) {
            owner = MApplication.instance;
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(owner, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
