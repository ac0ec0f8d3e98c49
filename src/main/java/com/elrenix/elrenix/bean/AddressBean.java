/*
 * Four nested static classes with no fields or methods; only their type names are declared.
 */
package com.elrenix.elrenix.bean;

public class AddressBean {
    public static class CityChildsBean {
        public static class CountyChildsBean {
            public static class StreetChildsBean {
            }
        }
    }
}
