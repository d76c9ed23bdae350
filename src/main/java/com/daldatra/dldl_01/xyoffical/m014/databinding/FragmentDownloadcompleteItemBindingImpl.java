package com.daldatra.dldl_01.xyoffical.m014.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldatra.dldl_01.xyoffical.m014.BR;
import com.daldatra.dldl_01.xyoffical.m014.R;

/**
 * The layout declares the variable downinfo, but no expression reads it, so setting it only
 * stores the value and executeBindings has no view to write.
 */
public class FragmentDownloadcompleteItemBindingImpl extends FragmentDownloadcompleteItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root
        // ConstraintLayout, so the ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.downloadcompleted_icon_url, 1);
        sViewsWithIds.put(R.id.downloadcompleted_text_title, 2);
        sViewsWithIds.put(R.id.downloadcompleted_game_explanation, 3);
        sViewsWithIds.put(R.id.downloadcompleted_flowlayout_text, 4);
        sViewsWithIds.put(R.id.downloadcompleted_status_text, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDownloadcompleteItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadcompleteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.daldatra.dldl_01.xyoffical.m014.customView.FlowLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout puts on the root; setRootTag then stores this binding on it so
        // bind() can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.downinfo == variableId) {
            setDowninfo((com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDowninfo(@Nullable com.daldatra.dldl_01.xyoffical.m014.room.DLApkInfo Downinfo) {
        // No expression depends on it, so no dirty flag is set and no rebind is requested.
        this.mDowninfo = Downinfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): downinfo
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
