/*
 * Keeps the most recent outcome of a camera operation, beginning as UnusedActionResult.obtain()
 * until a subclass stores another through setResult2; both accessors lock the instance.
 */
package com.belvelia.solreza.cmru.ptpclient.actions;

import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.UnusedActionResult;

public abstract class Action {
    private ActionResult result = UnusedActionResult.obtain();

    public synchronized void setResult2(ActionResult result) {
        this.result = result;
    }

    public synchronized ActionResult getResult() {
        return this.result;
    }
}
