/*
 * Callback contract for an address picker: one method receives the confirmed address selection,
 * the other reports cancellation.
 */
package com.elrenix.elrenix.view;

import com.elrenix.elrenix.bean.AddressBean;

import java.util.List;

public interface PickAddressInterface {
    public void onOkClick(String province, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> cityChilds, String city, String county, String street, String postCode);

    public void onCancelClick();
}
