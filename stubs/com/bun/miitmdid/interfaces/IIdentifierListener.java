// Stand-in for the device identifier SDK's listener (not served from Maven: plain stand-in).
// A single-method interface, so the Kotlin caller can pass a lambda (support, idSupplier).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
