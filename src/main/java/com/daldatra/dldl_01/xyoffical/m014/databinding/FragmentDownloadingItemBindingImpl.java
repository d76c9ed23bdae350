/*
 * Concrete binding for the downloading-row layout: it maps each view id to a slot in an array,
 * then passes those slots to the parent constructor. The layout declares no variables or observed
 * fields, so setVariable stores nothing, onFieldChange ignores every change and executeBindings
 * only clears the dirty flag. invalidateAll sets that flag and requests a rebind, which ends in
 * executeBindings resetting it, and hasPendingBindings reads the same flag under the same lock.
 */
package com.daldatra.dldl_01.xyoffical.m014.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatra.dldl_01.xyoffical.m014.R;

public class FragmentDownloadingItemBindingImpl extends FragmentDownloadingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root container and slots 1 to 8 are the views below it, which is why
        // mapBindings is asked for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xy_download_checkbox, 1);
        sViewsWithIds.put(R.id.download_icon_url, 2);
        sViewsWithIds.put(R.id.download_delete_img, 3);
        sViewsWithIds.put(R.id.download_text_title, 4);
        sViewsWithIds.put(R.id.download_memory_size, 5);
        sViewsWithIds.put(R.id.download_progress_bar, 6);
        sViewsWithIds.put(R.id.download_rate_text, 7);
        sViewsWithIds.put(R.id.download_status_text, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDownloadingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent constructor's parameter order, so slot 3, the delete image,
        // comes first and slot 1, the checkbox, comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps no value, so a caller setting a variable gets neither
        // an error nor an effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single bit
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
