package androidx.databinding;

/**
 * The app's binding component. Every binding adapter the layouts call is static, so it declares no
 * getters and bindings are built with a null component.
 */
public interface DataBindingComponent {
}
