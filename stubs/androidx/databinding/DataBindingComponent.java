// Stand-in for the interface the data-binding compiler generates in every app that uses data
// binding (the app declares no instance binding adapters, so it is empty). Data-binding mappers,
// including the JetpackMvvm stand-in's, refer to it. Remove it if the app's generated code brings it.
package androidx.databinding;

public interface DataBindingComponent {
}
