/*
 * Abstract binding for the downloading-row layout: it holds final references to eight views of
 * that layout and offers static inflate and bind factories. Each factory without a component
 * argument fetches DataBindingUtil's default component and forwards to the overload that takes
 * one, which calls into ViewDataBinding with the fragment_downloading_item layout id. A subclass
 * passes the views it finds in the inflated hierarchy through the protected constructor, which is
 * the only place the fields are set.
 */
package com.daldatra.dldl_01.xyoffical.m014.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldatra.dldl_01.xyoffical.m014.R;

public abstract class FragmentDownloadingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadDeleteImg;

  @NonNull
  public final ImageView downloadIconUrl;

  @NonNull
  public final TextView downloadMemorySize;

  @NonNull
  public final ContentLoadingProgressBar downloadProgressBar;

  @NonNull
  public final TextView downloadRateText;

  @NonNull
  public final TextView downloadStatusText;

  @NonNull
  public final TextView downloadTextTitle;

  @NonNull
  public final AppCompatCheckBox xyDownloadCheckbox;

  /**
   * The local field count goes to ViewDataBinding unchanged; FragmentDownloadingItemBindingImpl
   * passes 0, as this layout observes no fields. The view arguments must come in this order, and
   * the subclass matches it slot by slot.
   */
  protected FragmentDownloadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadDeleteImg, ImageView downloadIconUrl, TextView downloadMemorySize,
      ContentLoadingProgressBar downloadProgressBar, TextView downloadRateText,
      TextView downloadStatusText, TextView downloadTextTitle, AppCompatCheckBox xyDownloadCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadDeleteImg = downloadDeleteImg;
    this.downloadIconUrl = downloadIconUrl;
    this.downloadMemorySize = downloadMemorySize;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadRateText = downloadRateText;
    this.downloadStatusText = downloadStatusText;
    this.downloadTextTitle = downloadTextTitle;
    this.xyDownloadCheckbox = xyDownloadCheckbox;
  }

  @NonNull
  public static FragmentDownloadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentDownloadingItemBinding>inflateInternal(inflater, R.layout.fragment_downloading_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false inflates the row detached, with no parent layout parameters
    // applied.
    return ViewDataBinding.<FragmentDownloadingItemBinding>inflateInternal(inflater, R.layout.fragment_downloading_item, null, false, component);
  }

  @NonNull
  public static FragmentDownloadingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view's hierarchy having been inflated from fragment_downloading_item.
    return (FragmentDownloadingItemBinding)bind(component, view, R.layout.fragment_downloading_item);
  }
}
