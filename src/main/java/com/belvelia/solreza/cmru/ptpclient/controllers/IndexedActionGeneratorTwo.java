/*
 * Resolves a fixed index to one of twenty-nine group-two factory methods in CameraActionRegistry
 * and invokes it with the controller given at construction. The index and controller are final, so
 * every generate call on one instance dispatches identically. Values 0 to 28 each hit their own
 * case, and any other int, negative or too large, is routed to the group's default factory rather
 * than raising an error.
 */
package com.belvelia.solreza.cmru.ptpclient.controllers;

import com.belvelia.solreza.cmru.ptpclient.actions.Action;

public final class IndexedActionGeneratorTwo implements CameraController.ActionGenerator {
   /**
    * Selects the group-two factory; it is not range-checked, since out-of-range values simply take
    * the default case.
    */
   public final int actionIndex;
   /**
    * Passed through untouched to each factory; the constructor performs no null check.
    */
   public final CameraController controller;

   /**
    * Parameter order is controller then index, unlike the field order.
    */
   public IndexedActionGeneratorTwo(CameraController camera, int index) {
      this.actionIndex = index;
      this.controller = camera;
   }

   @Override
   public final Action generate() {
      // Each call re-runs the chosen factory instead of reusing an earlier result; for example
      // index 14 calls createGroupTwoAction14 and index -5 calls createGroupTwoDefaultAction.
      switch (this.actionIndex) {
         case 0:
            return CameraActionRegistry.createGroupTwoAction0(this.controller);
         case 1:
            return CameraActionRegistry.createGroupTwoAction1(this.controller);
         case 2:
            return CameraActionRegistry.createGroupTwoAction2(this.controller);
         case 3:
            return CameraActionRegistry.createGroupTwoAction3(this.controller);
         case 4:
            return CameraActionRegistry.createGroupTwoAction4(this.controller);
         case 5:
            return CameraActionRegistry.createGroupTwoAction5(this.controller);
         case 6:
            return CameraActionRegistry.createGroupTwoAction6(this.controller);
         case 7:
            return CameraActionRegistry.createGroupTwoAction7(this.controller);
         case 8:
            return CameraActionRegistry.createGroupTwoAction8(this.controller);
         case 9:
            return CameraActionRegistry.createGroupTwoAction9(this.controller);
         case 10:
            return CameraActionRegistry.createGroupTwoAction10(this.controller);
         case 11:
            return CameraActionRegistry.createGroupTwoAction11(this.controller);
         case 12:
            return CameraActionRegistry.createGroupTwoAction12(this.controller);
         case 13:
            return CameraActionRegistry.createGroupTwoAction13(this.controller);
         case 14:
            return CameraActionRegistry.createGroupTwoAction14(this.controller);
         case 15:
            return CameraActionRegistry.createGroupTwoAction15(this.controller);
         case 16:
            return CameraActionRegistry.createGroupTwoAction16(this.controller);
         case 17:
            return CameraActionRegistry.createGroupTwoAction17(this.controller);
         case 18:
            return CameraActionRegistry.createGroupTwoAction18(this.controller);
         case 19:
            return CameraActionRegistry.createGroupTwoAction19(this.controller);
         case 20:
            return CameraActionRegistry.createGroupTwoAction20(this.controller);
         case 21:
            return CameraActionRegistry.createGroupTwoAction21(this.controller);
         case 22:
            return CameraActionRegistry.createGroupTwoAction22(this.controller);
         case 23:
            return CameraActionRegistry.createGroupTwoAction23(this.controller);
         case 24:
            return CameraActionRegistry.createGroupTwoAction24(this.controller);
         case 25:
            return CameraActionRegistry.createGroupTwoAction25(this.controller);
         case 26:
            return CameraActionRegistry.createGroupTwoAction26(this.controller);
         case 27:
            return CameraActionRegistry.createGroupTwoAction27(this.controller);
         case 28:
            return CameraActionRegistry.createGroupTwoAction28(this.controller);
         // Covers every int outside 0 to 28, so this switch never fails on its input.
         default:
            return CameraActionRegistry.createGroupTwoDefaultAction(this.controller);
      }
   }
}
