// Stand-in for android.databinding.DataBindingComponent, which the data-binding compiler
// normally generates (no binding adapters are used, so it is empty).
package android.databinding;

public interface DataBindingComponent {
}
