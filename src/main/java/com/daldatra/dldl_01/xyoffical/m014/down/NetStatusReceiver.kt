/*
 * Reads the current connection type on each broadcast and republishes it on the NETWORKSTATUS
 * event bus channel.
 */
package com.daldatra.dldl_01.xyoffical.m014.down

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.daldatra.dldl_01.xyoffical.m014.utils.NETWORKSTATUS
import com.daldatra.dldl_01.xyoffical.m014.utils.getNetworkConnectionType
import com.jeremyliao.liveeventbus.LiveEventBus

class NetStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context throws here, since it is unwrapped with !!.
        var net = context!!.getNetworkConnectionType()
        LiveEventBus.get<Any>(NETWORKSTATUS).post(net)
    }
}
