package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * Reply of the material list (1166 PptTplMaterials): data.list holds the materials.
 */
public class OfficeBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<OfficeDTO> list;

        public List<OfficeDTO> getList() {
            return list;
        }
    }
}
