/*
 * Abstract data-binding base for a two-view layout: the static inflate and bind overloads end in
 * ViewDataBinding's inflateInternal or bind with the fragment_downloadcomplete id, and that lookup
 * creates the concrete subclass, which hands the list and the text view to the protected
 * constructor. Overloads without a component use DataBindingUtil's default component.
 */
package com.daldatra.dldl_01.xyoffical.m014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatra.dldl_01.xyoffical.m014.R;

/**
 * Binding base for R.layout.fragment_downloadcomplete, the installed tab: list and empty view.
 * Each public field is a view from that layout, set once in the constructor and never reassigned.
 */
public abstract class FragmentDownloadcompleteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView downloadCompleteRecyclerview;

  @NonNull
  public final TextView xyDownloadCompletedataEmpty;

  /**
   * The subclass passes bindings slots 1 and 2 here and 0 observable fields.
   */
  protected FragmentDownloadcompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView downloadCompleteRecyclerview, TextView xyDownloadCompletedataEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadCompleteRecyclerview = downloadCompleteRecyclerview;
    this.xyDownloadCompletedataEmpty = xyDownloadCompletedataEmpty;
  }

  @NonNull
  public static FragmentDownloadcompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component set through DataBindingUtil.setDefaultComponent, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadcompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root; with false root only
    // supplies layout params.
    return ViewDataBinding.<FragmentDownloadcompleteBinding>inflateInternal(inflater, R.layout.fragment_downloadcomplete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadcompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadcompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null, so layout_ attributes on the layout's top element are not applied until the
    // view gets a parent.
    return ViewDataBinding.<FragmentDownloadcompleteBinding>inflateInternal(inflater, R.layout.fragment_downloadcomplete, null, false, component);
  }

  /**
   * Use on a view already inflated from this layout, such as one a fragment inflated itself.
   */
  @NonNull
  public static FragmentDownloadcompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadcompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from fragment_downloadcomplete; the layout id selects which
    // binding implementation is built.
    return (FragmentDownloadcompleteBinding)bind(component, view, R.layout.fragment_downloadcomplete);
  }
}
