/*
 * Reports when accelerometer readings show no movement for two hours, and again when movement
 * resumes. After registerMotionMonitorListener supplies the listener and context, startMonitor
 * subscribes to the accelerometer and arms a 2-hour AlarmManager alarm. Each sensor sample whose
 * recent average linear acceleration is above 0.1 re-arms the alarm, so it fires only after two
 * hours without such samples. When it fires, the receiver calls onNoMotion and clears
 * noMotionAlarmSet, and the next moving sample calls onReMotion before re-arming. stopMonitor
 * unsubscribes, cancels the alarm and unregisters the receiver.
 */
package com.belvelia.solreza.cmru.backend.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import solreza.backend.BroadcastReceiverRegistrationKt;

public class MotionMonitor implements SensorEventListener {
    public static final BackendLogger logger = new BackendLogger(MotionMonitor.class);
    /**
     * Ring buffer of acceleration magnitudes; null until the sampling rate has been measured.
     */
    public AverageBuffer averageBuffer = null;
    /**
     * Window length in samples; 0 means the sampling rate has not been measured yet.
     */
    public int averageWindowSize = 0;
    public Context context = null;
    /**
     * Low-pass filtered estimate of gravity on each axis.
     */
    public final float[] gravity = new float[3];
    /**
     * Lets the first reading seed gravity, so the filter does not start from zero.
     */
    public boolean gravityInitialized = false;
    /**
     * Latest reading minus the gravity estimate.
     */
    public final float[] linearAcceleration = new float[3];
    public MotionMonitorListener listener = null;
    /**
     * True while the no-motion alarm is armed and has not fired; false after onNoMotion was
     * reported or the monitor stopped.
     */
    public boolean noMotionAlarmSet = false;
    public PendingIntent pendingIntent = null;
    public MotionMonitorReceiver receiver = null;
    /**
     * Counts calibration samples and is reset to 0 once the window size is set.
     */
    public int sampleCount = 0;
    public SensorManager sensorManager = null;
    /**
     * Time of the first calibration sample; 0 means none has arrived yet.
     */
    public long startTimeNanos = 0;

    public static MotionMonitor instance = null;

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public static MotionMonitor getInstance() {
        if (instance == null) {
            instance = new MotionMonitor();
        }
        return instance;
    }

    public MotionMonitor() {
        this.receiver = new MotionMonitorReceiver();
    }

    public interface MotionMonitorListener {
        void onNoMotion();

        void onReMotion();
    }

    /**
     * Must run before startMonitor, because the timer, the receiver and the sensor lookup all use
     * the stored context.
     */
    public synchronized void registerMotionMonitorListener(MotionMonitorListener motionMonitorListener, Context context) {
        this.listener = motionMonitorListener;
        this.context = context;
    }

    public final void restartTimer() {
        synchronized (this) {
            // cancel finds the alarm because startTimer always builds an equal PendingIntent with
            // the same action, package and request code 0.
            if (this.pendingIntent != null) {
                ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).cancel(this.pendingIntent);
                this.pendingIntent = null;
            }
        }
        startTimer();
    }

    public final void startTimer() {
        this.receiver.registerMotionMonitorReceiver();
        synchronized (this) {
            Intent intent = new Intent(MotionMonitorReceiver.NO_MOTION);
            intent.setPackage(this.context.getPackageName());
            this.pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // Exact wake-up alarm 7200000 ms (2 hours) ahead on the elapsed-realtime clock, which
            // keeps counting while the device sleeps.
            try {
                ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 7200000, this.pendingIntent);
            } catch (SecurityException e) {
                logger.e("Encountered security exception.", e);
            }
            // Set even when scheduling threw, so the flag records the attempt rather than a
            // confirmed alarm.
            this.noMotionAlarmSet = true;
        }
    }

    public class MotionMonitorReceiver extends BroadcastReceiver {
        public static final String NO_MOTION = "com.receivers.NO_MOTION_RECEIVER";

        public boolean registered = false;

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(NO_MOTION)) {
                synchronized (this) {
                    // Clearing the flag lets the next moving sample report onReMotion.
                    MotionMonitor.this.listener.onNoMotion();
                    MotionMonitor.this.noMotionAlarmSet = false;
                }
            }
        }

        public synchronized void registerMotionMonitorReceiver() {
            if (!this.registered) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(NO_MOTION);
                BroadcastReceiverRegistrationKt.registerReceiverCompat(MotionMonitor.this.context, this, intentFilter);
                this.registered = true;
            }
        }

        public synchronized void unregisterMotionMonitorReceiver() {
            if (this.registered) {
                MotionMonitor.this.context.unregisterReceiver(this);
                this.registered = false;
            }
        }
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Type 1 is Sensor.TYPE_ACCELEROMETER; events from other sensors are ignored.
        if (sensorEvent.sensor.getType() == 1) {
            if (this.averageWindowSize == 0) {
                // Measure the sampling rate over the first 100 samples to size a 5-second averaging window
                if (this.sampleCount < 100) {
                    // The start time comes from the first sample, so the time measured at sample
                    // 101 spans 100 intervals.
                    if (this.startTimeNanos == 0) {
                        this.startTimeNanos = System.nanoTime();
                    }
                    this.sampleCount++;
                    return;
                } else if (this.sampleCount == 100) {
                    // Example: 100 intervals over 20 s give 200000000 ns per sample, so 5000000000
                    // / 200000000 + 1 = 26 slots; the +1 keeps at least one slot when samples
                    // arrive less often than every 5 s.
                    this.averageWindowSize = (int) (5000000000L / ((System.nanoTime() - this.startTimeNanos) / 100)) + 1;
                    // The sample that ends calibration is not dropped; it falls through and is the
                    // first one filtered.
                    this.sampleCount = 0;
                    this.averageBuffer = new AverageBuffer(this.averageWindowSize);
                }
            }
            float[] fArr = sensorEvent.values;
            float[] fArr2 = this.gravity;
            float[] fArr3 = this.linearAcceleration;
            // Because gravity starts equal to the first reading, the first linear acceleration is
            // 0.
            if (!this.gravityInitialized) {
                fArr2[0] = fArr[0];
                fArr2[1] = fArr[1];
                fArr2[2] = fArr[2];
                this.gravityInitialized = true;
            }
            // Low-pass filter with a factor of 0.8: gravity keeps 80% of its old value and takes
            // the rest from the new reading; 0.19999999f is 1 - 0.8 in float.
            fArr2[0] = (fArr2[0] * 0.8f) + (fArr[0] * 0.19999999f);
            fArr2[1] = (fArr2[1] * 0.8f) + (fArr[1] * 0.19999999f);
            fArr2[2] = (fArr2[2] * 0.8f) + (fArr[2] * 0.19999999f);
            // Subtracting gravity leaves the part of the reading caused by movement.
            fArr3[0] = fArr[0] - fArr2[0];
            fArr3[1] = fArr[1] - fArr2[1];
            fArr3[2] = fArr[2] - fArr2[2];
            // Magnitude sqrt(x² + y² + z²) of the linear acceleration, in the sensor's m/s² units.
            this.averageBuffer.add((float) Math.sqrt((double) ((fArr3[2] * fArr3[2]) + ((fArr3[1] * fArr3[1]) + (fArr3[0] * fArr3[0])))));
            // A window average above 0.1 m/s² counts as movement, and each such sample moves the
            // 2-hour deadline forward.
            if (this.averageBuffer.getAverage() > 0.1f) {
                synchronized (this) {
                    // The flag is false only after onNoMotion, so onReMotion is reported once per
                    // still period; restartTimer then sets the flag again.
                    if (!this.noMotionAlarmSet) {
                        this.listener.onReMotion();
                    }
                }
                restartTimer();
            }
        }
    }

    /**
     * Fixed-size ring buffer with a running sum, so each add and each average takes constant time.
     */
    public class AverageBuffer {
        public final float[] samples;
        public int index;
        public float sum;
        public boolean filled;

        public AverageBuffer(int size) {
            this.samples = new float[size];
            this.index = 0;
            this.sum = 0.0f;
            this.filled = false;
        }

        public void add(float sample) {
            // Once the buffer is full, the slot about to be overwritten is taken out of the sum.
            // Example with size 3: adding 1, 2, 3 gives sum 6 and average 2; adding 4 replaces 1,
            // giving sum 9 and average 3.
            if (this.filled) {
                this.sum -= this.samples[this.index];
            }
            this.sum += sample;
            this.samples[this.index++] = sample;
            if (this.index >= this.samples.length) {
                this.filled = true;
                this.index = 0;
            }
        }

        public float getAverage() {
            // Until the buffer fills, only the samples added so far are averaged.
            int count = getCount();
            // An empty buffer divides by 1 and so averages to 0.
            if (count <= 0) {
                count = 1;
            }
            return this.sum / ((float) count);
        }

        public int getCount() {
            return this.filled ? this.samples.length : this.index;
        }
    }

    public synchronized void startMonitor() {
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        if (this.sensorManager != null) {
            // Without an accelerometer, no listener is registered and no alarm is armed.
            Sensor defaultSensor = this.sensorManager.getDefaultSensor(1);
            SensorManager sensorManager2 = this.sensorManager;
            if (sensorManager2 != null && defaultSensor != null) {
                // Delay 3 is SensorManager.SENSOR_DELAY_NORMAL; the alarm is armed only after the
                // listener is in place.
                sensorManager2.registerListener(this, defaultSensor, 3);
                startTimer();
            }
        }
    }

    /**
     * The calibration fields, the gravity estimate and the average buffer are not reset, so a
     * later startMonitor reuses the measured window size and filter state.
     */
    public void stopMonitor() {
        synchronized (this) {
            if (this.sensorManager != null) {
                this.sensorManager.unregisterListener(this);
            }
            this.sensorManager = null;
            synchronized (this) {
                if (this.pendingIntent != null) {
                    ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).cancel(this.pendingIntent);
                    this.pendingIntent = null;
                }
            }
            this.noMotionAlarmSet = false;
            this.receiver.unregisterMotionMonitorReceiver();
        }
    }
}
