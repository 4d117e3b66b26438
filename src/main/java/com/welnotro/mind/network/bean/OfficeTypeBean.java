package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * Reply of the material categories (1118 GetOfficeSampleType): ppts holds the categories.
 */
public class OfficeTypeBean {

    private List<OfficeDTO> ppts;

    public List<OfficeDTO> getPpts() {
        return ppts;
    }
}
