package com.belvelia.solreza.cmru.communication.camera.wifi;

/**
 * Keeps one time value shared by the whole process; the instance adds nothing, as every accessor
 * is static.
 */
public class WiFiConnectionTime {
    /**
     * Starts at 0 until setTime is called; access is not synchronized.
     */
    private static long time;
    private static WiFiConnectionTime instance;

    static {
        time = 0;
        instance = new WiFiConnectionTime();
    }

    private WiFiConnectionTime(){
    }

    /**
     * Get the instance.
     * @return instance
     */
    public static WiFiConnectionTime getInstance() {
        return instance;
    }

    /**
     * Get time.
     * @return time
     */
    public static long getTime() {
        return time;
    }

    /**
     * Set time.
     * @param time
     */
    public static void setTime(long time) {
        // Overwrites the shared value for every caller; no ordering or range check is made.
        WiFiConnectionTime.time = time;
    }
}
