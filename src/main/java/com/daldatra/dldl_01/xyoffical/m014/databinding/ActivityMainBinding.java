package com.daldatra.dldl_01.xyoffical.m014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldatra.dldl_01.xyoffical.m014.R;

/**
 * View binding for R.layout.activity_main (not data-bound, so it has no layout tag and no mapper
 * entry). Each public field is the view with the matching id, looked up once in bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar activitymainProgressbar;

  @NonNull
  public final WebView activitymainWebview;

  @NonNull
  public final FrameLayout flSplash;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final TextView tvJumpTime;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar activitymainProgressbar, @NonNull WebView activitymainWebview,
      @NonNull FrameLayout flSplash, @NonNull ImageView ivSplash, @NonNull TextView tvJumpTime) {
    this.rootView = rootView;
    this.activitymainProgressbar = activitymainProgressbar;
    this.activitymainWebview = activitymainWebview;
    this.flSplash = flSplash;
    this.ivSplash = ivSplash;
    this.tvJumpTime = tvJumpTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout params are resolved against parent, then added
    // by hand when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the lookup and its name goes into
    // the exception.
    int id;
    missingId: {
      id = R.id.activitymain_progressbar;
      ProgressBar activitymainProgressbar = rootView.findViewById(id);
      if (activitymainProgressbar == null) {
        break missingId;
      }

      id = R.id.activitymain_webview;
      WebView activitymainWebview = rootView.findViewById(id);
      if (activitymainWebview == null) {
        break missingId;
      }

      id = R.id.fl_splash;
      FrameLayout flSplash = rootView.findViewById(id);
      if (flSplash == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      ImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.tv_jump_time;
      TextView tvJumpTime = rootView.findViewById(id);
      if (tvJumpTime == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, activitymainProgressbar,
          activitymainWebview, flSplash, ivSplash, tvJumpTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
