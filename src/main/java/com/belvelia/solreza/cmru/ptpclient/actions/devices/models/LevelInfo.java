package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

import solreza.ptpclient.FixedPoint16;

/**
 * LevelInfo class
 */
public class LevelInfo {

    /**
     * Each reading has a flag telling whether the camera supplied it, because 0.0 is also a valid
     * angle.
     */
    private boolean angleSet = false;
    private double angle = 0.0;

    private boolean pitchingSet = false;
    private double pitching = 0.0;

    private boolean yawingSet = false;
    private double yawing = 0.0;

    /**
     * Get angle
     *
     * @return angle
     */
    public double getAngle() {
        return angle;
    }

    /**
     * Get pitching
     *
     * @return pitching
     */
    public double getPitching() {
        return pitching;
    }

    /**
     * Get yawing
     *
     * @return yawing
     */
    public double getYawing() {
        return yawing;
    }

    /**
     * Has a value of angle
     *
     * @return boolean
     */
    public boolean isAngle() {
        return angleSet;
    }

    /**
     * Has a value of pitching
     *
     * @return boolean
     */
    public boolean isPitching() {
        return pitchingSet;
    }

    /**
     * Has a value of yawing
     *
     * @return boolean
     */
    public boolean isYawing() {
        return yawingSet;
    }

    /**
     * Set angle value
     *
     * @param angleValue angle value
     */
    public void setAngle(int angleValue) {
        // All bits set (-1 as an int) marks the reading as absent. The flag is cleared and the
        // value reset to 0.0 so stale data does not remain.
        if (angleValue == (int)0xFFFFFFFF) {
            // No rotation angle value
            angleSet = false;
            angle = 0.0;
        } else {
            // Convert rotation angle value from fixed point number to double
            angleSet = true;
            // The raw int is read as a FixedPoint16 value to get degrees as a double.
            double d = (new FixedPoint16(angleValue)).getValue();
            angle = d;
        }
    }

    /**
     * Set pitching value
     *
     * @param pitchingValue pitching value
     */
    public void setPitching(int pitchingValue) {
        // Same absent marker as for angle: -1 clears the flag and zeroes the value.
        if (pitchingValue == (int)0xFFFFFFFF) {
            // No vertical tilt value
            pitchingSet = false;
            pitching = 0.0;
        } else {
            // Convert vertical tilt value from fixed point number to double
            pitchingSet = true;
            double d = (new FixedPoint16(pitchingValue)).getValue();
            pitching = d;
        }
    }

    /**
     * Set yawing value
     *
     * @param yawingValue yawing value
     */
    public void setYawing(int yawingValue) {
        // Same absent marker as for angle: -1 clears the flag and zeroes the value.
        if (yawingValue == (int)0xFFFFFFFF) {
            // No horizontal tilt value
            yawingSet = false;
            yawing = 0.0;
        } else {
            // Convert horizontal tilt value from fixed point number to double
            yawingSet = true;
            double d = (new FixedPoint16(yawingValue)).getValue();
            yawing = d;
        }
    }
}
