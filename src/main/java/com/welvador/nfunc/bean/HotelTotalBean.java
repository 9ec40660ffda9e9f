package com.welvador.nfunc.bean;

/**
 * inn/get_hotel_total: {total}, the number of inns as text.
 */
public class HotelTotalBean {
    private String total;

    public String getTotal() {
        return total;
    }
}
