/*
 * Polls a camera's exposure, lens, power and storage properties through the controller's actions
 * and keeps the latest value of each in one map keyed by property code, which device events also
 * update through onEvent. On the first execute tick it runs a one-time query of every property. On
 * later ticks it rebuilds a still or movie round-robin queue from the stored live view selector
 * and runs one entry from it. Each tick ends by turning the map into a PropertyInfo snapshot and
 * handing it to every registered listener. A disconnect calls stop(), and some failing actions are
 * dropped from the queue.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetStorageInfoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.StorageInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetApplicationModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetBatteryLevelAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetExposureCompensationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetFnumberAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetFocalLengthAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIndicateAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAutoControlAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensFocalMaxAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLensFocalMinAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetLiveViewSelectorAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieExposureCompensationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieFnumberAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieIsoAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieIsoAutoControlAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieRecProhibitionConditionAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieShutterSpeedAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieWhiteBalanceAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetPowerStatusAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetProgramModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetRemainingCaptureAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetShutterSpeedAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWarningStatusAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetWhiteBalanceAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LiveViewSelector;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.LiveViewImageListener;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.PropertyInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * execute overrides the periodic task's per-tick hook, and onEvent, from PtpEventListener, feeds
 * pushed property values into the same map the polls write to.
 */
public class CameraPropertyPoller extends PeriodicTask implements PtpEventListener
{
    private static final String logTag = "y7";

    /**
     * Supplies both the connection checked at the start of each tick and the Action object run for
     * each Actions entry.
     */
    private final CameraController controller;
    /**
     * A HashSet, so registering the same listener twice still delivers each snapshot to it only
     * once.
     */
    private final Set listeners = new HashSet();
    /**
     * Keyed by Short property code. A later value for a code replaces the earlier one, whether it
     * came from a poll or an event, and all access goes through synchronized methods.
     */
    private final Map properties = new HashMap();
    /**
     * Round-robin list of Actions polled one per tick; entries may repeat so that some properties
     * are polled more often than others.
     */
    private final ArrayList actionQueue = new ArrayList();
    /**
     * Position of the next queue entry. It is kept across queue rebuilds and wrapped back to 0
     * once it reaches the queue size.
     */
    private int actionIndex = 0;
    /**
     * False until the first tick that gets past the connection check, which runs the full query
     * instead of the queue.
     */
    private boolean initialized = false;
    /**
     * When true, GET_REMAINING_CAPTURE is answered from the first storage's free space instead of
     * from its own action.
     */
    private boolean storageInfoMode = false;

    /**
     * Runs getActionsPerCycle queue entries in round-robin order. The wrap check comes before the
     * read so the index stays valid even after the queue has shrunk: with ten entries and
     * actionIndex 10, it resets to 0, runs entry 0 and leaves the index at 1.
     */
    public void pollNextAction()
    {
        int numActions = this.getActionsPerCycle();
        while( numActions-- > 0 )
        {
            // Checked before every action, so a stop() triggered by an earlier action, such as on
            // a disconnect, ends the loop.
            if( !this.isRunning() )
            {
                return;
            }
            // An empty queue still uses up the count but runs nothing.
            if( this.actionQueue.size() > 0 )
            {
                if( this.actionIndex >= this.actionQueue.size() )
                {
                    actionIndex = 0;
                }
                Actions actionType = (Actions) this.actionQueue.get( actionIndex++ );
                executeAction( this.controller, actionType );
            }
        }
    }

    /**
     * Every listener receives the same PropertyInfo instance together with the controller it was
     * polled from.
     */
    private void notifyListeners( PropertyInfo liveViewProperty )
    {
        for( LiveViewImageListener listener : (Set<LiveViewImageListener>) listeners )
        {
            listener.onLiveViewProperty( this.controller, liveViewProperty );
        }
    }

    /**
     * Takes effect the next time GET_REMAINING_CAPTURE is executed; values already in the map are
     * kept.
     */
    public void setStorageInfoMode( boolean storageInfoMode )
    {
        this.storageInfoMode = storageInfoMode;
    }

    @Override
    public void onEvent( short code, Object value )
    {
        PtpLogger.debug( logTag , String.format( "update [PropertyCode : 0x%04X] [value : (%s)", code, value ) );
        this.storeProperty( code, value );
    }

    /**
     * Synchronized like getPropertyInfo, so poll results, event values and snapshot reads all go
     * through the same lock.
     */
    private synchronized void storeProperty( short code, Object value )
    {
        // 0xD0B4 is stored under the ISO property code
        if( code == (short) 0xD0B4 ) { code = (short) 0x500F; }
        // The short code is autoboxed to Short, the same key type that storeProperties iterates
        // over.
        properties.put( code, value );
    }

    /**
     * An empty map, which toPropertyMap returns when nothing could be read, stores nothing and
     * leaves earlier values in place.
     */
    private void storeProperties( Map props )
    {
        for( Short code : (Set<Short>)props.keySet())
        {
            storeProperty( code, props.get( code ));
        }
    }

    /**
     * Turns a completed action into property-code/value pairs. Each case first checks that the
     * command has the type expected for that Actions value and returns an empty map otherwise, so
     * a mismatched controller mapping writes nothing. Most cases yield one entry;
     * GET_BATTERY_LEVEL yields two.
     */
    private Map toPropertyMap( Actions action, Action command )
    {
        HashMap paramMap = new HashMap(  );
        // code and value are assigned on every path that reaches the shared put after the switch;
        // paths with nothing to store return early instead.
        short code;
        Object value;
        switch(action )
        {
            case GET_FNUMBER:
                if( command instanceof GetFnumberAction )
                {
                    code = (short) 0x5007;
                    value = ((GetFnumberAction)command).getFnumber();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_EXPOSURE_COMPENSATION:
                if( command instanceof GetExposureCompensationAction )
                {
                    code = (short) 0x5010;
                    value = ((GetExposureCompensationAction)command).getExposureCompensation();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_ISO:
                if( command instanceof GetIsoAction )
                {
                    code = (short) 0x500F;
                    value = ((GetIsoAction)command).getIso();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_ISO_AUTO_CONTROL:
                if( command instanceof GetIsoAutoControlAction )
                {
                    code = (short) 0xD054;
                    value = ((GetIsoAutoControlAction)command).isAutoControl();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_PROGRAM_MODE:
                if( command instanceof GetProgramModeAction )
                {
                    code = (short) 0x500E;
                    value = ((GetProgramModeAction)command).getProgramMode();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_SHUTTER_SPEED:
                if( command instanceof GetShutterSpeedAction )
                {
                    code = (short) 0xD100;
                    value = ((GetShutterSpeedAction)command).getShutterSpeed();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_WHITE_BALANCE:
                if( command instanceof GetWhiteBalanceAction )
                {
                    code = (short) 0x5005;
                    value = ((GetWhiteBalanceAction)command).getWhiteBalance();
                }
                else
                {
                    return paramMap;
                }
                break;
            // Two command types are accepted because executeAction passes the storage info action
            // here when storageInfoMode is on; both store under 0xD1F1.
            case GET_REMAINING_CAPTURE:
                if( command instanceof GetRemainingCaptureAction )
                {
                    code = (short) 0xD1F1;
                    value = ((GetRemainingCaptureAction)command).getRemaining();
                }
                else if( command instanceof GetStorageInfoAction )
                {
                    // The info list is copied into an ArrayList so its first entry can be read by
                    // index. Only the first storage is used, and an empty list stores nothing.
                    ArrayList storageInfos = new ArrayList( ((GetStorageInfoAction)command).getInfoList() );
                    if( storageInfos.size() > 0 )
                    {
                        code = (short) 0xD1F1;
                        // Cast to long before boxing, so the stored object is a Long.
                        value = (long) ((StorageInfo)storageInfos.get( 0 )).getFreeSpaceInObjects();
                    }
                    else
                    {
                        return paramMap;
                    }
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_BATTERY_LEVEL:
                if( command instanceof GetBatteryLevelAction )
                {
                    // The battery level is put directly under 0x5001. code is then reused for the
                    // DC-in flag under 0xD101, which the shared put adds, giving a two-entry map.
                    code = (short) 0x5001;
                    GetBatteryLevelAction batteryAction = (GetBatteryLevelAction) command;
                    paramMap.put( code, batteryAction.getBatteryLevel() );
                    code = (short) 0xD101;
                    value = batteryAction.isConnectDcIn();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_INDICATE:
                if( command instanceof GetIndicateAction )
                {
                    code = (short) 0xD1B1;
                    value = ((GetIndicateAction)command).getIndicate();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_MOVIE_REC_PROHIBITION_CONDITION:
                if( command instanceof GetMovieRecProhibitionConditionAction )
                {
                    code = (short) 0xD0A4;
                    value = ((GetMovieRecProhibitionConditionAction)command).getCondition();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_LIVE_VIEW_SELECTOR:
                if( command instanceof GetLiveViewSelectorAction )
                {
                    code = (short) 0xD1A6;
                    value = ((GetLiveViewSelectorAction)command).getLiveViewSelector();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_WARNING_STATUS:
                if( command instanceof GetWarningStatusAction )
                {
                    code = (short) 0xD102;
                    value = ((GetWarningStatusAction)command).getWarningStatus();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_APPLICATION_MODE:
                if( command instanceof GetApplicationModeAction )
                {
                    code = (short) 0xD1F0;
                    value = ((GetApplicationModeAction)command).getApplicationMode();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_POWER_STATUS:
                if( command instanceof GetPowerStatusAction )
                {
                    code = (short) 0xD07C;
                    value = ((GetPowerStatusAction)command).getPowerStatus();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_MOVIE_FNUMBER:
                if( command instanceof GetMovieFnumberAction )
                {
                    code = (short) 0xD1A9;
                    value = ((GetMovieFnumberAction)command).getMovieFnumber();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_MOVIE_EXPOSURE_COMPENSATION:
                if( command instanceof GetMovieExposureCompensationAction )
                {
                    code = (short) 0xD1AB;
                    value = ((GetMovieExposureCompensationAction)command).getMovieExposureCompensation();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_MOVIE_ISO:
                if( command instanceof GetMovieIsoAction )
                {
                    code = (short) 0xD1AA;
                    value = ((GetMovieIsoAction)command).getMovieIso();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_MOVIE_ISO_AUTO_CONTROL:
                if( command instanceof GetMovieIsoAutoControlAction )
                {
                    code = (short) 0xD0AD;
                    value = ((GetMovieIsoAutoControlAction)command).isMovieAutoControl();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_MOVIE_SHUTTER_SPEED:
                if( command instanceof GetMovieShutterSpeedAction )
                {
                    code = (short) 0xD1A8;
                    value = ((GetMovieShutterSpeedAction)command).getMovieShutterSpeed();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_MOVIE_WHITE_BALANCE:
                if( command instanceof GetMovieWhiteBalanceAction )
                {
                    code = (short) 0xD23A;
                    value = ((GetMovieWhiteBalanceAction)command).getMovieWhiteBalance();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_FOCAL_LENGTH:
                if( command instanceof GetFocalLengthAction )
                {
                    code = (short) 0x5008;
                    value = ((GetFocalLengthAction)command).getFocalLength();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_LENS_FOCAL_MIN:
                if( command instanceof GetLensFocalMinAction )
                {
                    code = (short) 0xD0E3;
                    value = ((GetLensFocalMinAction)command).getFocalMin();
                }
                else
                {
                    return paramMap;
                }
                break;
            case GET_LENS_FOCAL_MAX:
                if(  command instanceof GetLensFocalMaxAction )
                {
                    code = (short) 0xD0E4;
                    value = ((GetLensFocalMaxAction)command).getFocalMax();
                }
                else
                {
                    return paramMap;
                }
                break;
            // Actions with no case here, GET_STORAGE_INFO among them, store nothing.
            default:
                return paramMap;
        }

        paramMap.put( code, value );
        return paramMap;
    }

    /**
     * Builds the snapshot under the object's lock, so no storeProperty call runs while the mapper
     * reads the map.
     */
    private synchronized PropertyInfo getPropertyInfo()
    {
        return PropertyInfoMapper.fromPropertyMap( properties );
    }

    /**
     * Runs one action synchronously and stores its result. Failures are handled by kind: a
     * disconnect calls stop(); an error response with one of the four listed codes removes the
     * action from the queue; any other failure keeps it for the next round. A command that is null
     * or not a SyncAction is removed at once. Removing an action that is not in the queue, which
     * can happen during queryAllProperties, changes nothing.
     */
    private void executeAction( CameraController controller, Actions action )
    {
        Action command = controller.getAction( action );
        // In storage info mode the remaining-capture poll is served by GET_STORAGE_INFO. If that
        // action is absent or its call fails, nothing is stored and the queue is left as it is.
        if( storageInfoMode && action == Actions.GET_REMAINING_CAPTURE )
        {
            GetStorageInfoAction getStorageInfoAction = (GetStorageInfoAction) controller.getAction( Actions.GET_STORAGE_INFO );
            if( getStorageInfoAction != null )
            {
                if( getStorageInfoAction.call() )
                {
                    this.storeProperties( this.toPropertyMap( action, getStorageInfoAction ) );
                }
            }
        }
        else if( command instanceof SyncAction )
        {
            SyncAction syncAction = (SyncAction) command;
            // A true result from call() is taken as success, and the action's getters are read
            // right after it.
            if( syncAction.call() )
            {
                this.storeProperties( this.toPropertyMap( action, command ) );
            }
            else
            {
                ActionResult result = command.getResult();
                if( result instanceof DisconnectedActionResult )
                {
                    // pollNextAction and queryAllProperties check isRunning before each further
                    // action, so this ends the current loop as well.
                    this.stop();
                }
                else if( result instanceof ErrorResponseActionResult )
                {
                    short error = ((ErrorResponseActionResult)result).getResponseCode();
                    if( error == 0x2005 ||
                            error == 0x2006 ||
                            error == 0x200A ||
                            error == 0x200F )
                    {
                        // ArrayList.remove(Object) drops only the first matching entry, so an
                        // action listed more than once, like GET_FOCAL_LENGTH, keeps its later
                        // entries.
                        this.actionQueue.remove( action );
                    }
                }
            }
        }
        else
        {
            this.actionQueue.remove( action );
        }
    }

    /**
     * Fixed at one, so each tick runs a single queue entry.
     */
    private int getActionsPerCycle()
    {
        return 1;
    }

    /**
     * Ten entries, the same as the still queue except that the movie F-number and shutter speed
     * actions replace the still ones. GET_FOCAL_LENGTH appears three times, so it is polled on
     * three of every ten ticks.
     */
    private void buildMovieActionQueue()
    {
        // Clearing first stops the queue from growing each time it is rebuilt.
        actionQueue.clear();
        actionQueue.add( Actions.GET_FOCAL_LENGTH );
        actionQueue.add( Actions.GET_MOVIE_FNUMBER );
        actionQueue.add( Actions.GET_MOVIE_SHUTTER_SPEED );
        actionQueue.add( Actions.GET_REMAINING_CAPTURE );
        actionQueue.add( Actions.GET_FOCAL_LENGTH );
        actionQueue.add( Actions.GET_BATTERY_LEVEL );
        actionQueue.add( Actions.GET_POWER_STATUS );
        actionQueue.add( Actions.GET_FOCAL_LENGTH );
        actionQueue.add( Actions.GET_LENS_FOCAL_MIN );
        actionQueue.add( Actions.GET_LENS_FOCAL_MAX );
    }

    /**
     * The default queue, also built by the constructor so the queue has entries before the first
     * mode check.
     */
    private void buildStillActionQueue()
    {
        actionQueue.clear();
        actionQueue.add( Actions.GET_FOCAL_LENGTH );
        actionQueue.add( Actions.GET_FNUMBER );
        actionQueue.add( Actions.GET_SHUTTER_SPEED );
        actionQueue.add( Actions.GET_REMAINING_CAPTURE );
        actionQueue.add( Actions.GET_FOCAL_LENGTH );
        actionQueue.add( Actions.GET_BATTERY_LEVEL );
        actionQueue.add( Actions.GET_POWER_STATUS );
        actionQueue.add( Actions.GET_FOCAL_LENGTH );
        actionQueue.add( Actions.GET_LENS_FOCAL_MIN );
        actionQueue.add( Actions.GET_LENS_FOCAL_MAX );
    }

    @Override
    public void execute()
    {
        if( this.controller.getConnection() == null )
        {
            PtpLogger.info( logTag, "uninitialized connection error" );
            this.stop();
            return;
        }

        if( !initialized )
        {
            // Set before the query, so a query cut short by stop() is not repeated on a later
            // tick.
            initialized = true;
            this.queryAllProperties();
        }
        else
        {
            // GET_LIVE_VIEW_SELECTOR is in the initial query but in neither queue, so after the
            // first tick the selector in the map changes only through onEvent.
            if( getPropertyInfo().getLiveViewSelector() == LiveViewSelector.MOVIE )
            {
                // Rebuilt every tick. Both queues have ten entries and actionIndex is kept, so
                // polling carries on from the same position whichever queue is built.
                buildMovieActionQueue();
            }
            else
            {
                buildStillActionQueue();
            }
            this.pollNextAction();
        }
        // The snapshot is taken after this tick's updates, so it includes the value just polled.
        this.notifyListeners( getPropertyInfo() );
    }

    /**
     * Runs 23 actions one after another in the calling thread, covering still, movie, lens, power
     * and storage properties as well as the live view selector. Results and failures go through
     * executeAction, so a failure here can also remove that action from the polling queue.
     */
    public void queryAllProperties()
    {
        Actions[] queryActions = {
                Actions.GET_FNUMBER,
                Actions.GET_SHUTTER_SPEED,
                Actions.GET_ISO,
                Actions.GET_ISO_AUTO_CONTROL,
                Actions.GET_REMAINING_CAPTURE,
                Actions.GET_EXPOSURE_COMPENSATION,
                Actions.GET_PROGRAM_MODE,
                Actions.GET_WHITE_BALANCE,
                Actions.GET_BATTERY_LEVEL,
                Actions.GET_MOVIE_REC_PROHIBITION_CONDITION,
                Actions.GET_LIVE_VIEW_SELECTOR,
                Actions.GET_WARNING_STATUS,
                Actions.GET_APPLICATION_MODE,
                Actions.GET_POWER_STATUS,
                Actions.GET_MOVIE_EXPOSURE_COMPENSATION,
                Actions.GET_MOVIE_FNUMBER,
                Actions.GET_MOVIE_ISO,
                Actions.GET_MOVIE_ISO_AUTO_CONTROL,
                Actions.GET_MOVIE_SHUTTER_SPEED,
                Actions.GET_MOVIE_WHITE_BALANCE,
                Actions.GET_FOCAL_LENGTH,
                Actions.GET_LENS_FOCAL_MIN,
                Actions.GET_LENS_FOCAL_MAX
        };
        for( Actions action : queryActions )
        {
            // Checked before each action, so a disconnect detected partway through ends the query
            // early.
            if( !this.isRunning() )
            {
                return;
            }
            this.executeAction( this.controller, action );
        }
    }

    /**
     * Takes effect from the next notifyListeners call.
     */
    public void addLiveViewListener( LiveViewImageListener listener )
    {
        this.listeners.add( listener );
    }

    /**
     * The still queue is built here, so actionQueue is non-empty before the first tick chooses a
     * mode.
     */
    public CameraPropertyPoller( CameraController controller )
    {
        super( 0, 200 );
        this.controller = controller;
        buildStillActionQueue();
    }
}
