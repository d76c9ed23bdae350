/*
 * Thin wrappers over ARouter: each builds a route from a path, optionally attaches one string
 * extra under a fixed key, and navigates.
 */
package com.daldatra.dldl_01.xyoffical.m014.arouter

import com.alibaba.android.arouter.launcher.ARouter
import com.daldatra.dldl_01.xyoffical.m014.ConstantValue

class ARouterUtils{
    companion object {
        fun gotoActivity(path:String){
            ARouter.getInstance().build(path).navigation()
        }
        fun gotoActivity(path:String,params:String){
            ARouter.getInstance().build(path).withString(ConstantValue.gotoMainActivity,params).navigation()
        }

        /**
         * Takes any path like gotoActivity, but puts params under the gotoUserPrivaryActivity key
         * instead.
         */
        fun gotoUserPrivaryActivity(path:String,params:String){
            ARouter.getInstance().build(path).withString(ConstantValue.gotoUserPrivaryActivity,params).navigation()
        }


    }
}
