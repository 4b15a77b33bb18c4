/*
 * Mutable holder for one service's current state number, read and updated by handlers.
 */
package com.belvelia.solreza.cmru.ui.background;

public class NkLServiceState {
    private int state;

    public int getState(){
        return state;
    }

    public void setState(int mainState){
        this.state = mainState;
    }

}
