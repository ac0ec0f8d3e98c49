package com.elrenix.elrenix.bean;

import java.util.List;

/**
 * The region table: every province, city, county and street, each naming its parent.
 */
public class AddressBeans {
    private List<AddressEntity> address;

    public List<AddressEntity> getAddress() {
        return address;
    }

    public static class AddressEntity {
        private int id;
        private int parent_id;
        private String name;
        private int level; // 1 province, 2 city, 3 county, 4 street
        private boolean c; // picked in the list

        public int getId() {
            return id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }

        public boolean getC() {
            return c;
        }

        public void setC(boolean c) {
            this.c = c;
        }
    }
}
