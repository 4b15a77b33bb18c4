/*
 * Records the CLM registration result for one camera per call, walking mSignUpList while
 * mRegisterCameraCount counts down. After the last camera, a pending retry triggers a new sign-up
 * registration.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubNisCompRetryRegist implements  NkLMainServiceEventSubProc {


    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {

        subState.setState(0);
        if (s.mRegisterCameraCount > 0) {
            // The index grows as the count falls. With mRegisterCameraNum 3, counts 3, 2 and 1
            // pick entries 0, 1 and 2.
            String modelName = s.mSignUpList.get(s.mRegisterCameraNum - s.mRegisterCameraCount);
            // An arg1 of 0 counts as success; any other value is failure.
            boolean result = msg.arg1 == 0;
            s.mBackgroundCameraModelCtrl.reqSetCLMregistrationResult(modelName, result);
            s.mRegisterCameraCount--;
            // The flag is cleared before the new request, so the follow-up registration is issued
            // only once per retry.
            if (s.mRegisterCameraCount == 0 && s.mClmRetryEndFlag) {
                s.mClmRetryEndFlag = false;
                s.reqClmSignUpRegister();
            }
        }

        return 6;

    }
}
