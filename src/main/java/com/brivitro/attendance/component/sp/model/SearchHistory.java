/*
 * Keeps recent search names with the oldest first; addDta moves a repeated name to the end and
 * trims the list.
 */
package com.brivitro.attendance.component.sp.model;

import android.text.TextUtils;

import com.brivitro.tinyset.annotation.TinySet;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 搜索历史
 */

@TinySet(spName = "search_history")
public class SearchHistory {
    public List<String> list = new ArrayList<>();

    public List<String> addDta(String name){
        if(TextUtils.isEmpty(name)){
            return list;
        }

        if(list.contains(name)){
            list.remove(name);
        }

        // Trimming runs before the add, so six entries drop the oldest to five and then grow back
        // to six; the list stays at six at most.
        if(list.size() > 5){
            list.remove(0);
        }

        list.add(name);

        return list;
    }
}
