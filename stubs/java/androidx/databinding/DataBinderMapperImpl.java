/*
 * Stand-in for the class the data-binding compiler writes for the app: the merged mapper that
 * starts at the app module's own mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brivitro.attendance.DataBinderMapperImpl());
    }
}
