// Stand-in for the device identifier SDK's id supplier (not served from Maven: plain stand-in).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
