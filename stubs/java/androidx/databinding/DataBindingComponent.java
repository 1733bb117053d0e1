/*
 * Stand-in for the androidx data-binding runtime: the component type; the app has no instance
 * binding adapters, so it holds no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
