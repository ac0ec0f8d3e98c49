/*
 * Holds a DataEntity whose list carries ListEntity records of id, name, start time and type, all
 * strings with getters and setters.
 */
package com.elrenix.elrenix.bean;

import java.util.List;

public class MvmWonListInfo {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Null until assigned; callers reading getData().getList() need to check both the data
         * object and the list.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            private String id;
            private String name;
            /**
             * Held as text, so comparing or sorting entries by it requires parsing first.
             */
            private String start_time;
            /**
             * Free-form String rather than an enum, so no set of allowed values is enforced here.
             */
            private String type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
