/*
 * Turns system Bluetooth broadcasts into calls on the connect activity that owns this receiver.
 * Bond-state changes set the progress dialog's title, with an empty message each time. The title
 * becomes the waiting text when bonding starts and the establishing text once bonding completes.
 * Adapter-state changes end the camera search when the radio goes off and call searchIfEnabled
 * when it comes back on. The receiver keeps no state beyond the activity it was built with.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvelia.solreza.cmru.R;

/**
 * Updates the progress text while bonding, and ends or restarts the camera search when the adapter
 * turns off or on.
 */
class ConnectCameraBluetoothReceiver extends BroadcastReceiver {
   /**
    * The activity that every broadcast is forwarded to; it is set once in the constructor.
    */
   private NkLConnectCameraActivity activity;

   ConnectCameraBluetoothReceiver(NkLConnectCameraActivity activity) {
      this.activity = activity;
   }

   public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if(action != null) {
         if(action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            // A missing bond state reads as 0, which equals neither BOND_BONDING nor BOND_BONDED,
            // so such an intent changes no text.
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 0);
            int previousBondState = intent.getExtras().getInt(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE);
            if(bondState == BluetoothDevice.BOND_BONDING) {
               this.activity.setProgressTitleAndMessage(this.activity.getString(R.string.IDS_COMMON_WAITING_CAMERA_RESPONSE), "");
            }

            // Only a bonding-to-bonded change switches to the establishing message.
            if(BluetoothDevice.BOND_BONDING == previousBondState && bondState == BluetoothDevice.BOND_BONDED) {
               this.activity.setProgressTitleAndMessage(this.activity.getString(R.string.IDS_COMMON_CONNECTION_ESTABLISHING_TO_CAMERA), "");
            }
         } else if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // STATE_TURNING_ON and every other state not listed, such as turning off, do nothing
            // here; only STATE_ON leads to searchIfEnabled.
            switch(intent.getExtras().getInt(BluetoothAdapter.EXTRA_STATE)) {
            // STATE_OFF ends the search and falls through to break.
            case BluetoothAdapter.STATE_OFF:
               this.activity.endCameraSearch();
            case BluetoothAdapter.STATE_TURNING_ON:
            default:
               break;
            case BluetoothAdapter.STATE_ON:
               this.activity.searchIfEnabled();
            }
         }
      }

   }
}
