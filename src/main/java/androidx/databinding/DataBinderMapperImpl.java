package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil uses: it merges the app module's mapper, which in turn
 * brings in its dependencies through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.daldatra.dldl_01.xyoffical.m014.DataBinderMapperImpl());
  }
}
