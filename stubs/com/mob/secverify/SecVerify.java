// Stand-in for SecVerify (one-click sign-in service: plain stand-in). There is no carrier here, so
// verify() reports onFailure, unless a test has set another outcome with setNextOutcome(...).
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;

public class SecVerify {
    /** What the next verify() reports. */
    public enum Outcome { FAILURE, COMPLETE, CANCEL, OTHER_LOGIN }

    private static volatile Outcome nextOutcome = Outcome.FAILURE;
    private static volatile VerifyResult nextResult;

    /** There is no sign-in page to style here. */
    public static void setUiSettings(UiSettings settings) {
    }

    /**
     * Test hook: the next verify() (only that one) reports this outcome; result is what COMPLETE
     * hands to onComplete. Afterwards verify() reports failure again.
     */
    public static void setNextOutcome(Outcome outcome, VerifyResult result) {
        nextOutcome = outcome;
        nextResult = result;
    }

    public static void verify(VerifyCallback callback) {
        Outcome outcome = nextOutcome;
        VerifyResult result = nextResult;
        nextOutcome = Outcome.FAILURE;
        nextResult = null;
        switch (outcome) {
            case COMPLETE:
                callback.onComplete(result);
                break;
            case CANCEL:
                callback.onUserCanceled();
                break;
            case OTHER_LOGIN:
                callback.onOtherLogin();
                break;
            default:
                callback.onFailure(new VerifyException(-1,
                        "One-click sign-in is not available: no carrier network here"));
                break;
        }
    }

    /** There is no sign-in page to close. */
    public static void finishOAuthPage() {
    }
}
