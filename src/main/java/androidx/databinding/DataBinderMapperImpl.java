package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates: it hands every lookup on to the app's own mapper, which
 * in turn names the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new nz.co.garlerex.android.movie.abc.DataBinderMapperImpl());
  }
}
