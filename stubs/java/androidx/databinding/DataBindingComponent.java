// Stand-in for the interface the data-binding compiler generates into every app that uses data binding
// (it is in no artifact); the app's binding adapters would add their getters here. Empty: none are used.
package androidx.databinding;

public interface DataBindingComponent {
}
