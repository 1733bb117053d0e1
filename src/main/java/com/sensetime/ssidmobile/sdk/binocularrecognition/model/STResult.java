package com.sensetime.ssidmobile.sdk.binocularrecognition.model;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 抽象类，包含图片上所有通用的接口和属性
 *
 * @param <T> 结果类型
 */
public abstract class STResult<T> {

    /**
     * 检测结果
     */
    public final T[] data;
    /**
     * SDK内部使用
     */
    public long context = -1L;

    /**
     * 构造函数
     *
     * @param data 检测结果
     */
    public STResult(T[] data) {
        this.data = data;
    }

    /**
     * Implemented natively; calling it before the native library is loaded throws
     * UnsatisfiedLinkError.
     */
    public native void recycle();

    /**
     * 检查是否已经被回收
     *
     * @return 如果SDK已回收则返回true，否则false
     */
    public boolean isRecycled() {
        // context starts at -1 and is cleared to 0; any other value is a live native context.
        return context == -1L || context == 0L;
    }

    /**
     * 结果数量
     *
     * @return 结果数量
     */
    public int getResultCount() {
        return data == null ? 0 : data.length;
    }

    /**
     * 判断是否为空
     *
     * @return 如果为空则返回true，否则返回false
     */
    public boolean isEmpty() {
        return getResultCount() == 0;
    }

    /**
     * 根据比较器获得结果中的最大值
     *
     * @param comparator 比较器
     * @return 最大值在结果数组中的索引
     */
    public int getMaxIndexByComparator(Comparator<T> comparator) {
        // Returns -1 when empty. Only a strictly greater element replaces the max, so ties keep
        // the earliest: [5, 9, 9] gives 1.
        if (isEmpty()) {
            return -1;
        }
        if (getResultCount() == 1) {
            return 0;
        }
        int maxIndex = 0;
        for (int i = 1; i < getResultCount(); i++) {
            if (comparator.compare(data[i], data[maxIndex]) > 0) {
                maxIndex = i;
            }
        }
        return maxIndex;
    }

    /**
     * 根据比较器对结果进行排序
     *
     * @param comparator 比较器
     * @return 含有排序后结果数组中每个元素在原始结果数组中下标的数组
     */
    public Integer[] getSortedIndexesByComparator(final Comparator<T> comparator) {
        // Returns null, not an empty array, when there are no results.
        if (getResultCount() == 0) {
            return null;
        }
        if (getResultCount() == 1) {
            return new Integer[]{0};
        }

        Integer[] indexes = new Integer[getResultCount()];
        for (int i = 0; i < getResultCount(); i++) {
            indexes[i] = i;
        }
        // The object sort is stable, so equal elements keep their original order. E.g. [c, a, b]
        // by natural order gives [1, 2, 0].
        Arrays.sort(indexes, new Comparator<Integer>() {
            @Override
            public int compare(Integer index0, Integer index1) {
                return comparator.compare(data[index0], data[index1]);
            }
        });
        return indexes;
    }
}
