package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it asks the app's and the core library's mappers in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new lib.wordbit.DataBinderMapperImpl());
        addMapper(new lib.page.core.DataBinderMapperImpl());
    }
}
