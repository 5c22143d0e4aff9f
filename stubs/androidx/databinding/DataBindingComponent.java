// Stand-in for the data-binding runtime's DataBindingComponent (databinding-runtime is not served
// here). This app declares no binding adapters, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
