/*
 * Turns a fixed index into an Action by dispatching to one of twenty-nine group-one factory
 * methods in CameraActionRegistry, handing each the controller the instance was built with. The
 * index and controller are set once in the constructor and never change, so repeated generate
 * calls on one instance always pick the same factory. Any index other than 0 to 28, negatives
 * included, reaches the group's default factory instead of failing.
 */
package com.belvelia.solreza.cmru.ptpclient.controllers;

import com.belvelia.solreza.cmru.ptpclient.actions.Action;

public final class IndexedActionGeneratorOne implements CameraController.ActionGenerator {
   /**
    * Selects the factory branch; valid cases run from 0 to 28, and anything else is not rejected
    * here but routed to the default.
    */
   public final int actionIndex;
   /**
    * Handed unchanged to each factory call; the constructor does not check it for null.
    */
   public final CameraController controller;

   /**
    * Arguments come controller first and index second, the reverse of the field order.
    */
   public IndexedActionGeneratorOne(CameraController camera, int index) {
      this.actionIndex = index;
      this.controller = camera;
   }

   @Override
   public final Action generate() {
      // The selected factory is called again on every generate call rather than its result being
      // cached; for example index 28 calls createGroupOneAction28 and index 29 calls
      // createGroupOneDefaultAction.
      switch (this.actionIndex) {
         case 0:
            return CameraActionRegistry.createGroupOneAction0(this.controller);
         case 1:
            return CameraActionRegistry.createGroupOneAction1(this.controller);
         case 2:
            return CameraActionRegistry.createGroupOneAction2(this.controller);
         case 3:
            return CameraActionRegistry.createGroupOneAction3(this.controller);
         case 4:
            return CameraActionRegistry.createGroupOneAction4(this.controller);
         case 5:
            return CameraActionRegistry.createGroupOneAction5(this.controller);
         case 6:
            return CameraActionRegistry.createGroupOneAction6(this.controller);
         case 7:
            return CameraActionRegistry.createGroupOneAction7(this.controller);
         case 8:
            return CameraActionRegistry.createGroupOneAction8(this.controller);
         case 9:
            return CameraActionRegistry.createGroupOneAction9(this.controller);
         case 10:
            return CameraActionRegistry.createGroupOneAction10(this.controller);
         case 11:
            return CameraActionRegistry.createGroupOneAction11(this.controller);
         case 12:
            return CameraActionRegistry.createGroupOneAction12(this.controller);
         case 13:
            return CameraActionRegistry.createGroupOneAction13(this.controller);
         case 14:
            return CameraActionRegistry.createGroupOneAction14(this.controller);
         case 15:
            return CameraActionRegistry.createGroupOneAction15(this.controller);
         case 16:
            return CameraActionRegistry.createGroupOneAction16(this.controller);
         case 17:
            return CameraActionRegistry.createGroupOneAction17(this.controller);
         case 18:
            return CameraActionRegistry.createGroupOneAction18(this.controller);
         case 19:
            return CameraActionRegistry.createGroupOneAction19(this.controller);
         case 20:
            return CameraActionRegistry.createGroupOneAction20(this.controller);
         case 21:
            return CameraActionRegistry.createGroupOneAction21(this.controller);
         case 22:
            return CameraActionRegistry.createGroupOneAction22(this.controller);
         case 23:
            return CameraActionRegistry.createGroupOneAction23(this.controller);
         case 24:
            return CameraActionRegistry.createGroupOneAction24(this.controller);
         case 25:
            return CameraActionRegistry.createGroupOneAction25(this.controller);
         case 26:
            return CameraActionRegistry.createGroupOneAction26(this.controller);
         case 27:
            return CameraActionRegistry.createGroupOneAction27(this.controller);
         case 28:
            return CameraActionRegistry.createGroupOneAction28(this.controller);
         // Catches every int outside 0 to 28, so an out-of-range index yields the default action
         // rather than an exception.
         default:
            return CameraActionRegistry.createGroupOneDefaultAction(this.controller);
      }
   }
}
