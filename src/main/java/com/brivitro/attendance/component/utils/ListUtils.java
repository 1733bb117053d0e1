/*
 * Splits a list into chunks of splitCount elements, returning views on the original list rather
 * than copies.
 */
package com.brivitro.attendance.component.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

   /**
    * The short remainder comes first, then the full chunks in order: 7 items with splitCount 3
    * give [6..7), [0..3), [3..6). A list no longer than splitCount is returned whole as the only
    * chunk.
    */
   public static <T> List<List<T>> splitListByCount(List<T> list, int splitCount) {
       List<List<T>> res = new ArrayList<>();

       int totalSize = list.size();
       if (totalSize > splitCount) {
           int count = Math.abs(totalSize / splitCount);
           int remain = totalSize - count * splitCount;
           if (remain > 0) {
               res.add(list.subList(count * splitCount, totalSize));
           }
           for (int i = 1; i < count + 1; i++) {
               res.add(list.subList((i - 1) * splitCount,
                       i * splitCount));
           }
       } else {
           res.add(list);
       }

       return res;
   }
}
