package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name. It merges the app's own mapper
 * with the mapper of the JetpackMvvm library; MergedDataBinderMapper also adds the dependencies
 * each mapper's collectDependencies names, and ignores a mapper class it already holds.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quaverio.ziwan.DataBinderMapperImpl());
    addMapper(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
  }
}
