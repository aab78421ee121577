package androidx.databinding;

/**
 * The mapper DataBindingUtil creates. It holds the app module's mapper only.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new tv.belive.broadcaster.DataBinderMapperImpl());
  }
}
