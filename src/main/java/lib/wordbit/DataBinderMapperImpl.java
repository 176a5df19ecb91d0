package lib.wordbit;

/**
 * Maps the app's data-binding layouts to the binding classes in lib.wordbit.databinding.
 */
public class DataBinderMapperImpl extends lib.page.core.DataBinderMapperImpl {
    public DataBinderMapperImpl() {
        super("lib.wordbit");
    }
}
