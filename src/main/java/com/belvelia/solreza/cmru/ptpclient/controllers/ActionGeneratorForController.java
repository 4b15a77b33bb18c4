/*
 * Maps an integer action type to one of the registry's static per-controller factory methods. It
 * differs from the index-based generator only in also passing a CameraActionRegistry instance to
 * each factory. That registry is itself a CameraController, as the controller factory constructs
 * it as one. The type, registry and controller are fixed at construction. Types 0 to 28 pick
 * createControllerAction0 through createControllerAction28, and any other value picks
 * createDefaultControllerAction.
 */
package com.belvelia.solreza.cmru.ptpclient.controllers;

import com.belvelia.solreza.cmru.ptpclient.actions.Action;

public final class ActionGeneratorForController implements CameraController.ActionGenerator {
    public final int actionType;
    /**
     * Passed as the first argument to each static factory; it can be the same object as
     * controller, but nothing here requires that.
     */
    public final CameraActionRegistry controllerFactory;
    public final CameraController controller;

    public ActionGeneratorForController(CameraActionRegistry controllerFactory, CameraController controller, int actionType) {
        this.actionType = actionType;
        this.controllerFactory = controllerFactory;
        this.controller = controller;
    }

    @Override
    public final Action generate() {
        switch (this.actionType) {
            case 0:
                return CameraActionRegistry.createControllerAction0(this.controllerFactory, this.controller);
            case 1:
                return CameraActionRegistry.createControllerAction1(this.controllerFactory, this.controller);
            case 2:
                return CameraActionRegistry.createControllerAction2(this.controllerFactory, this.controller);
            case 3:
                return CameraActionRegistry.createControllerAction3(this.controllerFactory, this.controller);
            case 4:
                return CameraActionRegistry.createControllerAction4(this.controllerFactory, this.controller);
            case 5:
                return CameraActionRegistry.createControllerAction5(this.controllerFactory, this.controller);
            case 6:
                return CameraActionRegistry.createControllerAction6(this.controllerFactory, this.controller);
            case 7:
                return CameraActionRegistry.createControllerAction7(this.controllerFactory, this.controller);
            case 8:
                return CameraActionRegistry.createControllerAction8(this.controllerFactory, this.controller);
            case 9:
                return CameraActionRegistry.createControllerAction9(this.controllerFactory, this.controller);
            case 10:
                return CameraActionRegistry.createControllerAction10(this.controllerFactory, this.controller);
            case 11:
                return CameraActionRegistry.createControllerAction11(this.controllerFactory, this.controller);
            case 12:
                return CameraActionRegistry.createControllerAction12(this.controllerFactory, this.controller);
            case 13:
                return CameraActionRegistry.createControllerAction13(this.controllerFactory, this.controller);
            case 14:
                return CameraActionRegistry.createControllerAction14(this.controllerFactory, this.controller);
            case 15:
                return CameraActionRegistry.createControllerAction15(this.controllerFactory, this.controller);
            case 16:
                return CameraActionRegistry.createControllerAction16(this.controllerFactory, this.controller);
            case 17:
                return CameraActionRegistry.createControllerAction17(this.controllerFactory, this.controller);
            case 18:
                return CameraActionRegistry.createControllerAction18(this.controllerFactory, this.controller);
            case 19:
                return CameraActionRegistry.createControllerAction19(this.controllerFactory, this.controller);
            case 20:
                return CameraActionRegistry.createControllerAction20(this.controllerFactory, this.controller);
            case 21:
                return CameraActionRegistry.createControllerAction21(this.controllerFactory, this.controller);
            case 22:
                return CameraActionRegistry.createControllerAction22(this.controllerFactory, this.controller);
            case 23:
                return CameraActionRegistry.createControllerAction23(this.controllerFactory, this.controller);
            case 24:
                return CameraActionRegistry.createControllerAction24(this.controllerFactory, this.controller);
            case 25:
                return CameraActionRegistry.createControllerAction25(this.controllerFactory, this.controller);
            case 26:
                return CameraActionRegistry.createControllerAction26(this.controllerFactory, this.controller);
            case 27:
                return CameraActionRegistry.createControllerAction27(this.controllerFactory, this.controller);
            case 28:
                return CameraActionRegistry.createControllerAction28(this.controllerFactory, this.controller);
            // No exception is raised for an unknown type; the default factory handles it.
            default:
                return CameraActionRegistry.createDefaultControllerAction(this.controllerFactory, this.controller);
        }
    }
}
