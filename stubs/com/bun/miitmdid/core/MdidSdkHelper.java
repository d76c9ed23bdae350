// Stand-in for the device identifier SDK's helper (not served from Maven: plain stand-in). There is
// no device identifier service here: the listener is told at once that it is not supported, with a
// supplier whose OAID is empty.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    /** Returns 0; the caller ignores the code. */
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return 0;
    }
}
