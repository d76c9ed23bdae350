/*
 * Holds typed references to the five views of the fragment_downloading layout, and gives the
 * static ways to get an instance. Both inflate paths end in ViewDataBinding.inflateInternal with
 * this layout's id, which inflates the layout and returns the binding built for it. bind wraps a
 * view that has already been inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart, so the two forms behave the
 * same.
 */
package com.daldatra.dldl_01.xyoffical.m014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatra.dldl_01.xyoffical.m014.R;

/**
 * Binding base for R.layout.fragment_downloading, the downloading tab: task list, empty view and
 * the edit-mode bar. Each public field is a view from that layout, set once in the constructor and
 * never reassigned.
 */
public abstract class FragmentDownloadingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView downloadIngRecyclerview;

  @NonNull
  public final TextView downloadManagerCancelTx;

  @NonNull
  public final TextView downloadManagerDeleteTx;

  @NonNull
  public final LinearLayout downloadManagerLlyout;

  @NonNull
  public final TextView xyDownloadingdataEmpty;

  /**
   * A subclass calls this after it has found each view in the inflated layout and cast it to its
   * type. _bindingComponent and _localFieldCount are passed on to ViewDataBinding unchanged.
   */
  protected FragmentDownloadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView downloadIngRecyclerview, TextView downloadManagerCancelTx,
      TextView downloadManagerDeleteTx, LinearLayout downloadManagerLlyout,
      TextView xyDownloadingdataEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadIngRecyclerview = downloadIngRecyclerview;
    this.downloadManagerCancelTx = downloadManagerCancelTx;
    this.downloadManagerDeleteTx = downloadManagerDeleteTx;
    this.downloadManagerLlyout = downloadManagerLlyout;
    this.xyDownloadingdataEmpty = xyDownloadingdataEmpty;
  }

  @NonNull
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. In both cases the binding
    // is returned, and its root view is the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type. The library picks the concrete binding class from
    // R.layout.fragment_downloading, so the id must stay the layout this class describes.
    return ViewDataBinding.<FragmentDownloadingBinding>inflateInternal(inflater, R.layout.fragment_downloading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The caller must add getRoot() to a view
    // hierarchy itself, and layout params that a parent would supply are not applied.
    return ViewDataBinding.<FragmentDownloadingBinding>inflateInternal(inflater, R.layout.fragment_downloading, null, false, component);
  }

  @NonNull
  public static FragmentDownloadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from fragment_downloading; the layout id selects which
    // binding implementation is built.
    return (FragmentDownloadingBinding)bind(component, view, R.layout.fragment_downloading);
  }
}
