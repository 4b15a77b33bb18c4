/*
 * Maps an integer action type to one of the registry's static factory methods, so that a
 * CameraController can build actions lazily by key. The type and controller are fixed at
 * construction. Each generate call delegates to the matching CameraActionRegistry.createActionN
 * method with the stored controller. Types 0 to 28 select their own factory method, and every
 * other value, including negative ones, goes to createDefaultAction.
 */
package com.belvelia.solreza.cmru.ptpclient.controllers;

import com.belvelia.solreza.cmru.ptpclient.actions.Action;

public final class ActionGeneratorByIndex implements CameraController.ActionGenerator {

    /**
     * Selects the factory in generate; it is final, so a generator always produces the same kind
     * of action.
     */
    public final int actionType;
    /**
     * Passed unchanged to every factory call; no null check is made here.
     */
    public final CameraController controller;

    public ActionGeneratorByIndex(CameraController controller, int actionType) {
        this.actionType = actionType;
        this.controller = controller;
    }

    @Override
    public final Action generate() {
        switch (this.actionType) {
            case 0:
                return CameraActionRegistry.createAction0(this.controller);
            case 1:
                return CameraActionRegistry.createAction1(this.controller);
            case 2:
                return CameraActionRegistry.createAction2(this.controller);
            case 3:
                return CameraActionRegistry.createAction3(this.controller);
            case 4:
                return CameraActionRegistry.createAction4(this.controller);
            case 5:
                return CameraActionRegistry.createAction5(this.controller);
            case 6:
                return CameraActionRegistry.createAction6(this.controller);
            case 7:
                return CameraActionRegistry.createAction7(this.controller);
            case 8:
                return CameraActionRegistry.createAction8(this.controller);
            case 9:
                return CameraActionRegistry.createAction9(this.controller);
            case 10:
                return CameraActionRegistry.createAction10(this.controller);
            case 11:
                return CameraActionRegistry.createAction11(this.controller);
            case 12:
                return CameraActionRegistry.createAction12(this.controller);
            case 13:
                return CameraActionRegistry.createAction13(this.controller);
            case 14:
                return CameraActionRegistry.createAction14(this.controller);
            case 15:
                return CameraActionRegistry.createAction15(this.controller);
            case 16:
                return CameraActionRegistry.createAction16(this.controller);
            case 17:
                return CameraActionRegistry.createAction17(this.controller);
            case 18:
                return CameraActionRegistry.createAction18(this.controller);
            case 19:
                return CameraActionRegistry.createAction19(this.controller);
            case 20:
                return CameraActionRegistry.createAction20(this.controller);
            case 21:
                return CameraActionRegistry.createAction21(this.controller);
            case 22:
                return CameraActionRegistry.createAction22(this.controller);
            case 23:
                return CameraActionRegistry.createAction23(this.controller);
            case 24:
                return CameraActionRegistry.createAction24(this.controller);
            case 25:
                return CameraActionRegistry.createAction25(this.controller);
            case 26:
                return CameraActionRegistry.createAction26(this.controller);
            case 27:
                return CameraActionRegistry.createAction27(this.controller);
            case 28:
                return CameraActionRegistry.createAction28(this.controller);
            // Out-of-range types do not fail; they quietly produce the default action.
            default:
                return CameraActionRegistry.createDefaultAction(this.controller);
        }
    }
}
