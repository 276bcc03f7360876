// Stand-in for androidx.databinding.DataBindingComponent from the data-binding runtime
// (androidx.databinding:databinding-runtime is not served here); not the real library.
package androidx.databinding;

public interface DataBindingComponent {
}
