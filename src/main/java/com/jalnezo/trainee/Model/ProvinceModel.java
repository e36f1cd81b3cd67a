/*
 * Holds a province's id and name, fixed at construction, and a mutable list of cities that
 * LocationUtils fills through getCityList.
 */
package com.jalnezo.trainee.Model;

import com.midera.HAModel.HAModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A province: id, name and its cities.
 */
public class ProvinceModel extends HAModel {
    private String id;
    private String name;
    private List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
