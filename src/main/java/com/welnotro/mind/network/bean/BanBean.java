package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * Reply of the ban query (1104): one entry per user; status "0" means the ban has been lifted.
 */
public class BanBean {

    private List<UsersDTO> users;

    public List<UsersDTO> getUsers() {
        return users;
    }

    public static class UsersDTO {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
