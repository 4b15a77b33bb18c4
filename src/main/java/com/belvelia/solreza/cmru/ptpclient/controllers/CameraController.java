/*
 * Holds the state of one camera connection: the session, what the device reports it supports,
 * registered schedulers, listeners and the map from action keys to generators. setDeviceInfo loads
 * the standard operation, property, event and playback-format codes. The vendor-code setters then
 * add to those sets, splitting 16-bit codes from wider extended codes. Support checks compare
 * boxed Short values against the standard sets and Integer values against the extended sets.
 * Incoming session messages are turned into events and passed to the event listeners. On
 * disconnect, the controller drops the session, stops and clears every scheduler and notifies a
 * snapshot of the disconnect listeners. Most state changes are synchronized on the controller
 * itself.
 */
package com.belvelia.solreza.cmru.ptpclient.controllers;

import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.datasets.DeviceInfoDataset;
import com.belvelia.solreza.cmru.ptpclient.events.Event;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpSessionListener;
import solreza.ptpclient.EventFactory;
import solreza.ptpclient.DataResponse;
import solreza.ptpclient.TaskExecutor;
import solreza.ptpclient.PtpMarker;
import solreza.ptpclient.PtpMessage2;
import solreza.ptpclient.Startable;
import solreza.ptpclient.ListenerRegistry;

public abstract class CameraController implements PtpSessionListener {
    private final Set<DisconnectListener> disconnectListeners = new HashSet<>();
    private final Set<EventListener> eventListeners = new HashSet<>();
    /**
     * Read by getAction and hasAction; a missing key makes getAction return null rather than fail.
     */
    private final Map<Actions, ActionGenerator> actionGenerators = new HashMap<>();
    private final TaskExecutor executor = new TaskExecutor();
    private PtpSession connection = null;
    private final Set<Startable> schedulers = new HashSet<>();
    private DeviceInfoDataset deviceInfo = null;
    /**
     * These raw sets hold boxed values: Short in the standard sets and Integer in the extended
     * sets. A lookup must box to the matching type, since Short 1 does not equal Integer 1.
     */
    private final Set supportedOperations = new HashSet();
    private final Set supportedExOperations = new HashSet();
    private final Set playbackFormats = new HashSet();
    private final Set supportedProperties = new HashSet();
    private final Set supportedExProperties = new HashSet();
    /**
     * Maps a property code to the values recorded as unsupported for it; a set is created only
     * when the first value is added.
     */
    private final Map<Short, Set<Short>> unsupportedPropertyCodes = new HashMap<>();
    private final Map<Short, Set<Integer>> unsupportedPropertyExCodes = new HashMap<>();
    private final Set supportedEventCodes = new HashSet();
    private boolean stopGetEventEx = false;

    public abstract void setModelName(String modelName);

    public abstract String getModelName();

    public void stopGetEventEx() {
        stopGetEventEx = true;
    }

    public void restartGetEventEx() {
        stopGetEventEx = false;
    }

    public boolean isStopGetEventEx() {
        return stopGetEventEx;
    }

    public interface EventListener {
        void onReceive(CameraController controller, Event event);
    }

    public interface DisconnectListener {
        void onDisconnect(CameraController controller);
    }

    public interface ActionGenerator {
        Action generate();
    }

    public synchronized void addDisconnectListener(DisconnectListener listener) {
        this.disconnectListeners.add(listener);
    }

    public synchronized void removeDisconnectListener(DisconnectListener listener) {
        this.disconnectListeners.remove(listener);
    }

    public void addEventListener(EventListener listener) {
        this.eventListeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        this.eventListeners.remove(listener);
    }

    /**
     * Returns the live map, not a copy, so entries a caller adds or removes change what getAction
     * and hasAction see.
     */
    public Map getActionGenerators() {
        return this.actionGenerators;
    }

    public synchronized void addScheduler(Startable cmd) {
        this.schedulers.add(cmd);
    }

    public synchronized void removeScheduler(Startable cmd) {
        this.schedulers.remove(cmd);
    }

    public synchronized Action getAction(Actions code) {
        // A new action is requested from the generator on every call while the lock is held; two
        // calls with the same key each invoke generate.
        ActionGenerator generator = this.actionGenerators.get(code);
        return generator != null
                ? generator.generate()
                : null;
    }

    public synchronized boolean hasAction(Actions code) {
        return this.actionGenerators.get(code) != null;
    }

    public synchronized void setConnection(PtpSession connection) {
        // Registers this controller for session callbacks; passing null only clears the reference,
        // as onDisconnect does.
        this.connection = connection;
        if (this.connection != null) {
            this.connection.addListener(this);
        }
    }

    public synchronized PtpSession getConnection() {
        return this.connection;
    }

    public synchronized void addUnSupportPropertyCode(short propertyCode, short newUnSupportedQuality) {
        Set<Short> unSupportedQualities = this.unsupportedPropertyCodes.get(propertyCode);
        if (unSupportedQualities == null) {
            unSupportedQualities = new HashSet<>();
            this.unsupportedPropertyCodes.put(propertyCode, unSupportedQualities);
        }
        unSupportedQualities.add(newUnSupportedQuality);
    }

    /**
     * Returns true as soon as any listed property code has the value recorded; an empty collection
     * returns false.
     */
    public synchronized boolean isUnSupportPropertyCode(Collection<Short> propertyCodes, short checkingUnSupportedQuality) {
        for (Iterator<Short> i = propertyCodes.iterator(); i.hasNext();) {
            short propertyCode = i.next();
            Set<Short> unSupportedQualities = this.unsupportedPropertyCodes.get(propertyCode);
            if (unSupportedQualities != null && unSupportedQualities.contains(checkingUnSupportedQuality)) return true;
        }
        return false;
    }

    /**
     * Same lazy creation as the short variant, but values are stored as Integer in a separate map.
     */
    public synchronized void addUnSupportPropertyExCode(short propertyCode, int newUnSupportedQuality) {
        Set<Integer> unSupportedQualities = this.unsupportedPropertyExCodes.get(propertyCode);
        if (unSupportedQualities == null) {
            unSupportedQualities = new HashSet<>();
            this.unsupportedPropertyExCodes.put(propertyCode, unSupportedQualities);
        }
        unSupportedQualities.add(newUnSupportedQuality);
    }

    public synchronized boolean isUnSupportPropertyExCode(Collection<Short> propertyCodes, int checkingUnSupportedQuality) {
        for (Iterator<Short> i = propertyCodes.iterator(); i.hasNext();) {
            short propertyCode = i.next();
            Set<Integer> unSupportedQualities = this.unsupportedPropertyExCodes.get(propertyCode);
            if (unSupportedQualities != null && unSupportedQualities.contains(checkingUnSupportedQuality)) return true;
        }
        return false;
    }

    public TaskExecutor getExecutor() {
        return this.executor;
    }

    /**
     * The dataset must be non-null. Each standard set is cleared before it is refilled, so vendor
     * codes added earlier through setVendorOperationCodes or setVendorPropertyCodes are lost.
     * Vendor codes must therefore be added after this call; the extended sets are not cleared.
     */
    public synchronized void setDeviceInfo(DeviceInfoDataset deviceInfo) {
        this.supportedOperations.clear();
        short[] operationsSupported = deviceInfo.getOperationsSupported();
        for (int i = 0; i < operationsSupported.length; i++) {
            short operationSupported = operationsSupported[i];
            this.supportedOperations.add(new Short(operationSupported));
        }

        this.playbackFormats.clear();
        short[] playbackFormats = deviceInfo.getPlaybackFormats();
        for (int i = 0; i < playbackFormats.length; i++) {
            short playbackFormat = playbackFormats[i];
            this.playbackFormats.add(new Short(playbackFormat));
        }

        this.supportedProperties.clear();
        short[] devicePropertiesSupported = deviceInfo.getDevicePropertiesSupported();
        for (int i = 0; i < devicePropertiesSupported.length; i++) {
            short deviceProperty = devicePropertiesSupported[i];
            this.supportedProperties.add(new Short(deviceProperty));
        }

        this.supportedEventCodes.clear();
        short[] eventsSupported = deviceInfo.getEventsSupported();
        for (int i = 0; i < eventsSupported.length; i++) {
            short AppEventCode = eventsSupported[i];
            this.supportedEventCodes.add(new Short(AppEventCode));
        }

        this.deviceInfo = deviceInfo;
    }

    public synchronized boolean isSupportOperation(Collection<Short> operations) {
        // containsAll on an empty collection is true, so asking about no operations always reports
        // support.
        return this.supportedOperations.containsAll(operations);
    }

    public synchronized boolean isSupportOperation(short operation) {
        // The short is boxed as Short so it matches entries added from device info or from the
        // 16-bit branch of setVendorOperationCodes.
        return this.supportedOperations.contains(new Short(operation));
    }

    public synchronized boolean isSupportExOperation(Collection<Integer> Ex_Operations) {
        return this.supportedExOperations.containsAll(Ex_Operations);
    }

    public synchronized boolean isSupportExOperation(Integer operation) {
        return this.supportedExOperations.contains(operation);
    }

    public synchronized boolean isSupportPropertyCode(Collection<Short> properties) {
        return this.supportedProperties.containsAll(properties);
    }

    public synchronized boolean isSupportPropertyCode(short property) {
        return this.supportedProperties.contains(new Short(property));
    }

    public synchronized boolean isSupportExPropertyCode(Collection<Integer> Ex_properties) {
        return this.supportedExProperties.containsAll(Ex_properties);
    }

    public synchronized boolean isSupportEventCode(Collection<Short> events) {
        return this.supportedEventCodes.containsAll(events);
    }

    public synchronized boolean isSupportEventCode(short event) {
        return this.supportedEventCodes.contains(new Short(event));
    }

    public synchronized boolean isSupportExPropertyCode(Integer Ex_property) {
        return this.supportedExProperties.contains(Ex_property);
    }

    public synchronized boolean isSupportPlaybackFormat(short format) {
        return this.playbackFormats.contains(new Short(format));
    }

    public synchronized DeviceInfoDataset getDeviceInfo() {
        return this.deviceInfo;
    }

    @Override
    public void onReceive(PtpMessage2 response) {
        // Only data responses become events; any other message type is ignored. Listeners run on
        // the thread that delivered the message.
        if (response instanceof DataResponse) {
            DataResponse dataResponse = (DataResponse) response;
            Event evt = EventFactory.createEvent(dataResponse);
            for (Iterator<EventListener> i = this.eventListeners.iterator(); i.hasNext();) {
                EventListener l = i.next();
                l.onReceive(this, evt);
            }
        }
    }

    @Override
    public void onDisconnect() {
        // The field is read into a local before disconnecting, because setConnection(null) clears
        // it right after.
        PtpSession connection = this.connection;
        if (connection != null)
            connection.disconnect();
        setConnection(null);
        Set<DisconnectListener> listeners;
        // Schedulers are stopped and cleared, and the listeners are copied, in one locked block.
        // Listeners then run outside the lock on that copy, so they can remove themselves without
        // changing the set being iterated.
        synchronized (this) {
            for (Iterator<Startable> i = schedulers.iterator(); i.hasNext(); ) {
                Startable startable = i.next();
                startable.stop();
            }
            schedulers.clear();
            listeners = new HashSet<>(this.disconnectListeners);
        }
        for (Iterator<DisconnectListener> i = listeners.iterator(); i.hasNext();) {
            DisconnectListener l = i.next();
            l.onDisconnect(this);
        }
    }

    @Override
    public void onTimeout() {
    }

    public synchronized Set<Startable> getSchedulers() {
        // Returns a copy, so callers can iterate while schedulers are added or removed.
        return new HashSet<>(this.schedulers);
    }

    public synchronized void setVendorOperationCodes(int[] codes) {
        for (int i = 0; i < codes.length; i++) {
            int operation = codes[i];
            // Codes that fit in 16 bits are standard operations, wider ones are extended
            if ((operation & 0xFFFF0000) == 0) {
                this.supportedOperations.add(new Short((short) operation));
            } else {
                this.supportedExOperations.add(new Integer(operation));
            }
        }
    }

    public synchronized void setVendorPropertyCodes(int[] codes) {
        for (int i = 0; i < codes.length; i++) {
            int property = codes[i];
            // Uses the same 16-bit split as the operation codes, filling the standard or extended
            // property set.
            if ((property & 0xFFFF0000) == 0) {
                this.supportedProperties.add(new Short((short) property));
            } else {
                this.supportedExProperties.add(new Integer(property));
            }
        }
    }

    public void collectSchedulers(ListenerRegistry registry) {
        synchronized (this) {
            for (Iterator<Startable> i = schedulers.iterator(); i.hasNext();) {
                Startable cmd = i.next();
                // Only schedulers that are also PtpMarker instances are handed to the registry;
                // others are skipped.
                if (cmd instanceof PtpMarker) {
                    registry.addListener((PtpMarker) cmd);
                }
            }
        }
    }

    public final synchronized void updateActionMap(String name) {
        // Only forwards the name to setModelName under the controller's lock; the generator map is
        // not touched here.
        setModelName(name);
    }
}
