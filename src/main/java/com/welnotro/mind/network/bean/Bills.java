package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * Reply of the bill list (1030 GetBills).
 */
public class Bills {

    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    /**
     * One bill. type "12"/"13"/"14" can be invoiced; state "0" means no invoice has been applied
     * for yet.
     */
    public static class HistoryBean {
        private String type;
        private String state;
        private String bill_id;
        private String tradeno;
        private String fee;
        /** When the bill was made, as the server writes it (e.g. "2025-01-31 12:00:00"). */
        private String time;
        /** What was bought, as the server names it (e.g. "12个月会员"). */
        private String title;

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getState() {
            return state;
        }

        public String getBill_id() {
            return bill_id;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getFee() {
            return fee;
        }
    }
}
