/*
 * Abstract data-binding base for one list row, holding five views and the downinfo variable, whose
 * setter the concrete subclass supplies and whose getter reads the protected field. The static
 * inflate and bind overloads end in ViewDataBinding's inflateInternal or bind with the
 * fragment_downloadcomplete_item id, and that lookup creates the subclass, which passes the views
 * to the protected constructor.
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

import com.daldatra.dldl_01.xyoffical.m014.R;
import com.daldatra.dldl_01.xyoffical.m014.customView.FlowLayout;
import com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo;

/**
 * Binding base for R.layout.fragment_downloadcomplete_item, one installed game row. Each public
 * field is a view from that layout, set once in the constructor and never reassigned.
 */
public abstract class FragmentDownloadcompleteItemBinding extends ViewDataBinding {
  /**
   * Declared alphabetically; the subclass fills these from bindings slots 4, 3, 1, 5 and 2 in that
   * order.
   */
  @NonNull
  public final FlowLayout downloadcompletedFlowlayoutText;

  @NonNull
  public final TextView downloadcompletedGameExplanation;

  @NonNull
  public final ImageView downloadcompletedIconUrl;

  @NonNull
  public final TextView downloadcompletedStatusText;

  @NonNull
  public final TextView downloadcompletedTextTitle;

  /**
   * Stored by setDowninfo; no expression in the layout reads it.
   */
  protected DLApkInfo mDowninfo;

  /**
   * _localFieldCount is 0 from the subclass, as downinfo is a plain variable, not an observable
   * field.
   */
  protected FragmentDownloadcompleteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout downloadcompletedFlowlayoutText, TextView downloadcompletedGameExplanation,
      ImageView downloadcompletedIconUrl, TextView downloadcompletedStatusText,
      TextView downloadcompletedTextTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadcompletedFlowlayoutText = downloadcompletedFlowlayoutText;
    this.downloadcompletedGameExplanation = downloadcompletedGameExplanation;
    this.downloadcompletedIconUrl = downloadcompletedIconUrl;
    this.downloadcompletedStatusText = downloadcompletedStatusText;
    this.downloadcompletedTextTitle = downloadcompletedTextTitle;
  }

  /**
   * The subclass only assigns mDowninfo; setVariable with BR.downinfo routes here too, and any
   * other id makes setVariable return false.
   */
  public abstract void setDowninfo(@Nullable DLApkInfo downinfo);

  @Nullable
  public DLApkInfo getDowninfo() {
    // Null until setDowninfo runs; a null argument also stores null.
    return mDowninfo;
  }

  @NonNull
  public static FragmentDownloadcompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadcompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it.
    return ViewDataBinding.<FragmentDownloadcompleteItemBinding>inflateInternal(inflater, R.layout.fragment_downloadcomplete_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadcompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadcompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the row's layout_ attributes are not resolved until it is
    // attached.
    return ViewDataBinding.<FragmentDownloadcompleteItemBinding>inflateInternal(inflater, R.layout.fragment_downloadcomplete_item, null, false, component);
  }

  @NonNull
  public static FragmentDownloadcompleteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadcompleteItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from fragment_downloadcomplete_item; the layout id selects
    // which binding implementation is built.
    return (FragmentDownloadcompleteItemBinding)bind(component, view, R.layout.fragment_downloadcomplete_item);
  }
}
