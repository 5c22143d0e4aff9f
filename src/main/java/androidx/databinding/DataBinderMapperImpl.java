package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil asks. It adds the lib.wordbit mapper, which brings the
 * lib.page.core and base-adapters mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new lib.wordbit.DataBinderMapperImpl());
  }
}
