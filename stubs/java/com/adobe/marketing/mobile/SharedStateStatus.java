// Stand-in for the Adobe mobile SDK's shared-state status (the SDK is not served here): the three
// states a shared state can be in.
package com.adobe.marketing.mobile;

public enum SharedStateStatus {
    SET,
    PENDING,
    NONE
}
