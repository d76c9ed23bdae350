// Stand-in for androidx.viewbinding.ViewBinding (the databinding/viewbinding runtime is not
// served from Maven). Only what the generated binding classes use.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
