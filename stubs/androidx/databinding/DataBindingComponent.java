// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served from
// Maven). This project has no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
