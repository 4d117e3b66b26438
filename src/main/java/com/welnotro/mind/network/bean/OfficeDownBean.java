package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * Reply of the material download query (1120): file[0] holds filetitle, extension and downUrl.
 */
public class OfficeDownBean {

    private List<OfficeDTO> file;

    public List<OfficeDTO> getFile() {
        return file;
    }
}
