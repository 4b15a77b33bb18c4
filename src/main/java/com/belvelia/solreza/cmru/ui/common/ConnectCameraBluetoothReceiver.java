package com.belvelia.solreza.cmru.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvelia.solreza.cmru.R;

/**
 * Updates the progress text while bonding, and ends or restarts the camera search when the adapter
 * turns off or on.
 */
class ConnectCameraBluetoothReceiver extends BroadcastReceiver {
   private NkLConnectCameraActivity activity;

   ConnectCameraBluetoothReceiver(NkLConnectCameraActivity activity) {
      this.activity = activity;
   }

   public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if(action != null) {
         if(action.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
            int bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", 0);
            int previousBondState = intent.getExtras().getInt("android.bluetooth.device.extra.PREVIOUS_BOND_STATE");
            String msg = "bluetooth bond state ( " + previousBondState + " -> " + bondState + " )";
            // 11 and 12 are BluetoothDevice.BOND_BONDING and BOND_BONDED.
            if(bondState == 11) {
               this.activity.setProgressTitleAndMessage(this.activity.getString(R.string.IDS_COMMON_WAITING_CAMERA_RESPONSE), "");
            }

            // Only a bonding-to-bonded change switches to the establishing message.
            if(11 == previousBondState && bondState == 12) {
               this.activity.setProgressTitleAndMessage(this.activity.getString(R.string.IDS_COMMON_CONNECTION_ESTABLISHING_TO_CAMERA), "");
            }
         } else if(action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
            switch(intent.getExtras().getInt("android.bluetooth.adapter.extra.STATE")) {
            // 10 is STATE_OFF and 12 is STATE_ON. Case 10 ends the search and falls through to
            // break.
            case 10:
               this.activity.endCameraSearch();
            case 11:
            default:
               break;
            case 12:
               this.activity.searchIfEnabled();
            }
         }
      }

   }
}
