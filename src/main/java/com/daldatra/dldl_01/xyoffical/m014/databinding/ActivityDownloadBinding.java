/*
 * An abstract data-binding base whose static factories all end in ViewDataBinding's
 * inflateInternal or bind with the activity_download layout id; that lookup builds the concrete
 * subclass, which finds the views and passes them to the protected constructor. The overloads
 * without a component fill in DataBindingUtil's default component, and those that take one are
 * deprecated.
 */
package com.daldatra.dldl_01.xyoffical.m014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.daldatra.dldl_01.xyoffical.m014.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding base for R.layout.activity_download, the download manager screen: back arrow, edit
 * toggle, tabs and pager. Each public field is a view from that layout, set once in the
 * constructor and never reassigned.
 */
public abstract class ActivityDownloadBinding extends ViewDataBinding {
  /**
   * Declared in alphabetical order, not layout order; the subclass passes slots 1, 3, 2 and 4 of
   * its bindings array to match.
   */
  @NonNull
  public final ImageView xyDownloadImageBack;

  @NonNull
  public final TabLayout xyDownloadTablayout;

  @NonNull
  public final TextView xyDownloadTextEdit;

  @NonNull
  public final ViewPager2 xyDownloadViewp2;

  /**
   * The concrete subclass passes views from its bindings array here, with 0 as _localFieldCount
   * since it tracks no observable fields.
   */
  protected ActivityDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView xyDownloadImageBack, TabLayout xyDownloadTablayout, TextView xyDownloadTextEdit,
      ViewPager2 xyDownloadViewp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xyDownloadImageBack = xyDownloadImageBack;
    this.xyDownloadTablayout = xyDownloadTablayout;
    this.xyDownloadTextEdit = xyDownloadTextEdit;
    this.xyDownloadViewp2 = xyDownloadViewp2;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ActivityDownloadBinding>inflateInternal(inflater, R.layout.activity_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_ attributes on the root element have nothing to resolve
    // against until the view is added somewhere.
    return ViewDataBinding.<ActivityDownloadBinding>inflateInternal(inflater, R.layout.activity_download, null, false, component);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from activity_download; the layout id selects which binding
    // implementation is built.
    return (ActivityDownloadBinding)bind(component, view, R.layout.activity_download);
  }
}
