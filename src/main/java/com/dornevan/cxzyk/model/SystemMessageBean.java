/*
 * Holds a page of system messages plus two totals, Count and noread, both of which read 0 when
 * absent. Each message carries a title, content, send time, type and two int flags.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class SystemMessageBean {

    private List<Data> Data;
    private int Count;
    /**
     * noread is held apart from the list, so it is not worked out here by counting IsRead values.
     */
    private int noread;

    public int getNoread() {
        return noread;
    }

    public int getCount() {
        return Count;
    }

    public List<Data> getData() {
        return Data;
    }

    public static class Data {
        /**
         * Title : 审核通过
         * Content : 恭喜！你的服务商申请已经审核通过
         * SendTime : 2018-01-08 15:58:04.573
         * Type : 1
         * IsDeleted : 0
         * IsRead : 0
         */
        private String Title;
        private String Content;
        private String SendTime;
        private String Type;
        /**
         * IsDeleted and IsRead are ints while Type is a string; unset ints read 0 and unset
         * strings read null.
         */
        private int IsDeleted;
        private int IsRead;
        private String Guid;
        private String MemLoginID;

        public String getGuid() {
            return Guid;
        }

        public String getTitle() {
            return Title;
        }

        public String getType() {
            return Type;
        }

        public String getContent() {
            return Content;
        }

        public String getSendTime() {
            return SendTime;
        }

        public String getMemLoginID() {
            return MemLoginID;
        }

        public int getIsDeleted() {
            return IsDeleted;
        }

        public int getIsRead() {
            return IsRead;
        }
    }
}
