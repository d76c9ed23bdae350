/*
 * Reads device and app facts: the network MAC and IP addresses, screen size, package version,
 * model and OS release. It also measures the navigation bar height and sets up an edge-to-edge
 * window. The object holds no state. getLocalMacAdress is the only public function that calls
 * another public one: it finds its interface through getLocalInetAddress. The two version getters
 * share getPackageInfo. Several methods apply !! to values that may be missing, so they throw
 * rather than return null. Others catch errors and return fixed defaults.
 */
package com.daldatra.dldl_01.xyoffical.m014.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import java.lang.reflect.Method
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

object PhoneUtils {

        /**
         * 获取设备MAC
         *
         * @param context
         * @return
         */
        fun getLocalMacAdress(context: Context): String {

            var mac: String
            try {
                // getLocalInetAddress throws when no IPv4 address exists, and getByInetAddress
                // gives null when no interface owns the address. Both failures fall into the catch
                // below.
                val netInterface: NetworkInterface = NetworkInterface.getByInetAddress(getLocalInetAddress())
                val addr: ByteArray = netInterface.hardwareAddress
                val buf = StringBuffer()
                var i = 0
                val len: Int = addr!!.size
                while (i <= len - 1) {
                    if (i != 0) buf.append(":")
                    // 每个字节转为两位十六进制
                    var s = Integer.toHexString(addr[i].toInt() and 0xFF)
                    buf.append(if (s.length == 1) "0$s" else s)
                    i++
                }
                // A 6-byte address gives six colon-separated upper-case pairs, such as
                // 0A:1B:2C:3D:4E:5F.
                mac = buf.toString().toUpperCase()
            } catch (e: Exception) {
                // Any failure, including a null hardware address, returns this fixed MAC instead
                // of throwing.
                mac = "02:00:00:00:00:00"
            }

            return mac
        }

        /**
         * 获取移动设备本地IP
         *
         * @return
         */
       fun getLocalInetAddress(): InetAddress {
           var address: InetAddress? = null
            try {
                val networkInterfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                // Stops at the first address that is neither loopback nor contains a colon. The
                // colon check filters out IPv6 literals, so the first IPv4 address is kept.
                outer@ while (networkInterfaces.hasMoreElements()) {
                    val networkInterface: NetworkInterface = networkInterfaces.nextElement()
                    val enumIpAddr: Enumeration<InetAddress> = networkInterface.getInetAddresses()
                    while (enumIpAddr.hasMoreElements()) {
                        address = enumIpAddr.nextElement()
                        if (!address.isLoopbackAddress() && address.getHostAddress().indexOf(":") == -1) {
                            break@outer
                        } else {
                            // Reset so that a rejected address is not returned if the scan ends
                            // without a match.
                            address = null
                        }
                    }
                }
            } catch (ex: Exception) {
            }
            // If the scan finds nothing or getNetworkInterfaces throws, address is null here and
            // !! throws a NullPointerException to the caller.
            return address!!
        }

        /**
         * 获取IP地址
         * @param context
         * @return
         */
        fun getIpAddress(context: Context): String {
            var ip: String? = null
            //1、WIFI网卡
            val applicationContext = context.applicationContext
            val wifiManager = applicationContext.getSystemService( Context.WIFI_SERVICE) as WifiManager
            // With Wi-Fi on, the address comes from the Wi-Fi connection info. Otherwise the first
            // non-loopback address of any interface is used, which, unlike in getLocalInetAddress,
            // may be IPv6.
            if (wifiManager.isWifiEnabled) {
                val info = wifiManager.connectionInfo
                ip = intToIp(info.ipAddress)
            } else {
                try {
                    //2、其他网卡
                    val enumeration = NetworkInterface.getNetworkInterfaces()
                    outer@ while (enumeration.hasMoreElements()) {
                        val networkInterface: NetworkInterface = enumeration.nextElement()
                        val inetAddresses = networkInterface.inetAddresses
                        while (inetAddresses.hasMoreElements()) {
                            val inetAddress: InetAddress = inetAddresses.nextElement()
                            if (!inetAddress.isLoopbackAddress) {
                                ip = inetAddress.hostAddress.toString()
                                break@outer
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // Throws when Wi-Fi is off and no non-loopback address was found, because ip is then
            // still null.
            return ip!!
        }


        /**
         * 获取手机适配的屏幕分辨率
         *
         * @param context
         * @return
         */
       fun dispalyScreenResolution(context: Context): String {
            var height = 0
            var width: Int
            try {
                height = context.getResources().getDisplayMetrics().heightPixels
                width = context.getResources().getDisplayMetrics().widthPixels
            } catch (e: Exception) {
                width = 0
            }

            // Formats the result as width*height, so 1080 by 2340 pixels gives 1080*2340. If
            // reading the metrics throws, width is 0 and height is either 0 or the value already
            // read.
            return "" + width + "*" + height
        }

        /**
         * int转为ip用这个类。注意，ip4才可以
         *
         * @param i
         * @return
         */
        private fun intToIp(i: Int): String {
            // Takes the IPv4 octets from the lowest byte upward: 0x0100A8C0 gives 192.168.0.1.
            return (i and 0xFF).toString() + "." + (i shr 8 and 0xFF) + "." + (i shr 16 and 0xFF) + "." + (i shr 24 and 0xFF)
        }


        /**
         * 获取包信息
         *
         * @param context
         * @return
         */
       private fun getPackageInfo(context: Context): PackageInfo? {
            var pi: PackageInfo? = null
            try {
                val pm: PackageManager = context.getPackageManager()
                pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This is null when the lookup failed. getVersionCode and getVersionName apply !! to
            // the result, so in that case they throw a NullPointerException.
            return pi
        }

        /**
         * 当前版本
         * @param context
         * @return
         */
        fun getVersionCode(context: Context): Int {

            return getPackageInfo(context)!!.versionCode
        }

        /**
         * 获取版本名称
         * @param context
         * @return
         */
        fun getVersionName(context: Context): String {

            return getPackageInfo(context)!!.versionName
        }

       fun getPhoneModel(): String {
           return Build.MODEL
        }


       fun getPhoneManufacturer(): String {
           return Build.MANUFACTURER
        }

        //获取设备系统版本
        fun getSystemVersion(): String {
            return android.os.Build.VERSION.RELEASE
        }

        /**
         * 获取虚拟健盘高度
         * @return
         */
        fun getNavigationBarHeight(context: Activity): Int {
            var navigationBarHeight = 0
            try {
                val dm: DisplayMetrics = DisplayMetrics()
                val wm= context.windowManager
                //getRealMetrics is 4.2（17）以上才有的
                val display= wm.defaultDisplay
                val c = Class.forName("android.view.Display")
                // getRealMetrics is looked up by reflection and fills dm with the full display
                // size, system bars included.
                val method: Method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
                method.invoke(display, dm)
                navigationBarHeight = dm.heightPixels
                // getMetrics then overwrites dm with the size available to the app, so the
                // difference is the bar height: 2400 real minus 2280 usable gives 120.
                context.windowManager.defaultDisplay.getMetrics(dm)
                navigationBarHeight = navigationBarHeight - dm.heightPixels
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // If the reflective call or either metrics read fails, the method returns 130
                // rather than 0.
                navigationBarHeight = 130
            }
            return navigationBarHeight
        }


        //沉浸式：内容延伸到状态栏和导航栏下方，系统栏透明
        fun fullScreen(activity: Activity) {
            // Below API 19 nothing changes. API 21 and above get transparent system bars drawn by
            // the window, while API 19 and 20 only get a translucent status bar.
            if (Build.VERSION.SDK_INT >= 19) {
                if (Build.VERSION.SDK_INT >= 21) {
                    //布局延伸到系统栏下方，系统栏保持显示
                    val decorView = activity.window.decorView
                    // LAYOUT_FULLSCREEN lets content start under the status bar. LAYOUT_STABLE
                    // keeps the insets given to views the same as bars show or hide.
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    //由窗口绘制系统栏背景并设为透明
                    val window = activity.window
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = Color.TRANSPARENT
                    window.navigationBarColor = Color.TRANSPARENT
                } else {
                    val window = activity.window
                    val localLayoutParams = window.attributes
                    // The flag is ORed into the existing flags so that earlier window flags are
                    // kept. Writing the attributes back is what applies the change.
                    localLayoutParams.flags = localLayoutParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    window.attributes = localLayoutParams
                }
            }
        }

}
