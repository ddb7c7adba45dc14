package android.databinding;

/**
 * The data-binding library's component type, which the app's data-binding build generates. The
 * layouts use no binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
