package androidx.databinding;

/**
 * DataBindingUtil does `new androidx.databinding.DataBinderMapperImpl()`; the data binding compiler
 * normally generates this class in the app. Hand-written here: it hands on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenderia.infinity.DataBinderMapperImpl());
    }
}
