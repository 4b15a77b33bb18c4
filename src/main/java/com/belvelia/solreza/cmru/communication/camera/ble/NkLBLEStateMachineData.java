/*
 * Immutable pair of a next state and a result code, set once in the constructor and only read
 * afterwards.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

public class NkLBLEStateMachineData {
    private int nextState;
    private int result;

    public NkLBLEStateMachineData(int state, int r) {
        nextState = state;
        result = r;
    }

    public int getNextState() {
        return nextState;
    }

    public int getResult() {
        return result;
    }
}
