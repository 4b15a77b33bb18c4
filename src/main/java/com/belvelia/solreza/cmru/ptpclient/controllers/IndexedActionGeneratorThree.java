/*
 * Maps a fixed index onto one of twenty-nine group-three factory methods in CameraActionRegistry
 * and calls it with the stored controller whenever generate runs. Both values are final and set
 * only by the constructor, so one instance keeps producing from the same factory for its whole
 * life. Indexes 0 to 28 each have a dedicated case; every other value, including negatives and
 * anything past 28, is sent to the group's default factory.
 */
package com.belvelia.solreza.cmru.ptpclient.controllers;

import com.belvelia.solreza.cmru.ptpclient.actions.Action;

public final class IndexedActionGeneratorThree implements CameraController.ActionGenerator {
   /**
    * Chooses which group-three factory generate calls; out-of-range values are accepted and later
    * handled by the default case.
    */
   public final int actionIndex;
   /**
    * Forwarded as the sole argument of each factory call; it is not checked for null here.
    */
   public final CameraController controller;

   /**
    * Takes the controller before the index, opposite to the order the fields are declared in.
    */
   public IndexedActionGeneratorThree(CameraController camera, int index) {
      this.actionIndex = index;
      this.controller = camera;
   }

   @Override
   public final Action generate() {
      // No result is cached, so each generate call invokes the factory afresh; for instance index
      // 0 calls createGroupThreeAction0 and index 40 calls createGroupThreeDefaultAction.
      switch (this.actionIndex) {
         case 0:
            return CameraActionRegistry.createGroupThreeAction0(this.controller);
         case 1:
            return CameraActionRegistry.createGroupThreeAction1(this.controller);
         case 2:
            return CameraActionRegistry.createGroupThreeAction2(this.controller);
         case 3:
            return CameraActionRegistry.createGroupThreeAction3(this.controller);
         case 4:
            return CameraActionRegistry.createGroupThreeAction4(this.controller);
         case 5:
            return CameraActionRegistry.createGroupThreeAction5(this.controller);
         case 6:
            return CameraActionRegistry.createGroupThreeAction6(this.controller);
         case 7:
            return CameraActionRegistry.createGroupThreeAction7(this.controller);
         case 8:
            return CameraActionRegistry.createGroupThreeAction8(this.controller);
         case 9:
            return CameraActionRegistry.createGroupThreeAction9(this.controller);
         case 10:
            return CameraActionRegistry.createGroupThreeAction10(this.controller);
         case 11:
            return CameraActionRegistry.createGroupThreeAction11(this.controller);
         case 12:
            return CameraActionRegistry.createGroupThreeAction12(this.controller);
         case 13:
            return CameraActionRegistry.createGroupThreeAction13(this.controller);
         case 14:
            return CameraActionRegistry.createGroupThreeAction14(this.controller);
         case 15:
            return CameraActionRegistry.createGroupThreeAction15(this.controller);
         case 16:
            return CameraActionRegistry.createGroupThreeAction16(this.controller);
         case 17:
            return CameraActionRegistry.createGroupThreeAction17(this.controller);
         case 18:
            return CameraActionRegistry.createGroupThreeAction18(this.controller);
         case 19:
            return CameraActionRegistry.createGroupThreeAction19(this.controller);
         case 20:
            return CameraActionRegistry.createGroupThreeAction20(this.controller);
         case 21:
            return CameraActionRegistry.createGroupThreeAction21(this.controller);
         case 22:
            return CameraActionRegistry.createGroupThreeAction22(this.controller);
         case 23:
            return CameraActionRegistry.createGroupThreeAction23(this.controller);
         case 24:
            return CameraActionRegistry.createGroupThreeAction24(this.controller);
         case 25:
            return CameraActionRegistry.createGroupThreeAction25(this.controller);
         case 26:
            return CameraActionRegistry.createGroupThreeAction26(this.controller);
         case 27:
            return CameraActionRegistry.createGroupThreeAction27(this.controller);
         case 28:
            return CameraActionRegistry.createGroupThreeAction28(this.controller);
         // Absorbs every index outside 0 to 28, so a bad index never throws here.
         default:
            return CameraActionRegistry.createGroupThreeDefaultAction(this.controller);
      }
   }
}
