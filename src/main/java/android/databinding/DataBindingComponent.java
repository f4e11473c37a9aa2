package android.databinding;

/**
 * The component an app build generates for the data binding library. No layout of this app uses
 * binding adapters, so it holds nothing.
 */
public interface DataBindingComponent {
}
