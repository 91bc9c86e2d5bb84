package com.welterix.bean;

import com.welterix.dto.AppraiseDTO;
import com.welterix.dto.AppraiseOverviewDTO;

import java.util.List;

/**
 * A page of the store's reviews (store/comment/getListByStoreId) with the store's score summary.
 */
public class AppraiseStoreBean {

    private AppraiseOverviewDTO appraiseOverviewDTO;
    private List<AppraiseDTO> appraiseVOList;

    public AppraiseOverviewDTO getAppraiseOverviewDTO() {
        return appraiseOverviewDTO;
    }

    public List<AppraiseDTO> getAppraiseVOList() {
        return appraiseVOList;
    }
}
