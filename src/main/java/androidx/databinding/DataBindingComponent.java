package androidx.databinding;

/**
 * Written by the data-binding compiler, shipped by no artifact: DataBinderMapper, ViewDataBinding
 * and DataBindingUtil name it in their signatures. The project's binding adapters are all static
 * and are called directly by the bindings, so it declares no getters.
 */
public interface DataBindingComponent {
}
