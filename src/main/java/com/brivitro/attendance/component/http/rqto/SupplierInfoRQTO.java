/*
 * Serializable list of outsourced companies for one centre, each entry holding an int id and a
 * name.
 */
package com.brivitro.attendance.component.http.rqto;

import java.io.Serializable;
import java.util.List;

public class SupplierInfoRQTO implements Serializable {
    public int centerId;

    public String centerName;

    public List<CompanyBaseInfo> companyBaseInfoList;

    /**
     * Entries are Serializable so that the list can be serialized along with its parent object.
     */
    public static class CompanyBaseInfo implements Serializable {
        // 外包公司id
        public int outsourceId;

        // 外包公司名称
        public String outsourceName;
    }
}
