/*
 * Turns a fixed index, chosen at construction, into a call to one of twelve group-four factory
 * methods in CameraActionRegistry, passing along the controller; any index outside 0 to 11 falls
 * through to the group's default factory.
 */
package com.belvelia.solreza.cmru.ptpclient.controllers;

import com.belvelia.solreza.cmru.ptpclient.actions.Action;

public final class IndexedActionGeneratorFour implements CameraController.ActionGenerator {
   /**
    * Fixed at construction, so every generate call on one instance takes the same branch.
    */
   public final int actionIndex;
   /**
    * Passed unchanged to whichever factory the index selects.
    */
   public final CameraController controller;

   public IndexedActionGeneratorFour(CameraController camera, int index) {
      this.actionIndex = index;
      this.controller = camera;
   }

   @Override
   public final Action generate() {
      // The factory runs again on every call rather than its result being kept here; for example
      // index 3 calls createGroupFourAction3, while 12 or -1 reach the default branch.
      switch (this.actionIndex) {
         case 0:
            return CameraActionRegistry.createGroupFourAction0(this.controller);
         case 1:
            return CameraActionRegistry.createGroupFourAction1(this.controller);
         case 2:
            return CameraActionRegistry.createGroupFourAction2(this.controller);
         case 3:
            return CameraActionRegistry.createGroupFourAction3(this.controller);
         case 4:
            return CameraActionRegistry.createGroupFourAction4(this.controller);
         case 5:
            return CameraActionRegistry.createGroupFourAction5(this.controller);
         case 6:
            return CameraActionRegistry.createGroupFourAction6(this.controller);
         case 7:
            return CameraActionRegistry.createGroupFourAction7(this.controller);
         case 8:
            return CameraActionRegistry.createGroupFourAction8(this.controller);
         case 9:
            return CameraActionRegistry.createGroupFourAction9(this.controller);
         case 10:
            return CameraActionRegistry.createGroupFourAction10(this.controller);
         case 11:
            return CameraActionRegistry.createGroupFourAction11(this.controller);
         default:
            return CameraActionRegistry.createGroupFourDefaultAction(this.controller);
      }
   }
}
