package com.brivitro.android.spring;

import java.util.List;

/**
 * A generated group that adds its service classes to the index.
 */
public interface ISpringGroup {
    @SuppressWarnings("rawtypes")
    void load(List<Class> groupsIndex);
}
