/*
 * Selects, by a fixed index, one of seventeen static CameraActionRegistry factories and calls it
 * with both a registry instance and the controller, so the resulting action can draw on that
 * registry as well as the camera. Indexes 0 to 16 each have their own factory; every other value
 * goes to the registry default factory.
 */
package com.belvelia.solreza.cmru.ptpclient.controllers;

import com.belvelia.solreza.cmru.ptpclient.actions.Action;

public final class IndexedActionGeneratorWithHelper implements CameraController.ActionGenerator {
   public final int actionIndex;
   /**
    * Passed as the first argument to each factory; because the factories are static, the instance
    * has to be handed in explicitly.
    */
   public final CameraActionRegistry helper;
   public final CameraController controller;

   /**
    * Arguments arrive as registry, controller, index; none of them are validated.
    */
   public IndexedActionGeneratorWithHelper(CameraActionRegistry registry, CameraController camera, int index) {
      this.actionIndex = index;
      this.helper = registry;
      this.controller = camera;
   }

   @Override
   public final Action generate() {
      // For example index 16 calls createRegistryAction16(helper, controller), while 17 reaches
      // createRegistryDefaultAction with the same two arguments.
      switch (this.actionIndex) {
         case 0:
            return CameraActionRegistry.createRegistryAction0(this.helper, this.controller);
         case 1:
            return CameraActionRegistry.createRegistryAction1(this.helper, this.controller);
         case 2:
            return CameraActionRegistry.createRegistryAction2(this.helper, this.controller);
         case 3:
            return CameraActionRegistry.createRegistryAction3(this.helper, this.controller);
         case 4:
            return CameraActionRegistry.createRegistryAction4(this.helper, this.controller);
         case 5:
            return CameraActionRegistry.createRegistryAction5(this.helper, this.controller);
         case 6:
            return CameraActionRegistry.createRegistryAction6(this.helper, this.controller);
         case 7:
            return CameraActionRegistry.createRegistryAction7(this.helper, this.controller);
         case 8:
            return CameraActionRegistry.createRegistryAction8(this.helper, this.controller);
         case 9:
            return CameraActionRegistry.createRegistryAction9(this.helper, this.controller);
         case 10:
            return CameraActionRegistry.createRegistryAction10(this.helper, this.controller);
         case 11:
            return CameraActionRegistry.createRegistryAction11(this.helper, this.controller);
         case 12:
            return CameraActionRegistry.createRegistryAction12(this.helper, this.controller);
         case 13:
            return CameraActionRegistry.createRegistryAction13(this.helper, this.controller);
         case 14:
            return CameraActionRegistry.createRegistryAction14(this.helper, this.controller);
         case 15:
            return CameraActionRegistry.createRegistryAction15(this.helper, this.controller);
         case 16:
            return CameraActionRegistry.createRegistryAction16(this.helper, this.controller);
         // Out-of-range input raises no exception; the default factory absorbs it.
         default:
            return CameraActionRegistry.createRegistryDefaultAction(this.helper, this.controller);
      }
   }
}
