/*
 * Serializable holder of three file counts for a transfer: total, transferred and failed. The
 * setters store values unchecked, so the counts need not add up or stay non-negative. Each count
 * is 0 until set.
 */
package com.belvelia.solreza.cmru.ui.background;

import java.io.Serializable;

public class NkLManualTransferProgress implements Serializable {
    private int failureFile;
    private int totalFile;
    private int transferredFile;

    public int getFailureFile() {
        return failureFile;
    }

    public int getTotalFile() {
        return totalFile;
    }

    public int getTransferredFile() {
        return transferredFile;
    }

    public void setFailureFile(int failureFile) {
        this.failureFile = failureFile;
    }

    public void setTotalFile(int totalFile) {
        this.totalFile = totalFile;
    }

    public void setTransferredFile(int transferredFile) {
        this.transferredFile = transferredFile;
    }
}
