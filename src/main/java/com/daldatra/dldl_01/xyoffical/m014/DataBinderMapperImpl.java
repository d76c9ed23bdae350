/*
 * Maps layout resource ids to data binding classes for the five download layouts. A layout id is
 * first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. Then the root view's
 * tag is checked against the expected "layout/<name>_0" string before the matching BindingImpl is
 * built. getLayoutId runs the reverse path from tag string to resource id, and convertBrIdToString
 * names the two binding variable ids. Unknown layouts give null or 0 rather than an exception.
 */
package com.daldatra.dldl_01.xyoffical.m014;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatra.dldl_01.xyoffical.m014.databinding.ActivityDownloadBindingImpl;
import com.daldatra.dldl_01.xyoffical.m014.databinding.FragmentDownloadcompleteBindingImpl;
import com.daldatra.dldl_01.xyoffical.m014.databinding.FragmentDownloadcompleteItemBindingImpl;
import com.daldatra.dldl_01.xyoffical.m014.databinding.FragmentDownloadingBindingImpl;
import com.daldatra.dldl_01.xyoffical.m014.databinding.FragmentDownloadingItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDOWNLOAD = 1;

  private static final int LAYOUT_FRAGMENTDOWNLOADCOMPLETE = 2;

  private static final int LAYOUT_FRAGMENTDOWNLOADCOMPLETEITEM = 3;

  private static final int LAYOUT_FRAGMENTDOWNLOADING = 4;

  private static final int LAYOUT_FRAGMENTDOWNLOADINGITEM = 5;

  /**
   * Resource id to local constant, filled once in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daldatra.dldl_01.xyoffical.m014.R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daldatra.dldl_01.xyoffical.m014.R.layout.fragment_downloadcomplete, LAYOUT_FRAGMENTDOWNLOADCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daldatra.dldl_01.xyoffical.m014.R.layout.fragment_downloadcomplete_item, LAYOUT_FRAGMENTDOWNLOADCOMPLETEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daldatra.dldl_01.xyoffical.m014.R.layout.fragment_downloading, LAYOUT_FRAGMENTDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daldatra.dldl_01.xyoffical.m014.R.layout.fragment_downloading_item, LAYOUT_FRAGMENTDOWNLOADINGITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, and the local constants start at
    // 1, so the > 0 test separates these five layouts from any other id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is an error, not a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDOWNLOAD: {
          // The tag must match exactly; for example a view tagged "layout/activity_download_1"
          // reaches the throw below instead of a binding.
          if ("layout/activity_download_0".equals(tag)) {
            return new ActivityDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADCOMPLETE: {
          if ("layout/fragment_downloadcomplete_0".equals(tag)) {
            return new FragmentDownloadcompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloadcomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADCOMPLETEITEM: {
          if ("layout/fragment_downloadcomplete_item_0".equals(tag)) {
            return new FragmentDownloadcompleteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloadcomplete_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADING: {
          if ("layout/fragment_downloading_0".equals(tag)) {
            return new FragmentDownloadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADINGITEM: {
          if ("layout/fragment_downloading_item_0".equals(tag)) {
            return new FragmentDownloadingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloading_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a known layout this overload either throws on a missing tag or
      // returns null; only the single-view overload builds bindings.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag that is not one of the five keys maps to 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A single dependency mapper, for the library's base adapters, is returned, in a list sized
    // for exactly one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys 0 and 1 match the _all and downinfo constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "downinfo");
    }
  }

  /**
   * Tag string to resource id, using the same tag strings that getDataBinder checks.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_download_0", com.daldatra.dldl_01.xyoffical.m014.R.layout.activity_download);
      sKeys.put("layout/fragment_downloadcomplete_0", com.daldatra.dldl_01.xyoffical.m014.R.layout.fragment_downloadcomplete);
      sKeys.put("layout/fragment_downloadcomplete_item_0", com.daldatra.dldl_01.xyoffical.m014.R.layout.fragment_downloadcomplete_item);
      sKeys.put("layout/fragment_downloading_0", com.daldatra.dldl_01.xyoffical.m014.R.layout.fragment_downloading);
      sKeys.put("layout/fragment_downloading_item_0", com.daldatra.dldl_01.xyoffical.m014.R.layout.fragment_downloading_item);
    }
  }
}
