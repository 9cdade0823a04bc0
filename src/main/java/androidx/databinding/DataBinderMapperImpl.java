package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates by this name: it asks the mapper of each module
 * in turn for the binding of a layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.caldatra.ink.DataBinderMapperImpl());
    addMapper(new com.caldatra.spirit.DataBinderMapperImpl());
    addMapper(new com.caldatra.base.DataBinderMapperImpl());
  }
}
