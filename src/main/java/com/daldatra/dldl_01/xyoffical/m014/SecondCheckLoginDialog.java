/*
 * Customizes a login page provided by the LoginAdapter base class. After the base onCreate has
 * run, init fetches the body, container, title bar, login button, phone text and agreement
 * checkbox through base-class getters and stores them with the operator name. The only visible
 * change it makes is to turn both backgrounds transparent. onResume and onDestroy only delegate to
 * the base class.
 */
package com.daldatra.dldl_01.xyoffical.m014;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mob.secverify.ui.component.LoginAdapter;

public class SecondCheckLoginDialog extends LoginAdapter {

    private ViewGroup vgBody;
    private LinearLayout vgContainer;
    private TextView tvSecurityPhone;
    private TextView tvOwnPhone;
    private Button btnLogin;
    private TextView tvAgreement;
    private CheckBox cbAgreement;
    private Activity mActivity;
    private RelativeLayout rlTitle;
    private ImageView leftViewImg;
    private ImageView rightViewImg;
    private String url;
    private String operator;


    private View contentView;

    private LinearLayout xySecondCheckViewLy;

    @Override
    public void onCreate() {
        super.onCreate();
        // init runs only after super.onCreate returns, so every lookup sees the state the base
        // onCreate left.
        init();
    }

    private void init() {
        //初始化控件
        vgBody = getBodyView();
        //初始化外面view
        vgContainer = (LinearLayout) getContainerView();
        //将背景设为透明
        vgBody.getBackground().setAlpha(0);
        // Alpha 0 makes both backgrounds fully transparent; a null background on either view would
        // throw a NullPointerException here, and a container that is not a LinearLayout fails the
        // cast above.
        vgContainer.getBackground().setAlpha(0);
        // The remaining lookups only store references; this class never changes the button, text
        // or checkbox afterwards.
        mActivity = getActivity();
        rlTitle = getTitlelayout();
        //获取登录按钮
        btnLogin = getLoginBtn();
        //获取手机号
        tvSecurityPhone = getSecurityPhoneText();
        //获取一键登录协议
        cbAgreement = getAgreementCheckbox();
        //获取手机运营商
        operator = getOperatorName();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
