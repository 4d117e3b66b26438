/* Stand-in for Qiyu Unicorn's ConsultSource (com.qiyukf.unicorn:unicorn), which no registry serves:
 * where a chat is opened from (page URL, page title, a custom note); the stand-in chat keeps none. */
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public ConsultSource(String sourceUrl, String sourceTitle, String custom) {
    }
}
