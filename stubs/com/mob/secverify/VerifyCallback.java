// Stand-in for SecVerify's callback (one-click sign-in service: plain stand-in).
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public interface VerifyCallback {
    void onOtherLogin();

    void onUserCanceled();

    void onFailure(VerifyException e);

    void onComplete(VerifyResult result);
}
